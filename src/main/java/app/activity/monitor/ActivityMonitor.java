package app.activity.monitor;

import androidx.annotation.NonNull;

/**
 * Reports foreground state and lets callers subscribe to its changes and to resumed activities.
 */
public interface ActivityMonitor {
    /**
     * Returns {@code true} if an activity is active.
     *
     * @return {@code true} if an activity is active.
     */
    boolean isActivityActive();

    /**
     * Adds a listener for activity change events.
     *
     * @param listener A listener.
     */
    void addActivityMonitorChangeListener(@NonNull final ActivityMonitorListener listener);
}
