/*
 * Resolves a standard deeplink path into a DeeplinkResultData and hands it to a DeeplinkListener
 * on the UI thread, running as a job on the IO queue. doJobAction first checks the SDK-disabled
 * flag and the Smartlink payload gate, then arms a clamped timeout. It stores an instant-app
 * record when applicable and runs queryDeeplinks, which asks the smartlink service, queues a click
 * payload and completes. completeProcess is the exit for every outcome. It shares timeoutTask and
 * timedOut with the timeout task under the job's monitor, so once the timeout has fired a later
 * network result is dropped.
 */
package deeplink;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.tracker.payload.internal.PayloadType;

import json.JsonObject;
import json.WrappedJsonObject;

import app.util.JsonUtils;
import app.util.MathUtils;
import app.util.StringUtils;
import app.util.TimeUtil;

import app.payload.Payload;
import app.payload.PayloadBuilder;
import app.payload.filter.ConfigurablePayloadGate;

import app.jobs.BaseJob;
import app.jobs.Job;
import app.jobs.JobCompletionListener;

import app.session2.Profile;
import tracker.control.TrackerInput;

import app.network.retry.TransmitResult;

import logging.Logger;
import app.logging.Logging;

import task.TaskAction;
import task.TaskActionListener;

import si.Cancelable;

import deeplinkapi.DeeplinkListener;
import deeplinkapi.DeeplinkResult;
import deeplinkapi.DeeplinkResultData;

@SuppressWarnings({"AnonymousHasLambdaAlternative", "FeatureEnvy", "ProtectedMemberInFinalClass", "QuestionableName"})
public final class JobProcessStandardDeeplink
        extends BaseJob
{
    @NonNull
    private static final Logger logger = Logging.getInstance().buildClassLogger("Tracker", "JobProcessStandardDeeplink");

    // Pending timeout task, armed on the first doJobAction pass and cancelled and cleared by
    // completeProcess.
    @Nullable
    private Cancelable timeoutTask;
    // Set by the timeout task after it delivers its empty result. completeProcess and the success
    // check in queryDeeplinks read it so that a late network result is not delivered.
    private transient boolean timedOut;
    @NonNull
    private final Profile dataStore;
    @NonNull
    private final TrackerInput runtime;
    @NonNull
    private final ConfigurablePayloadGate payloadController;
    @NonNull
    private final String path;
    // Requested timeout; doJobAction clamps it into the init response's limits before scheduling.
    private final long timeoutMillis;
    @SuppressWarnings({"ThisEscapedInObjectConstruction", "ThreadSafeImmutableObject"})
    @NonNull
    private final DeeplinkListener deeplinkListener;
    // Captured at construction and stored, in seconds, in the instant-app record. That record
    // therefore reflects when the job was built, not when it ran.
    private final long createdTimeMillis = TimeUtil.currentTimeMillis();
    private long processStartMillis = 0;

    private JobProcessStandardDeeplink(@NonNull final JobCompletionListener listener,
                                       @NonNull final Profile dataStore,
                                       @NonNull final TrackerInput runtime,
                                       @NonNull final ConfigurablePayloadGate payloadController,
                                       @NonNull final String path,
                                       final long timeoutMillis,
                                       @NonNull final DeeplinkListener deeplinkListener)
    {
        super("JobProcessStandardDeeplink", runtime.getTaskManager(), TaskQueue.IO, listener);

        this.dataStore = dataStore;
        this.runtime = runtime;
        this.payloadController = payloadController;
        this.path = path;
        this.timeoutMillis = timeoutMillis;
        this.deeplinkListener = deeplinkListener;
    }

    @NonNull
    public static Job build(@NonNull final JobCompletionListener listener,
                            @NonNull final Profile dataStore,
                            @NonNull final TrackerInput runtime,
                            @NonNull final ConfigurablePayloadGate payloadController,
                            @NonNull final String path,
                            final long timeoutMillis,
                            @NonNull final DeeplinkListener deeplinkListener)
    {
        return new JobProcessStandardDeeplink(listener, dataStore, runtime, payloadController, path, timeoutMillis, deeplinkListener);
    }

    // Always true, so the job runs whenever it is scheduled, with no precondition.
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

    // Gives an empty string when click_url is absent, which queueClickUrl treats as nothing to
    // queue.
    @NonNull
    private String getClickUrl(final @NonNull JsonObject data)
    {
        return data.getString("click_url", "");
    }

    private void completeProcess(@NonNull final DeeplinkResultData result,
                                 @NonNull final String resultOrigin)
    {
        // Uses the same monitor the timeout task holds while it calls this method and sets
        // timedOut.
        synchronized(this) {
            // Cancelling first stops a pending timer from firing after this result is handled.
            // Clearing the field lets doJobAction arm a new timer if it runs again.
            if(timeoutTask != null) {
                timeoutTask.cancel();
                timeoutTask = null;
            }

            // Prevents a second delivery: once the job has completed or the timeout has fired, the
            // result is discarded.
            if(isCompleted() || timedOut) {
                logger.trace("Already completed, aborting");
                return;
            }

            final double processDurationSeconds = TimeUtil.millisToSecondsDecimal(TimeUtil.currentTimeMillis() - processStartMillis);
            final double sinceOpenSeconds = TimeUtil.timeSecondsDecimalSinceTimeMillis(runtime.getStartTimeMillis());
            // Equal means the original path came back; any other destination is logged as
            // enhanced.
            final boolean isOriginal = path.equals(result.getDestination());

            logger.debug("Completed processing a standard deeplink at " + sinceOpenSeconds + " seconds with a duration of " + processDurationSeconds + " seconds");
            logger.debug("Deeplink result was " + (isOriginal ? "the original" : "an enhanced") + " destination");
            logger.debug("Deeplink result was " + resultOrigin);

            logger.trace("Process deeplink completed, notifying listener");
        }

        // The listener runs outside the lock and on the UI thread, so the callback does not hold
        // this job's monitor.
        runtime.getTaskManager().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                deeplinkListener.onResult(result);
            }
        });
    }

    private void queueClickUrl(@NonNull final String clickUrlFormat)
    {
        logger.trace("Queuing the click url");
        // An empty format means no link was returned; nothing is queued.
        if(clickUrlFormat.isEmpty()) {
            logger.trace("No click url, skipping");
            return;
        }

        final String deviceId = JsonUtils.getFirstNotNull(dataStore.main().getDeviceIdOverride(), dataStore.main().getDeviceId());
        final String deviceIdType = "kochava_device_id";

        // Fills the {device_id} and {type} placeholders, preferring the device ID override over
        // the stored ID. For example, c?id={device_id}&t={type} with ID abc becomes c?id=abc&t=
        // followed by the fixed type label. The result is then parsed with Uri.EMPTY given as the
        // fallback.
        @SuppressWarnings("ImplicitNumericConversion")
        final Uri clickUrl = JsonUtils.optUri(clickUrlFormat.replace("{device_id}", deviceId).replace("{type}", deviceIdType), Uri.EMPTY);

        final Payload payload = PayloadBuilder.buildGetWithUrl(PayloadType.Click,
                                                               runtime.getStartTimeMillis(),
                                                               dataStore.main().getStartCount(),
                                                               TimeUtil.currentTimeMillis(),
                                                               clickUrl);

        // Added to the profile's click queue rather than sent from this job.
        dataStore.clickQueue().add(payload);
    }

    @NonNull
    private Uri buildSmartlinkUri()
    {
        // Adds the deeplink path as the path query parameter. Uri.Builder encodes the value, so
        // characters such as & or = in the path stay inside it.
        final Uri.Builder builder = PayloadType.Smartlink.getUrl().buildUpon();

        builder.appendQueryParameter("path", path);

        return builder.build();
    }

    private void persistInstantAppDeeplink()
    {
        // Only an instant-app run with the instant-app feature enabled stores this record.
        if(!runtime.isInstantAppsEnabled()) {
            return;
        }

        if(!runtime.isInstantApp()) {
            return;
        }

        // The app GUID prefers the stored override over the input GUID, with an empty string as
        // the fallback. The time is the job's creation time in seconds.
        final InstantAppDeeplinkApi persistedInstantAppDeeplink = InstantAppDeeplink.build(JsonUtils.optString(JsonUtils.getFirstNotNull(dataStore.main()
                                                                                                                                                  .getAppGuidOverride(), runtime.getInputAppGuid()), ""),
                                                                                           path,
                                                                                           TimeUtil.millisToSeconds(createdTimeMillis));

        // The same record is written to install storage, set on the payload data point and flagged
        // in mutable state.
        dataStore.install().setInstantAppDeeplink(persistedInstantAppDeeplink);
        payloadController.getDataPointInstance().setInstantAppDeeplinks(persistedInstantAppDeeplink);
        runtime.getMutableState().markInstantAppDeeplinkPersisted();

        logger.trace("Persisted instant app deeplink");
    }

    private void queryDeeplinks()
            throws TaskFailedException
    {
        logger.trace("Has path, querying deeplinks API");
        final Payload payload = PayloadBuilder.buildGetWithUrl(PayloadType.Smartlink,
                                                               runtime.getStartTimeMillis(),
                                                               dataStore.main().getStartCount(),
                                                               System.currentTimeMillis(),
                                                               buildSmartlinkUri());

        // Passes the job's attempt count and the retry waterfall from the init response; the
        // returned result is used directly below.
        @NonNull final TransmitResult result = payload.transmit(runtime.getContext(),
                                                                getAttemptCount(),
                                                                dataStore.init().getResponse().getNetworking().getRetryWaterfallMillisAsArray());

        // Re-checks the job's state after transmit, before the result is used.
        abortIfNotStarted();

        // A success that arrives after the timeout is treated like a failure, and completeProcess
        // then drops it because timedOut is set.
        if(result.isSuccess() && !timedOut) {
            final JsonObject data = result.getData().asJsonObject();

            // The instant-app format is used only for an enabled instant app when it is not blank.
            // Otherwise the app_link format is used, which may be empty.
            final String instantAppClickUrlFormat = getClickUrl(data.getJsonObject("instant_app_app_link", true));
            final String defaultClickUrlFormat = getClickUrl(data.getJsonObject("app_link", true));

            if(runtime.isInstantAppsEnabled() && runtime.isInstantApp() && !StringUtils.isNullOrBlank(instantAppClickUrlFormat)) {
                queueClickUrl(instantAppClickUrlFormat);
            }
            else {
                queueClickUrl(defaultClickUrlFormat);
            }

            completeProcess(DeeplinkResult.build(data.getJsonObject("deeplink", true), path), "from the smartlink service");
        }
        else {
            logger.trace("Process deeplink network request failed or timed out, not retrying");
            completeProcess(DeeplinkResult.build(WrappedJsonObject.build(), path), "unavailable because the network request failed");
        }
    }

    @Override
    protected void doJobAction()
            throws TaskFailedException
    {
        logger.debug("Started at " + TimeUtil.timeSecondsDecimalSinceTimeMillis(runtime.getStartTimeMillis()) + " seconds");

        // A disabled SDK, and likewise a Smartlink payload the gate does not allow, completes at
        // once with an empty result that carries the path, and nothing is sent.
        if(dataStore.init().getResponse().getGeneral().isSdkDisabled()) {
            logger.trace("SDK disabled, aborting");
            completeProcess(DeeplinkResult.build(WrappedJsonObject.build(), path), "ignored because the sdk is disabled");
            return;
        }

        if(!payloadController.isPayloadAllowed(PayloadType.Smartlink)) {
            logger.trace("Payload disabled, aborting");
            completeProcess(DeeplinkResult.build(WrappedJsonObject.build(), path), "ignored because the feature is disabled");
            return;
        }

        // Arms a timer only when none is pending, so a repeated action does not stack timers.
        if(timeoutTask == null) {
            //If we don't get a result deliver timeout response
            final long minimumTimeoutMillis = dataStore.init().getResponse().getDeeplinks().getTimeoutMinimumMillis();
            final long maximumTimeoutMillis = dataStore.init().getResponse().getDeeplinks().getTimeoutMaximumMillis();
            // Bounds the requested timeout by the init response limits. For example, with a 1000
            // to 10000 ms range, 500 becomes 1000 and 20000 becomes 10000.
            final long useTimeoutMillis = MathUtils.clamp(timeoutMillis, minimumTimeoutMillis, maximumTimeoutMillis);

            processStartMillis = TimeUtil.currentTimeMillis();

            Logging.debugDiagnostic(logger, "Processing a standard deeplink with a timeout of " + TimeUtil.millisToSecondsDecimal(useTimeoutMillis) + " seconds");

            // When the timer fires, it completes with an empty result and then sets timedOut
            // inside the same lock, so a later network result is dropped.
            timeoutTask = runtime.getTaskManager().buildTask(TaskQueue.IO, TaskAction.build(new TaskActionListener()
            {
                @Override
                public void onTaskDoAction()
                {
                    logger.trace("Deeplink process timed out, aborting");
                    synchronized(JobProcessStandardDeeplink.this) {
                        completeProcess(DeeplinkResult.build(WrappedJsonObject.build(), path), "unavailable because the process request timed out");
                        timedOut = true;
                    }
                }
            }));
            timeoutTask.startDelayed(useTimeoutMillis);
        }

        // Stored before the query, so the instant-app record exists even when the request fails or
        // times out.
        persistInstantAppDeeplink();

        queryDeeplinks();
    }
}
