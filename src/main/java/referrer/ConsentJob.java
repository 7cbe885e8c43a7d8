package referrer;

import androidx.annotation.NonNull;

import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;

import app.jobs.BaseJob;
import app.jobs.Job;
import app.jobs.JobCompletionListener;
import app.session2.Profile;
import tracker.control.TrackerInput;

/**
 * Holds the consent step's place in the start chain.
 * The user's answer is merged from the host into the profile when the profile loads (and on each change), so nothing is left to gather here.
 */
public final class ConsentJob extends BaseJob
{
    private ConsentJob(@NonNull final JobCompletionListener listener, @NonNull final TrackerInput input)
    {
        super("JobConsent", input.getTaskManager(), TaskQueue.IO, listener);
    }

    @NonNull
    public static Job build(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input)
    {
        return new ConsentJob(listener, input);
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
