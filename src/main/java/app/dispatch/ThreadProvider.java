package app.dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The threads a {@link TaskDispatcher} runs its tasks on: one primary thread with its own looper
 * (state changes, queueing and completion callbacks), the main thread (UI tasks) and a pool of
 * background threads (IO and worker tasks).
 */
final class ThreadProvider
{
    @NonNull
    private final Handler primaryHandler;
    @NonNull
    private final Handler uiHandler;
    @NonNull
    private final ExecutorService ioExecutor;

    ThreadProvider()
    {
        final HandlerThread primaryThread = new HandlerThread("tracker-primary");
        primaryThread.start();
        primaryHandler = new Handler(primaryThread.getLooper());
        uiHandler = new Handler(Looper.getMainLooper());

        final AtomicInteger count = new AtomicInteger();
        ioExecutor = Executors.newCachedThreadPool(new ThreadFactory()
        {
            @Override
            public Thread newThread(@NonNull final Runnable runnable)
            {
                final Thread thread = new Thread(runnable, "tracker-io-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    @NonNull
    Handler getPrimaryHandler()
    {
        return primaryHandler;
    }

    @NonNull
    Handler getUiHandler()
    {
        return uiHandler;
    }

    @NonNull
    ExecutorService getIoExecutor()
    {
        return ioExecutor;
    }
}
