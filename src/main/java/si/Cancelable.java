/*
 * Controls a task's life cycle: cancel it, start it now or later, and inspect its queue.
 */
package si;

import androidx.annotation.NonNull;

import com.kochava.core.task.internal.TaskQueue;

public interface Cancelable {
    void cancel();

    void start();

    void startDelayed(long delayMs);

    void startIfQueuedInternal();

    @NonNull TaskQueue getQueue();

    boolean isQueued();
}
