/*
 * Continues a GeofenceRemovalTask after the old geofences are removed. Whatever the result, error
 * or exception, the service adds the current store geofences again with the task's context.
 */
package com.selravik.shared.geofence;

import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;

class GeofenceRemovalCallback extends ServiceCallback<Integer> {

    final GeofenceRemovalTask task;

    @Override
    public void done(Integer data, AppError error, Exception exception) {

        task.service.addGeofences(task.context);

    }

    GeofenceRemovalCallback(GeofenceRemovalTask task) {

        this.task = task;
    }
}
