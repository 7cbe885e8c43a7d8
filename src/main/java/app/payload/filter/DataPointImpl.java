/*
 * Immutable DataPoint created only through two static factories, which fix the location as Data or
 * Envelope and pass every other value through unchanged. Whether the point belongs to a payload
 * type is answered from the list of types captured when it is built.
 */
package app.payload.filter;

import androidx.annotation.NonNull;

import com.kochava.tracker.datapoint.internal.DataPointLocation;
import com.kochava.tracker.payload.internal.PayloadType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DataPointImpl
        implements DataPoint
{
    @NonNull private final String key;
    @NonNull private final DataPointLocation location;
    private final boolean allowBackFill;
    private final boolean allowOverwrite;
    private final boolean mergedValue;
    @NonNull private final List<PayloadType> payloadTypes;

    private DataPointImpl(
            @NonNull String key,
            @NonNull DataPointLocation location,
            boolean allowBackFill,
            boolean allowOverwrite,
            boolean mergedValue,
            @NonNull PayloadType... payloadTypes)
    {
        this.key = key;
        this.location = location;
        this.allowBackFill = allowBackFill;
        this.allowOverwrite = allowOverwrite;
        this.mergedValue = mergedValue;
        // Copying the varargs array into a new list means later changes to the caller's array
        // cannot alter this point. Calling a factory with no payload types gives an empty list, so
        // isInPayload then returns false for every type.
        this.payloadTypes = new ArrayList<>(Arrays.asList(payloadTypes));
    }

    @NonNull
    public static DataPoint buildData(
            @NonNull String key,
            boolean allowBackFill,
            boolean allowOverwrite,
            boolean mergedValue,
            @NonNull PayloadType... payloadTypes)
    {
        return new DataPointImpl(key, DataPointLocation.Data, allowBackFill, allowOverwrite, mergedValue, payloadTypes);
    }

    /**
     * Same parameters as buildData; the two factories differ only in the location they set, here
     * Envelope.
     */
    @NonNull
    public static DataPoint buildEnvelope(
            @NonNull String key,
            boolean allowBackFill,
            boolean allowOverwrite,
            boolean mergedValue,
            @NonNull PayloadType... payloadTypes)
    {
        return new DataPointImpl(key, DataPointLocation.Envelope, allowBackFill, allowOverwrite, mergedValue, payloadTypes);
    }

    @Override
    @NonNull
    public String getKey()
    {
        return key;
    }

    @Override
    @NonNull
    public DataPointLocation getLocation()
    {
        return location;
    }

    @Override
    public boolean isAllowBackFill()
    {
        return allowBackFill;
    }

    @Override
    public boolean isAllowOverwrite()
    {
        return allowOverwrite;
    }

    @Override
    public boolean isInPayload(@NonNull PayloadType payloadType)
    {
        // Checks with List.contains, so the cost is linear in the number of types, and listing a
        // type twice at build time has no effect.
        return payloadTypes.contains(payloadType);
    }

    @Override
    public boolean isMergedValue()
    {
        return mergedValue;
    }
}
