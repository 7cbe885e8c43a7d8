package app.activity.monitor;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * ForegroundActivityMonitor invokes both methods on its dispatcher's primary thread, never while
 * holding its lock.
 */
public interface ActivityMonitorListener {
    /**
     * Called when an activity enters or exits active state.
     *
     * @param active {@code true} if there is an active activity.
     */
    void onActivityActiveChanged(final boolean active);

    /**
     * Called when an activity has resumed.
     *
     * @param activity The resumed activity.
     */
    void onActivityResumed(@NonNull Activity activity);
}
