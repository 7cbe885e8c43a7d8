/*
 * Immutable payload carrying one Android Location, stored as passed in.
 */
package store.payloads;

import android.location.Location;

public class UserLocationPayload {
    public final Location location;

    public UserLocationPayload(Location location) {
        this.location = location;
    }
}
