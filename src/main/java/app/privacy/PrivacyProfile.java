/*
 * Describes one named privacy profile with a sleep flag, deny lists of payload types and datapoint
 * keys, and a JSON form; DefaultPrivacyProfile implements it.
 */
package app.privacy;

import androidx.annotation.NonNull;

import com.kochava.tracker.payload.internal.PayloadType;

import json.JsonObject;

import java.util.List;

public interface PrivacyProfile
{
	@NonNull
	String getName();

	boolean isSleep();

	@NonNull
	List<PayloadType> getPayloadDenyList();

	@NonNull
	List<String> getDatapointDenyList();

	@NonNull
	JsonObject toJson();
}
