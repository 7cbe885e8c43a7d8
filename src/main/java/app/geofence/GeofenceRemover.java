/*
 * Removes registered geofences by id through a GoogleApiClient and reports 0 on success or -1 on
 * failure to a ServiceCallback. removeGeofencesById checks the ids, records the request and
 * connects. onConnected then calls removeGeofences, which sends the removal and finishes the
 * request in its result callback. inProgress and the stored callback are shared across these
 * steps. A suspended connection discards the client, so the next request builds a fresh one.
 */
package app.geofence;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.geofence.GeofenceUtils$REMOVE_TYPE;

import java.util.List;

import logging.Logger;

public class GeofenceRemover implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private ServiceCallback<Integer> callback;
    private final Context context;
    private List<String> geofenceIds;
    private GoogleApiClient googleApiClient;
    private boolean inProgress;
    /**
     * Chooses what removeGeofences sends; only removeGeofencesById sets it, and it always sets
     * LIST.
     */
    private GeofenceUtils$REMOVE_TYPE removeType;

    public GeofenceRemover(Context context) {
        this.context = context;
        this.geofenceIds = null;
        this.googleApiClient = null;
        this.inProgress = false;
    }

    /**
     * Returns early if a suspension has discarded the client before this runs. In the result
     * callback, inProgress is cleared, the client disconnected and the callback nulled before the
     * callback is invoked, so the caller can start another removal from inside it.
     */
    private void removeGeofences() {
        final GoogleApiClient client = this.googleApiClient;
        if (client == null) {
            return;
        }
        if (this.removeType == GeofenceUtils$REMOVE_TYPE.LIST) {
            LocationServices.GeofencingApi.removeGeofences(client, this.geofenceIds).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    inProgress = false;
                    client.disconnect();
                    ServiceCallback<Integer> serviceCallback = callback;
                    callback = null;
                    if (serviceCallback != null) {
                        serviceCallback.callbackDone(status.isSuccess() ? 0 : -1, null, null);
                    }
                }
            });
        }
    }

    private GoogleApiClient getClient() {
        if (this.googleApiClient == null) {
            this.googleApiClient = new GoogleApiClient.Builder(this.context).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        }
        return this.googleApiClient;
    }

    @Override
    public void onConnected(Bundle bundle) {
        Logger.d("Client connected");
        removeGeofences();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        this.inProgress = false;
        ServiceCallback<Integer> serviceCallback = this.callback;
        if (serviceCallback != null) {
            serviceCallback.callbackDone(-1, null, null);
            this.callback = null;
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        this.inProgress = false;
        Logger.d("Client disconnected");
        ServiceCallback<Integer> serviceCallback = this.callback;
        if (serviceCallback != null) {
            serviceCallback.callbackDone(-1, null, null);
            this.callback = null;
        }
        this.googleApiClient = null;
    }

    /**
     * A null or empty list is answered with -1 at once. While a removal is running, the running
     * request's callback gets -1 and is cleared, and the new ids and callback are not kept.
     */
    public void removeGeofencesById(List<String> ids, ServiceCallback<Integer> serviceCallback) {
        if (ids != null && !ids.isEmpty()) {
            if (this.inProgress) {
                ServiceCallback<Integer> pendingCallback = this.callback;
                if (pendingCallback != null) {
                    pendingCallback.callbackDone(-1, null, null);
                    this.callback = null;
                    return;
                }
                return;
            }
            this.removeType = GeofenceUtils$REMOVE_TYPE.LIST;
            this.geofenceIds = ids;
            this.callback = serviceCallback;
            this.inProgress = true;
            connectClient();
            return;
        }
        this.callback = serviceCallback;
        if (serviceCallback != null) {
            serviceCallback.callbackDone(-1, null, null);
            this.callback = null;
        }
    }

    /**
     * The connection result arrives in onConnected or onConnectionFailed.
     */
    private void connectClient() {
        getClient().connect();
    }
}
