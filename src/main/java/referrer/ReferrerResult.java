package referrer;

import json.JsonObject2;

/**
 * Result of a Samsung referrer lookup and its support status
 */
public interface ReferrerResult {

    boolean isGathered();

    boolean isValid();

    boolean isSupported();

    JsonObject2 buildForPayload();

    JsonObject2 toJson();

}
