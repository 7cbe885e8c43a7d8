/*
 * Extends the retriever with setters for advertising IDs, referrers and other device identifiers,
 * and adds one query for the device-level limit-ad-tracking state.
 */
package app.payload.filter;

import androidx.annotation.Nullable;

import json.JsonObject;
import referrer.ReferrerResult;

/*
 Device identifier values that are set outside of the retrieve call and then reported
 through it. All of these values are optional.
 */
public interface DeviceIdentifiers
        extends DataPointRetriever
{
    boolean isDeviceLimitAdTracking();

    void setAndroidId(@Nullable String androidId);

    void setAppLimitAdTracking(@Nullable Boolean appLimitAdTracking);

    void setCustomDeviceIdentifiers(@Nullable JsonObject customDeviceIdentifiers);

    void setFacebookAttributionId(@Nullable String facebookAttributionId);

    /**
     * Each advertising ID setter takes its limit-ad-tracking flag in the same call, so an ID and
     * its flag are always supplied together; either may be null.
     */
    void setFireAdvertisingId(@Nullable String fireAdvertisingId, @Nullable Boolean fireLimitAdTracking);

    void setGoogleAdvertisingId(@Nullable String googleAdvertisingId, @Nullable Boolean googleLimitAdTracking);

    /**
     * The app set ID is paired the same way, with its scope as a nullable Integer.
     */
    void setGoogleAppSetId(@Nullable String googleAppSetId, @Nullable Integer googleAppSetScope);

    void setHuaweiAdvertisingId(@Nullable String huaweiAdvertisingId, @Nullable Boolean huaweiLimitAdTracking);

    void setHuaweiReferrer(@Nullable ReferrerResult huaweiReferrer);

    void setInstallReferrer(@Nullable ReferrerResult installReferrer);

    void setSamsungReferrer(@Nullable ReferrerResult referrer);
}
