/*
 * Reads the installing and initiating package names from the package manager and stores them in
 * the install profile as a referrer result. isJobNeedsToStart looks at that stored result, so the
 * work is skipped once a gathered result has been saved. The result is always marked gathered and
 * supported, and it is valid only when an installer name was found.
 */
package app.install.referrer;

import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;

import app.jobs.BaseJob;
import app.jobs.Job;
import app.jobs.JobCompletionListener;
import app.session2.Profile;
import json.JsonObject;
import json.WrappedJsonObject;
import referrer.ReferrerResult;
import referrer.ReferrerResultImpl;
import tracker.control.TrackerInput;

/**
 * Gathers the install referrer once: the store that installed the app (and the package that
 * initiated it), as the package manager knows them. Kept in the install profile; the install
 * payload carries it. Without a known installer (a sideloaded app) the result is gathered but
 * not valid.
 */
public final class IdentityJob extends BaseJob
{
    @NonNull private final Profile store;
    @NonNull private final TrackerInput input;

    private IdentityJob(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input)
    {
        super("JobIdentity", input.getTaskManager(), TaskQueue.IO, listener);
        this.store = store;
        this.input = input;
    }

    @NonNull
    public static Job build(@NonNull final JobCompletionListener listener, @NonNull final Profile store, @NonNull final TrackerInput input)
    {
        return new IdentityJob(listener, store, input);
    }

    /**
     * A result saved by an earlier run has gathered set to true, so later instances return false
     * and skip the job.
     */
    @Override
    protected boolean isJobNeedsToStart()
    {
        final ReferrerResult stored = store.install().getInstallReferrer();
        return stored == null || !stored.isGathered();
    }

    @Override
    protected long getJobStartDelayMillis()
    {
        return 0L;
    }

    @Override
    protected void doJobAction() throws TaskFailedException
    {
        final PackageManager packageManager = input.getContext().getPackageManager();
        final String packageName = input.getContext().getPackageName();
        String installer = null;
        String initiator = null;
        try {
            // On API 30 and above, getInstallSourceInfo also gives the initiating package. Older
            // devices only have getInstallerPackageName, so there initiator stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                final InstallSourceInfo info = packageManager.getInstallSourceInfo(packageName);
                installer = info.getInstallingPackageName();
                initiator = info.getInitiatingPackageName();
            } else {
                // Returns null for a sideloaded app, so installer stays null and valid becomes
                // false.
                installer = packageManager.getInstallerPackageName(packageName);
            }
        } catch (final Exception ignored) {
            // Unknown to the package manager: nothing to report.
        }
        final JsonObject details = WrappedJsonObject.build();
        putIfKnown(details, "installer_package", installer);
        putIfKnown(details, "initiating_package", initiator);
        final JsonObject result = WrappedJsonObject.build();
        result.setBoolean("gathered", true);
        result.setBoolean("supported", true);
        // Only null counts as missing here. An installer of "" gives valid true, but putIfKnown
        // leaves installer_package out of details.
        result.setBoolean("valid", installer != null);
        result.setJsonObject("details", details);
        // This saved result is what isJobNeedsToStart checks, so the job runs once per profile
        // rather than once per launch.
        store.install().setInstallReferrer(ReferrerResultImpl.buildWithJson(result));
    }

    /**
     * Leaves out null and empty values, so details holds only the keys that have real names.
     */
    private static void putIfKnown(@NonNull final JsonObject json, @NonNull final String key, @Nullable final String value)
    {
        if (value != null && !value.isEmpty()) {
            json.setString(key, value);
        }
    }
}
