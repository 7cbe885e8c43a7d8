/*
 * Tracks whether the app has a visible activity and tells registered listeners about it on the
 * dispatcher's primary thread. It listens to activity lifecycle callbacks and memory-trim
 * callbacks. Starting or resuming an activity enters the foreground at once. Stopping the tracked
 * activity arms a worker task that leaves the foreground three seconds later, unless a start or
 * resume cancels it first. The lifecycle, memory and task callbacks all synchronize on this
 * object, so the current-activity reference and the pending task change one caller at a time.
 */
package app.activity.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch.Dispatcher;
import si.Cancelable;
import app.util.JsonUtils;
import app.util.ProcessUtils;

import com.kochava.core.task.internal.TaskQueue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import task.TaskAction;
import task.TaskActionListener;

public final class ForegroundActivityMonitor
        implements ActivityMonitor, Application.ActivityLifecycleCallbacks, ComponentCallbacks2, TaskActionListener {
    @NonNull
    private final List<ActivityMonitorListener> listeners = Collections.synchronizedList(new ArrayList<ActivityMonitorListener>());
    @NonNull
    private final Dispatcher taskRunner;
    @NonNull
    private final Context context;

    @NonNull
    private final Cancelable monitorTask;

    private volatile boolean isRegistered = false;

    private volatile boolean isForeground = false;

    /**
     * Weak reference to the activity whose stop arms the exit timer. Every stop sets it to null,
     * and the next pause, resume or start sets it again.
     */
    @Nullable
    private WeakReference<Activity> currentActivity = null;

    private ForegroundActivityMonitor(@NonNull Context context, @NonNull Dispatcher taskRunner) {
        this.context = context;
        this.taskRunner = taskRunner;
        // The task is built with this object as its action listener, whose onTaskDoAction leaves
        // the foreground. Only onActivityStopped starts it.
        this.monitorTask = taskRunner.buildTask(TaskQueue.Worker, TaskAction.build(this));

        // Lifecycle and trim callbacks are registered only when the context is the Application.
        // With any other context the state stays at whatever the process check below reports.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
            context.registerComponentCallbacks(this);
            isRegistered = true;
        }

        // Seeds the state from the process check, so a monitor built while an activity is already
        // showing starts out active instead of waiting for the next callback.
        if (ProcessUtils.isForeground(context)) {
            isForeground = true;
        }
    }

    @Override
    public synchronized void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public synchronized void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public synchronized void onActivityPaused(@NonNull Activity activity) {
        // Only fills an empty slot. After a stop clears the reference, the pause of the
        // still-visible activity puts it back, so that activity's own later stop can still arm the
        // exit timer.
        if (currentActivity == null) {
            currentActivity = new WeakReference<>(activity);
        }
    }

    @Override
    public synchronized void onActivityResumed(@NonNull Activity activity) {
        if (currentActivity == null) {
            currentActivity = new WeakReference<>(activity);
        }
        // The pending exit is cancelled before any notification, so coming back within the delay
        // sends no false-then-true pair of events.
        enterForeground();
        notifyActivityResumed(activity);
    }

    @Override
    public synchronized void onActivitySaveInstanceState(@NonNull Activity activity, @Nullable Bundle outState) {
    }

    @Override
    public synchronized void onActivityStarted(@NonNull Activity activity) {
        // Always replaces the reference, so the stop that gets watched belongs to the most
        // recently started activity.
        currentActivity = new WeakReference<>(activity);
        enterForeground();
    }

    @Override
    public synchronized void onActivityStopped(@NonNull Activity activity) {
        // Example: A is tracked and stops, so the exit fires after 3000 ms unless a start or
        // resume comes first. If B had already started, the reference points at B, and A's stop
        // arms nothing.
        if (isForeground && currentActivity != null) {
            Activity current = currentActivity.get();
            if (current != null && current.equals(activity)) {
                // Leaves the foreground state unless another activity starts within three seconds
                monitorTask.cancel();
                monitorTask.startDelayed(3000L);
            }
        }

        currentActivity = null;
    }

    @Override
    public synchronized void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    @Override
    public synchronized void onLowMemory() {
    }

    @Override
    public synchronized void onTrimMemory(int level) {
        // UI_HIDDEN means no app UI is visible. The pending delayed exit is dropped and the state
        // changes right away.
        if (isForeground && level == TRIM_MEMORY_UI_HIDDEN) {
            monitorTask.cancel();
            exitForeground();
        }
    }

    /**
     * Runs when the delayed task fires. It is synchronized, so it cannot interleave with a start
     * or resume that would cancel it.
     */
    @Override
    public synchronized void onTaskDoAction() {
        exitForeground();
    }

    @Override
    public boolean isActivityActive() {
        // Reads the volatile flag without taking the lock, so any thread can call this.
        return isForeground;
    }

    @Override
    public void addActivityMonitorChangeListener(@NonNull ActivityMonitorListener listener) {
        // Removing first keeps each listener registered once. Adding one that is already present
        // moves it to the end of the notification order.
        listeners.remove(listener);
        listeners.add(listener);
    }

    private void enterForeground() {
        // Cancels on every call, even when already in the foreground, so any start or resume
        // disarms a pending exit.
        monitorTask.cancel();
        if (!isForeground) {
            isForeground = true;
            notifyActiveChanged(true);
        }
    }

    private void exitForeground() {
        // Notifies only on a real true-to-false change, so a timer that fires after a trim-memory
        // exit sends nothing.
        if (isForeground) {
            isForeground = false;
            notifyActiveChanged(false);
        }
    }

    private void notifyActivityResumed(@NonNull final Activity activity) {
        final List<ActivityMonitorListener> listenersCopy = JsonUtils.synchronizedListCopy(listeners);
        if (listenersCopy.isEmpty()) {
            return;
        }

        // Listeners run later on the primary thread, outside this object's lock.
        taskRunner.runOnPrimaryThread(new Runnable() {
            @Override
            public void run() {
                for (ActivityMonitorListener listener : listenersCopy) {
                    listener.onActivityResumed(activity);
                }
            }
        });
    }

    /**
     * The flag is captured as a parameter, so each posted run delivers its own transition's value
     * even if the state changes again before it runs.
     */
    private void notifyActiveChanged(final boolean isActive) {
        final List<ActivityMonitorListener> listenersCopy = JsonUtils.synchronizedListCopy(listeners);
        if (listenersCopy.isEmpty()) {
            return;
        }

        taskRunner.runOnPrimaryThread(new Runnable() {
            @Override
            public void run() {
                for (ActivityMonitorListener listener : listenersCopy) {
                    listener.onActivityActiveChanged(isActive);
                }
            }
        });
    }

    @NonNull
    public static ActivityMonitor build(@NonNull final Context context, @NonNull final Dispatcher taskRunner) {
        return new ForegroundActivityMonitor(context, taskRunner);
    }
}
