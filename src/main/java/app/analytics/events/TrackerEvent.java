package app.analytics.events;

import com.kochava.tracker.events.Events;

import json.WrappedJsonObject;
import json.JsonObject;

import java.util.Map;

import org.json.JSONObject;

import app.util.JsonUtils;
import app.util.StringUtils;
import logging.Logger;
import app.logging.Logging;

/**
 * Implementation of {@link KochavaEventData} that adds event specific functionality. Provides
 * methods for generating and sending custom events using the Kochava SDK. Can also update the
 * payload of that event. Make sure you FIRST call the static method buildWithEventName(...)
 * in order to get a valid event object.
 */
public final class TrackerEvent implements KochavaEventData {

    private static final Logger logger = Logging.getInstance().buildClassLogger("Events", "Event");

    private final String eventName;
    /**
     * Holds the custom payload under the "payload" key. Each accepted setPayload replaces the
     * previous payload.
     */
    private final JsonObject eventData = WrappedJsonObject.build();

    private final JsonObject receipt = WrappedJsonObject.build();

    /**
     * Private, so events are created only through buildWithEventName.
     */
    private TrackerEvent(String eventName) {
        this.eventName = eventName;
    }

    // Update a single object with the given data.
    private KochavaEventData setPayloadObject(final String key, final JsonObject dictionaryObject) {
        // Blank keys and null or empty objects are ignored with a warning, and any earlier payload
        // is kept.
        if (StringUtils.isNullOrBlank(key) || dictionaryObject == null || dictionaryObject.length() == 0) {
            logger.warn("setCustomDictionary for key " + key + " failed, invalid input");
            return this;
        }

        eventData.setJsonObject("payload", dictionaryObject);
        return this;
    }

    @Override
    public synchronized JSONObject getData() {
        final JsonObject eventObject = WrappedJsonObject.build();

        eventObject.setString("event_name", eventName);

        if (eventData.length() > 0) {
            eventObject
                    .setJsonObject("event_data", eventData.copy());
        }

        if (receipt.length() > 0) {
            eventObject
                    .setJsonObject("receipt", receipt.copy());
        }

        return eventObject.toJSONObject();
    }

    @Override
    public synchronized KochavaEventData setPayload(Map<String, Object> payload) {
        // Whatever optJsonObject returns goes through the checks in setPayloadObject. A null or
        // empty result leaves the event unchanged.
        return setPayloadObject("payload", JsonUtils.optJsonObject(payload, true));
    }

    /**
     * furnishing an event name is the only thing required to fully build a Kochava Event Object
     *
     * @param eventName name of the event
     * @return KochavaEventData object that encapsulates data for a single event.
     */
    public static KochavaEventData buildWithEventName(String eventName) {

        return new TrackerEvent(JsonUtils.optString(eventName, ""));
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public void send() {
        // Hands this event to the shared Events instance, which reads it through KochavaEventData.
        Events.getInstance().sendWithEvent(this);
    }

}
