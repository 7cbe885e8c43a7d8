package app.scheduling;

import android.os.Handler;
import android.os.Looper;

import plugins.SchedulerHooks;
import reactive.Scheduler;

import java.util.concurrent.Callable;

public final class MainThreadSchedulers {

    private static final Scheduler mainScheduler = SchedulerHooks.initMainThreadScheduler(
            new Callable<Scheduler>() {
                @Override
                public Scheduler call() throws Exception {
                    // Reading the holder field triggers its class initialization, which the JVM
                    // runs once, so the Handler is built when this callable first runs.
                    return MainThreadHolder.handlerScheduler;
                }
            });

    public static Scheduler mainThread() {
        return SchedulerHooks.onMainThreadScheduler(mainScheduler);
    }

    // Lazily creates the scheduler bound to the main looper on first access.
    private static final class MainThreadHolder {
        static final Scheduler handlerScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
