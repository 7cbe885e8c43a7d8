/*
 * Declares two removal kinds, INTENT and LIST, as enum constants.
 */
package com.selravik.shared.geofence;

public enum GeofenceUtils$REMOVE_TYPE {
    INTENT,
    LIST
}
