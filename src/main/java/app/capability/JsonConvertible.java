package app.capability;

import json.JsonObject2;

/**
 * Types that export themselves as JsonObject2 and report validity through isValid.
 */
public interface JsonConvertible {
    boolean isValid();

    JsonObject2 toJson();
}
