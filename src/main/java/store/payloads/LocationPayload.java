/*
 * Immutable payload wrapping an Android Location reference stored as given.
 */
package store.payloads;

import android.location.Location;

public class LocationPayload {
    public final Location location;

    public LocationPayload(Location location) {
        this.location = location;
    }
}
