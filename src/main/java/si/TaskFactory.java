/*
 * Runs one Task through Pending, Delayed, Queued, Started and Completed states, each changed under
 * one lock. startDelayed queues the task at once or after a delay on handler, and the listener
 * hears onTaskQueued. startIfQueuedInternal then runs the action on uiHandler for the UI queue or
 * on the executor otherwise. When the action ends, a completion step on handler marks the task
 * Completed and informs the optional callback, then the listener. cancel removes posted work,
 * cancels a submitted future without interrupting it, moves to Completed and notifies only the
 * listener.
 */
package si;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.task.internal.TaskState;
import task.Task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class TaskFactory implements Cancelable {
    //region Fields
    private final @NonNull Object lock = new Object();
    /**
     * lock guards state changes and reads; actionLock is held only around task.doAction, so cancel
     * and the state checks never wait for a running action, while two runs of this task's action
     * cannot overlap.
     */
    private final @NonNull Object actionLock = new Object();

    /**
     * Pending until started; Completed after completion or cancel, and startDelayed may run the
     * task again from there.
     */
    private volatile @NonNull TaskState state = TaskState.Pending;
    /**
     * Set only by the action runnable; isSuccess reports it only once the state is Completed.
     */
    private volatile boolean succeeded = false;
    /**
     * Kept only for actions submitted to the executor, so that cancelInternal can cancel them;
     * UI-queue actions are removed from uiHandler instead.
     */
    private @Nullable Future<?> future = null;

    private final @NonNull Handler handler;
    private final @NonNull Handler uiHandler;
    private final @NonNull ExecutorService executor;
    private final @NonNull TaskQueue queue;

    private final @NonNull TaskListener listener;
    private final @NonNull Task<?> task;

    private final @Nullable TaskCallback callback;
    //endregion

    //region Threads
    /**
     * The runnable which moves a delayed task into the queued state.
     */
    private final @NonNull Runnable queueRunnable;
    /**
     * The runnable which executes the work of the task.
     */
    private final @NonNull Runnable actionRunnable;
    /**
     * The runnable which marks the started task as completed and notifies the listeners.
     */
    private final @NonNull Runnable completionRunnable;
    //endregion

    //region Constructors
    private TaskFactory(final @NonNull Handler handler,
                        final @NonNull Handler uiHandler,
                        final @NonNull ExecutorService executor,
                        final @NonNull TaskQueue queue,
                        final @NonNull TaskListener listener,
                        final @NonNull Task<?> task,
                        final @Nullable TaskCallback callback) {
        this.handler = handler;
        this.uiHandler = uiHandler;
        this.executor = executor;
        this.queue = queue;
        this.listener = listener;
        this.task = task;
        this.callback = callback;

        // Each runnable is wrapped once and stored, so the object that is posted is the same one
        // later passed to removeCallbacks, which matches by identity.
        actionRunnable = listener.wrapRunnable(new ExecuteRunnable());
        queueRunnable = listener.wrapRunnable(new QueueRunnable());
        completionRunnable = listener.wrapRunnable(new CompletionRunnable());
    }

    public static @NonNull Cancelable build(final @NonNull Handler handler,
                                            final @NonNull Handler uiHandler,
                                            final @NonNull ExecutorService executor,
                                            final @NonNull TaskQueue queue,
                                            final @NonNull TaskListener listener,
                                            final @NonNull Task<?> task) {
        // No completion callback; only the listener hears the result.
        return new TaskFactory(handler, uiHandler, executor, queue, listener, task, null);
    }

    public static @NonNull Cancelable buildWithCallback(final @NonNull Handler handler,
                                                        final @NonNull Handler uiHandler,
                                                        final @NonNull ExecutorService executor,
                                                        final @NonNull TaskQueue queue,
                                                        final @NonNull TaskListener listener,
                                                        final @NonNull Task<?> task,
                                                        final @Nullable TaskCallback callback) {
        return new TaskFactory(handler, uiHandler, executor, queue, listener, task, callback);
    }
    //endregion

    //region Control
    @Override
    public void cancel() {
        synchronized (lock) {
            // A task in none of these four states, such as a Completed one, is left as it is and
            // gets no second notice.
            if (!isPending() && !isDelayed() && !isQueued() && !isStarted()) {
                return;
            }
            // cancelInternal resets the task to Pending and clears pending work; the state is then
            // forced to Completed, so even a Pending task that never ran ends Completed. The
            // callback is not told, only the listener through a post.
            cancelInternal();
            state = TaskState.Completed;
        }
        notifyTaskCompleted();
    }

    @Override
    public @NonNull TaskQueue getQueue() {
        return queue;
    }

    @Override
    public void start() {
        // A zero delay takes the immediate-queue branch of startDelayed.
        startDelayed(0);
    }

    @Override
    public void startDelayed(
            long delayMs) {
        synchronized (lock) {
            // Only a fresh or finished task can be started; calls while it is Delayed, Queued or
            // Started do nothing, so repeated starts never queue it twice.
            if (!isPending() && !isCompleted()) {
                return;
            }

            // Clears the task before each run, so a Completed task can run again.
            task.reset();

            // Negative delays count as zero. Example: startDelayed(500) goes to Delayed, and
            // QueueRunnable moves it to Queued about 500 ms later; startDelayed(0) is Queued at
            // once.
            if (delayMs <= 0) {
                state = TaskState.Queued;
                notifyTaskQueued();
            } else {
                state = TaskState.Delayed;
                handler.postDelayed(queueRunnable, delayMs);
            }
        }
    }

    /**
     * Called when a task is queued and should start.
     */
    @Override
    public void startIfQueuedInternal() {
        synchronized (lock) {
            // A task that is not Queued is ignored, so it starts at most once per queueing.
            if (!isQueued()) {
                return;
            }
            // The state becomes Started before the action is handed off, so the first check in
            // ExecuteRunnable passes.
            state = TaskState.Started;
            // The UI queue runs the action on uiHandler's thread; every other queue uses the
            // executor.
            if (queue == TaskQueue.UI) {
                uiHandler.post(actionRunnable);
            } else {
                future = executor.submit(actionRunnable);
            }
        }
    }

    private void notifyTaskQueued() {
        // Posted rather than called inline, so the listener runs on handler's thread instead of on
        // the caller's stack inside the lock.
        handler.post(listener.wrapRunnable(new Runnable() {
            @Override
            public void run() {
                listener.onTaskQueued(TaskFactory.this);
            }
        }));
    }

    private void notifyTaskCompleted() {
        // These wrappers are new objects on each call, so cancelInternal's removeCallbacks does
        // not remove them.
        handler.post(listener.wrapRunnable(new Runnable() {
            @Override
            public void run() {
                listener.onTaskCompleted(TaskFactory.this);
            }
        }));
    }

    public void cancelInternal() {
        synchronized (lock) {
            // Leaving Started first means a racing ExecuteRunnable or CompletionRunnable sees that
            // the task is no longer running and stops.
            state = TaskState.Pending;
            succeeded = false;
            task.reset();

            // Drops a delayed queueing, a posted completion and a UI action that has not run yet.
            handler.removeCallbacks(queueRunnable);
            handler.removeCallbacks(completionRunnable);
            uiHandler.removeCallbacks(actionRunnable);
            if (future != null) {
                // false means a running executor action is not interrupted; the Started check
                // after doAction discards its result.
                future.cancel(false);
                future = null;
            }
        }
    }

    public boolean isPending() {
        synchronized (lock) {
            return state == TaskState.Pending;
        }
    }

    public boolean isDelayed() {
        synchronized (lock) {
            return state == TaskState.Delayed;
        }
    }

    public @Override
    boolean isQueued() {
        synchronized (lock) {
            return state == TaskState.Queued;
        }
    }

    public boolean isStarted() {
        synchronized (lock) {
            return state == TaskState.Started;
        }
    }

    public boolean isCompleted() {
        synchronized (lock) {
            return state == TaskState.Completed;
        }
    }

    public boolean isSuccess() {
        synchronized (lock) {
            // The nested lock is allowed because Java monitors are reentrant. A cancelled task
            // reports false, since cancelInternal clears succeeded.
            return isCompleted() && succeeded;
        }
    }
    //endregion

    //region Threads
    private final class ExecuteRunnable implements Runnable {
        @Override
        public void run() {
            // Skips the action if the task was cancelled between hand-off and execution.
            if (!isStarted()) {
                return;
            }
            try {
                synchronized (actionLock) {
                    task.doAction();

                    // Checked again after the action: if a cancel came in meanwhile, success is
                    // not recorded and no completion is posted.
                    if (!isStarted()) {
                        return;
                    }
                    succeeded = true;
                }
            } catch (TaskFailedException ignored) {
                // An expected failure is recorded without being reported; any other Throwable
                // below is also a failure but goes to onUncaughtException first.
                succeeded = false;
            } catch (final Throwable ist) {
                succeeded = false;
                listener.onUncaughtException(Thread.currentThread(), ist);
            }

            // Completion runs on handler, not on the action's thread, after both success and
            // failure.
            handler.post(completionRunnable);
        }
    }

    private final class QueueRunnable implements Runnable {
        @Override
        public void run() {
            synchronized (lock) {
                // Only a task that is still Delayed becomes Queued; onTaskQueued is called
                // whatever the state.
                if (isDelayed()) {
                    state = TaskState.Queued;
                }
            }
            listener.onTaskQueued(TaskFactory.this);
        }
    }

    private final class CompletionRunnable implements Runnable {
        @Override
        public void run() {
            final boolean isSuccess;
            synchronized (lock) {
                // Ignores a completion for a task that was cancelled after its action was handed
                // off.
                if (!isStarted()) {
                    return;
                }
                state = TaskState.Completed;
                // Read under the lock so the result matches the Completed state; the callback and
                // the listener run after the lock is released, the callback first.
                isSuccess = isSuccess();
            }

            if (callback != null) {
                callback.onTaskCompleted(isSuccess, TaskFactory.this);
            }
            listener.onTaskCompleted(TaskFactory.this);
        }
    }
    //endregion
}
