/*
 * Runs on the IO task queue and drains the payload queues onto the network. isJobNeedsToStart lets
 * it start, with no delay, only when the install has been sent, the tracker is awake and some
 * queue holds a payload. doJobAction then reads the head of each queue in turn and drops denied
 * types. It asks the rate limiter before each send and sends with the retry waterfall from the
 * init response. A payload is removed only after it is dropped or its send result is handled.
 */
package app.payload;

import androidx.annotation.NonNull;

import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;

import java.util.Arrays;
import java.util.List;

import app.jobs.BaseJob;
import app.jobs.Job;
import app.jobs.JobCompletionListener;
import app.network.retry.TransmitResult;
import app.payload.filter.ConfigurablePayloadGate;
import app.ratelimit.AttemptResult;
import app.ratelimit.RateLimiter;
import app.session2.Profile;
import app.state.ActivityStateTracker;
import tracker.control.TrackerInput;

/**
 * Sends what the payload queues hold, oldest first, queue by queue (updates, identity links,
 * push tokens, sessions, events, clicks), once the install has been sent. A payload type that is
 * denied is dropped; each send waits for the rate limit; a failed send stays at the head and is
 * retried later. Nothing is sent while the tracker sleeps.
 */
public final class PayloadQueueJob extends BaseJob
{
    @NonNull private final Profile store;
    @NonNull private final TrackerInput input;
    @NonNull private final ConfigurablePayloadGate dataPoints;
    /**
     * One rate limiter for the whole job; each send first takes an attempt from it.
     */
    @NonNull private final RateLimiter requestWindow;

    private PayloadQueueJob(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input,
                            @NonNull final ConfigurablePayloadGate dataPoints, @NonNull final RateLimiter requestWindow)
    {
        super("JobPayloadQueue", input.getTaskManager(), TaskQueue.IO, listener);
        this.store = store;
        this.input = input;
        this.dataPoints = dataPoints;
        this.requestWindow = requestWindow;
    }

    @NonNull
    public static Job build(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input,
                            @NonNull final ConfigurablePayloadGate dataPoints, @NonNull final ActivityStateTracker session,
                            @NonNull final RateLimiter requestWindow)
    {
        return new PayloadQueueJob(listener, store, input, dataPoints, requestWindow);
    }

    @NonNull
    private List<PayloadQueue> queues()
    {
        // A fixed order: every payload in an earlier queue goes before any in a later one, so
        // updates go first and clicks last.
        return Arrays.asList(store.updateQueue(), store.identityLinkQueue(), store.tokenQueue(), store.sessionQueue(),
                             store.eventQueue(), store.clickQueue());
    }

    @Override
    protected boolean isJobNeedsToStart()
    {
        // Nothing starts before the install payload has been sent or while asleep, even when the
        // queues are full.
        if (!store.install().isSent() || input.getMutableState().isSleep()) {
            return false;
        }
        for (final PayloadQueue queue : queues()) {
            if (queue.length() > 0) {
                return true;
            }
        }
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
        for (final PayloadQueue queue : queues()) {
            Payload payload;
            while ((payload = queue.get()) != null) {
                // Checked before each payload, so falling asleep mid-run stops the loop before the
                // next send.
                if (input.getMutableState().isSleep()) {
                    return;
                }
                // Denied payloads are dropped before the rate limiter is asked, so they use no
                // request slot.
                if (!payload.isAllowed(input.getContext(), dataPoints)) {
                    queue.remove();
                    continue;
                }
                final AttemptResult attempt = requestWindow.attempt();
                // When the window is full, the payload stays at the head. The job schedules a
                // retry after the limiter's delay only if a later attempt may succeed; otherwise
                // it simply returns.
                if (!attempt.isAttemptAllowed()) {
                    if (attempt.isAttemptAfterDelayAllowed()) {
                        failAndRetry(attempt.getAttemptDelayMillis());
                    }
                    return;
                }
                // The retry waterfall comes from the stored init response's networking settings.
                final TransmitResult result = payload.transmit(input.getContext(), getAttemptCount(),
                                                               store.init().getResponse().getNetworking().getRetryWaterfallMillisAsArray());
                abortIfNotStarted();
                if (!result.isSuccess()) {
                    if (result.isRetryAllowed()) {
                        failAndRetry(result.getRetryDelayMillis());
                    }
                    fail();
                }
                queue.remove();
                // Reset after each handled payload, so the next payload's attempts are counted
                // from the start.
                resetAttemptCount();
            }
        }
    }
}
