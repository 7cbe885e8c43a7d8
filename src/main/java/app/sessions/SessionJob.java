/*
 * A background job on the IO queue that adds one to the persisted start count in the main profile.
 * The job reports that it needs to start until it has counted once, and then it does not run again
 * in the same instance.
 */
package app.sessions;

import androidx.annotation.NonNull;

import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;

import app.jobs.BaseJob;
import app.jobs.Job;
import app.jobs.JobCompletionListener;
import app.session2.Profile;
import tracker.control.TrackerInput;

/**
 * Counts this launch as one more start of the tracker, once a launch.
 */
public final class SessionJob extends BaseJob
{
    @NonNull private final Profile store;
    /**
     * Kept in memory only, so the once-per-instance limit resets with each new instance. It is
     * volatile because it is set on the IO queue and may be read from another thread.
     */
    private volatile boolean counted;

    private SessionJob(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input)
    {
        super("JobSession", input.getTaskManager(), TaskQueue.IO, listener);
        this.store = store;
    }

    @NonNull
    public static Job build(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input)
    {
        return new SessionJob(listener, store, input);
    }

    @Override
    protected boolean isJobNeedsToStart()
    {
        // After one successful count this returns false, so the job is not started again.
        return !counted;
    }

    @Override
    protected long getJobStartDelayMillis()
    {
        return 0L;
    }

    @Override
    protected void doJobAction() throws TaskFailedException
    {
        // Reads and writes the stored count in two steps; for example, a stored 4 becomes 5.
        store.main().setStartCount(store.main().getStartCount() + 1);
        counted = true;
    }
}
