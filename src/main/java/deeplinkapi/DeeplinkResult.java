package deeplinkapi;

import androidx.annotation.NonNull;

import json.JsonObject2;

/**
 * A deeplink result: the destination the service named ("destination"), or the original path
 * when it named none.
 */
public final class DeeplinkResult implements DeeplinkResultData
{
    @NonNull
    private final JsonObject2 raw;
    @NonNull
    private final String destination;

    private DeeplinkResult(@NonNull final JsonObject2 raw, @NonNull final String destination)
    {
        this.raw = raw;
        this.destination = destination;
    }

    @NonNull
    public static DeeplinkResultData build(@NonNull final JsonObject2 raw, @NonNull final String originalPath)
    {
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
    public JsonObject2 getRaw()
    {
        return raw.copy();
    }
}
