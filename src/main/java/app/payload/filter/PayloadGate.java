package app.payload.filter;

import android.content.Context;

import app.payload.PayloadInfo;
import com.kochava.tracker.payload.internal.PayloadType;
import json.JsonObject;

/**
 * Class to filter payloads.
 */
public interface PayloadGate {
    /**
     * Fills a payload.
     *
     * @param context          Any {@link Context}.
     * @param payloadInfo      The {@link PayloadInfo} of the payload.
     * @param applyDenyLists   If deny lists should be applied.
     * @param dataPointStorage The payload data object.
     * @param outputRoot       The payload root object.
     */
    void fillPayload(final Context context,
                     final PayloadInfo payloadInfo,
                     final boolean applyDenyLists,
                     final JsonObject dataPointStorage,
                     final JsonObject outputRoot);

    /**
     * Checks if an event name is allowed.
     *
     * @param eventName The name of the event.
     * @return True if allowed.
     */
    boolean isEventNameAllowed(String eventName);

    /**
     * Checks whether an identity link raw key is allowed.
     *
     * @param identityLinkKey identity link raw key.
     * @return False if it is in deny list.
     */
    boolean isIdentityLinkAllowed(String identityLinkKey);

    /**
     * Checks whether a key is allowed for a {@link PayloadType}.
     *
     * @param key         The key name.
     * @param payloadType The {@link PayloadType} name.
     * @return True if allowed.
     */
    boolean isKeyAllowed(final PayloadType payloadType,
                         final String key);

    /**
     * Checks whether a {@link PayloadType} is allowed.
     *
     * @param payloadType The {@link PayloadType} name.
     * @return True if allowed.
     */
    boolean isPayloadAllowed(final PayloadType payloadType);
}
