/*
 * Wraps a Context so callers can ask NetworkUtil whether a connection is available without passing
 * the context each time.
 */
package com.selravik.tortalio.ksa.utils;

import android.content.Context;

import com.selravik.network.util.NetworkUtil;

public class ConnectionChecker {

    Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    public boolean isConnectionAvailable() {
        return NetworkUtil.isConnectionAvailable(context);
    }
}
