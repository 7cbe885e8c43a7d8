/*
 * Builds an init payload from the launch start time, start count, uptime and activity state, fills
 * it through the data-point gate and sends it on the IO queue. On success the answer is parsed
 * into SdkConfig and stored in the init profile together with its received time, and only then is
 * the profile marked ready. The send time is recorded before transmitting. The retry waterfall
 * comes from the init response already held in the profile.
 */
package app.config;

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
import app.session2.Profile;
import app.state.ActivityStateTracker;
import app.util.TimeUtil;
import json.JsonObject;
import json.WrappedJsonObject;
import tracker.control.TrackerInput;

/**
 * Sends the init payload once a launch and keeps the service's answer as the SDK's settings
 * (init profile). Sent even while the tracker sleeps: its answer says whether consent is needed.
 * A failed send is retried after the service's or the retry waterfall's wait.
 */
public final class InitJob extends BaseJob
{
    @NonNull private final Profile store;
    @NonNull private final TrackerInput input;
    @NonNull private final ConfigurablePayloadGate dataPoints;
    @NonNull private final ActivityStateTracker session;

    private InitJob(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input,
                    @NonNull final ConfigurablePayloadGate dataPoints, @NonNull final ActivityStateTracker session)
    {
        super("JobInit", input.getTaskManager(), TaskQueue.IO, listener);
        this.store = store;
        this.input = input;
        this.dataPoints = dataPoints;
        this.session = session;
    }

    @NonNull
    public static Job build(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input,
                            @NonNull final ConfigurablePayloadGate dataPoints, @NonNull final ActivityStateTracker session)
    {
        return new InitJob(listener, store, input, dataPoints, session);
    }

    @Override
    protected boolean isJobNeedsToStart()
    {
        // The job runs only while the profile has no response marked as received this launch, so a
        // later start in the same launch skips it.
        return !store.init().isReceivedThisLaunch();
    }

    @Override
    protected long getJobStartDelayMillis()
    {
        return 0L;
    }

    @Override
    protected void doJobAction() throws TaskFailedException
    {
        final long now = TimeUtil.currentTimeMillis();
        // The payload carries both the time the tracker started and the current time, plus the
        // session's uptime, active state and active count.
        final Payload payload = PayloadBuilder.buildPost(PayloadType.Init, input.getStartTimeMillis(), store.main().getStartCount(), now,
                                                         session.getUptimeMillis(), session.isStateActive(), session.getStateActiveCount());
        payload.fill(input.getContext(), dataPoints);
        // Recorded before the transmit, so the sent time is set even when the send then fails.
        store.init().setSentTimeMillis(now);
        // The retry waterfall is taken from the previously stored init response, and the attempt
        // count is passed so the transmit can pick the wait for this try.
        final TransmitResult result = payload.transmit(input.getContext(), getAttemptCount(),
                                                       store.init().getResponse().getNetworking().getRetryWaterfallMillisAsArray());
        abortIfNotStarted();
        // When the send fails, failAndRetry is called with the result's delay only if a retry is
        // allowed, and fail() is called after it in both cases.
        if (!result.isSuccess()) {
            if (result.isRetryAllowed()) {
                failAndRetry(result.getRetryDelayMillis());
            }
            fail();
        }
        final JsonObject response = result.getData().asJsonObject();
        // When the data is not a JSON object, an empty one is parsed instead, so SdkConfig is
        // always built from an object.
        store.init().setResponse(SdkConfig.buildWithJson(response != null ? response : WrappedJsonObject.build()));
        store.init().setReceivedTimeMillis(TimeUtil.currentTimeMillis());
        // Set last, after the response and received time are stored, so anything that checks the
        // ready flag finds both already in place.
        store.init().setReady(true);
    }
}
