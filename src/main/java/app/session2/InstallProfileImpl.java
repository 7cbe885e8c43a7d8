/*
 * Holds the install profile in memory and writes each change to the TaskSource store under its own
 * key, so the install state outlasts the process. onLoad rebuilds every field from the store with
 * fallbacks. A missing payload, referrer, last-install record or deeplink loads as null, a missing
 * attribution as a not-ready result, and a missing JSON map as an empty object. The three helpers
 * referrer, record and object each read one key and apply one of these fallbacks. JSON map getters
 * hand out copies and their setters store copies, so callers cannot change the held maps by
 * editing what they pass in or get back. Every accessor is synchronized on the instance.
 */
package app.session2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.capability.JsonConvertible;
import app.capability.JsonRecord;
import app.payload.Payload;
import app.payload.PayloadBuilder;
import attribution.AttributionInfo;
import attribution.AttributionResult;
import json.JsonObject;
import json.WrappedJsonObject;
import referrer.ReferrerResult;
import referrer.ReferrerResultImpl;
import storage.TaskSource;

/**
 * The tracker's install profile: the install payload (kept until sent) and when and how often it
 * was sent, the attribution result, the install referrers, identity link, custom device ids,
 * the app's limit-ad-tracking choice, the last install's details, an instant app deeplink and the
 * watched values whose change sends an update.
 */
final class InstallProfileImpl
        extends AbstractLoader
        implements InstallProfile
{
    private static final String KEY_PAYLOAD = "install.payload";
    private static final String KEY_SENT_TIME_MILLIS = "install.sent_time_millis";
    private static final String KEY_SENT_COUNT = "install.sent_count";
    private static final String KEY_ATTRIBUTION = "install.attribution";
    private static final String KEY_INSTALL_REFERRER = "install.install_referrer";
    private static final String KEY_HUAWEI_REFERRER = "install.huawei_referrer";
    private static final String KEY_SAMSUNG_REFERRER = "install.samsung_referrer";
    private static final String KEY_IDENTITY_LINK = "install.identity_link";
    private static final String KEY_CUSTOM_DEVICE_IDENTIFIERS = "install.custom_device_identifiers";
    private static final String KEY_APP_LIMIT_AD_TRACKING = "install.app_limit_ad_tracking";
    private static final String KEY_LAST_INSTALL_INFO = "install.last_install_info";
    private static final String KEY_INSTANT_APP_DEEPLINK = "install.instant_app_deeplink";
    private static final String KEY_UPDATE_WATCHLIST = "install.update_watchlist";
    private static final String KEY_UPDATE_WATCHLIST_INITIALIZED = "install.update_watchlist_initialized";

    /**
     * Gathered install payload kept until it is sent. Null means it has not been gathered yet or
     * was cleared after sending.
     */
    private Payload payload;
    /**
     * Zero means the install has not been sent. isSent tests for a value above zero.
     */
    private long sentTimeMillis;
    private long sentCount;
    /**
     * Starts as a not-ready result, so getAttribution never returns null.
     */
    private AttributionInfo attribution = AttributionResult.buildNotReady();
    /**
     * Each referrer stays null until a result is stored for it.
     */
    private ReferrerResult installReferrer;
    private ReferrerResult huaweiReferrer;
    private ReferrerResult samsungReferrer;
    /**
     * JSON map fields start empty and are replaced by copies on set, so none of them is ever null.
     */
    private JsonObject identityLink = WrappedJsonObject.build();
    private JsonObject customDeviceIdentifiers = WrappedJsonObject.build();
    private boolean appLimitAdTracking;
    private JsonConvertible lastInstallInfo;
    private JsonConvertible instantAppDeeplink;
    private JsonObject updateWatchlist = WrappedJsonObject.build();
    private boolean updateWatchlistInitialized;

    InstallProfileImpl(@NonNull final TaskSource source)
    {
        super(source);
    }

    @Override
    protected synchronized void onLoad()
    {
        final JsonObject storedPayload = source.getJsonObject(KEY_PAYLOAD);
        // Rebuilds the kept payload from its JSON form, so a payload gathered in an earlier launch
        // can be sent unchanged.
        payload = storedPayload == null ? null : PayloadBuilder.buildWithJson(storedPayload);
        sentTimeMillis = source.getLong(KEY_SENT_TIME_MILLIS, 0L);
        sentCount = source.getLong(KEY_SENT_COUNT, 0L);
        final JsonObject storedAttribution = source.getJsonObject(KEY_ATTRIBUTION);
        attribution = storedAttribution == null ? AttributionResult.buildNotReady() : AttributionResult.buildWithJson(storedAttribution);
        installReferrer = referrer(KEY_INSTALL_REFERRER);
        huaweiReferrer = referrer(KEY_HUAWEI_REFERRER);
        samsungReferrer = referrer(KEY_SAMSUNG_REFERRER);
        identityLink = object(KEY_IDENTITY_LINK);
        customDeviceIdentifiers = object(KEY_CUSTOM_DEVICE_IDENTIFIERS);
        appLimitAdTracking = source.getBoolean(KEY_APP_LIMIT_AD_TRACKING, false);
        lastInstallInfo = record(KEY_LAST_INSTALL_INFO);
        instantAppDeeplink = record(KEY_INSTANT_APP_DEEPLINK);
        updateWatchlist = object(KEY_UPDATE_WATCHLIST);
        updateWatchlistInitialized = source.getBoolean(KEY_UPDATE_WATCHLIST_INITIALIZED, false);
    }

    /**
     * Reads one referrer result, or returns null when the key holds nothing.
     */
    @Nullable
    private ReferrerResult referrer(@NonNull final String key)
    {
        final JsonObject stored = source.getJsonObject(key);
        return stored == null ? null : ReferrerResultImpl.buildWithJson(stored);
    }

    /**
     * Reads one stored record as a generic JSON-backed value, or returns null when the key is
     * empty.
     */
    @Nullable
    private JsonConvertible record(@NonNull final String key)
    {
        final JsonObject stored = source.getJsonObject(key);
        return stored == null ? null : JsonRecord.buildWithJson(stored);
    }

    /**
     * Reads a JSON map, falling back to an empty object so map fields are never null.
     */
    @NonNull
    private JsonObject object(@NonNull final String key)
    {
        final JsonObject stored = source.getJsonObject(key);
        return stored == null ? WrappedJsonObject.build() : stored;
    }

    @Override public synchronized AttributionInfo getAttribution() { return attribution; }

    /**
     * Returns a copy, so a caller editing the result does not change the held map.
     */
    @Override public synchronized JsonObject getCustomDeviceIdentifiers() { return customDeviceIdentifiers.copy(); }

    @Override public synchronized ReferrerResult getHuaweiReferrer() { return huaweiReferrer; }

    @Override public synchronized JsonObject getIdentityLink() { return identityLink.copy(); }

    @Override public synchronized ReferrerResult getInstallReferrer() { return installReferrer; }

    @Override public synchronized JsonConvertible getInstantAppDeeplink() { return instantAppDeeplink; }

    @Override public synchronized JsonConvertible getLastInstallInfo() { return lastInstallInfo; }

    @Override public synchronized Payload getPayload() { return payload; }

    @Override public synchronized ReferrerResult getSamsungReferrer() { return samsungReferrer; }

    @Override public synchronized long getSentCount() { return sentCount; }

    @Override public synchronized long getSentTimeMillis() { return sentTimeMillis; }

    @Override public synchronized JsonObject getUpdateWatchlist() { return updateWatchlist.copy(); }

    @Override public synchronized boolean isAppLimitAdTracking() { return appLimitAdTracking; }

    /** The install has been built (and kept for sending) or already sent. */
    @Override public synchronized boolean isGatheredOrSent() { return payload != null || isSent(); }

    /**
     * Depends only on the sent time. Clearing the payload after a send leaves this true, and
     * writing zero as the sent time makes it false again.
     */
    @Override public synchronized boolean isSent() { return sentTimeMillis > 0L; }

    @Override public synchronized boolean isUpdateWatchlistInitialized() { return updateWatchlistInitialized; }

    @Override
    public synchronized void setAppLimitAdTracking(final boolean enabled)
    {
        appLimitAdTracking = enabled;
        source.setBoolean(KEY_APP_LIMIT_AD_TRACKING, enabled);
    }

    @Override
    public synchronized void setAttribution(final AttributionInfo attribution)
    {
        // Null becomes a not-ready result, so a later onLoad finds a stored attribution rather
        // than an empty key.
        this.attribution = attribution == null ? AttributionResult.buildNotReady() : attribution;
        source.setJsonObject(KEY_ATTRIBUTION, this.attribution.toJson());
    }

    @Override
    public synchronized void setCustomDeviceIdentifiers(final JsonObject custom_device_ids)
    {
        // Copies the map passed in, so later changes the caller makes to its object do not reach
        // the profile. A null argument stores an empty map.
        customDeviceIdentifiers = custom_device_ids == null ? WrappedJsonObject.build() : custom_device_ids.copy();
        source.setJsonObject(KEY_CUSTOM_DEVICE_IDENTIFIERS, customDeviceIdentifiers);
    }

    @Override
    public synchronized void setHuaweiReferrer(final ReferrerResult huawei_referrer)
    {
        huaweiReferrer = huawei_referrer;
        // A null referrer passes null to the store under this key instead of a JSON form. The
        // other nullable setters below do the same.
        source.setJsonObject(KEY_HUAWEI_REFERRER, huawei_referrer == null ? null : huawei_referrer.toJson());
    }

    @Override
    public synchronized void setIdentityLink(final JsonObject identity_link)
    {
        identityLink = identity_link == null ? WrappedJsonObject.build() : identity_link.copy();
        source.setJsonObject(KEY_IDENTITY_LINK, identityLink);
    }

    @Override
    public synchronized void setInstallReferrer(final ReferrerResult install_referrer)
    {
        installReferrer = install_referrer;
        source.setJsonObject(KEY_INSTALL_REFERRER, install_referrer == null ? null : install_referrer.toJson());
    }

    @Override
    public synchronized void setInstantAppDeeplink(final JsonConvertible instant_app_deeplink)
    {
        instantAppDeeplink = instant_app_deeplink;
        source.setJsonObject(KEY_INSTANT_APP_DEEPLINK, instant_app_deeplink == null ? null : instant_app_deeplink.toJson());
    }

    @Override
    public synchronized void setLastInstallInfo(final JsonConvertible last_install_info)
    {
        lastInstallInfo = last_install_info;
        source.setJsonObject(KEY_LAST_INSTALL_INFO, last_install_info == null ? null : last_install_info.toJson());
    }

    @Override
    public synchronized void setPayload(final Payload payload)
    {
        this.payload = payload;
        // After a successful send the caller passes null here, so the payload is not kept once the
        // sent time is recorded.
        source.setJsonObject(KEY_PAYLOAD, payload == null ? null : payload.toJson());
    }

    @Override
    public synchronized void setSamsungReferrer(final ReferrerResult samsung_referrer)
    {
        samsungReferrer = samsung_referrer;
        source.setJsonObject(KEY_SAMSUNG_REFERRER, samsung_referrer == null ? null : samsung_referrer.toJson());
    }

    @Override
    public synchronized void setSentCount(final long count)
    {
        // The count is stored as given; the caller does the increment.
        sentCount = count;
        source.setLong(KEY_SENT_COUNT, count);
    }

    @Override
    public synchronized void setSentTimeMillis(final long time_millis)
    {
        sentTimeMillis = time_millis;
        source.setLong(KEY_SENT_TIME_MILLIS, time_millis);
    }

    @Override
    public synchronized void setUpdateWatchlist(final JsonObject update_watchlist)
    {
        updateWatchlist = update_watchlist == null ? WrappedJsonObject.build() : update_watchlist.copy();
        source.setJsonObject(KEY_UPDATE_WATCHLIST, updateWatchlist);
    }

    @Override
    public synchronized void setUpdateWatchlistInitialized(final boolean update_watchlist_initialized)
    {
        updateWatchlistInitialized = update_watchlist_initialized;
        source.setBoolean(KEY_UPDATE_WATCHLIST_INITIALIZED, update_watchlist_initialized);
    }
}
