/*
 * A job that does no work of its own and reports false for needing to start. TrackerController
 * calls start() on it directly and uses its completion as the signal to start every per-feature
 * job queue and the init job.
 */
package tracker.control;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;

import app.jobs.BaseJob;
import app.jobs.Job;
import app.jobs.JobCompletionListener;
import app.logging.Logging;
import logging.Logger;

public class JobController
        extends BaseJob
{
    @NonNull
    private final static Logger LOGGER = Logging.getInstance().buildClassLogger("Tracker", "JobController");

    /**
     * @param listener Any listeners for events.
     */
    private JobController(
            @NonNull final JobCompletionListener listener, @NonNull final TrackerInput input)
    {
        // Runs on the IO queue of the input's task manager, and reports completion to the given
        // listener.
        super("JobController", input.getTaskManager(), TaskQueue.IO, listener);
    }

    /**
     * The only way to create one, since the constructor is private; TrackerController passes
     * itself as the listener.
     */
    @CheckResult
    @NonNull
    public static Job build(
            @NonNull final JobCompletionListener listener, @NonNull final TrackerInput input)
    {
        return new JobController(listener, input);
    }

    @Override
    protected final void doJobAction() throws TaskFailedException
    {
        //No work; its completion starts the queues and init.
    }

    /**
     * Always false. TrackerController never checks this job's need to start: it calls start() when
     * an activity becomes active, sleep ends or the profile loads.
     */
    @Override
    protected final boolean isJobNeedsToStart()
    {
        return false;
    }

    @Override
    protected final long getJobStartDelayMillis()
    {
        return 0;
    }
}
