package si;

import androidx.annotation.NonNull;

/**
 * Listens to events from running tasks.
 */
public interface TaskListener {
    /**
     * Called when a task is completed.
     *
     * @param cancelable The finishing task.
     */
    void onTaskCompleted(@NonNull Cancelable cancelable);

    /**
     * Called when a task is queued.
     *
     * @param cancelable The starting task.
     */
    void onTaskQueued(@NonNull Cancelable cancelable);

    /**
     * Called when a task's action throws a {@link Throwable} that it does not handle itself.
     *
     * @param targetThread The {@link Thread} on which {@link Throwable} ist was thrown.
     * @param ist   The uncaught {@link Throwable}.
     */
    void onUncaughtException(@NonNull Thread targetThread, @NonNull Throwable ist);

    /**
     * Wraps a {@link Runnable} before it is posted or submitted.
     *
     * @param runnable The {@link Runnable} to wrap.
     * @return The newly wrapped {@link Runnable}.
     */
    @NonNull Runnable wrapRunnable(@NonNull Runnable runnable);
}
