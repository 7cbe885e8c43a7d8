/*
 * Interface for install-time state kept in a loadable profile: attribution, three referrer
 * results, identity link and custom device identifiers as JSON, instant-app deeplink and last
 * install info as JsonConvertible, the install Payload, a send count and time, an update watchlist
 * with its initialized flag, and an app limit-ad-tracking flag.
 */
package app.session2;

import attribution.AttributionInfo;
import app.capability.JsonConvertible;
import json.JsonObject;
import app.payload.Payload;
import referrer.ReferrerResult;

public
interface InstallProfile
        extends Loadable
{
    AttributionInfo getAttribution();

    JsonObject getCustomDeviceIdentifiers();

    ReferrerResult getHuaweiReferrer();

    JsonObject getIdentityLink();

    ReferrerResult getInstallReferrer();

    JsonConvertible getInstantAppDeeplink();

    JsonConvertible getLastInstallInfo();

    Payload getPayload();

    ReferrerResult getSamsungReferrer();

    long getSentCount();

    long getSentTimeMillis();

    JsonObject getUpdateWatchlist();

    boolean isAppLimitAdTracking();

    /**
     * Neither this nor isSent has a setter, so the implementation supplies both; only the send
     * count and send time are set from outside.
     */
    boolean isGatheredOrSent();

    boolean isSent();

    boolean isUpdateWatchlistInitialized();

    void setAppLimitAdTracking( boolean enabled );

    void setAttribution( AttributionInfo attribution );

    void setCustomDeviceIdentifiers( JsonObject custom_device_ids );

    void setHuaweiReferrer( ReferrerResult huawei_referrer );

    void setIdentityLink( JsonObject identity_link );

    void setInstallReferrer( ReferrerResult install_referrer );

    void setInstantAppDeeplink( JsonConvertible instant_app_deeplink );

    void setLastInstallInfo( JsonConvertible last_install_info );

    void setPayload( Payload payload );

    void setSamsungReferrer( ReferrerResult samsung_referrer );

    void setSentCount( long count );

    void setSentTimeMillis( long time_millis );

    void setUpdateWatchlist( JsonObject update_watchlist );

    void setUpdateWatchlistInitialized( boolean update_watchlist_initialized );
}
