package app.config;

import json.JsonObject2;

/**
 * Read-only GDPR flags with JSON serialization.
 */
public interface GdprConfigModel {
    boolean isGdprApplies();

    boolean isGdprEnabled();

    JsonObject2 toJson();
}
