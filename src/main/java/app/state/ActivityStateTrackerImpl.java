/*
 * Turns foreground and background changes reported by the ActivityMonitor into session windows
 * kept in the session profile. Coming to the foreground opens a new window when none exists yet or
 * the window length from the init response has run out, and a session-begin payload is queued for
 * a new window. Going to the background adds the foreground stretch to the window's uptime and
 * queues a session-end payload once the stretch reaches the configured minimum. Queued payloads
 * are built, filled through the payload gate and added to the session queue, but only while
 * sessions are enabled and the gate allows that payload type. start must run before any changes
 * are received.
 */
package app.state;

import android.app.Activity;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.kochava.tracker.payload.internal.PayloadType;

import app.activity.monitor.ActivityMonitor;
import app.activity.monitor.ActivityMonitorListener;
import app.config.SessionConfigModel;
import app.payload.Payload;
import app.payload.PayloadBuilder;
import app.payload.filter.ConfigurablePayloadGate;
import app.session2.Profile;
import app.util.TimeUtil;
import tracker.control.TrackerInput;

/**
 * Follows the app in and out of the foreground and keeps its sessions: a session begins when
 * the app comes to the foreground after the session window has run out, and each stay in the
 * background that lasts its minimum ends one. Session begin and end payloads go to the session
 * queue while sessions are on and allowed.
 */
public final class ActivityStateTrackerImpl
        implements ActivityStateTracker, ActivityMonitorListener
{
    @NonNull
    private final Profile store;
    @NonNull
    private final TrackerInput input;
    @NonNull
    private final ActivityMonitor activityMonitor;
    @NonNull
    private final ConfigurablePayloadGate dataPoints;

    /**
     * In-memory foreground state; the window values live in the session profile.
     */
    private boolean started;
    private boolean stateActive;
    private int stateActiveCount;
    /**
     * Wall-clock time of the latest move to the foreground, used to measure how long that stay
     * lasted.
     */
    private long stateActiveStartTimeMillis;

    private ActivityStateTrackerImpl(@NonNull final Profile store, @NonNull final TrackerInput input,
                                     @NonNull final ActivityMonitor activityMonitor, @NonNull final ConfigurablePayloadGate dataPoints)
    {
        this.store = store;
        this.input = input;
        this.activityMonitor = activityMonitor;
        this.dataPoints = dataPoints;
    }

    @NonNull
    public static ActivityStateTracker build(@NonNull final Profile store, @NonNull final TrackerInput input,
                                             @NonNull final ActivityMonitor activityMonitor, @NonNull final ConfigurablePayloadGate dataPoints)
    {
        return new ActivityStateTrackerImpl(store, input, activityMonitor, dataPoints);
    }

    @Override
    public synchronized void start()
    {
        // Repeated calls do nothing, so the listener is registered only once.
        if (started) {
            return;
        }
        started = true;
        // Restores the count saved for the current window, so foreground entries keep counting
        // across launches within one window.
        stateActiveCount = store.session().getWindowStateActiveCount();
        activityMonitor.addActivityMonitorChangeListener(this);
        // If the app is already in the foreground when start runs, no change would be reported, so
        // the move to the foreground is replayed here.
        if (activityMonitor.isActivityActive()) {
            onActivityActiveChanged(true);
        }
    }

    @Override
    public synchronized boolean isStateBackgrounded()
    {
        return started && !stateActive;
    }

    @Override
    public synchronized boolean isStateActive()
    {
        return stateActive;
    }

    @Override
    public synchronized int getStateActiveCount()
    {
        return stateActiveCount;
    }

    @Override
    public synchronized long getStateActiveStartTimeMillis()
    {
        return stateActiveStartTimeMillis;
    }

    @Override
    public synchronized long getUptimeMillis()
    {
        return SystemClock.uptimeMillis();
    }

    @Override
    public void onActivityResumed(@NonNull final Activity activity)
    {
    }

    @Override
    public synchronized void onActivityActiveChanged(final boolean isActive)
    {
        // Ignores repeated reports of the same state, so a stay is counted only once.
        if (isActive == stateActive) {
            return;
        }
        stateActive = isActive;
        final long now = TimeUtil.currentTimeMillis();
        final SessionConfigModel sessions = store.init().getResponse().getSessions();
        if (isActive) {
            stateActiveStartTimeMillis = now;
            // Opens a window when the time since the window began reaches the window length, or
            // when no window exists yet. For example, with a window length of 30000, a start of
            // 1000 and now at 40000, the gap is 39000, which is at least 30000, so a new window
            // opens.
            final boolean newWindow = now - store.session().getWindowStartTimeMillis() >= sessions.getWindowMillis()
                                      || store.session().getWindowCount() == 0;
            if (newWindow) {
                stateActiveCount = 0;
                store.session().setWindowCount(store.session().getWindowCount() + 1);
                store.session().setWindowStartTimeMillis(now);
                store.session().setWindowUptimeMillis(0L);
            }
            // The count is increased after any reset, so the first foreground entry in a new
            // window is 1.
            stateActiveCount++;
            store.session().setWindowStateActiveCount(stateActiveCount);
            // Each move to the foreground marks the pause as owed again until a session end goes
            // out.
            store.session().setWindowPauseSent(false);
            if (newWindow) {
                // Queued after the count is set, so the session-begin payload carries the new
                // window's count.
                queue(PayloadType.SessionBegin, sessions, now);
            }
        } else {
            // Adds this stay to the window uptime whether or not an end is sent.
            store.session().setWindowUptimeMillis(store.session().getWindowUptimeMillis() + (now - stateActiveStartTimeMillis));
            // For example, with a minimum of 5000 a stay of 3000 queues nothing and leaves the
            // pause marked unsent. A stay of 6000 queues a session end and marks the pause sent.
            if (now - stateActiveStartTimeMillis >= sessions.getMinimumMillis()) {
                queue(PayloadType.SessionEnd, sessions, now);
                store.session().setWindowPauseSent(true);
            }
        }
    }

    private void queue(@NonNull final PayloadType type, @NonNull final SessionConfigModel sessions, final long now)
    {
        // Returns early when sessions are switched off or the gate blocks this payload type.
        if (!sessions.isEnabled() || !dataPoints.isPayloadAllowed(type)) {
            return;
        }
        final Payload payload = PayloadBuilder.buildPost(type, input.getStartTimeMillis(), store.main().getStartCount(), now,
                                                         getUptimeMillis(), stateActive, stateActiveCount);
        payload.fill(input.getContext(), dataPoints);
        store.sessionQueue().add(payload);
    }
}
