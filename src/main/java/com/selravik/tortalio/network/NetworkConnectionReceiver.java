package com.selravik.tortalio.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selravik.network.util.NetworkUtil;

/**
 * A broadcast receiver for receiving status updates from connection manager
 */
public class NetworkConnectionReceiver extends BroadcastReceiver {

    private final ConnectivityListener listener;

    /**
     * Creates a receiver that reports to the given listener.
     *
     * @param listener Listener that should be notified of any changes in the connectivity state of
     *                 the device
     */
    NetworkConnectionReceiver(final ConnectivityListener listener) {
        // Must not be null: onReceive calls it for every broadcast.
        this.listener = listener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The intent's extras are ignored and connectivity is re-read at delivery, so the listener
        // gets the current state, not the one the broadcast carried.
        listener.onNetworkConnectionChanged(NetworkUtil.isConnectionAvailable(context));
    }

    /**
     * An interface definition for a callback to be invoked when a change happens in the connectivity
     * state of the device
     */
    public interface ConnectivityListener {

        /**
         * Called when the connectivity state changes
         *
         * @param isConnected <code>true</code> if there is a connection available at the moment else
         *                    <code>false</code>
         */
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
