package si;

import androidx.annotation.NonNull;

/**
 * Listens to events from running tasks.
 */
public interface TaskCallback {
    /**
     * Called when a task completes.
     *
     * @param isSuccess <pre>true</pre>, if no errors occurred, <pre>false</pre> otherwise.
     * @param task      The task which completed.
     */
    void onTaskCompleted(boolean isSuccess, @NonNull Cancelable task);
}
