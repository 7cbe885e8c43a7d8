/*
 * Pairs a success flag with a message, both fixed at construction.
 */
package app.geofence;

public class StatusResult {
    public final String message;
    public final boolean success;

    public StatusResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
