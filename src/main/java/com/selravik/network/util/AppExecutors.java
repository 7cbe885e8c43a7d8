package com.selravik.network.util;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The background executors that services run their calls on: one of standard and one of high
 * thread priority, shared by the whole app, and custom pools on request.
 */
public final class AppExecutors {

    private static final int POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

    private static volatile ExecutorService sStdPrio;
    private static volatile ExecutorService sHighPrio;

    private AppExecutors() {
    }

    /** Shared executor with background thread priority. */
    public static ExecutorService stdPrio() {
        if (sStdPrio == null) {
            synchronized (AppExecutors.class) {
                if (sStdPrio == null) {
                    sStdPrio = newPool(POOL_SIZE, POOL_SIZE, "std", Process.THREAD_PRIORITY_BACKGROUND);
                }
            }
        }
        return sStdPrio;
    }

    /** Shared executor with a priority above background, for calls the user waits on. */
    public static ExecutorService highPrio() {
        if (sHighPrio == null) {
            synchronized (AppExecutors.class) {
                if (sHighPrio == null) {
                    sHighPrio = newPool(POOL_SIZE, POOL_SIZE, "high", Process.THREAD_PRIORITY_DEFAULT);
                }
            }
        }
        return sHighPrio;
    }

    /** A new executor of its own with the given core and maximum pool sizes. */
    public static ExecutorService getCustomExecutorService(final int corePoolSize, final int maxPoolSize) {
        return newPool(corePoolSize, maxPoolSize, "custom", Process.THREAD_PRIORITY_BACKGROUND);
    }

    private static ExecutorService newPool(int core, int max, final String name, final int priority) {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(() -> {
                try {
                    Process.setThreadPriority(priority);
                } catch (RuntimeException ignored) {
                    // not every host allows changing the priority
                }
                runnable.run();
            }, "app-" + name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        ThreadPoolExecutor executor = new ThreadPoolExecutor(max, max, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
