package deeplink;

import androidx.annotation.NonNull;

import json.JsonObject;
import json.WrappedJsonObject;

/**
 * An instant app deeplink: the app guid of the instant app, the deeplink path and when it came
 * (seconds). Valid when it has a path.
 */
public final class InstantAppDeeplink implements InstantAppDeeplinkApi
{
    @NonNull
    private final String appGuid;
    @NonNull
    private final String path;
    private final long timeSeconds;

    private InstantAppDeeplink(@NonNull final String appGuid, @NonNull final String path, final long timeSeconds)
    {
        this.appGuid = appGuid;
        this.path = path;
        this.timeSeconds = timeSeconds;
    }

    @NonNull
    public static InstantAppDeeplinkApi build(@NonNull final String appGuid, @NonNull final String path, final long timeSeconds)
    {
        return new InstantAppDeeplink(appGuid, path, timeSeconds);
    }

    @Override
    public boolean isValid()
    {
        return !path.isEmpty();
    }

    @Override
    @NonNull
    public JsonObject toJson()
    {
        final JsonObject json = WrappedJsonObject.build();
        json.setString("app_guid", appGuid);
        json.setString("path", path);
        json.setLong("time", timeSeconds);
        return json;
    }
}
