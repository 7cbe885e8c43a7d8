/*
 * Supplies the RxJava scheduler for the Android main looper, passing it through the
 * RxAndroidPlugins init and per-call hooks so that a registered hook can replace it.
 */
package app.scheduling;

import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.Callable;

public final class MainThreadSchedulers {

    private static final Scheduler mainScheduler = RxAndroidPlugins.initMainThreadScheduler(
            new Callable<Scheduler>() {
                @Override
                public Scheduler call() throws Exception {
                    return MainThreadHolder.handlerScheduler;
                }
            });

    /**
     * The onMainThreadScheduler hook is checked on every call, so a hook set after class
     * initialization still takes effect.
     */
    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }

    // Lazily creates the scheduler bound to the main looper on first access.
    private static final class MainThreadHolder {
        static final Scheduler handlerScheduler = AndroidSchedulers.from(Looper.getMainLooper());
    }
}
