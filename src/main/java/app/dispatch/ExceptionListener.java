/*
 * Callback that receives a thread and the throwable reported for it.
 */
package app.dispatch;

import androidx.annotation.NonNull;

public interface ExceptionListener
{
    void onUncaughtException(@NonNull final Thread thread, @NonNull final Throwable throwable);
}
