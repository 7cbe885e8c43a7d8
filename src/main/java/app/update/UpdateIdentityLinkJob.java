/*
 * Runs one identity-link update as a job on the task manager's IO queue. doJobAction first asks
 * the payload gate whether the key may be linked. It then merges the pair into the install's
 * stored identity-link object and copies that object into the gate's data points. Only when the
 * install is marked sent and the gate allows IdentityLink payloads does it build a post payload,
 * stamped with timing and session activity, and append it to the identity link queue.
 */
package app.update;

import androidx.annotation.NonNull;

import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.tracker.payload.internal.PayloadType;

import app.jobs.BaseJob;
import app.jobs.Job;
import app.jobs.JobCompletionListener;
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
 * Links one identity (key and value, e.g. the app's user id) to this install: stores it, and once
 * the install was sent queues an identity link payload with it (before that the install carries
 * it). A key the init response denies is dropped.
 */
public final class UpdateIdentityLinkJob extends BaseJob
{
    @NonNull private final Profile store;
    @NonNull private final TrackerInput input;
    @NonNull private final ConfigurablePayloadGate dataPoints;
    @NonNull private final ActivityStateTracker session;
    @NonNull private final String key;
    @NonNull private final String value;

    private UpdateIdentityLinkJob(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input,
                                  @NonNull final ConfigurablePayloadGate dataPoints, @NonNull final ActivityStateTracker session,
                                  @NonNull final String key, @NonNull final String value)
    {
        // Registers under the job id JobUpdateIdentityLink on the IO queue of the input's task
        // manager, with the listener handed to BaseJob.
        super("JobUpdateIdentityLink", input.getTaskManager(), TaskQueue.IO, listener);
        this.store = store;
        this.input = input;
        this.dataPoints = dataPoints;
        this.session = session;
        this.key = key;
        this.value = value;
    }

    /**
     * The constructor is private, so this is the only way to create the job, and it is returned as
     * the plain Job type.
     */
    @NonNull
    public static Job build(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input,
                            @NonNull final ConfigurablePayloadGate dataPoints, @NonNull final ActivityStateTracker session,
                            @NonNull final String key, @NonNull final String value)
    {
        return new UpdateIdentityLinkJob(listener, store, input, dataPoints, session, key, value);
    }

    /**
     * No precondition here: the job starts whenever it is queued, and the key check happens inside
     * doJobAction.
     */
    @Override
    protected boolean isJobNeedsToStart()
    {
        return true;
    }

    @Override
    protected long getJobStartDelayMillis()
    {
        return 0L;
    }

    @Override
    protected void doJobAction() throws TaskFailedException
    {
        // A denied key returns before anything is written, so the stored link, the data points and
        // the queue never see it.
        if (!dataPoints.isIdentityLinkAllowed(key)) {
            return;
        }
        // Read-modify-write of the whole stored object keeps the keys linked earlier beside the
        // new one; stored {a:1} with key b and value 2 is written back as {a:1,b:2}.
        final JsonObject stored = store.install().getIdentityLink();
        stored.setString(key, value);
        store.install().setIdentityLink(stored);
        // The gate's data point instance gets the same merged object, so its view matches what was
        // just stored.
        dataPoints.getDataPointInstance().setIdentityLink(stored);
        // Before the install is sent, storing is all that happens; the same holds when the gate
        // blocks IdentityLink payloads.
        if (!store.install().isSent() || !dataPoints.isPayloadAllowed(PayloadType.IdentityLink)) {
            return;
        }
        final Payload payload = PayloadBuilder.buildPost(PayloadType.IdentityLink, input.getStartTimeMillis(), store.main().getStartCount(),
                                                         TimeUtil.currentTimeMillis(), session.getUptimeMillis(), session.isStateActive(),
                                                         session.getStateActiveCount());
        // The payload carries only this one pair under identity_link, not the merged object, so
        // each call queues its own entry.
        final JsonObject link = WrappedJsonObject.build();
        link.setString(key, value);
        payload.getData().setJsonObject("identity_link", link);
        payload.fill(input.getContext(), dataPoints);
        // The payload is only appended to the identity link queue here; this job does not send it.
        store.identityLinkQueue().add(payload);
    }
}
