package app.process;

import android.content.Context;

/**
 * Checks if the current process is the primary application process.
 */
public interface PrimaryProcessChecker {

    /**
     * Returns <code>true</code> if the current process is the applications primary process.
     */
    boolean isPrimaryProcess(Context context);

}
