/*
 * Registers a list of geofences with Google Play location services through a GoogleApiClient and
 * reports the outcome to a ServiceCallback: 0 on success, -1 on failure. addGeofences stores the
 * request and starts connecting. The client then calls onConnected, which checks the fine-location
 * permission and sends the add request with a PendingIntent aimed at GeofenceEventReceiver. Each
 * result path gives the stored callback one result, nulls it so it cannot be called twice, and
 * clears inProgress, the flag that stops a second request from overlapping the first. The client
 * is built lazily and reused until a connection suspension discards it.
 */
package app.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.geofence.GeofenceEventReceiver;

import java.util.List;

import logging.Logger;

public class GeofenceAdder implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Caller waiting on the running request; it is nulled as soon as it has been given a result.
     */
    private ServiceCallback<Integer> callback;
    private final Context context;
    /**
     * Geofences of the running request, read only when the request is built after connecting.
     */
    private List<Geofence> geofences;
    private GoogleApiClient googleApiClient;
    /**
     * True from an accepted addGeofences call until a result or failure path clears it; while set,
     * new requests are turned away.
     */
    private boolean inProgress;
    /**
     * Cached once onConnected stores it, so later connections reuse the same PendingIntent.
     */
    private PendingIntent pendingIntent;

    public GeofenceAdder(Context context) {
        this.context = context;
        this.pendingIntent = null;
        this.googleApiClient = null;
        this.inProgress = false;
    }

    /**
     * Returns the cached PendingIntent, or else creates a service PendingIntent for
     * GeofenceEventReceiver with request code 0. It does not store the new one itself; onConnected
     * does that.
     */
    private PendingIntent getPendingIntent() {
        PendingIntent pendingIntent = this.pendingIntent;
        if (pendingIntent != null) {
            return pendingIntent;
        }
        Intent intent = new Intent(this.context, GeofenceEventReceiver.class);
        int sdkInt = Build.VERSION.SDK_INT;
        // FLAG_UPDATE_CURRENT, plus FLAG_MUTABLE from API 31 on
        return PendingIntent.getService(this.context, 0, intent, 134217728 | (sdkInt < 31 ? 0 : 33554432));
    }

    /**
     * Builds the request from the geofences stored by addGeofences, so it must run only after they
     * have been set.
     */
    private GeofencingRequest buildGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        builder.setInitialTrigger(1);
        builder.addGeofences(this.geofences);
        return builder.build();
    }

    /**
     * Creates the client on first use and registers this object for both connection and failure
     * callbacks. The same client is returned on every later call until onConnectionSuspended
     * clears it.
     */
    private GoogleApiClient getClient() {
        if (this.googleApiClient == null) {
            this.googleApiClient = new GoogleApiClient.Builder(this.context).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        }
        return this.googleApiClient;
    }

    /**
     * Starts an asynchronous connect, whose result arrives later in onConnected or
     * onConnectionFailed. An exception thrown by connect is only logged here.
     */
    private void connectClient() {
        try {
            if (getClient() != null) {
                getClient().connect();
            }
        } catch (Exception e) {
            Logger.e(e, "Geofence Connection request failed");
        }
    }

    /**
     * Clearing inProgress first lets the next addGeofences call be accepted once this request has
     * finished.
     */
    private void disconnectClient() {
        this.inProgress = false;
        getClient().disconnect();
    }

    /**
     * Reports -1 at most once, because the callback is nulled after use, and then ends the
     * request.
     */
    private void failAndDisconnect() {
        if (this.callback != null) {
            this.callback.callbackDone(-1, null, null);
            this.callback = null;
        }
        disconnectClient();
    }

    public void addGeofences(List<Geofence> geofences, ServiceCallback<Integer> serviceCallback) throws UnsupportedOperationException {
        // The list and callback are stored only when no request is running. A busy call
        // reports -1 to the new caller and leaves the running request untouched.
        if (!this.inProgress) {
            this.geofences = geofences;
            this.callback = serviceCallback;
            this.inProgress = true;
            connectClient();
        } else if (serviceCallback != null) {
            serviceCallback.callbackDone(-1, null, null);
        }
    }

    /**
     * Runs after connect succeeds. The permission check and the request are handled here because
     * the client must be connected before the request is sent.
     */
    @Override
    public void onConnected(Bundle bundle) {
        this.pendingIntent = getPendingIntent();
        try {
            if (this.googleApiClient != null) {
                if (this.pendingIntent != null) {
                    // The add request is sent only when this permission check returns 0; otherwise
                    // the callback receives -1 and the client is disconnected.
                    if (ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        LocationServices.GeofencingApi.addGeofences(this.googleApiClient, buildGeofencingRequest(), this.pendingIntent).setResultCallback(new ResultCallback<Status>() {
                            @Override
                            public void onResult(Status status) {
                                // Success reports 0 and a failed status reports -1; both disconnect
                                // and clear inProgress.
                                if (status.isSuccess()) {
                                    if (GeofenceAdder.this.callback != null) {
                                        GeofenceAdder.this.callback.callbackDone(0, null, null);
                                        GeofenceAdder.this.callback = null;
                                    }
                                    GeofenceAdder.this.disconnectClient();
                                    return;
                                }
                                if (GeofenceAdder.this.callback != null) {
                                    GeofenceAdder.this.callback.callbackDone(-1, null, null);
                                    GeofenceAdder.this.callback = null;
                                }
                                GeofenceAdder.this.disconnectClient();
                            }
                        });
                    } else {
                        failAndDisconnect();
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are logged and reported
            // to the callback as -1.
            Logger.e("Unable to connect and add geofences");
            failAndDisconnect();
        }
    }

    /**
     * Reports -1 and frees the adder for a new request when no connection can be made.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        this.inProgress = false;
        ServiceCallback<Integer> serviceCallback = this.callback;
        if (serviceCallback != null) {
            serviceCallback.callbackDone(-1, null, null);
            this.callback = null;
        }
    }

    /**
     * Besides failing the pending callback, this drops the client, so getClient builds a new one
     * for the next request.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        try {
            Logger.w("Connecting to GoogleApiClient suspended.");
            this.inProgress = false;
            ServiceCallback<Integer> serviceCallback = this.callback;
            if (serviceCallback != null) {
                serviceCallback.callbackDone(-1, null, null);
                this.callback = null;
            }
            Logger.d("Client disconnected");
            GoogleApiClient client = this.googleApiClient;
            if (client != null && client.isConnected()) {
                this.googleApiClient.disconnect();
            }
            this.googleApiClient = null;
        } catch (Exception e) {
            Logger.e(e, "Connection to GoogleApiClient suspended callback failed");
        }
    }
}
