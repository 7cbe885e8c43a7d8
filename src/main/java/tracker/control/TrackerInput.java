/*
 * Read access to the values a tracker needs at start-up: Android context, guids, partner name,
 * start time, dispatcher, SDK and platform strings and wrapper details. TrackerConfig implements
 * it, and TrackerController hands it to every job it builds.
 */
package tracker.control;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.capability.JsonConvertible;
import app.dispatch.Dispatcher;

public interface TrackerInput
{
    @NonNull
    Context getContext();

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    boolean isInstantApp();

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    boolean isInstantAppsEnabled();

    @NonNull
    String getInstanceId();

    long getStartTimeMillis();

    /**
     * In TrackerConfig this is the instant-app guid when one is set and this launch is an instant
     * app.
     */
    @NonNull
    String getInputAppGuid();

    @CheckResult
    @NonNull
    String getInputPartnerName();

    @NonNull
    MutableState getMutableState();

    @NonNull
    Dispatcher getTaskManager();

    @NonNull
    String getSdkVersion();

    @NonNull
    String getPlatform();

    @Nullable
    JsonConvertible getWrapperModuleDetails();
}
