package app.payload.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.datapoint.internal.DataPointLocation;

import java.util.List;

import app.payload.PayloadInfo;
import app.util.JsonUtils;
import json.JsonObject;
import json.JsonValue;

/**
 * Writes one data point's value into a payload, following the data point's rules: only into the
 * payload types it belongs to, into the data object or onto the envelope, never over a value
 * already there unless it may overwrite (a merged value is joined into an existing object), and
 * never a key the deny lists name when they apply.
 */
final class DataPointWriter
{
    private DataPointWriter()
    {
    }

    static void write(@NonNull final DataPoint dataPoint,
                      @Nullable final Object value,
                      @NonNull final PayloadInfo payloadInfo,
                      final boolean applyDenyLists,
                      @NonNull final List<String> datapointDenyList,
                      @NonNull final JsonObject outputData,
                      @NonNull final JsonObject outputRoot)
    {
        if (value == null || !dataPoint.isInPayload(payloadInfo.getPayloadType())) {
            return;
        }
        final String key = dataPoint.getKey();
        if (applyDenyLists && datapointDenyList.contains(key)) {
            return;
        }
        final JsonObject target = dataPoint.getLocation() == DataPointLocation.Envelope ? outputRoot : outputData;
        final Object wrapped = JsonUtils.wrapValue(value);
        if (target.has(key)) {
            if (dataPoint.isMergedValue() && wrapped instanceof JsonObject) {
                final JsonObject existing = target.getJsonObject(key, true);
                existing.join((JsonObject) wrapped);
                target.setJsonObject(key, existing);
                return;
            }
            if (!dataPoint.isAllowOverwrite()) {
                return;
            }
        }
        target.setJsonElement(key, JsonValue.fromObject(wrapped));
    }
}
