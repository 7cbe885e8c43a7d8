/*
 * Keeps the push state in memory and writes each change to the TaskSource store under its own key.
 * The state covers the token, whether push is enabled, when the token was last sent, and a JSON
 * map of watched values together with its initialized flag. onLoad restores each value with a
 * default: a null token, false flags, a zero send time and an empty map. The watchlist is copied
 * both on the way in and on the way out. Every accessor is synchronized on the instance.
 */
package app.session2;

import androidx.annotation.NonNull;

import json.JsonObject;
import json.WrappedJsonObject;
import storage.TaskSource;

/**
 * The tracker's engagement profile: the push token, whether push is on, when the token was last
 * sent, and the watched values whose change means the token goes out again.
 */
final class PushProfileImpl
        extends AbstractLoader
        implements PushProfile
{
    private static final String KEY_PUSH_TOKEN = "engagement.push_token";
    private static final String KEY_PUSH_ENABLED = "engagement.push_enabled";
    private static final String KEY_PUSH_TOKEN_SENT_TIME_MILLIS = "engagement.push_token_sent_time_millis";
    private static final String KEY_PUSH_WATCHLIST = "engagement.push_watchlist";
    private static final String KEY_PUSH_WATCHLIST_INITIALIZED = "engagement.push_watchlist_initialized";

    /**
     * Null until a token is stored.
     */
    private String pushToken;
    private boolean pushEnabled;
    /**
     * Zero means the token has not been sent; isPushTokenSent tests for a value above zero.
     */
    private long pushTokenSentTimeMillis;
    private JsonObject pushWatchlist = WrappedJsonObject.build();
    private boolean pushWatchlistInitialized;

    PushProfileImpl(@NonNull final TaskSource source)
    {
        super(source);
    }

    @Override
    protected synchronized void onLoad()
    {
        pushToken = source.getString(KEY_PUSH_TOKEN, null);
        pushEnabled = source.getBoolean(KEY_PUSH_ENABLED, false);
        pushTokenSentTimeMillis = source.getLong(KEY_PUSH_TOKEN_SENT_TIME_MILLIS, 0L);
        final JsonObject watchlist = source.getJsonObject(KEY_PUSH_WATCHLIST);
        // A missing watchlist loads as an empty object, so getPushWatchlist never dereferences
        // null.
        pushWatchlist = watchlist == null ? WrappedJsonObject.build() : watchlist;
        pushWatchlistInitialized = source.getBoolean(KEY_PUSH_WATCHLIST_INITIALIZED, false);
    }

    @Override public synchronized String getPushToken() { return pushToken; }

    /**
     * Returns a copy, so callers cannot change the held watchlist.
     */
    @Override public synchronized JsonObject getPushWatchlist() { return pushWatchlist.copy(); }

    @Override public synchronized boolean isPushEnabled() { return pushEnabled; }

    /** Sent once a send time is stored. */
    @Override public synchronized boolean isPushTokenSent() { return pushTokenSentTimeMillis > 0L; }

    @Override public synchronized boolean isPushWatchlistInitialized() { return pushWatchlistInitialized; }

    @Override
    public synchronized void setPushEnabled(final boolean enabled)
    {
        pushEnabled = enabled;
        source.setBoolean(KEY_PUSH_ENABLED, enabled);
    }

    @Override
    public synchronized void setPushToken(final String push_token)
    {
        pushToken = push_token;
        // Persisted as given, including null.
        source.setString(KEY_PUSH_TOKEN, push_token);
    }

    @Override
    public synchronized void setPushTokenSentTimeMillis(final long time_millis)
    {
        pushTokenSentTimeMillis = time_millis;
        // Writing zero here makes isPushTokenSent false again.
        source.setLong(KEY_PUSH_TOKEN_SENT_TIME_MILLIS, time_millis);
    }

    @Override
    public synchronized void setPushWatchlist(final JsonObject push_watchlist)
    {
        // Stores a copy, or an empty map for null.
        pushWatchlist = push_watchlist == null ? WrappedJsonObject.build() : push_watchlist.copy();
        source.setJsonObject(KEY_PUSH_WATCHLIST, pushWatchlist);
    }

    @Override
    public synchronized void setPushWatchlistInitialized(final boolean push_watchlist_initialized)
    {
        pushWatchlistInitialized = push_watchlist_initialized;
        source.setBoolean(KEY_PUSH_WATCHLIST_INITIALIZED, push_watchlist_initialized);
    }
}
