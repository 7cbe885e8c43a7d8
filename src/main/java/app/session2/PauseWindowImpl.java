/*
 * Keeps the state of the current session window in memory and writes each change to the TaskSource
 * store under its own key. The tracked values are the window's number, its start time, how many
 * times the app came to the foreground in it, its accumulated foreground time, whether its pause
 * went out, and a pause payload. onLoad restores every value from the store, and each setter
 * updates the field and persists it at once. All accessors are synchronized on the instance.
 */
package app.session2;

import androidx.annotation.NonNull;

import app.payload.Payload;
import app.payload.PayloadBuilder;
import json.JsonObject;
import storage.TaskSource;

/**
 * The tracker's session profile: the current session window (its number, start, uptime and
 * foreground count), whether its pause was sent, and the pause payload kept until it is.
 */
final class PauseWindowImpl
        extends AbstractLoader
        implements PauseWindow
{
    private static final String KEY_WINDOW_COUNT = "session.window_count";
    private static final String KEY_WINDOW_START_TIME_MILLIS = "session.window_start_time_millis";
    private static final String KEY_WINDOW_STATE_ACTIVE_COUNT = "session.window_state_active_count";
    private static final String KEY_WINDOW_UPTIME_MILLIS = "session.window_uptime_millis";
    private static final String KEY_WINDOW_PAUSE_SENT = "session.window_pause_sent";
    private static final String KEY_PAUSE_PAYLOAD = "session.pause_payload";

    /**
     * Windows begun so far. Zero means no window has begun, which the state tracker treats as a
     * reason to open one.
     */
    private long windowCount;
    private long windowStartTimeMillis;
    /**
     * Foreground entries in the current window, persisted so counting can continue across launches
     * in the same window.
     */
    private int windowStateActiveCount;
    /**
     * Foreground time summed over the window's visits. It is reset to zero when a new window
     * opens.
     */
    private long windowUptimeMillis;
    private boolean windowPauseSent;
    private Payload pausePayload;

    PauseWindowImpl(@NonNull final TaskSource source)
    {
        super(source);
    }

    @Override
    protected synchronized void onLoad()
    {
        windowCount = source.getLong(KEY_WINDOW_COUNT, 0L);
        windowStartTimeMillis = source.getLong(KEY_WINDOW_START_TIME_MILLIS, 0L);
        windowStateActiveCount = source.getInt(KEY_WINDOW_STATE_ACTIVE_COUNT, 0);
        windowUptimeMillis = source.getLong(KEY_WINDOW_UPTIME_MILLIS, 0L);
        // Defaults to true when nothing is stored, so a fresh install does not count a pause as
        // still owed.
        windowPauseSent = source.getBoolean(KEY_WINDOW_PAUSE_SENT, true);
        final JsonObject stored = source.getJsonObject(KEY_PAUSE_PAYLOAD);
        // A stored pause payload is rebuilt from JSON; without one the field is null.
        pausePayload = stored == null ? null : PayloadBuilder.buildWithJson(stored);
    }

    @Override
    public synchronized void setWindowCount(final long value)
    {
        windowCount = value;
        source.setLong(KEY_WINDOW_COUNT, value);
    }

    @Override public synchronized long getWindowCount() { return windowCount; }

    @Override
    public synchronized void setWindowStartTimeMillis(final long value)
    {
        windowStartTimeMillis = value;
        source.setLong(KEY_WINDOW_START_TIME_MILLIS, value);
    }

    @Override public synchronized long getWindowStartTimeMillis() { return windowStartTimeMillis; }

    @Override
    public synchronized void setWindowStateActiveCount(final int value)
    {
        windowStateActiveCount = value;
        source.setInt(KEY_WINDOW_STATE_ACTIVE_COUNT, value);
    }

    @Override public synchronized int getWindowStateActiveCount() { return windowStateActiveCount; }

    @Override
    public synchronized void setWindowUptimeMillis(final long value)
    {
        windowUptimeMillis = value;
        source.setLong(KEY_WINDOW_UPTIME_MILLIS, value);
    }

    @Override public synchronized long getWindowUptimeMillis() { return windowUptimeMillis; }

    @Override
    public synchronized void setWindowPauseSent(final boolean value)
    {
        windowPauseSent = value;
        source.setBoolean(KEY_WINDOW_PAUSE_SENT, value);
    }

    @Override public synchronized boolean isWindowPauseSent() { return windowPauseSent; }

    @Override
    public synchronized void setPausePayload(final Payload value)
    {
        pausePayload = value;
        // Null passes null to the store under this key in place of JSON.
        source.setJsonObject(KEY_PAUSE_PAYLOAD, value == null ? null : value.toJson());
    }

    @Override public synchronized Payload getPausePayload() { return pausePayload; }
}
