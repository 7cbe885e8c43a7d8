/*
 * Stand-in for a class of the bundled attribution SDK's tracker library, which no registry serves.
 * Written from the app's callers: only the members they use.
 */
package com.kochava.tracker.datapoint.internal;

/** Where a data point goes in a payload: inside its data object or on the envelope. */
public enum DataPointLocation {
    Envelope,
    Data
}
