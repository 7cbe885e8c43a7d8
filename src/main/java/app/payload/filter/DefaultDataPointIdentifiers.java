/*
 * Holds device identifiers and install referrers, which setters may store at any time, and writes
 * them into a payload when the gate fills it. The setters and retrieveDataPoints share this
 * object's lock, so a fill sees one consistent set of values. Nothing is written unless
 * gatherAllowed. Then single values go straight through DataPointWriter, and custom identifiers
 * are cut down to the allow list. The advertising IDs of each source are gathered into one nested
 * object, and each referrer is written only once it has been gathered.
 */
package app.payload.filter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.payload.internal.PayloadType;

import java.util.List;

import app.payload.PayloadInfo;
import json.JsonObject;
import json.WrappedJsonObject;
import referrer.ReferrerResult;

/**
 * Device identifiers and install referrers that other parts of the tracker gather and set here.
 * They go into a payload only while gathering is allowed (after a usable init response); custom
 * device identifiers only under the keys the init response allows.
 */
final class DefaultDataPointIdentifiers
        implements DeviceIdentifiers
{
    /**
     * Only the payload types listed here receive the points built with this list.
     */
    private static final PayloadType[] IDENTIFIED = {
            PayloadType.Init, PayloadType.Install, PayloadType.Update, PayloadType.GetAttribution,
            PayloadType.SessionBegin, PayloadType.SessionEnd, PayloadType.Event, PayloadType.IdentityLink};

    private static final DataPoint ANDROID_ID = DataPointImpl.buildData("android_id", true, false, false, IDENTIFIED);
    private static final DataPoint APP_LIMIT_TRACKING = DataPointImpl.buildData("app_limit_tracking", true, true, false, IDENTIFIED);
    private static final DataPoint DEVICE_LIMIT_TRACKING = DataPointImpl.buildData("device_limit_tracking", true, true, false, IDENTIFIED);
    /**
     * Sent only with install and update payloads.
     */
    private static final DataPoint CUSTOM_IDS = DataPointImpl.buildData("custom", true, false, true, PayloadType.Install, PayloadType.Update);
    /**
     * Install payloads only, like the three referrers below.
     */
    private static final DataPoint FB_ATTRIBUTION_ID = DataPointImpl.buildData("fb_attribution_id", true, false, false, PayloadType.Install);
    private static final DataPoint ADVERTISING_IDS = DataPointImpl.buildData("advertising_ids", true, false, true, IDENTIFIED);
    private static final DataPoint INSTALL_REFERRER = DataPointImpl.buildData("install_referrer", true, false, false, PayloadType.Install);
    private static final DataPoint HUAWEI_REFERRER = DataPointImpl.buildData("huawei_referrer", true, false, false, PayloadType.Install);
    private static final DataPoint SAMSUNG_REFERRER = DataPointImpl.buildData("samsung_referrer", true, false, false, PayloadType.Install);

    /**
     * Null means not yet known, and a null value is skipped when writing.
     */
    @Nullable private String androidId;
    @Nullable private Boolean appLimitAdTracking;
    /**
     * Filtered against the allow list at fill time, not when set.
     */
    @Nullable private JsonObject customDeviceIdentifiers;
    @Nullable private String facebookAttributionId;
    @Nullable private String fireAdvertisingId;
    @Nullable private Boolean fireLimitAdTracking;
    @Nullable private String googleAdvertisingId;
    @Nullable private Boolean googleLimitAdTracking;
    @Nullable private String googleAppSetId;
    @Nullable private Integer googleAppSetScope;
    @Nullable private String huaweiAdvertisingId;
    @Nullable private Boolean huaweiLimitAdTracking;
    @Nullable private ReferrerResult huaweiReferrer;
    @Nullable private ReferrerResult installReferrer;
    @Nullable private ReferrerResult samsungReferrer;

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
        // Without permission none of these values is written, not even the device limit-tracking
        // flag.
        if (!gatherAllowed) {
            return;
        }
        write(ANDROID_ID, androidId, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        write(APP_LIMIT_TRACKING, appLimitAdTracking, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        // Computed from the three advertising sources, so unlike the other values it is never
        // null. It is written as false when no source is known.
        write(DEVICE_LIMIT_TRACKING, isDeviceLimitAdTracking(), payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        write(FB_ATTRIBUTION_ID, facebookAttributionId, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);

        if (customDeviceIdentifiers != null) {
            final JsonObject allowed = WrappedJsonObject.build();
            for (final String key : customDeviceIdentifiers.keys()) {
                // For example, identifiers {"a":1,"b":2} with allow list ["b"] give {"b":2}. An
                // empty allow list drops them all.
                if (customIdAllowList.contains(key)) {
                    allowed.setJsonElement(key, customDeviceIdentifiers.getJsonElement(key, false));
                }
            }
            // Nothing is written when no key survives, so an empty custom object never reaches the
            // payload.
            if (allowed.length() > 0) {
                write(CUSTOM_IDS, allowed, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
            }
        }

        // Built fresh on each fill, and sources without an ID are left out.
        final JsonObject advertisingIds = WrappedJsonObject.build();
        putAdvertisingId(advertisingIds, "google", googleAdvertisingId, googleLimitAdTracking);
        putAdvertisingId(advertisingIds, "fire", fireAdvertisingId, fireLimitAdTracking);
        putAdvertisingId(advertisingIds, "huawei", huaweiAdvertisingId, huaweiLimitAdTracking);
        // The app set ID is nested under "google_app_set" beside the advertising IDs, with a scope
        // only when one is known. A scope without an ID is never written.
        if (googleAppSetId != null) {
            final JsonObject appSet = WrappedJsonObject.build();
            appSet.setString("id", googleAppSetId);
            if (googleAppSetScope != null) {
                appSet.setInt("scope", googleAppSetScope);
            }
            advertisingIds.setJsonObject("google_app_set", appSet);
        }
        // For example, a Google ID "g1" with limit true and nothing else gives
        // {"google":{"id":"g1","limit_ad_tracking":true}}. With no IDs at all the point is
        // skipped.
        if (advertisingIds.length() > 0) {
            write(ADVERTISING_IDS, advertisingIds, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        }

        writeReferrer(INSTALL_REFERRER, installReferrer, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        writeReferrer(HUAWEI_REFERRER, huaweiReferrer, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        writeReferrer(SAMSUNG_REFERRER, samsungReferrer, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
    }

    private static void putAdvertisingId(@NonNull final JsonObject output, @NonNull final String key,
                                         @Nullable final String id, @Nullable final Boolean limitAdTracking)
    {
        if (id == null) {
            return;
        }
        final JsonObject value = WrappedJsonObject.build();
        value.setString("id", id);
        // An unknown flag is left out rather than written as false.
        if (limitAdTracking != null) {
            value.setBoolean("limit_ad_tracking", limitAdTracking);
        }
        output.setJsonObject(key, value);
    }

    private static void write(@NonNull final DataPoint dataPoint, @Nullable final Object value, @NonNull final PayloadInfo payloadInfo,
                              final boolean applyDenyLists, @NonNull final List<String> datapointDenyList,
                              @NonNull final JsonObject outputData, @NonNull final JsonObject outputRoot)
    {
        DataPointWriter.write(dataPoint, value, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
    }

    private static void writeReferrer(@NonNull final DataPoint dataPoint, @Nullable final ReferrerResult referrer, @NonNull final PayloadInfo payloadInfo,
                                      final boolean applyDenyLists, @NonNull final List<String> datapointDenyList,
                                      @NonNull final JsonObject outputData, @NonNull final JsonObject outputRoot)
    {
        // A referrer goes in once it has been gathered, valid or not: the service learns that it was tried.
        if (referrer != null && referrer.isGathered()) {
            write(dataPoint, referrer.buildForPayload(), payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        }
    }

    @Override
    public synchronized boolean isDeviceLimitAdTracking()
    {
        // Any one source reporting TRUE marks the device as limited, while null and FALSE count as
        // not limited. For example, Google null and Fire true give true.
        return Boolean.TRUE.equals(googleLimitAdTracking)
               || Boolean.TRUE.equals(fireLimitAdTracking)
               || Boolean.TRUE.equals(huaweiLimitAdTracking);
    }

    @Override public synchronized void setAndroidId(@Nullable final String androidId) { this.androidId = androidId; }

    @Override public synchronized void setAppLimitAdTracking(@Nullable final Boolean appLimitAdTracking) { this.appLimitAdTracking = appLimitAdTracking; }

    /**
     * Replaces the whole set of custom identifiers; passing null clears them.
     */
    @Override public synchronized void setCustomDeviceIdentifiers(@Nullable final JsonObject customDeviceIdentifiers) { this.customDeviceIdentifiers = customDeviceIdentifiers; }

    @Override public synchronized void setFacebookAttributionId(@Nullable final String facebookAttributionId) { this.facebookAttributionId = facebookAttributionId; }

    @Override
    public synchronized void setFireAdvertisingId(@Nullable final String fireAdvertisingId, @Nullable final Boolean fireLimitAdTracking)
    {
        // The ID and its limit flag are set together, so passing null for both clears that source.
        this.fireAdvertisingId = fireAdvertisingId;
        this.fireLimitAdTracking = fireLimitAdTracking;
    }

    @Override
    public synchronized void setGoogleAdvertisingId(@Nullable final String googleAdvertisingId, @Nullable final Boolean googleLimitAdTracking)
    {
        this.googleAdvertisingId = googleAdvertisingId;
        this.googleLimitAdTracking = googleLimitAdTracking;
    }

    @Override
    public synchronized void setGoogleAppSetId(@Nullable final String googleAppSetId, @Nullable final Integer googleAppSetScope)
    {
        this.googleAppSetId = googleAppSetId;
        this.googleAppSetScope = googleAppSetScope;
    }

    @Override
    public synchronized void setHuaweiAdvertisingId(@Nullable final String huaweiAdvertisingId, @Nullable final Boolean huaweiLimitAdTracking)
    {
        this.huaweiAdvertisingId = huaweiAdvertisingId;
        this.huaweiLimitAdTracking = huaweiLimitAdTracking;
    }

    @Override public synchronized void setHuaweiReferrer(@Nullable final ReferrerResult huaweiReferrer) { this.huaweiReferrer = huaweiReferrer; }

    @Override public synchronized void setInstallReferrer(@Nullable final ReferrerResult installReferrer) { this.installReferrer = installReferrer; }

    @Override public synchronized void setSamsungReferrer(@Nullable final ReferrerResult referrer) { this.samsungReferrer = referrer; }
}
