/*
 * Describes one reported value by its key and location, with back-fill, overwrite and merge flags
 * and the payload types that include it.
 */
package app.payload.filter;

import androidx.annotation.NonNull;

import com.kochava.tracker.datapoint.internal.DataPointLocation;
import com.kochava.tracker.payload.internal.PayloadType;

public interface DataPoint
{
    @NonNull String getKey();

    @NonNull DataPointLocation getLocation();

    boolean isAllowBackFill();

    boolean isAllowOverwrite();

    boolean isInPayload(@NonNull PayloadType payloadType);

    boolean isMergedValue();
}
