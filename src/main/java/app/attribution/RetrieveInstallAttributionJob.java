/*
 * Builds a GetAttribution request and stores the parsed answer. build() creates the job on the
 * task manager's IO queue, and BaseJob runs doJobAction after the wait read from the init
 * response. doJobAction either hands back the stored attribution at once, or sends the request,
 * parses the reply, saves it to the install profile and hands it on. Every path that reaches the
 * listener goes through deliver().
 */
package app.attribution;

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
import attribution.AttributionInfo;
import attribution.AttributionResult;
import attribution.InstallAttributionListener;
import json.JsonObject;
import json.WrappedJsonObject;
import tracker.control.TrackerInput;

/**
 * Asks the attribution service for this install's attribution (after the install was sent) and
 * keeps the answer in the install profile; the listener gets it on the UI thread. While the
 * tracker sleeps, or attribution is off or denied, the listener gets what is stored.
 */
public final class RetrieveInstallAttributionJob extends BaseJob
{
    @NonNull private final Profile store;
    @NonNull private final TrackerInput input;
    @NonNull private final ConfigurablePayloadGate dataPoints;
    @NonNull private final ActivityStateTracker session;
    @NonNull private final InstallAttributionListener attributionListener;

    private RetrieveInstallAttributionJob(@NonNull final JobCompletionListener listener, @NonNull final Profile store,
                                          @NonNull final TrackerInput input, @NonNull final ConfigurablePayloadGate dataPoints,
                                          @NonNull final ActivityStateTracker session, @NonNull final InstallAttributionListener attributionListener)
    {
        super("JobRetrieveInstallAttribution", input.getTaskManager(), TaskQueue.IO, listener);
        this.store = store;
        this.input = input;
        this.dataPoints = dataPoints;
        this.session = session;
        this.attributionListener = attributionListener;
    }

    @NonNull
    public static Job build(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input,
                            @NonNull final ConfigurablePayloadGate dataPoints, @NonNull final ActivityStateTracker session,
                            @NonNull final InstallAttributionListener attributionListener)
    {
        return new RetrieveInstallAttributionJob(listener, store, input, dataPoints, session, attributionListener);
    }

    @Override
    protected boolean isJobNeedsToStart()
    {
        // Always true, so the job is always queued; the real gating happens inside doJobAction.
        return true;
    }

    @Override
    protected long getJobStartDelayMillis()
    {
        // The start delay comes from the init response's attribution settings, so init must have
        // been read first.
        return store.init().getResponse().getAttribution().getWaitMillis();
    }

    /**
     * Posts to the UI thread through the task manager, so the listener never runs on the IO queue
     * thread.
     */
    private void deliver(@NonNull final AttributionInfo attribution)
    {
        input.getTaskManager().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                attributionListener.onRetrievedInstallAttribution(attribution);
            }
        });
    }

    @Override
    protected void doJobAction() throws TaskFailedException
    {
        // If any one of these gates holds, the last stored attribution is handed back unchanged
        // and no request is made.
        if (input.getMutableState().isSleep() || !store.install().isSent() || !store.init().getResponse().getAttribution().isEnabled()
            || !dataPoints.isPayloadAllowed(PayloadType.GetAttribution)) {
            deliver(store.install().getAttribution());
            return;
        }
        final Payload payload = PayloadBuilder.buildPost(PayloadType.GetAttribution, input.getStartTimeMillis(), store.main().getStartCount(),
                                                         TimeUtil.currentTimeMillis(), session.getUptimeMillis(), session.isStateActive(),
                                                         session.getStateActiveCount());
        payload.fill(input.getContext(), dataPoints);
        // The attempt count and the retry waterfall from the init networking settings are both
        // passed to transmit.
        final TransmitResult result = payload.transmit(input.getContext(), getAttemptCount(),
                                                       store.init().getResponse().getNetworking().getRetryWaterfallMillisAsArray());
        // This check happens only after transmit has returned.
        abortIfNotStarted();
        // On failure, failAndRetry gets the result's delay when a retry is allowed, and fail
        // follows.
        if (!result.isSuccess()) {
            if (result.isRetryAllowed()) {
                failAndRetry(result.getRetryDelayMillis());
            }
            fail();
        }
        final JsonObject response = result.getData().asJsonObject();
        // A reply that is not a JSON object is treated as an empty attribution object.
        final JsonObject raw = response == null ? WrappedJsonObject.build() : response.getJsonObject("attribution", true);
        final String attributed = raw.getString("attribution", "false");
        // A missing "attribution" key reads as "false". So {} and {"attribution":"false"} both
        // count as not attributed, while any other value in a non-empty object counts as
        // attributed.
        final AttributionInfo attribution = AttributionResult.build(raw, true, raw.length() > 0 && !"false".equals(attributed),
                                                                    store.main().isFirstStart());
        // The parsed attribution is stored before delivery, so later gated runs hand back this
        // value.
        store.install().setAttribution(attribution);
        deliver(attribution);
    }
}
