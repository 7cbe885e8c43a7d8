package app.privacy;

import androidx.annotation.NonNull;

import com.kochava.tracker.payload.internal.PayloadType;

import app.util.JsonUtils;

import json.JsonObject;
import json.WrappedJsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Immutable profile; equals and hashCode both depend on all four fields.
 */
public final class DefaultPrivacyProfile implements PrivacyProfile
{
	@NonNull
	private final String name;
	
	private final boolean sleep;
	
	@NonNull
	private final String[] payloadDenyList;
	
	@NonNull
	private final String[] datapointDenyList;
	
	/**
	 * Private constructor to build a {@link PrivacyProfile} object.
	 *
	 * @param name The name of the newly created {@link DefaultPrivacyProfile}.
	 * @param sleep Whether this profile is asleep.
	 * @param payloadDenyList Keys of the payload types to deny.
	 * @param datapointDenyList Keys of the datapoints to deny.
	 */
	private DefaultPrivacyProfile(@NonNull final String name, final boolean sleep, @NonNull final String[] payloadDenyList, @NonNull final String[] datapointDenyList)
	{
		this.name = name;
		this.sleep = sleep;
		this.payloadDenyList = payloadDenyList;
		this.datapointDenyList = datapointDenyList;
	}
	
	/**
	 * Builds a profile from json, reading name, sleep, payloadDenyList and datapointDenyList.
	 *
	 * @param json The json to read the profile from.
	 * @return DefaultPrivacyProfile
	 */
	@NonNull
	public static PrivacyProfile buildWithJson(final JsonObject json)
	{
		// An absent name becomes the empty string and an absent sleep becomes false.
		String name = json.getString("name", "");
		boolean sleep = json.getBoolean("sleep", Boolean.FALSE);
		// The keys "payloads" and "keys" must match those written by toJson, or a round trip loses
		// the deny lists.
		String[] payloadDenyList = JsonUtils.jsonArrayToStringArray(json.getJsonArray("payloads", true));
		String[] datapointDenyList = JsonUtils.jsonArrayToStringArray(json.getJsonArray("keys", true));
		
		return new DefaultPrivacyProfile(name, sleep, payloadDenyList, datapointDenyList);
	}
	
	/**
	 * Yields an unnamed, awake profile with both deny lists empty.
	 */
	private DefaultPrivacyProfile()
	{
		this.name = "";
		this.sleep = false;
		this.payloadDenyList = new String[0];
		this.datapointDenyList = new String[0];
	}
	
	@NonNull
	@Override
	public String getName()
	{
		return name;
	}
	
	@Override
	public boolean isSleep()
	{
		return sleep;
	}
	
	@NonNull
	@Override
	public List<PayloadType> getPayloadDenyList()
	{
		final List<PayloadType> list = new ArrayList<>();
		
		// Keys that PayloadType does not recognise are skipped, so the result can be shorter than
		// the stored array.
		for (String key : payloadDenyList)
		{
			final PayloadType type = PayloadType.fromKeyNullable(key);
			if (type != null)
				list.add(type);
		}
		
		return list;
	}
	
	@NonNull
	@Override
	public List<String> getDatapointDenyList()
	{
		// Returns a new list on every call, so callers can change it without touching this
		// profile.
		return new ArrayList<>(Arrays.asList(datapointDenyList));
	}
	
	@NonNull
	@Override
	public JsonObject toJson()
	{
		final JsonObject targetJson = WrappedJsonObject.build();
		
		targetJson.setString("name", name);
		targetJson.setBoolean("sleep", sleep);
		targetJson.setJsonArray("payloads", JsonUtils.stringArrayToJsonArray(payloadDenyList));
		targetJson.setJsonArray("keys", JsonUtils.stringArrayToJsonArray(datapointDenyList));
		
		return targetJson;
	}
	
	@Override
	public synchronized int hashCode()
	{
		// Hashes the JSON form, which is built from the same four fields equals compares.
		return toJson().toString().hashCode();
	}
	
	@Override
	public synchronized boolean equals(final Object other)
	{
		if (this == other)
		{
			return true;
		}
		
		// Requires the exact class, so other PrivacyProfile implementations never compare equal.
		if (other == null || DefaultPrivacyProfile.class != other.getClass())
		{
			return false;
		}
		
		final DefaultPrivacyProfile castedOther = (DefaultPrivacyProfile)other;
		// Arrays are compared element by element in order, so the same keys in a different order
		// are not equal.
		return sleep == castedOther.sleep &&
			name.equals(castedOther.name) &&
			Arrays.equals(payloadDenyList, castedOther.payloadDenyList) &&
			Arrays.equals(datapointDenyList, castedOther.datapointDenyList);
	}
}
