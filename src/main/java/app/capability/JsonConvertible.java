package app.capability;

import json.JsonObject;

/**
 * Types that export themselves as JsonObject and report validity through isValid.
 */
public interface JsonConvertible {
    boolean isValid();

    JsonObject toJson();
}
