/*
 * Holds the values the tracker sets on itself and, on each retrieveDataPoints call, passes each
 * one with its static DataPoint descriptor to DataPointWriter. The payload info, the deny-list
 * flag, the data point deny list and the two output objects go with it. Each descriptor pairs a
 * key with the payload types it is built for. The setters only store what they are given; nothing
 * is written until retrieveDataPoints runs. The identity link and deeplinks augmentation are
 * passed only when non-null and non-empty, and the three JsonConvertible values only when non-null
 * and valid, as their toJson output. Setters and retrieveDataPoints share the object lock, so no
 * setter runs during a retrieval.
 */
package app.payload.filter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.payload.internal.PayloadType;

import java.util.List;

import app.capability.JsonConvertible;
import app.payload.PayloadInfo;
import json.JsonArray;
import json.JsonObject;

/**
 * The data points the tracker itself sets (app guid, device id, SDK details, consent, install
 * details) and the payload types each goes into. They are written whether or not gathering is
 * allowed: they are the tracker's own values, not gathered from the device.
 */
final class DefaultDataPointInstance
        implements SdkConfig
{
    /**
     * Every PayloadType constant, used as the payload-type list of the data points that go into
     * every payload type.
     */
    private static final PayloadType[] ALL = PayloadType.values();
    /**
     * The eleven payload types the init token descriptor is built for; Init is not among them, so
     * unlike ALL this list leaves out the init payload type.
     */
    private static final PayloadType[] SENT_AFTER_INIT = {
            PayloadType.Install, PayloadType.Update, PayloadType.GetAttribution, PayloadType.SessionBegin,
            PayloadType.SessionEnd, PayloadType.PushTokenAdd, PayloadType.PushTokenRemove, PayloadType.Event,
            PayloadType.IdentityLink, PayloadType.Click, PayloadType.Smartlink};

    /**
     * In each descriptor the first argument is the key, three flags follow, and the trailing
     * arguments are the payload types the point is built for. Seven descriptors are made with
     * buildEnvelope and ten with buildData.
     */
    private static final DataPoint APP_GUID = DataPointImpl.buildEnvelope("kochava_app_id", true, false, false, ALL);
    private static final DataPoint DEVICE_ID = DataPointImpl.buildEnvelope("kochava_device_id", true, false, false, ALL);
    private static final DataPoint SDK_VERSION = DataPointImpl.buildEnvelope("sdk_version", true, false, false, ALL);
    private static final DataPoint SDK_PROTOCOL = DataPointImpl.buildEnvelope("sdk_protocol", true, false, false, ALL);
    private static final DataPoint PLATFORM = DataPointImpl.buildData("platform", true, false, false, ALL);
    /**
     * partner_name, like modules below, is built only for the Init and Install payload types.
     */
    private static final DataPoint PARTNER_NAME = DataPointImpl.buildData("partner_name", true, false, false, PayloadType.Init, PayloadType.Install);
    private static final DataPoint INSTANCE_ID = DataPointImpl.buildEnvelope("nt_id", true, false, false, ALL);
    /**
     * The init token and consent are the only descriptors built with the second flag set.
     */
    private static final DataPoint INIT_TOKEN = DataPointImpl.buildEnvelope("init_token", true, true, false, SENT_AFTER_INIT);
    private static final DataPoint MODULES = DataPointImpl.buildData("modules", true, false, false, PayloadType.Init, PayloadType.Install);
    /**
     * The start count goes only into Install, Update and SessionBegin payload types.
     */
    private static final DataPoint START_COUNT = DataPointImpl.buildData("starts", true, false, false, PayloadType.Install, PayloadType.Update, PayloadType.SessionBegin);
    private static final DataPoint CONSENT = DataPointImpl.buildData("consent", true, true, false, ALL);
    private static final DataPoint PUSH_TOKEN = DataPointImpl.buildData("push_token", true, false, false, PayloadType.Install, PayloadType.PushTokenAdd, PayloadType.PushTokenRemove);
    /**
     * The only descriptor built with the third flag set; it goes only into the Install payload
     * type.
     */
    private static final DataPoint IDENTITY_LINK = DataPointImpl.buildEnvelope("identity_link", true, false, true, PayloadType.Install);
    /**
     * These four, like identity_link, are built only for the Install payload type.
     */
    private static final DataPoint LAST_INSTALL = DataPointImpl.buildData("last_install", true, false, false, PayloadType.Install);
    private static final DataPoint DEEPLINKS_AUGMENTATION = DataPointImpl.buildData("deeplinks_augmentation", true, false, false, PayloadType.Install);
    private static final DataPoint DEEPLINKS_DEFERRED_PREFETCH = DataPointImpl.buildData("deeplinks_deferred_prefetch", true, false, false, PayloadType.Install);
    private static final DataPoint INSTANT_APP_DEEPLINKS = DataPointImpl.buildData("instant_app_deeplinks", true, false, false, PayloadType.Install);

    /**
     * Each value stays null until its setter is called, and a setter may set it back to null.
     */
    @Nullable private String appGuid;
    @Nullable private String deviceId;
    @Nullable private String sdkVersion;
    @Nullable private String sdkProtocol;
    @Nullable private String platform;
    @Nullable private String partnerName;
    @Nullable private String instanceId;
    @Nullable private String initToken;
    @Nullable private JsonArray modules;
    /**
     * Boxed so it can be null before setStartCount is first called; afterwards it always holds a
     * value, since that setter takes a primitive long.
     */
    @Nullable private Long startCount;
    @Nullable private JsonObject consent;
    @Nullable private String pushToken;
    @Nullable private JsonObject identityLink;
    @Nullable private JsonConvertible lastInstall;
    @Nullable private JsonObject deeplinksAugmentation;
    @Nullable private JsonConvertible deeplinksDeferredPrefetch;
    @Nullable private JsonConvertible instantAppDeeplinks;

    /**
     * Hands the seventeen values to the writer in the order the descriptors are declared. It holds
     * the object lock for the whole run, so a concurrent setter waits and every value comes from
     * one consistent snapshot of the fields.
     */
    @Override
    public synchronized void retrieveDataPoints(@NonNull final Context context,
                                                @NonNull final PayloadInfo payloadInfo,
                                                final boolean applyDenyLists,
                                                final boolean gatherAllowed,
                                                @NonNull final List<String> customIdAllowList,
                                                @NonNull final List<String> datapointDenyList,
                                                @NonNull final List<String> privacyProfileDatapointDenyList,
                                                @NonNull final List<String> identityLinkDenyList,
                                                @NonNull final JsonObject outputData,
                                                @NonNull final JsonObject outputRoot)
    {
        write(APP_GUID, appGuid, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        write(DEVICE_ID, deviceId, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        write(SDK_VERSION, sdkVersion, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        write(SDK_PROTOCOL, sdkProtocol, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        write(PLATFORM, platform, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        write(PARTNER_NAME, partnerName, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        write(INSTANCE_ID, instanceId, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        write(INIT_TOKEN, initToken, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        write(MODULES, modules, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        write(START_COUNT, startCount, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        write(CONSENT, consent, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        write(PUSH_TOKEN, pushToken, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        // An empty identity link object counts as absent: with length() 0 nothing is passed.
        // Otherwise the writer gets what copy() returns, not the stored object.
        if (identityLink != null && identityLink.length() > 0) {
            write(IDENTITY_LINK, identityLink.copy(), payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        }
        // lastInstall goes through writeValid: a null or invalid value is skipped, and a valid one
        // goes in as its toJson result.
        writeValid(LAST_INSTALL, lastInstall, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        // Same rule as the identity link: passed only with at least one entry, and as its copy()
        // result.
        if (deeplinksAugmentation != null && deeplinksAugmentation.length() > 0) {
            write(DEEPLINKS_AUGMENTATION, deeplinksAugmentation.copy(), payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        }
        // Both deeplink values follow the lastInstall rule and are written only when set and
        // valid.
        writeValid(DEEPLINKS_DEFERRED_PREFETCH, deeplinksDeferredPrefetch, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        writeValid(INSTANT_APP_DEEPLINKS, instantAppDeeplinks, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
    }

    /**
     * Static pass-through to DataPointWriter.write with the same arguments; every call in
     * retrieveDataPoints goes through here, so it is the single place where this class hands
     * values to the writer.
     */
    private static void write(@NonNull final DataPoint dataPoint, @Nullable final Object value, @NonNull final PayloadInfo payloadInfo,
                              final boolean applyDenyLists, @NonNull final List<String> datapointDenyList,
                              @NonNull final JsonObject outputData, @NonNull final JsonObject outputRoot)
    {
        DataPointWriter.write(dataPoint, value, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
    }

    /**
     * Converts a JsonConvertible before writing. With value null, or isValid() false, the writer
     * is not called at all, so that data point gets no entry from this class in that payload. With
     * a valid value, toJson() is called once and its result is written.
     */
    private static void writeValid(@NonNull final DataPoint dataPoint, @Nullable final JsonConvertible value, @NonNull final PayloadInfo payloadInfo,
                                   final boolean applyDenyLists, @NonNull final List<String> datapointDenyList,
                                   @NonNull final JsonObject outputData, @NonNull final JsonObject outputRoot)
    {
        if (value != null && value.isValid()) {
            write(dataPoint, value.toJson(), payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        }
    }

    /**
     * The setters store the reference they are given, with no check; null is accepted and clears
     * the value.
     */
    @Override public synchronized void setAppGuid(@Nullable final String appGuid) { this.appGuid = appGuid; }

    @Override public synchronized void setConsent(@Nullable final JsonObject consent) { this.consent = consent; }

    @Override public synchronized void setDeeplinksAugmentation(@Nullable final JsonObject deeplinksAugmentation) { this.deeplinksAugmentation = deeplinksAugmentation; }

    @Override public synchronized void setDeeplinksDeferredPrefetch(@Nullable final JsonConvertible deeplinksDeferredPrefetch) { this.deeplinksDeferredPrefetch = deeplinksDeferredPrefetch; }

    @Override public synchronized void setDeviceId(@Nullable final String deviceId) { this.deviceId = deviceId; }

    @Override public synchronized void setIdentityLink(@Nullable final JsonObject identityLink) { this.identityLink = identityLink; }

    @Override public synchronized void setInitToken(@Nullable final String initToken) { this.initToken = initToken; }

    @Override public synchronized void setInstanceId(@Nullable final String instanceId) { this.instanceId = instanceId; }

    @Override public synchronized void setInstantAppDeeplinks(@Nullable final JsonConvertible instantAppDeeplinks) { this.instantAppDeeplinks = instantAppDeeplinks; }

    @Override public synchronized void setLastInstall(@Nullable final JsonConvertible lastInstall) { this.lastInstall = lastInstall; }

    @Override public synchronized void setModules(@Nullable final JsonArray modules) { this.modules = modules; }

    @Override public synchronized void setPartnerName(@Nullable final String partnerName) { this.partnerName = partnerName; }

    @Override public synchronized void setPlatform(@Nullable final String platform) { this.platform = platform; }

    @Override public synchronized void setPushToken(@Nullable final String pushToken) { this.pushToken = pushToken; }

    @Override public synchronized void setSdkProtocol(@Nullable final String sdkProtocol) { this.sdkProtocol = sdkProtocol; }

    @Override public synchronized void setSdkVersion(@Nullable final String sdkVersion) { this.sdkVersion = sdkVersion; }

    /**
     * Boxes the primitive into the Long field, so once this is called, startCount is never null
     * again.
     */
    @Override public synchronized void setStartCount(final long startCount) { this.startCount = startCount; }
}
