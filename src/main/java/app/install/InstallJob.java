/*
 * Reads the device's Android id from secure settings on the IO queue and stores it in the payload
 * gate's identifiers. The gathered flag is set after the store, so isJobNeedsToStart returns false
 * after the first completed run of this instance. A new instance starts with the flag false and
 * gathers again.
 */
package app.install;

import android.annotation.SuppressLint;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;

import app.jobs.BaseJob;
import app.jobs.Job;
import app.jobs.JobCompletionListener;
import app.payload.filter.ConfigurablePayloadGate;
import app.state.ActivityStateTracker;
import tracker.control.TrackerInput;

/**
 * Gathers the device identifiers the install and later payloads carry (the Android id) into the
 * payload gate, once a launch. Advertising ids come from their services, which this app doesn't
 * bundle.
 */
public final class InstallJob extends BaseJob
{
    @NonNull private final TrackerInput input;
    @NonNull private final ConfigurablePayloadGate dataPoints;
    /**
     * Volatile because doJobAction sets it on an IO thread while isJobNeedsToStart may be read
     * from another thread.
     */
    private volatile boolean gathered;

    private InstallJob(@NonNull final JobCompletionListener listener, @NonNull final TrackerInput input,
                       @NonNull final ConfigurablePayloadGate dataPoints)
    {
        super("JobInstall", input.getTaskManager(), TaskQueue.IO, listener);
        this.input = input;
        this.dataPoints = dataPoints;
    }

    @NonNull
    public static Job build(@NonNull final JobCompletionListener listener, @NonNull final TrackerInput input,
                            @NonNull final ConfigurablePayloadGate dataPoints, @NonNull final ActivityStateTracker session)
    {
        return new InstallJob(listener, input, dataPoints);
    }

    @Override
    protected boolean isJobNeedsToStart()
    {
        return !gathered;
    }

    @Override
    protected long getJobStartDelayMillis()
    {
        return 0L;
    }

    @SuppressLint("HardwareIds")
    @Override
    protected void doJobAction() throws TaskFailedException
    {
        // Settings.Secure.getString returns null when the setting is absent, and that null is
        // passed on to setAndroidId as it is.
        final String androidId = Settings.Secure.getString(input.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        dataPoints.getDataPointIdentifiers().setAndroidId(androidId);
        // Set last, so if the read or store throws, the flag stays false and the job still counts
        // as needing to start.
        gathered = true;
    }
}
