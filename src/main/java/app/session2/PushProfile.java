/*
 * Interface for push state on a loadable profile: a token, an enabled flag, a watchlist with its
 * initialized flag, and a token-sent flag that has only a sent-time setter.
 */
package app.session2;

import json.JsonObject;

public
interface PushProfile
        extends Loadable
{
    String getPushToken();

    JsonObject getPushWatchlist();

    boolean isPushEnabled();

    boolean isPushTokenSent();

    boolean isPushWatchlistInitialized();

    void setPushEnabled( boolean enabled );

    void setPushToken( String push_token );

    void setPushTokenSentTimeMillis( long time_millis );

    void setPushWatchlist( JsonObject push_watchlist );

    void setPushWatchlistInitialized( boolean push_watchlist_initialized );
}
