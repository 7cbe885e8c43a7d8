/*
 * Keeps one tracker payload from creation through filling, sending and storage. build starts it
 * with empty envelope and data objects, and fill lets a payload gate write into both. transmit
 * turns the payload into a GET or a POST with a retry waterfall, and the send succeeds only when a
 * body comes back. toJson and buildWithJson write and restore every field, so a queued payload can
 * be stored and rebuilt. The synchronized methods share this instance's lock, so a fill never
 * interleaves with the copies that transmit and toJson take.
 */
package app.payload;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.payload.internal.PayloadMethod;
import com.kochava.tracker.payload.internal.PayloadType;

import app.network.retry.HttpTransmitter;
import app.network.retry.NetworkValidator;
import app.network.retry.RetryableTransmitter;
import app.network.retry.TransmitResult;
import app.network.retry.ValidationResult;
import app.network.retry.ValidationResultImpl;
import app.payload.filter.PayloadGate;
import json.JsonElement;
import json.JsonObject;
import json.JsonValue;
import json.WrappedJsonObject;

/**
 * One payload: its type and method, when and in which launch it was made, and its envelope and
 * data objects, which the payload gate fills. Sent as the envelope with the action (the type's
 * key) and the data object inside; a GET goes to its own URL without a body. Stored in its queue
 * as toJson() and read back with buildWithJson.
 */
final class PayloadImpl
        implements Payload, PayloadInfo
{
    @NonNull private final PayloadType payloadType;
    @NonNull private final PayloadMethod payloadMethod;
    /**
     * Only used for a GET. When it is null, transmit falls back to the type's URL.
     */
    @Nullable private final Uri url;
    private final long creationStartTimeMillis;
    private final long startCount;
    private final long creationTimeMillis;
    /**
     * Zero for payloads built by buildGetWithUrl, which passes no uptime and no foreground state.
     */
    private final long uptimeMillis;
    private final boolean stateActive;
    private final int stateActiveCount;
    /**
     * Starts empty. Holds the top-level fields that the POST body carries beside action and data.
     */
    @NonNull private final JsonObject envelope;
    @NonNull private final JsonObject data;

    private PayloadImpl(@NonNull final PayloadType payloadType, @NonNull final PayloadMethod payloadMethod, @Nullable final Uri url,
                        final long creationStartTimeMillis, final long startCount, final long creationTimeMillis,
                        final long uptimeMillis, final boolean stateActive, final int stateActiveCount,
                        @NonNull final JsonObject envelope, @NonNull final JsonObject data)
    {
        this.payloadType = payloadType;
        this.payloadMethod = payloadMethod;
        this.url = url;
        this.creationStartTimeMillis = creationStartTimeMillis;
        this.startCount = startCount;
        this.creationTimeMillis = creationTimeMillis;
        this.uptimeMillis = uptimeMillis;
        this.stateActive = stateActive;
        this.stateActiveCount = stateActiveCount;
        this.envelope = envelope;
        this.data = data;
    }

    @NonNull
    static Payload build(@NonNull final PayloadType payloadType, @NonNull final PayloadMethod payloadMethod, @Nullable final Uri url,
                         final long creationStartTimeMillis, final long startCount, final long creationTimeMillis,
                         final long uptimeMillis, final boolean stateActive, final int stateActiveCount)
    {
        // Two separate empty objects, so the gate's envelope writes and data writes never land in
        // the same map.
        return new PayloadImpl(payloadType, payloadMethod, url, creationStartTimeMillis, startCount, creationTimeMillis,
                               uptimeMillis, stateActive, stateActiveCount, WrappedJsonObject.build(), WrappedJsonObject.build());
    }

    @Nullable
    static Payload buildWithJson(@NonNull final JsonObject json)
    {
        // A missing or unknown type returns null instead of a payload without a type.
        final PayloadType type = PayloadType.fromKeyNullable(json.getString("type", null));
        if (type == null) {
            return null;
        }
        // Only the exact string "get" restores a GET. A missing method or any other string gives
        // POST, matching toJson, which writes only "get" or "post".
        final PayloadMethod method = "get".equals(json.getString("method", "post")) ? PayloadMethod.Get : PayloadMethod.Post;
        final String url = json.getString("url", null);
        // Missing numbers default to 0 and a missing state_active to false, so an entry stored
        // without them still loads.
        return new PayloadImpl(type, method, url == null ? null : Uri.parse(url),
                               json.getLong("creation_start_time_millis", 0L),
                               json.getLong("start_count", 0L),
                               json.getLong("creation_time_millis", 0L),
                               json.getLong("uptime_millis", 0L),
                               json.getBoolean("state_active", false),
                               json.getInt("state_active_count", 0),
                               json.getJsonObject("envelope", true),
                               json.getJsonObject("data", true));
    }

    @Override
    @NonNull
    public synchronized JsonObject toJson()
    {
        final JsonObject json = WrappedJsonObject.build();
        json.setString("type", payloadType.key);
        json.setString("method", payloadMethod == PayloadMethod.Get ? "get" : "post");
        // The url key is omitted when null, and buildWithJson reads its absence back as null.
        if (url != null) {
            json.setString("url", url.toString());
        }
        json.setLong("creation_start_time_millis", creationStartTimeMillis);
        json.setLong("start_count", startCount);
        json.setLong("creation_time_millis", creationTimeMillis);
        json.setLong("uptime_millis", uptimeMillis);
        json.setBoolean("state_active", stateActive);
        json.setInt("state_active_count", stateActiveCount);
        // Copies, so later writes into this payload's objects don't reach the returned JSON.
        json.setJsonObject("envelope", envelope.copy());
        json.setJsonObject("data", data.copy());
        return json;
    }

    @Override
    @NonNull
    public synchronized JsonObject getEnvelope()
    {
        return envelope;
    }

    @Override
    @NonNull
    public synchronized JsonObject getData()
    {
        return data;
    }

    @Override
    public synchronized void fill(@NonNull final Context context, @NonNull final PayloadGate gate)
    {
        // Runs under this payload's lock, so transmit and toJson see either none or all of one
        // fill.
        gate.fillPayload(context, this, true, data, envelope);
    }

    @Override
    public boolean isAllowed(@NonNull final Context context, @NonNull final PayloadGate gate)
    {
        // Decided by the payload type alone; the context is not consulted.
        return gate.isPayloadAllowed(payloadType);
    }

    @Override
    @NonNull
    public TransmitResult transmit(@NonNull final Context context, final int maxNetworkRequestItemCount, final long[] retryDelaySeconds)
    {
        final RetryableTransmitter transmitter;
        if (payloadMethod == PayloadMethod.Get) {
            // A stored URL wins, and a GET without one goes to the type's URL. No body is sent.
            transmitter = HttpTransmitter.buildGet(context, url != null ? url : payloadType.getUrl());
        } else {
            final JsonObject body;
            synchronized (this) {
                // Copied under the lock so a concurrent fill can't change it mid-build, and action
                // and data go into the copy, not the stored envelope. For example, envelope
                // {"e":1}, type key k and data {"a":1} send {"e":1,"action":"k","data":{"a":1}}.
                // An envelope key named action or data is overwritten.
                body = envelope.copy();
                body.setString("action", payloadType.key);
                body.setJsonObject("data", data.copy());
            }
            transmitter = HttpTransmitter.buildPost(context, payloadType.getUrl(), JsonValue.fromJsonObject(body));
        }
        transmitter.setRetryWaterfallMillis(retryDelaySeconds);
        // The service answers every payload it took with a JSON body; no answer is a failure to retry.
        return transmitter.transmit(maxNetworkRequestItemCount, new NetworkValidator()
        {
            @Override
            public ValidationResult onNetworkValidate(final int attempt, final boolean hasPayload, final JsonElement payload)
            {
                return hasPayload ? ValidationResultImpl.buildSuccess() : ValidationResultImpl.buildFailureWithRetry();
            }
        });
    }

    @Override public long getCreationTimeMillis() { return creationTimeMillis; }

    @Override public long getCreationStartTimeMillis() { return creationStartTimeMillis; }

    @Override public boolean isStateActive() { return stateActive; }

    @Override public int getStateActiveCount() { return stateActiveCount; }

    @Override public long getUptimeMillis() { return uptimeMillis; }

    @Override @NonNull public PayloadType getPayloadType() { return payloadType; }

    @Override @NonNull public PayloadMethod getPayloadMethod() { return payloadMethod; }
}
