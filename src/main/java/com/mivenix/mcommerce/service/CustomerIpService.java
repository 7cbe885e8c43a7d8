/*
 * Sends a JSON request for the caller's IP details to the given URL, or to ipinfo.io when none is
 * given, and returns the parsed CustomerResponse; getInstance lazily creates one shared instance
 * under the class lock.
 */
package com.mivenix.mcommerce.service;

import android.text.TextUtils;

import com.selravik.checkout.CustomerResponse;
import com.selravik.network.TortalioRequest;
import com.selravik.network.NetworkCaller;

import java.util.HashMap;

public final class CustomerIpService {

    private static CustomerIpService sInstance;

    public static synchronized CustomerIpService getInstance() {
        if (sInstance == null) {
            sInstance = new CustomerIpService();
        }
        return sInstance;
    }

    public CustomerResponse getCustomerIP(final String ipInfoUrl) throws Exception {
        final TortalioRequest request = new TortalioRequest();
        final HashMap<String, String> header = new HashMap<>();
        header.put("Accept", "application/json");
        // Null and empty URLs both take the default host, since TextUtils.isEmpty treats them
        // alike.
        if (TextUtils.isEmpty(ipInfoUrl)) {
            request.setURI("http://ipinfo.io");
        } else {
            request.setURI(ipInfoUrl);
        }
        request.setHeader(header);
        return new NetworkCaller<>(CustomerResponse.class).execute(request);
    }
}
