/*
 * Keeps a list of tasks for each TaskQueue and starts those allowed to run, and also posts plain
 * runnables to IO, primary and UI threads, sending any failure to the registered exception
 * listeners. onTaskQueued adds a Cancelable to its queue's list and onTaskCompleted removes it,
 * and both then rescan every list through startQueuedTasks. The lists are guarded by lock, while
 * the listener list is synchronized on its own.
 */
package app.dispatch;

import androidx.annotation.NonNull;
import app.util.JsonUtils;
import com.kochava.core.task.internal.TaskQueue;
import task.Task;
import si.Cancelable;
import si.TaskCallback;
import si.TaskFactory;
import si.TaskListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Dispatches {@link Task} objects to threads that can support the operation.
 * </p>
 */
@SuppressWarnings("WeakerAccess")
public final class TaskDispatcher
        implements Dispatcher, TaskListener
{
    /**
     * Guards queuedTasksByQueue; every read or change of the map or its lists happens inside
     * synchronized (lock).
     */
    private final Object lock = new Object();
    private final Map<TaskQueue, List<Cancelable>> queuedTasksByQueue = new HashMap<>();
    private final List<ExceptionListener> uncaughtExceptionHandlers = Collections.synchronizedList(new ArrayList<ExceptionListener>());
    private final ThreadProvider threads;

    private TaskDispatcher() {
        threads = new ThreadProvider();

        // Every TaskQueue value gets an empty list up front, so a lookup for any queue value finds
        // a list.
        synchronized (lock) {
            for (final TaskQueue queue : TaskQueue.values()) {
                queuedTasksByQueue.put(queue, new ArrayList<Cancelable>());
            }
        }
    }

    /**
     * Collects startable tasks under the lock, then starts them after releasing it, so
     * startIfQueuedInternal runs without the lock held.
     */
    private void startQueuedTasks() {
        final List<Cancelable> cancelableList = new ArrayList<>();

        // Find all the Tasks which are marked as queued and can run without anything blocking them.
        synchronized (lock) {
            for (final Map.Entry<TaskQueue, List<Cancelable>> queuedTaskListEntry :
                    queuedTasksByQueue.entrySet()) {
                final TaskQueue currentQueue = queuedTaskListEntry.getKey();
                final List<Cancelable> queuedTaskList = queuedTaskListEntry.getValue();

                for (final Cancelable cancelable : queuedTaskList) {
                    if (cancelable.isQueued()) {
                        cancelableList.add(cancelable);
                    }

                    // In an ordered Queue only the first Task may be started.
                    if (currentQueue.ordered) {
                        break;
                    }
                }
            }
        }

        for (final Cancelable cancelable : cancelableList) {
            cancelable.startIfQueuedInternal();
        }
    }

    @Override
    public void addUncaughtExceptionHandler(@NonNull final ExceptionListener exceptionListener) {
        // Removing first keeps a listener registered at most once; adding an existing one again
        // moves it to the end of the call order.
        uncaughtExceptionHandlers.remove(exceptionListener);
        uncaughtExceptionHandlers.add(exceptionListener);
    }

    @Override
    public void onTaskCompleted(@NonNull final Cancelable cancelable) {
        synchronized (lock) {
            final List<Cancelable> queuedTaskList =
                    queuedTasksByQueue.get(cancelable.getQueue());

            // A Cancelable whose queue has no list, such as a null queue, is not tracked, but the
            // rescan below still runs.
            if (queuedTaskList != null) {
                queuedTaskList.remove(cancelable);
            }
        }

        // Removing the finished task can unblock the next task of an ordered queue, so every queue
        // is rescanned.
        startQueuedTasks();
    }

    @Override
    public void onTaskQueued(@NonNull final Cancelable cancelable) {
        synchronized (lock) {
            final List<Cancelable> queuedTaskList =
                    queuedTasksByQueue.get(cancelable.getQueue());

            if (queuedTaskList != null) {
                queuedTaskList.add(cancelable);
            }
        }

        startQueuedTasks();
    }

    @Override
    public void onUncaughtException(@NonNull final Thread thread, @NonNull final Throwable throwable) {
        final List<ExceptionListener> uncaughtExceptionHandlers =
                JsonUtils.synchronizedListCopy(this.uncaughtExceptionHandlers);

        // With no listeners, throwables reported here are dropped.
        if (uncaughtExceptionHandlers.isEmpty()) {
            return;
        }

        // The first listener that throws ends the loop; later listeners are not called and that
        // throwable is discarded.
        try {
            for (final ExceptionListener exceptionListener : uncaughtExceptionHandlers) {
                exceptionListener.onUncaughtException(thread, throwable);
            }
        }
        catch (final Throwable ignore) {
            // Do nothing.
        }
    }

    @NonNull
    public static Dispatcher build() {
        return new TaskDispatcher();
    }

    @Override
    @NonNull
    public Cancelable buildTask(@NonNull final TaskQueue queue, @NonNull final Task<?> task) {
        // Passes this dispatcher, which implements TaskListener, along with the handlers and IO
        // executor from this instance's ThreadProvider.
        return TaskFactory.build(
                threads.getPrimaryHandler(),
                threads.getUiHandler(),
                threads.getIoExecutor(),
                queue,
                this,
                task
        );
    }

    @Override
    @NonNull
    public Cancelable buildTaskWithCallback(
            @NonNull final TaskQueue queue,
            @NonNull final Task<?> task,
            @NonNull final TaskCallback callback)
    {
        return TaskFactory.buildWithCallback(
                threads.getPrimaryHandler(),
                threads.getUiHandler(),
                threads.getIoExecutor(),
                queue,
                this,
                task,
                callback
        );
    }

    @Override
    public void runOnIoThread(@NonNull final Runnable runnable) {
        // Each run method wraps the runnable, so a throw reaches the exception listeners instead
        // of escaping onto the thread.
        threads.getIoExecutor().execute(wrapRunnable(runnable));
    }

    @Override
    public void runOnPrimaryThread(@NonNull final Runnable runnable) {
        threads.getPrimaryHandler().post(wrapRunnable(runnable));
    }

    @Override
    public void runOnUiThread(@NonNull final Runnable runnable) {
        threads.getUiHandler().post(wrapRunnable(runnable));
    }

    @Override
    @NonNull
    public Runnable wrapRunnable(@NonNull final Runnable runnable) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                }
                catch (final Throwable throwable) {
                    // Any Throwable, Errors included, is reported with the thread it ran on and is
                    // not rethrown, so the runnable simply ends.
                    onUncaughtException(Thread.currentThread(), throwable);
                }
            }
        };
    }
}
