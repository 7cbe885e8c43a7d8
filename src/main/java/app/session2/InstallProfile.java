package app.session2;

import attribution.Attribution;
import app.capability.JsonConvertible;
import huaweireferrer.HuaweiReferrer;
import installreferrer.InstallReferrer;
import json.JsonObject2;
import lastinstall.LastInstallInfo;
import app.payload.Payload;
import samsungreferrer.SamsungReferrer;

/**
 * Persisted install state: referrers, attribution, identity link, the install payload and the
 * update watchlist. Times are in milliseconds.
 */
public
interface InstallProfile
        extends Loadable
{
    Attribution getAttribution();

    JsonObject2 getCustomDeviceIdentifiers();

    HuaweiReferrer getHuaweiReferrer();

    JsonObject2 getIdentityLink();

    InstallReferrer getInstallReferrer();

    JsonConvertible getInstantAppDeeplink();

    LastInstallInfo getLastInstallInfo();

    Payload getPayload();

    SamsungReferrer getSamsungReferrer();

    long getSentCount();

    long getSentTimeMillis();

    JsonObject2 getUpdateWatchlist();

    boolean isAppLimitAdTracking();

    boolean isGatheredOrSent();

    boolean isSent();

    boolean isUpdateWatchlistInitialized();

    void setAppLimitAdTracking( boolean enabled );

    void setAttribution( Attribution attribution );

    void setCustomDeviceIdentifiers( JsonObject2 custom_device_ids );

    void setHuaweiReferrer( HuaweiReferrer huawei_referrer );

    void setIdentityLink( JsonObject2 identity_link );

    void setInstallReferrer( InstallReferrer install_referrer );

    void setInstantAppDeeplink( JsonConvertible instant_app_deeplink );

    void setLastInstallInfo( LastInstallInfo last_install_info );

    void setPayload( Payload payload );

    void setSamsungReferrer( SamsungReferrer samsung_referrer );

    /**
     * The send count is kept apart from the send time, so each must be updated on its own.
     */
    void setSentCount( long count );

    void setSentTimeMillis( long time_millis );

    void setUpdateWatchlist( JsonObject2 update_watchlist );

    /**
     * The initialized flag is stored apart from the watchlist value, so an unset watchlist can be
     * told from an empty one.
     */
    void setUpdateWatchlistInitialized( boolean update_watchlist_initialized );
}
