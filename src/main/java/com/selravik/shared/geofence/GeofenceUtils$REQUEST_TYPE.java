/*
 * Declares two request kinds, ADD and REMOVE, as enum constants.
 */
package com.selravik.shared.geofence;

public enum GeofenceUtils$REQUEST_TYPE {
    ADD,
    REMOVE
}
