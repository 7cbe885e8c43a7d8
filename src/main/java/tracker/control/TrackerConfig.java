/*
 * Holds the tracker's start-up inputs, set once through the static factory and read by
 * TrackerController and every job it builds. Every field is final, and all values are returned as
 * given except the app guid. That guid switches to the instant-app guid when one was supplied and
 * this launch is an instant app. The MutableState it carries is the channel for values the host
 * changes after start-up.
 */
package tracker.control;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.capability.JsonConvertible;
import app.dispatch.Dispatcher;

public final class TrackerConfig implements TrackerInput
{
    @NonNull
    private final Context context;
    @NonNull
    private final String inputAppGuid;
    /**
     * Null when instant apps are not set up; its presence alone is what isInstantAppsEnabled
     * reports.
     */
    @Nullable
    private final String instantAppGuid;
    @NonNull
    private final String inputPartnerName;
    /**
     * Whether this launch runs as an instant app; it only changes the guid when instantAppGuid is
     * also set.
     */
    private final boolean           instantApp;
    @NonNull
    private final String            sdkVersion;
    @NonNull
    private final String            inputExtra;
    @NonNull
    private final String            instanceId;
    /**
     * Base time TrackerController uses for the profile it builds and for the elapsed seconds in
     * its job logs.
     */
    private final long              startTimeMillis;
    private final long              bootTimeMillis;
    /**
     * The only value here that can change after construction. TrackerController merges it with the
     * stored profile on load and listens on it for later changes.
     */
    @NonNull
    private final MutableState      mutableState;
    /**
     * Dispatcher used by the controller and its jobs for task queues, primary-thread runs and the
     * uncaught exception handler.
     */
    @NonNull
    private final Dispatcher        taskManager;
    @Nullable
    private final JsonConvertible   wrapperModuleDetails;
    @NonNull
    private final String            platform;

    /**
     * @param context                 The application context.
     * @param appGuid                 The kochava app guid.
     * @param instantAppGuid          The kochava instant app guid.
     * @param partnerName             The kochava partner name.
     * @param taskManager             The task manager for the tracker.
     * @param sdkVersion              The SDK version.
     */
    @SuppressWarnings("JavaDoc")
    private TrackerConfig(
            final long startTimeMillis,
            final long bootTimeMillis,
            @NonNull final Context context,
            @NonNull final String appGuid,
            @Nullable final String instantAppGuid,
            @NonNull final String partnerName,
            @NonNull final Dispatcher taskManager,
            @NonNull final String sdkVersion,
            @NonNull final String extra,
            @NonNull final String instanceId,
            final boolean instantApp,
            @NonNull final String platform,
            @NonNull final MutableState mutableState,
            @Nullable final JsonConvertible wrapperModuleDetails)
    {
        this.startTimeMillis = startTimeMillis;
        this.bootTimeMillis = bootTimeMillis;
        this.context = context;
        this.inputAppGuid = appGuid;
        this.instantAppGuid = instantAppGuid;
        this.inputPartnerName = partnerName;
        this.taskManager = taskManager;
        this.sdkVersion = sdkVersion;
        this.inputExtra = extra;
        this.instanceId = instanceId;
        this.instantApp = instantApp;
        this.platform = platform;
        this.mutableState = mutableState;
        this.wrapperModuleDetails = wrapperModuleDetails;
    }

    @NonNull
    @Override
    public String getInputAppGuid() {
        // Example: with instantAppGuid set and instantApp true, the instant guid is returned. With
        // instantAppGuid null, appGuid is returned whatever instantApp says, so the non-null
        // result never comes from a missing instant guid.
        if (isInstantAppsEnabled() && instantApp) {
            return instantAppGuid;
        } else {
            return inputAppGuid;
        }
    }

    /**
     * Returns the interface type so callers depend only on TrackerInput; the private constructor
     * makes this the sole way to build one.
     */
    @CheckResult
    @NonNull
    public static TrackerInput build(
            final long startTimeMillis,
            final long bootTimeMillis,
            @NonNull final Context context,
            @NonNull final String appGuid,
            @Nullable final String instantAppGuid,
            @NonNull final String partnerName,
            @NonNull final Dispatcher taskManager,
            @NonNull final String sdkVersion,
            @NonNull final String extra,
            @NonNull final String instanceId,
            final boolean instantApp,
            @NonNull final String platform,
            @NonNull final MutableState mutableState,
            @Nullable final JsonConvertible wrapperModuleDetails)
    {
        return new TrackerConfig(startTimeMillis, bootTimeMillis, context, appGuid, instantAppGuid, partnerName, taskManager,
                                 sdkVersion, extra, instanceId, instantApp, platform, mutableState,
                                 wrapperModuleDetails);
    }

    @NonNull
    @Override
    public Context getContext()
    {
        return context;
    }

    @NonNull
    @Override
    public String getInputPartnerName()
    {
        return inputPartnerName;
    }

    @NonNull
    @Override
    public String getInstanceId()
    {
        return instanceId;
    }

    @NonNull
    @Override
    public MutableState getMutableState()
    {
        return mutableState;
    }

    @NonNull
    @Override
    public String getPlatform()
    {
        return platform;
    }

    @NonNull
    @Override
    public String getSdkVersion()
    {
        return sdkVersion;
    }

    @Override
    public long getStartTimeMillis()
    {
        return startTimeMillis;
    }

    @NonNull
    @Override
    public Dispatcher getTaskManager()
    {
        return taskManager;
    }

    /**
     * Null when no wrapper is present; TrackerController registers a wrapper module only when this
     * is non-null.
     */
    @Nullable
    @Override
    public JsonConvertible getWrapperModuleDetails() {
        return wrapperModuleDetails;
    }

    @Override
    public boolean isInstantApp() {
        return instantApp;
    }

    /**
     * Instant-app support is on exactly when an instant-app guid was given, including an empty
     * string, since only null is checked.
     */
    @Override
    public boolean isInstantAppsEnabled() {
        return instantAppGuid != null;
    }
}
