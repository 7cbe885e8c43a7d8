/*
 * Answers a deferred deeplink request as an IO job. It reads the deferred prefetch stored in the
 * profile's init response and builds a result whose destination is the prefetch's "destination"
 * value, or an empty string. It then posts that result to the listener on the UI thread.
 */
package deeplink;

import androidx.annotation.NonNull;

import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;

import app.attribution.InstallAttributionRetriever;
import app.jobs.BaseJob;
import app.jobs.Job;
import app.jobs.JobCompletionListener;
import app.payload.filter.ConfigurablePayloadGate;
import app.session2.Profile;
import deeplinkapi.DeeplinkListener;
import deeplinkapi.DeeplinkResult;
import json.JsonObject;
import json.WrappedJsonObject;
import tracker.control.TrackerInput;

/**
 * Answers a request for this install's deferred deeplink (the deeplink a user followed before
 * installing) from what the service prefetched into the init response: its destination, or an
 * empty one when there is none. The listener gets it on the UI thread.
 */
public final class JobProcessDeferredDeeplink extends BaseJob
{
    /**
     * The profile whose stored init response holds the prefetched deferred deeplink.
     */
    @NonNull private final Profile store;
    /**
     * Supplies the task manager for both the job's IO queue and the post back to the UI thread.
     */
    @NonNull private final TrackerInput input;
    @NonNull private final DeeplinkListener deeplinkListener;

    private JobProcessDeferredDeeplink(@NonNull final JobCompletionListener listener, @NonNull final Profile store,
                                       @NonNull final TrackerInput input, @NonNull final DeeplinkListener deeplinkListener)
    {
        // Runs the action on the IO queue of the input's task manager and reports completion to
        // the given job listener.
        super("JobProcessDeferredDeeplink", input.getTaskManager(), TaskQueue.IO, listener);
        this.store = store;
        this.input = input;
        this.deeplinkListener = deeplinkListener;
    }

    @NonNull
    public static Job build(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input,
                            @NonNull final ConfigurablePayloadGate dataPoints, @NonNull final InstallAttributionRetriever attributionRetriever,
                            final long timeoutMillis, @NonNull final DeeplinkListener deeplinkListener)
    {
        return new JobProcessDeferredDeeplink(listener, store, input, deeplinkListener);
    }

    @Override
    protected boolean isJobNeedsToStart()
    {
        // The job starts whenever it is queued, with no precondition checked.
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
        // The chain is read when the job runs, so the result reflects whatever init response is
        // stored at that moment.
        final JsonObject prefetch = store.init().getResponse().getDeeplinks().getDeferredPrefetch().toJson();
        // A prefetch with no keys is replaced by a freshly built empty object, so the result is
        // then built from empty JSON.
        final JsonObject raw = prefetch.length() > 0 ? prefetch : WrappedJsonObject.build();
        input.getTaskManager().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                deeplinkListener.onResult(DeeplinkResult.build(raw, ""));
            }
        });
    }
}
