/*
 * Base for store screens: obtains the device location through a GoogleApiClient and the fused
 * location provider and posts it on the bus as a UserLocationPayload. onCreate builds the client
 * and a high-accuracy request every 1000 ms, onStart connects it and checks the location
 * providers, and onConnected and onResume start updates. onPause removes updates and dismisses
 * dialogs, and onStop disconnects. Dialogs report disabled location services, no location service,
 * a network error or no fix within 10 seconds, and the flags that stop them repeating are kept
 * across recreation. The handler and hostActivity come from ContentFragment.
 */
package com.selravik.tortalio.stores;

import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.selravik.base.util.CameraUtil;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.util.LocationDialogs;
import com.selravik.tortalio.util.PermissionHelper;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

import logging.Logger;

import store.payloads.UserLocationPayload;

public abstract class StoreBaseFragment extends ContentFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private MessageDialog locationDisabledDialog;
    private MessageDialog noLbsDialog;
    private MessageDialog networkErrorDialog;
    protected Location lastLocation;
    private LocationRequest locationRequest;
    private GoogleApiClient apiClient;

    /**
     * Pending 10 second timeout that shows the location-not-found dialog. It is removed whenever a
     * location arrives, the connection fails or the fragment pauses.
     */
    private Runnable locationTimeoutTask;

    /**
     * Whether onStart should arm the timeout. It is cleared once a location arrives or the
     * connection fails, and is saved as "is_timer_needed".
     */
    private boolean timerNeeded = true;

    /**
     * Set by onStart from the provider state, so a later start with providers off shows the
     * location-disabled dialog again even after the user declined it.
     */
    protected  boolean gpsWasOn = false;

    /**
     * Cleared when the user declines the location-disabled dialog with the back key or the
     * secondary button; with gpsWasOn false, onStart then skips that dialog.
     */
    private boolean showLbsError = true;

    private boolean showNoLbsError = true;

    protected boolean fromWelcome = false;

    protected boolean fromSl = false;

    protected boolean fromSettings = false;
    protected boolean fromFirstUserExperience = false;

    /**
     * Shown only when fine location permission is granted. Declining switches to the
     * no-location-service dialog, and the primary button opens location settings. Cancel drops the
     * reference, so onPause has nothing to dismiss.
     */
    private void showLocationDisabledDialog() {
        if (PermissionHelper.checkGrantedPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION")){
            locationDisabledDialog = LocationDialogs.showLocationDisabledDialog(hostActivity,
                    new MessageDialog.DialogActionListener() {
                        @Override
                        public boolean onBackKeyPressed() {
                            locationDisabledDialog.dismiss();
                            showLbsError = false;
                            showNoLbsDialog();
                            return true;
                        }

                        @Override
                        public void onPrimaryBtnClick() {
                            if(getActivity() != null)
                               LocationDialogs.showLocationSettings(getActivity());
                        }

                        @Override
                        public void onSecondaryBtnClick() {
                            showLbsError = false;
                            showNoLbsDialog();
                        }

                        @Override
                        public void onCancel() {
                            locationDisabledDialog = null;
                        }
                    });
            locationDisabledDialog.show();
        }else
            Logger.d("Permissions not granted, do not show location services dialog");

    }

    /**
     * Not cancelable. The back key or OK clears showNoLbsError, so onStart no longer shows it.
     */
    private void showNoLbsDialog() {
        noLbsDialog = new MessageDialog.MessageDialogBuilder(hostActivity, getString(R.string.ok),
                getString(R.string.no_lbs_service)).setCancelable(false)
                .setListener(new MessageDialog.DialogActionAdapter() {
                    @Override
                    public boolean onBackKeyPressed() {
                        noLbsDialog.dismiss();
                        showNoLbsError = false;
                        return true;
                    }

                    @Override
                    public void onCancel() {
                        noLbsDialog = null;
                    }

                    @Override
                    public void onPrimaryBtnClick() {
                        showNoLbsError = false;
                    }
                }).build();
        noLbsDialog.show();
    }
    protected void showNoNetwork() {
        networkErrorDialog = new MessageDialog.MessageDialogBuilder(hostActivity, getString(R.string.ok),
                getString(R.string.network_error_store))
                .setListener(new MessageDialog.DialogActionAdapter() {
                    @Override
                    public void onCancel() {
                        networkErrorDialog = null;
                    }
                }).build();
        networkErrorDialog.show();
    }

    /**
     * The timeout is cancelled even when the permission check suppresses the dialog.
     */
    private void showLocationNotFoundDialog() {
        if (PermissionHelper.checkGrantedPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION"))
            new MessageDialog.MessageDialogBuilder(hostActivity, getString(R.string.ok), getString(R.string.location_not_found)).build().show();
        if (locationTimeoutTask != null) {
            handler.removeCallbacks(locationTimeoutTask);
        }
    }

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Any update cancels the timeout, but only the first location, received while
            // lastLocation is null, is kept and posted; later updates change nothing.
            if (locationTimeoutTask != null) {
                handler.removeCallbacks(locationTimeoutTask);
            }
            timerNeeded = false;

            if (lastLocation == null) {
                lastLocation = location;
                // post the first location after a short delay
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads lastLocation when the runnable runs, 200 ms later, not when it was
                        // scheduled.
                        BusHelper.post(new UserLocationPayload(lastLocation));
                    }
                }, 200);
            }
        }
    };

    /**
     * Requests updates only while the client is connected. getLastLocation may return null, in
     * which case nothing is posted here and the listener supplies the first fix.
     */
    private void startLocationUpdates() {
        if (PermissionHelper.checkGrantedPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION")){
            if (apiClient.isConnected()) {
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
                Logger.d("Request location updates");
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, locationListener);
            }

            // A cached location counts as found, so the pending timeout is cancelled and the
            // location is posted.
            if (lastLocation != null) {
                if (locationTimeoutTask != null) {
                    handler.removeCallbacks(locationTimeoutTask);
                    timerNeeded = false;
                }
                // post the last known location after a short delay
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BusHelper.post(new UserLocationPayload(lastLocation));
                    }
                }, 200);
            }
        }

    }

    /**
     * Each origin flag keeps its false default when its key is absent from the arguments.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("FROM_FIRST_USER_EXPERIENCE")) {
                fromFirstUserExperience = args.getBoolean("FROM_FIRST_USER_EXPERIENCE");
            }
            if(args.containsKey("FROM_WELCOME")){
                fromWelcome = args.getBoolean("FROM_WELCOME");
            }
            if(args.containsKey("FROM_SL")){
                fromSl = args.getBoolean("FROM_SL");
            }
            if(args.containsKey("FROM_SETTINGS")){
                fromSettings = args.getBoolean("FROM_SETTINGS");
            }
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        startLocationUpdates();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Shows the not-found dialog, which also stops the timeout. If Play services offer a
        // resolution, it is started on the host activity with request code 9000.
        showLocationNotFoundDialog();
        timerNeeded = false;
        if (result.hasResolution()) {
            try {
                int requestCode = 9000;
                result.startResolutionForResult(
                        hostActivity,
                        requestCode);
            } catch (IntentSender.SendIntentException e) {
                Logger.e(e, "Google Play services canceled the original PendingIntent");
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Logger.i("GoogleApiClient connection has been suspend");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One update per second at high accuracy; the client delivers its callbacks to this
        // fragment.
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(1000).setFastestInterval(1000);
        apiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        if (savedInstanceState != null) {
            // After recreation the timer flag defaults to false, while both dialog flags default
            // to true.
            timerNeeded = savedInstanceState.getBoolean("is_timer_needed", false);
            showLbsError = savedInstanceState.getBoolean("SHOW_LBS_ERROR_MESSAGE", true);
            showNoLbsError = savedInstanceState.getBoolean("SHOW_NO_LBS_ERROR_MESSAGE", true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        apiClient.unregisterConnectionCallbacks(this);
        apiClient.unregisterConnectionFailedListener(this);
        apiClient = null;
        locationRequest = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (locationTimeoutTask != null) {
            handler.removeCallbacks(locationTimeoutTask);
        }
        if(locationDisabledDialog != null){
            locationDisabledDialog.dismiss();
        }
        if(noLbsDialog != null){
            noLbsDialog.dismiss();
        }
        if(networkErrorDialog != null){
            networkErrorDialog.dismiss();
        }

        // Updates are removed only while connected; onResume or onConnected requests them again.
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first start after connecting comes from onConnected; this call resumes updates after
        // onPause removed them.
        if (PermissionHelper.checkGrantedPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION")){
            if (apiClient.isConnected()) {
                startLocationUpdates();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_timer_needed", timerNeeded);
        outState.putBoolean("SHOW_LBS_ERROR_MESSAGE", showLbsError);
        outState.putBoolean("SHOW_NO_LBS_ERROR_MESSAGE", showNoLbsError);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (UiUtil.isPlayServiceAvailable(hostActivity)) {
            apiClient.connect();
            // With both providers off, the location-disabled dialog is shown if the user has not
            // declined it or the providers were on at the last start. Otherwise the no-service
            // dialog is shown unless it was declined, and gpsWasOn then records the current state.
            if (!CameraUtil.isGPSOn(hostActivity) && !CameraUtil.isNetworkLocationOn(hostActivity)) {
                if (showLbsError || gpsWasOn)
                    showLocationDisabledDialog();
                else if(showNoLbsError)
                    showNoLbsDialog();
                gpsWasOn = false;
            } else {
                gpsWasOn = true;
                // With a provider on, a 10 second timer shows the location-not-found dialog unless
                // a location arrives first.
                if (timerNeeded) {
                    locationTimeoutTask = new Runnable() {
                        @Override
                        public void run() {
                            locationTimeoutTask = null;
                            showLocationNotFoundDialog();

                        }
                    };
                    handler.postDelayed(locationTimeoutTask, 10000);
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Disconnects before the superclass stop, including when a connection is still in
        // progress.
        if (apiClient.isConnected() || apiClient.isConnecting()) {
            apiClient.disconnect();
        }
        super.onStop();
    }
}
