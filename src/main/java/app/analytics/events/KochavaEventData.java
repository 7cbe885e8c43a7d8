package app.analytics.events;

import java.util.Map;

import org.json.JSONObject;

public interface KochavaEventData {

    /**
     * Reads the data from all fields and writes it into a single {@link JSONObject} in the correct
     * format to send to Kochava.
     *
     * @return Event data compatible with the native SDKs
     */
    JSONObject getData();

    /**
     * Updates the internal event_data object with the given payload object.
     *
     * @param payload Object containing key value pairs for custom event data
     * @return The calling object with updated event_data object
     *
     */
    KochavaEventData setPayload(final Map<String, Object> payload);

    void send();

    /**
     * In TrackerEvent this is the name given at build time, also written as event_name by
     * getData.
     */
    String getEventName();
}
