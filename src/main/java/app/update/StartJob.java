/*
 * A background job on the IO queue that gathers the install payload, sends it, and records the
 * send in the install profile. It runs only until a sent time is stored. Each run first checks the
 * sleep state, the SDK-disabled setting and the payload gate. It then reuses a payload kept from
 * an earlier run or builds and stores a new one. It asks the rate limiter for permission and then
 * transmits with the retry waterfall from the init response. Sending marks the install as sent and
 * clears the kept payload.
 */
package app.update;

import androidx.annotation.NonNull;

import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.tracker.payload.internal.PayloadType;

import app.jobs.BaseJob;
import app.jobs.Job;
import app.jobs.JobCompletionListener;
import app.network.retry.TransmitResult;
import app.payload.Payload;
import app.payload.PayloadBuilder;
import app.payload.filter.ConfigurablePayloadGate;
import app.ratelimit.AttemptResult;
import app.ratelimit.RateLimiter;
import app.session2.Profile;
import app.state.ActivityStateTracker;
import app.util.TimeUtil;
import tracker.control.TrackerInput;

/**
 * Sends the install, once in the app's life. The install payload is gathered (built and filled
 * through the payload gate) and kept in the install profile until it is sent, so a send that
 * fails or waits goes out unchanged later. Nothing is sent while the tracker sleeps or the
 * install is denied; the install then waits for a later run. Sends wait for the rate limit.
 */
public final class StartJob extends BaseJob
{
    @NonNull private final Profile store;
    @NonNull private final TrackerInput input;
    @NonNull private final ConfigurablePayloadGate dataPoints;
    @NonNull private final ActivityStateTracker session;
    @NonNull private final RateLimiter requestWindow;

    private StartJob(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input,
                     @NonNull final ConfigurablePayloadGate dataPoints, @NonNull final ActivityStateTracker session,
                     @NonNull final RateLimiter requestWindow)
    {
        super("JobStart", input.getTaskManager(), TaskQueue.IO, listener);
        this.store = store;
        this.input = input;
        this.dataPoints = dataPoints;
        this.session = session;
        this.requestWindow = requestWindow;
    }

    @NonNull
    public static Job build(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input,
                            @NonNull final ConfigurablePayloadGate dataPoints, @NonNull final ActivityStateTracker session,
                            @NonNull final RateLimiter requestWindow)
    {
        return new StartJob(listener, store, input, dataPoints, session, requestWindow);
    }

    @Override
    protected boolean isJobNeedsToStart()
    {
        // A stored sent time ends the need for this job in every later launch.
        return !store.install().isSent();
    }

    @Override
    protected long getJobStartDelayMillis()
    {
        return 0L;
    }

    @Override
    protected void doJobAction() throws TaskFailedException
    {
        if (input.getMutableState().isSleep() || store.init().getResponse().getGeneral().isSdkDisabled()
            || !dataPoints.isPayloadAllowed(PayloadType.Install)) {
            // Returns with the payload neither built nor sent; a later run tries again.
            return;
        }
        Payload install = store.install().getPayload();
        // Builds the payload only when none is kept, so any retry sends the content gathered the
        // first time.
        if (install == null) {
            install = PayloadBuilder.buildPost(PayloadType.Install, input.getStartTimeMillis(), store.main().getStartCount(),
                                               TimeUtil.currentTimeMillis(), session.getUptimeMillis(), session.isStateActive(),
                                               session.getStateActiveCount());
            install.fill(input.getContext(), dataPoints);
            // Stored before the send, so a failed send or a process exit keeps the payload for the
            // next run.
            store.install().setPayload(install);
        }

        final AttemptResult attempt = requestWindow.attempt();
        if (!attempt.isAttemptAllowed()) {
            // When the limiter allows a try after a delay, the job is rescheduled after that
            // delay. Otherwise it simply returns and waits for a later run.
            if (attempt.isAttemptAfterDelayAllowed()) {
                failAndRetry(attempt.getAttemptDelayMillis());
            }
            return;
        }
        // The attempt count and the retry waterfall from the init response are passed along with
        // the payload.
        final TransmitResult result = install.transmit(input.getContext(), getAttemptCount(),
                                                       store.init().getResponse().getNetworking().getRetryWaterfallMillisAsArray());
        abortIfNotStarted();
        if (!result.isSuccess()) {
            if (result.isRetryAllowed()) {
                failAndRetry(result.getRetryDelayMillis());
            }
            fail();
        }
        // Setting the sent time makes isSent true, which stops the job from starting again.
        // Clearing the payload afterwards leaves isSent true.
        store.install().setSentTimeMillis(TimeUtil.currentTimeMillis());
        store.install().setSentCount(store.install().getSentCount() + 1);
        store.install().setPayload(null);
    }
}
