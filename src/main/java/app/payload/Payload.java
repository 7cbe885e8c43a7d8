package app.payload;

import android.content.Context;

import androidx.annotation.NonNull;

import app.payload.filter.PayloadGate;
import json.JsonObject;
import app.network.retry.TransmitResult;

/**
 * Used to create the PayloadImpl to be created when passing between
 * the queue and transmission processing.
 */
public interface Payload
{
	
	/**
	 * Returns the top level object of the payload. After {@link #fill(Context, PayloadGate)}
	 * is complete, this object is static and should only be read from.
	 * @return The payload JSON body.
	 */
	@NonNull JsonObject getEnvelope();
	
	/**
	 * Returns the data field of the payload's {@link #getEnvelope()}. After
	 * {@link #fill(Context, PayloadGate)} is complete, this object is
	 * static and should only be read from.
	 * @return The fill portion of the payload.
	 */
	@NonNull JsonObject getData();
	
	/**
	 * Prepares the object before being transmitted. This is used by the
	 * transmitter to update a payload if needed before the transmission.
	 * @param context The parent context.
	 * @param gate Object which allows checking if handling is paused.
	 */
	void fill(@NonNull Context context, @NonNull PayloadGate gate);
	
	/**
	 * Transmits the payload and returns the result for processing.
	 * @param context The parent context.
	 * @param maxNetworkRequestItemCount The max number of network request items.
	 * @param retryDelaySeconds The delays of the retry backoff sequence.
	 * @return The result to process or reattempt.
	 */
	@NonNull TransmitResult transmit(@NonNull Context context, int maxNetworkRequestItemCount, long[] retryDelaySeconds);
	
	/**
	 * Returns true if this payload is allowed to transmit.
	 * @param context The parent context.
	 * @param gate Object which allows checking if handling is paused.
	 * @return True if allowed.
	 */
	boolean isAllowed(@NonNull Context context, @NonNull PayloadGate gate);
	
	/**
	 * Converts a payload into a JSON representation.
	 * @return The JSON representation of the object.
	 */
	@NonNull JsonObject toJson();
}
