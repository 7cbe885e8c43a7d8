/*
 * When the location provider settings change, registers the store geofences again, but only if GPS
 * or network location is enabled. When both providers are off, the broadcast is ignored.
 */
package com.selravik.shared.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import logging.Logger;

public class LocationProviderChangedReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {

        // Get Location Manager and check for GPS & Network location services
        try {
            LocationManager lm =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            boolean gpsIsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkIsEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // check if GPS or Network location service is on
            if (gpsIsEnabled || networkIsEnabled) {

                // Calls addGeofences directly on the receiver's thread, without first removing the
                // saved fences.
                GeofenceService.getInstance().addGeofences(context);
            }
        } catch (Exception e) {
            // Catches a missing location service, a GeofenceService that is not yet initialised,
            // or a failure inside addGeofences, and only logs it.
            Logger.e(e, "LocationProviderChanged broadcast receiver call failed");
        }

    }
}
