/*
 * Read-only view of the two GDPR flags and their JSON form.
 */
package app.config;

import json.JsonObject;

public interface GdprConfigModel {
    boolean isGdprApplies();

    boolean isGdprEnabled();

    JsonObject toJson();
}
