/*
 * Tracks whether the app has a resumed activity and tells registered listeners when it moves to
 * the foreground or the background. init creates the single instance and registers it for activity
 * lifecycle callbacks, and only resume and pause do any work. A resume cancels any pending check
 * and reports foreground if the app was in the background. A pause schedules a check CHECK_DELAY
 * ms later that reports background only if no activity resumed in the meantime, so moving between
 * activities causes no change.
 */
package com.selravik.network;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;

public class Foreground implements Application.ActivityLifecycleCallbacks {

    /**
     * Debounce window in milliseconds. For example, if one activity pauses at 0 ms and the next
     * resumes at 200 ms, the check is cancelled and no background change is reported.
     */
    private final static long CHECK_DELAY = 500;

    private static Foreground sInstance;

    private boolean mForeground;
    /**
     * Starts true, so the app counts as paused until the first resume.
     */
    private boolean mPaused = true;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs it, so init has to
     * run on a thread with a looper, such as the main thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Copy-on-write lets addListener run while a notification loop iterates over the list without
     * disturbing that loop.
     */
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();

    private Runnable mCheck;

    /**
     * Returns the instance created by {@link #init(Application)}.
     *
     * @return an initialised Foreground instance
     * @throws IllegalStateException if init has not been called yet
     */
    public static Foreground getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException(
                    "Foreground is not initialised - invoke at least once with parameterize init/getInstance");
        }
        return sInstance;
    }

    public static synchronized Foreground init(Application application) {
        // Later calls return the existing instance and ignore their argument, so the callbacks are
        // registered only once.
        if (sInstance == null) {
            sInstance = new Foreground();
            application.registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mPaused = false;
        // Read before the flag is set, so only the first resume at start or after a background
        // change notifies listeners.
        boolean wasBackground = !mForeground;
        mForeground = true;

        if (mCheck != null) {
            mHandler.removeCallbacks(mCheck);
        }

        if (wasBackground) {
            Logger.i("went foreground");
            for (Listener l : mListeners) {
                l.onBecameForeground();
            }
        } else {
            Logger.i("still foreground");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mPaused = true;

        if (mCheck != null) {
            mHandler.removeCallbacks(mCheck);
        }

        mHandler.postDelayed(mCheck = new Runnable() {
            @Override
            public void run() {
                // Reports background only if no activity resumed since the pause and the app was
                // still marked foreground, so repeated pauses notify at most once.
                if (mForeground && mPaused) {
                    mForeground = false;
                    Logger.i("went background");
                    for (Listener l : mListeners) {
                        l.onBecameBackground();
                    }
                } else {
                    Logger.i("still foreground");
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public boolean isForeground() {
        return mForeground;
    }

}
