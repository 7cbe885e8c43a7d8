/*
 * A bound service that relays device connectivity broadcasts onto the event bus. The receiver is
 * created in onCreate, registered for CONNECTIVITY_ACTION when a client binds, and unregistered on
 * unbind. Each broadcast becomes a FlagHolder saying whether a connection is available.
 */
package com.selravik.tortalio.network;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;

import app.flag.FlagHolder;

import com.selravik.tortalio.bus.BusHelper;

public class NetworkSchedulerService extends Service implements NetworkConnectionReceiver.ConnectivityListener {

    private NetworkConnectionReceiver connectivityReceiver;
    private final IBinder binder = new LocalBinder();

    /**
     * Binder returned to clients that bind to this service.
     */
    public class LocalBinder extends Binder {

    }

    @Override
    public IBinder onBind(final Intent intent) {
        // The system calls onCreate before onBind, so connectivityReceiver is already set here.
        // Registering at bind time ties the broadcasts to the life of the bound clients.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        connectivityReceiver = new NetworkConnectionReceiver(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        try {
            // unregisterReceiver throws if the receiver is not registered. Any exception is caught
            // and printed so that unbinding still completes.
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onNetworkConnectionChanged(final boolean isConnected) {
        // Wraps the availability flag so bus subscribers receive it as a FlagHolder.
        BusHelper.post(new FlagHolder(isConnected));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system should not recreate this service after killing it.
        return START_NOT_STICKY;
    }
}
