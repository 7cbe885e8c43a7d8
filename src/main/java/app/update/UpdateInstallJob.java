/*
 * Queues an Update payload describing install-level changes, running as a job on the IO task
 * queue. The nullable appLimitAdTracking field picks the mode. Through buildWithLat the value is
 * stored, pushed to the gate's identifiers and becomes the only change. Through build, the job
 * gathers the current app and OS versions, diffs them against the stored watchlist and overwrites
 * the watchlist. In both modes stored state is updated before the send checks, and a payload
 * reaches the update queue only when there is a change, the install is sent and the gate allows
 * Update payloads.
 */
package app.update;

import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
 * Tells the service what changed since the install. Built plain, it compares the watched values
 * (app version, OS version) with the stored ones and queues an update payload with those that
 * changed. Built with a limit-ad-tracking choice, it stores the choice (and gives it to the
 * payload gate) and queues an update carrying it. Nothing is queued before the install was sent:
 * the install carries the values then.
 */
public final class UpdateInstallJob extends BaseJob
{
    @NonNull private final Profile store;
    @NonNull private final TrackerInput input;
    @NonNull private final ConfigurablePayloadGate dataPoints;
    @NonNull private final ActivityStateTracker session;
    /**
     * Null selects the watchlist mode and a value selects the limit-ad-tracking mode; the boxed
     * type lets one field hold both.
     */
    @Nullable private final Boolean appLimitAdTracking;

    private UpdateInstallJob(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input,
                             @NonNull final ConfigurablePayloadGate dataPoints, @NonNull final ActivityStateTracker session,
                             @Nullable final Boolean appLimitAdTracking)
    {
        super("JobUpdateInstall", input.getTaskManager(), TaskQueue.IO, listener);
        this.store = store;
        this.input = input;
        this.dataPoints = dataPoints;
        this.session = session;
        this.appLimitAdTracking = appLimitAdTracking;
    }

    @NonNull
    public static Job build(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input,
                            @NonNull final ConfigurablePayloadGate dataPoints, @NonNull final ActivityStateTracker session)
    {
        return new UpdateInstallJob(listener, store, input, dataPoints, session, null);
    }

    @NonNull
    public static Job buildWithLat(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input,
                                   @NonNull final ConfigurablePayloadGate dataPoints, @NonNull final ActivityStateTracker session,
                                   final boolean appLimitAdTracking)
    {
        // The primitive is boxed here, so this path never passes null.
        return new UpdateInstallJob(listener, store, input, dataPoints, session, appLimitAdTracking);
    }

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

    @NonNull
    private JsonObject watchedValues()
    {
        // The result always holds os_version; app_version is added only when the package lookup
        // succeeds.
        final JsonObject values = WrappedJsonObject.build();
        try {
            final PackageInfo info = input.getContext().getPackageManager().getPackageInfo(input.getContext().getPackageName(), 0);
            // String.valueOf turns a null versionName into the text "null" instead of throwing.
            values.setString("app_version", String.valueOf(info.versionName));
        } catch (final Exception ignored) {
            // No version to watch.
        }
        values.setString("os_version", "Android " + Build.VERSION.RELEASE);
        return values;
    }

    @Override
    protected void doJobAction() throws TaskFailedException
    {
        final JsonObject changes;
        if (appLimitAdTracking != null) {
            store.install().setAppLimitAdTracking(appLimitAdTracking);
            dataPoints.getDataPointIdentifiers().setAppLimitAdTracking(appLimitAdTracking);
            changes = WrappedJsonObject.build();
            changes.setBoolean("app_limit_tracking", appLimitAdTracking);
        } else {
            final JsonObject current = watchedValues();
            final boolean initialized = store.install().isUpdateWatchlistInitialized();
            // On the first run there is no baseline, so changes is empty and nothing is queued;
            // the current values only become the baseline. Later runs queue whatever getDiff
            // reports between the stored and current values.
            changes = initialized ? store.install().getUpdateWatchlist().getDiff(current) : WrappedJsonObject.build();
            // Written before the send checks, so even when nothing is queued the next run compares
            // against these values.
            store.install().setUpdateWatchlist(current);
            store.install().setUpdateWatchlistInitialized(true);
        }
        // Three exits: no change, install not sent yet, or Update payloads blocked. The
        // limit-ad-tracking mode always has exactly one change, so only the last two exits can
        // stop it.
        if (changes.length() == 0 || !store.install().isSent() || !dataPoints.isPayloadAllowed(PayloadType.Update)) {
            return;
        }
        final Payload payload = PayloadBuilder.buildPost(PayloadType.Update, input.getStartTimeMillis(), store.main().getStartCount(),
                                                         TimeUtil.currentTimeMillis(), session.getUptimeMillis(), session.isStateActive(),
                                                         session.getStateActiveCount());
        // Changes are joined into the payload data as top-level fields, for example
        // app_limit_tracking true.
        payload.getData().join(changes);
        payload.fill(input.getContext(), dataPoints);
        // Appended to the update queue for a later send; this job does not send it.
        store.updateQueue().add(payload);
    }
}
