/*
 * Queues one event on the IO task queue. build only wraps the arguments. The job always starts,
 * with no delay. doJobAction reads the event name, checks it against the payload gate, builds an
 * event POST payload stamped with the tracker start time, the profile's start count, the current
 * time and the session's uptime and activity state, merges the event into its data, fills it and
 * appends it to the profile's event queue.
 */
package app.events;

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
import tracker.control.TrackerInput;

/**
 * Puts one event (its name, data and receipt) into the event queue as an event payload, unless
 * events or this event's name are denied. The payload queue sends it.
 */
public final class EventJob extends BaseJob
{
    @NonNull private final Profile store;
    @NonNull private final TrackerInput input;
    @NonNull private final ConfigurablePayloadGate dataPoints;
    @NonNull private final ActivityStateTracker session;
    @NonNull private final JsonObject event;

    private EventJob(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input,
                     @NonNull final ConfigurablePayloadGate dataPoints, @NonNull final ActivityStateTracker session,
                     @NonNull final JsonObject event)
    {
        // Runs on TaskQueue.IO, off the primary thread, and reports to the listener through
        // BaseJob.
        super("JobEvent", input.getTaskManager(), TaskQueue.IO, listener);
        this.store = store;
        this.input = input;
        this.dataPoints = dataPoints;
        this.session = session;
        this.event = event;
    }

    @NonNull
    public static Job build(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input,
                            @NonNull final ConfigurablePayloadGate dataPoints, @NonNull final ActivityStateTracker session,
                            @NonNull final JsonObject event)
    {
        return new EventJob(listener, store, input, dataPoints, session, event);
    }

    /**
     * No condition applies, so each built EventJob runs its action once it is started.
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
        // A missing event_name reads as "", which the next check rejects, so unnamed events are
        // dropped without error.
        final String name = event.getString("event_name", "");
        // The type gate is checked before the name gate; if either says no, nothing is queued and
        // the job still completes normally.
        if (name == null || name.isEmpty() || !dataPoints.isPayloadAllowed(PayloadType.Event) || !dataPoints.isEventNameAllowed(name)) {
            return;
        }
        final Payload payload = PayloadBuilder.buildPost(PayloadType.Event, input.getStartTimeMillis(), store.main().getStartCount(),
                                                         TimeUtil.currentTimeMillis(), session.getUptimeMillis(), session.isStateActive(),
                                                         session.getStateActiveCount());
        // The event's fields join the payload's data object before fill, so the event data is
        // present when the gate fills the payload.
        payload.getData().join(event.copy());
        payload.fill(input.getContext(), dataPoints);
        // Only queued here; sending happens later, from the event queue.
        store.eventQueue().add(payload);
    }
}
