/*
 * Extends the retriever with setters for SDK configuration and identity values, such as the app
 * GUID, device ID, consent and deeplink state, which are then reported through the retrieve call.
 */
package app.payload.filter;

import androidx.annotation.Nullable;

import app.capability.JsonConvertible;
import json.JsonArray;
import json.JsonObject;

public interface SdkConfig
        extends DataPointRetriever
{
    void setAppGuid(@Nullable String appGuid);

    void setConsent(@Nullable JsonObject consent);

    void setDeeplinksAugmentation(@Nullable JsonObject deeplinksAugmentation);

    void setDeeplinksDeferredPrefetch(@Nullable JsonConvertible deeplinksDeferredPrefetch);

    void setDeviceId(@Nullable String deviceId);

    void setIdentityLink(@Nullable JsonObject identityLink);

    void setInitToken(@Nullable String initToken);

    void setInstanceId(@Nullable String instanceId);

    void setInstantAppDeeplinks(@Nullable JsonConvertible instantAppDeeplinks);

    void setLastInstall(@Nullable JsonConvertible lastInstall);

    void setModules(@Nullable JsonArray modules);

    void setPartnerName(@Nullable String partnerName);

    void setPlatform(@Nullable String platform);

    void setPushToken(@Nullable String pushToken);

    void setSdkProtocol(@Nullable String sdkProtocol);

    void setSdkVersion(@Nullable String sdkVersion);

    /**
     * Start count is the only setter here that takes a primitive, so unlike the other values it
     * cannot be passed null.
     */
    void setStartCount(long startCount);
}
