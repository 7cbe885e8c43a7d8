/*
 * Builds a deeplink result from a service JSON object and the path the app was opened with,
 * preferring the service's destination when it names one.
 */
package deeplinkapi;

import androidx.annotation.NonNull;

import json.JsonObject;

/**
 * A deeplink result: the destination the service named ("destination"), or the original path
 * when it named none.
 */
public final class DeeplinkResult implements DeeplinkResultData
{
    @NonNull
    private final JsonObject raw;
    @NonNull
    private final String destination;

    private DeeplinkResult(@NonNull final JsonObject raw, @NonNull final String destination)
    {
        this.raw = raw;
        this.destination = destination;
    }

    @NonNull
    public static DeeplinkResultData build(@NonNull final JsonObject raw, @NonNull final String originalPath)
    {
        // A missing, null or empty "destination" falls back to originalPath; for example, {} with
        // "/shop" gives "/shop".
        final String named = raw.getString("destination", "");
        return new DeeplinkResult(raw.copy(), named == null || named.isEmpty() ? originalPath : named);
    }

    @Override
    @NonNull
    public String getDestination()
    {
        return destination;
    }

    @Override
    @NonNull
    public JsonObject getRaw()
    {
        // Each call returns raw.copy() rather than the held object.
        return raw.copy();
    }
}
