package app.payload;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.payload.internal.PayloadMethod;
import com.kochava.tracker.payload.internal.PayloadType;

import json.JsonObject;

/**
 * Builds payloads: a POST of a payload type's data to that type's URL, a GET of a given URL
 * (clicks, smartlink lookups), or a stored payload read back from its queue.
 */
public final class PayloadBuilder
{
    private PayloadBuilder()
    {
    }

    /**
     * A payload of the given type, made now: the launch it belongs to, the start count, when it
     * was made, the process uptime then, and whether the app was in the foreground (and how many
     * times it had come there).
     */
    @NonNull
    public static Payload buildPost(@NonNull final PayloadType payloadType,
                                    final long creationStartTimeMillis,
                                    final long startCount,
                                    final long creationTimeMillis,
                                    final long uptimeMillis,
                                    final boolean stateActive,
                                    final int stateActiveCount)
    {
        return PayloadImpl.build(payloadType, PayloadMethod.Post, null, creationStartTimeMillis, startCount,
                                 creationTimeMillis, uptimeMillis, stateActive, stateActiveCount);
    }

    @NonNull
    public static Payload buildGetWithUrl(@NonNull final PayloadType payloadType,
                                          final long creationStartTimeMillis,
                                          final long startCount,
                                          final long creationTimeMillis,
                                          @NonNull final Uri url)
    {
        return PayloadImpl.build(payloadType, PayloadMethod.Get, url, creationStartTimeMillis, startCount,
                                 creationTimeMillis, 0L, false, 0);
    }

    /** The payload stored as json (see Payload.toJson), or null when json holds none. */
    @Nullable
    public static Payload buildWithJson(@NonNull final JsonObject json)
    {
        return PayloadImpl.buildWithJson(json);
    }
}
