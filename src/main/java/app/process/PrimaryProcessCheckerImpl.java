package app.process;

import android.content.Context;

import app.util.ProcessUtils;

/**
 * Lazily created singleton, shared by all callers through getInstance.
 */
public final class PrimaryProcessCheckerImpl implements PrimaryProcessChecker {

    private static PrimaryProcessChecker instance;

    private static final Object lock = new Object();

    /** allows override of process name. */
    private String processNameOverride = null;

    /**
     * Gets the instance.
     */
    public static PrimaryProcessChecker getInstance() {
        // Double-check idiom for lazy initialization of instance fields
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PrimaryProcessCheckerImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Checks if the application is runnign in its primary process.
     */
    @Override
    public synchronized boolean isPrimaryProcess(Context context) {
        final String packageName = context.getPackageName();
        // && binds tighter than ||. Once processNameOverride is set, only a process with exactly
        // that name counts as primary, and the package-named process no longer does.
        final String processName = ProcessUtils.getProcessName(context);

        // Return true if no override are set up and it's the default process or if a process
        // name override mathes the current process name
        return (processNameOverride == null && processName.equals(packageName) || processName.equals(processNameOverride));
    }
}
