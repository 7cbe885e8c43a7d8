package referrer;

import json.JsonObject;

/**
 * Result of a Samsung referrer lookup and its support status
 */
public interface ReferrerResult {

    boolean isGathered();

    boolean isValid();

    boolean isSupported();

    JsonObject buildForPayload();

    JsonObject toJson();

}
