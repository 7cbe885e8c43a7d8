/*
 * Declares how work is handed off: building Cancelable tasks for a TaskQueue, with or without a
 * TaskCallback, posting runnables to IO, primary or UI threads, and registering listeners for
 * uncaught exceptions.
 */
package app.dispatch;

import androidx.annotation.NonNull;
import com.kochava.core.task.internal.TaskQueue;
import task.Task;
import si.Cancelable;
import si.TaskCallback;

/**
 * <p>
 * Dispatches {@link Task} objects to the correct queue and thread.
 * </p>
 */
public interface Dispatcher
{
    @NonNull
    Cancelable buildTask(@NonNull TaskQueue queue, @NonNull Task<?> task);

    @NonNull
    Cancelable buildTaskWithCallback(@NonNull TaskQueue queue, @NonNull Task<?> task, @NonNull TaskCallback callback);

    void runOnIoThread(@NonNull Runnable runnable);

    void runOnPrimaryThread(@NonNull Runnable runnable);

    void runOnUiThread(@NonNull Runnable runnable);

    void addUncaughtExceptionHandler(@NonNull final ExceptionListener exceptionListener);
}
