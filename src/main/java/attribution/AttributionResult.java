package attribution;

import json.JsonObject2;

public final class AttributionResult implements AttributionInfo {
	private final JsonObject2 attribution;
	private final boolean attributionEnabled;
	private final boolean attributed;
	private final boolean firstInstall;

	private AttributionResult(JsonObject2 attribution, boolean attributionEnabled, boolean attributed, boolean firstInstall) {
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
			JsonObject2 attribution, boolean attributionEnabled, boolean attributed, boolean firstInstall) {
		return new AttributionResult(attribution, attributionEnabled, attributed, firstInstall);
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
