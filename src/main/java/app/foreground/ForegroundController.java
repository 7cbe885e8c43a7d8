/*
 * Contract to start and stop foreground work identified by a tag, using WorkManager
 * ForegroundInfo.
 */
package app.foreground;

import androidx.work.ForegroundInfo;

public interface ForegroundController {

    void startForeground(String tag, ForegroundInfo info);

    void stopForeground(String tag);
}
