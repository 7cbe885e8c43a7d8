/*
 * Runs as an IntentService that turns geofencing intents from location services into store enter
 * and exit notices. Each intent is handled on the service's worker thread. The event is parsed,
 * errors are logged and dropped, and only enter or exit transitions go further. The request id of
 * the first triggering geofence, which GeofenceService sets to the store number, is passed with
 * the transition to GeofenceService.notifyStoreInOut. That call needs GeofenceService.init to have
 * run first.
 */
package com.selravik.shared.geofence;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

import logging.Logger;

/**
 * Receives geofence transition events and forwards store enter/exit to the geofence service
 */
public class GeofenceEventReceiver extends IntentService {

    public GeofenceEventReceiver() {
        // Names the worker thread.
        super("GeofenceEventReceiver");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // First check for errors
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // A null event is skipped without logging.
        if (geofencingEvent != null) {
            if (geofencingEvent.hasError()) {
                Logger.d("ReceiveTransitionsIntentService  errorMessage  %s",geofencingEvent.getErrorCode());
            } else {
                // Get the transition type.
                int geofenceTransition = geofencingEvent.getGeofenceTransition();
                Logger.d("ReceiveTransitionsIntentService  transition %s",geofenceTransition);
                // Test that the reported transition was of interest.
                String triggeringGeofencesIdsString = "";

                // Dwell and any other transition fall to the else branch and are only logged. The
                // id string stays empty there, because ids are read only for enter and exit.
                if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER ||
                        geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {

                    List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

                    if (triggeringGeofences != null && !triggeringGeofences.isEmpty()) {
                        // When several fences fire at once, only the first id is forwarded. With
                        // no triggering fences, an empty store code is forwarded.
                        triggeringGeofencesIdsString = triggeringGeofences.get(0).getRequestId();
                    }

                    // Log the transition details and forward them.
                    String transitionType = getTransitionName(geofenceTransition);
                    Logger.d("ReceiveTransitionsIntentService  sendNotification ids %s", triggeringGeofencesIdsString);

                    Logger.d("ReceiveTransitionsIntentService  sendNotification transitionType %s", transitionType);

                    forwardStoreInOut(geofenceTransition, triggeringGeofencesIdsString);
                } else {
                    // Log the error.
                    Logger.e("Geofence transition error. Invalid type %1$d in geofences %2$s",geofenceTransition, triggeringGeofencesIdsString);
                }
            }
        }
    }

    /**
     * Maps the transition to a label that is used only in the log output.
     */
    private static String getTransitionName(final int transitionType) {
        switch (transitionType) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return "Entered";
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return "Exited";
            default:
                return "Unknown transition";
        }
    }

    /**
     * Goes through the singleton, which throws IllegalStateException if GeofenceService.init was
     * never called.
     */
    private static void forwardStoreInOut(final int transitionType, final String storeCode) {
        GeofenceService.getInstance().notifyStoreInOut(transitionType, storeCode);
    }
}
