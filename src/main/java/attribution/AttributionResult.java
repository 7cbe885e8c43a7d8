package attribution;

import json.JsonObject;
import json.WrappedJsonObject;

public final class AttributionResult implements AttributionInfo {
	private final JsonObject attribution;
	private final boolean attributionEnabled;
	private final boolean attributed;
	private final boolean firstInstall;

	private AttributionResult(JsonObject attribution, boolean attributionEnabled, boolean attributed, boolean firstInstall) {
		this.attribution = attribution;
		this.attributionEnabled = attributionEnabled;
		this.attributed = attributed;
		this.firstInstall = firstInstall;
	}

	/**
	 * Builds an instance of {@link AttributionInfo} object with the given parameters.
	 *
	 * @param attributed
	 * 		indicates whether the app is attributed or not
	 * @param firstInstall
	 * 		indicates whether this is the first install or not
	 * @return instance of {@link AttributionInfo}
	 */
	public static AttributionInfo build(
			JsonObject attribution, boolean attributionEnabled, boolean attributed, boolean firstInstall) {
		return new AttributionResult(attribution, attributionEnabled, attributed, firstInstall);
	}

	/**
	 * No attribution retrieved yet: empty, enabled, not attributed, first install.
	 */
	public static AttributionInfo buildNotReady() {
		return new AttributionResult(WrappedJsonObject.build(), true, false, true);
	}

	/**
	 * The result stored as {@link #toJson()} gave it.
	 */
	public static AttributionInfo buildWithJson(JsonObject json) {
		return new AttributionResult(json.getJsonObject("attribution", true),
				json.getBoolean("attribution_enabled", true),
				json.getBoolean("attributed", false),
				json.getBoolean("first_install", true));
	}

	@Override
	public JsonObject toJson() {
		final JsonObject json = WrappedJsonObject.build();
		json.setJsonObject("attribution", attribution.copy());
		json.setBoolean("attribution_enabled", attributionEnabled);
		json.setBoolean("attributed", attributed);
		json.setBoolean("first_install", firstInstall);
		return json;
	}

	@Override
	public boolean isAttributed() {
		return attributed;
	}


	@Override
	public boolean isFirstInstall() {
		return firstInstall;
	}


}
