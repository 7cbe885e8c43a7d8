/*
 * Runs on the service executor to clear previously registered geofences before the current stores
 * are registered. Ids saved in StoreCache are removed first, and the re-add then happens in
 * GeofenceRemovalCallback. With no saved ids, the fences are added straight away.
 */
package com.selravik.shared.geofence;

import android.content.Context;

import java.util.List;

import app.store2.StoreCache;
import logging.Logger;

class GeofenceRemovalTask implements Runnable {

    final GeofenceService service;
    final Context context;

    @Override
    public void run() { // Loads previously added geofence ids from cache and removes them

        try {
            List<String> storeIdList = StoreCache.getInstance().getGetGeofencesAddedList();
            //Remove previously added Geofence Ids
            if ((storeIdList != null) && (!storeIdList.isEmpty())) {

                service.geofenceRemover.removeGeofencesById(storeIdList, new GeofenceRemovalCallback(this));

            } else {
                //New Geofence requests
                service.addGeofences(context);
            }

        } catch (Exception e) {
            // Any failure, such as a latitude that cannot be parsed inside addGeofences, is logged
            // and ends the task with no retry.
            Logger.e(e, "Error exception when for geofences.");
        }
    }


    GeofenceRemovalTask(GeofenceService service, Context context) {

        this.service = service;
        this.context = context;

    }
}
