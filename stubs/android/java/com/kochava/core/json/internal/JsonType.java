/*
 * Stand-in for a class of the bundled attribution SDK's core library, which no registry serves.
 * Written from the app's callers: only the members they use.
 */
package com.kochava.core.json.internal;

import org.json.JSONArray;
import org.json.JSONObject;

import json.JsonArray;
import json.JsonObject;

/** The kind of a value held by a JSON element; Invalid for anything JSON can't hold. */
public enum JsonType {
    String,
    Boolean,
    Number,
    JsonObject,
    JsonArray,
    Null,
    Invalid;

    public static JsonType getType(final Object value) {
        if (value == null || value == JSONObject.NULL) {
            return Null;
        } else if (value instanceof java.lang.String) {
            return String;
        } else if (value instanceof java.lang.Boolean) {
            return Boolean;
        } else if (value instanceof java.lang.Number) {
            return Number;
        } else if (value instanceof JsonObject || value instanceof JSONObject) {
            return JsonObject;
        } else if (value instanceof JsonArray || value instanceof JSONArray) {
            return JsonArray;
        }
        return Invalid;
    }
}
