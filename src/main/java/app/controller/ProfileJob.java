package app.controller;

import androidx.annotation.NonNull;

import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;

import app.jobs.BaseJob;
import app.jobs.Job;
import app.jobs.JobCompletionListener;
import app.payload.filter.ConfigurablePayloadGate;
import app.session2.Profile;
import app.state.ActivityStateTracker;
import tracker.control.TrackerInput;

/**
 * Closes the start chain before the payload queue runs.
 * The profile writes every change through at once, so nothing is left to save here.
 */
public final class ProfileJob extends BaseJob
{
    private ProfileJob(@NonNull final JobCompletionListener listener, @NonNull final TrackerInput input)
    {
        super("JobProfile", input.getTaskManager(), TaskQueue.IO, listener);
    }

    @NonNull
    public static Job build(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input,
                            @NonNull final ConfigurablePayloadGate dataPoints, @NonNull final ActivityStateTracker session)
    {
        return new ProfileJob(listener, input);
    }

    @Override
    protected boolean isJobNeedsToStart()
    {
        return false;
    }

    @Override
    protected long getJobStartDelayMillis()
    {
        return 0L;
    }

    @Override
    protected void doJobAction() throws TaskFailedException
    {
        // Nothing to do: see above.
    }
}
