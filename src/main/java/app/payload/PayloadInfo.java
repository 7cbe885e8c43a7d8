package app.payload;

import androidx.annotation.NonNull;

import com.kochava.tracker.payload.internal.PayloadMethod;
import com.kochava.tracker.payload.internal.PayloadType;

import json.JsonObject;

/**
 * {@link PayloadInfo} has the ability to
 * derive important metadata about the object.
 */
public interface PayloadInfo
{
	/**
	 * Returns the date when this object was created.
	 * @return The date when this object was created.
	 */
	long getCreationTimeMillis();
	
	/**
	 * Returns the uptime when the object was first created,
	 * may be 0 if missing.
	 * @return Time that is uptime compatible, and aligns
	 * to {@link #getCreationTimeMillis()}
	 */
	long getCreationStartTimeMillis();
	
	/**
	 * Returns true if the payload is in an active state.
	 * @return True if the payload is in an active state.
	 */
	boolean isStateActive();
	
	/**
	 * Returns the active state counter assigned to the payload.
	 * @return The active counter of this payload.
	 */
	int getStateActiveCount();
	
	/**
	 * Returns the uptime in millis when the object was first created.
	 * @return The uptime in millis when the object was first created.
	 */
	long getUptimeMillis();
	
	/**
	 * Returns the payload type for the payload.
	 * @return The payload type for the payload.
	 */
	@NonNull PayloadType getPayloadType();
	
	/**
	 * Returns the payload method associated with this payload.
	 * @return The method for this payload.
	 */
	@NonNull PayloadMethod getPayloadMethod();
	
	/**
	 * Returns a JSON representation of the object.
	 * @return The JSON object.
	 */
	@NonNull JsonObject toJson();
}
