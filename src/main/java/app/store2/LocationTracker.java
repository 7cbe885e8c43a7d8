/*
 * Gets one location fix from the fused location provider and posts it as a LocationSnapshot on the
 * shared event bus. Callers run init() to build the request and client, then connect(), which
 * starts connecting and arms a 30 s timeout. onConnected hands off to fetchLocation(), which posts
 * the last known location if one exists and asks for high-accuracy updates. The first update that
 * arrives posts a snapshot only if no fix was posted yet, then stops updates and disconnects.
 * lastLocation is shared by both paths and decides whether an update is still posted.
 */
package app.store2;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import app.location.LocationSnapshot;
import timber.log.Timber;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.selravik.shared.SharedAppContext;

import org.greenrobot.eventbus.EventBus;

/**
 * Obtains a location fix through the fused location API and posts it on the event bus.
 */
public class LocationTracker
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private final EventBus bus;
    private final Context context;
    /**
     * Runs the timeout on the looper of the thread that constructs the tracker; a fix cancels it.
     */
    private final Handler timeoutHandler = new Handler();

    public LocationTracker(Context context) {
        this.context = context;
        this.bus = SharedAppContext.getInstance().bus();
    }

    private LocationRequest locationRequest;

    /**
     * Both the request and the client are built in init(), so connect() and every callback need
     * init() to have run first.
     */
    private GoogleApiClient apiClient;
    /**
     * Once this is non-null, onLocationChanged posts nothing more and only stops updates and
     * disconnects.
     */
    private Location lastLocation;

    /**
     * Fetch the location from google play services.
     */
    private void fetchLocation() {
        // Without fine location permission nothing is requested or posted, and the client is
        // disconnected.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED) {
            apiClient.disconnect();
            return;
        }

        if (apiClient.isConnected()) {
            // The cached last location may be null; updates are requested either way so a fresh
            // fix can still arrive through onLocationChanged.
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }

        // A known fix is posted now and the timeout is cancelled; the requested updates stay
        // active until onLocationChanged removes them and disconnects.
        if (lastLocation != null) {
            if (timeoutHandler != null && pendingTimeout != null) {
                timeoutHandler.removeCallbacks(pendingTimeout);
            }

            bus.post(new LocationSnapshot(lastLocation));
        }
    }


    /**
     * Kept so a fix can cancel the timeout; the runnable sets it back to null when it runs.
     */
    private Runnable pendingTimeout;

    public void connect() {
        apiClient.connect();

        if (timeoutHandler != null) {
            pendingTimeout = new Runnable() {
                @Override
                public void run() {
                    pendingTimeout = null;
                    if (apiClient.isConnected()) {
                        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, LocationTracker.this);
                    }
                    apiClient.disconnect();
                }
            };
            // 30000 ms is 30 s. The timeout stops updates and disconnects; no event is posted when no
            // fix arrives.
            timeoutHandler.postDelayed(pendingTimeout, 30000);
        }
    }

    public void init() {
        // Interval and fastest interval of 1000 ms ask for high-accuracy updates about once a
        // second, and the first update ends the attempt.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);

        apiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Timber.i("GoogleApiClient connection has been suspend");
    }

    @Override
    public void onLocationChanged(Location location) {
        // Cancelled first so the timeout can't disconnect the client after a fix has arrived.
        if (timeoutHandler != null && pendingTimeout != null) {
            timeoutHandler.removeCallbacks(pendingTimeout);
        }

        if (this.lastLocation == null) {
            this.lastLocation = location;
            bus.post(new LocationSnapshot(location));
        }

        // lastLocation is non-null after the branch above, so any update while connected ends the
        // attempt.
        if (apiClient.isConnected() && this.lastLocation != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(this.apiClient, this);
            apiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        fetchLocation();
    }
}
