/*
 * Writes into a payload, as it is filled, the data points that need no stored identifiers. Each
 * value goes through DataPointWriter. That writer skips null values, payload types the point
 * doesn't belong to, denied keys, and keys already present that may not be overwritten. Timing
 * comes from the payload's PayloadInfo, so a payload filled later still carries when and in what
 * state it was made. App and device details are read from the context and the platform at fill
 * time.
 */
package app.payload.filter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.payload.internal.PayloadType;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.payload.PayloadInfo;
import app.util.TimeUtil;
import json.JsonObject;

/**
 * Data points read at fill time: the payload's own timing (when it was made, uptime, whether the
 * app was in the foreground), always; and the app and device details (package, version, OS,
 * model, language, time zone), only while gathering is allowed.
 */
final class DefaultDataPointCollector
        implements DataPointRetriever
{
    /**
     * One array shared by every point that goes with all payload types.
     */
    private static final PayloadType[] ALL = PayloadType.values();

    private static final DataPoint USERTIME = DataPointImpl.buildData("usertime", true, false, false, ALL);
    private static final DataPoint UPTIME = DataPointImpl.buildData("uptime", true, false, false, ALL);
    private static final DataPoint STATE_ACTIVE = DataPointImpl.buildData("state_active", true, false, false, ALL);
    /**
     * Only session-end and update payloads carry this count.
     */
    private static final DataPoint STATE_ACTIVE_COUNT = DataPointImpl.buildData("state_active_count", true, false, false, PayloadType.SessionEnd, PayloadType.Update);
    private static final DataPoint PACKAGE = DataPointImpl.buildData("package", true, false, false, ALL);
    private static final DataPoint APP_VERSION = DataPointImpl.buildData("app_version", true, false, false, ALL);
    private static final DataPoint OS_VERSION = DataPointImpl.buildData("os_version", true, false, false, ALL);
    private static final DataPoint DEVICE = DataPointImpl.buildData("device", true, false, false, ALL);
    private static final DataPoint LANGUAGE = DataPointImpl.buildData("language", true, false, false, ALL);
    private static final DataPoint TIMEZONE = DataPointImpl.buildData("timezone", true, false, false, ALL);

    @Override
    public void retrieveDataPoints(@NonNull final Context context,
                                   @NonNull final PayloadInfo payloadInfo,
                                   final boolean applyDenyLists,
                                   final boolean gatherAllowed,
                                   @NonNull final List<String> customIdAllowList,
                                   @NonNull final List<String> datapointDenyList,
                                   @NonNull final List<String> privacyProfileDatapointDenyList,
                                   @NonNull final List<String> identityLinkDenyList,
                                   @NonNull final JsonObject outputData,
                                   @NonNull final JsonObject outputRoot)
    {
        // Taken from the payload, not the clock, so a payload that waited in a queue still reports
        // when it was made.
        write(USERTIME, TimeUtil.millisToSeconds(payloadInfo.getCreationTimeMillis()), payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        write(UPTIME, TimeUtil.millisToSecondsDecimal(payloadInfo.getUptimeMillis()), payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        write(STATE_ACTIVE, payloadInfo.isStateActive(), payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        write(STATE_ACTIVE_COUNT, payloadInfo.getStateActiveCount(), payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);

        // The four timing points above are written even without permission; everything below needs
        // gatherAllowed.
        if (!gatherAllowed) {
            return;
        }
        write(PACKAGE, context.getPackageName(), payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        write(APP_VERSION, appVersion(context), payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        // Prefixed with the platform name: a release of "14" gives "Android 14".
        write(OS_VERSION, "Android " + Build.VERSION.RELEASE, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        // Model then brand, joined by a hyphen: model "M1" and brand "b" give "M1-b".
        write(DEVICE, Build.MODEL + "-" + Build.BRAND, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        // The BCP 47 tag of the default locale, such as "en-US" for English in the United States.
        write(LANGUAGE, Locale.getDefault().toLanguageTag(), payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
        // A zone ID such as "Europe/Berlin", not an offset.
        write(TIMEZONE, TimeZone.getDefault().getID(), payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
    }

    @Nullable
    private static String appVersion(@NonNull final Context context)
    {
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName may be null, and DataPointWriter skips a null value, leaving app_version
            // out.
            return info.versionName;
        } catch (final Exception e) {
            // A failed package lookup also becomes null, so a missing version never stops the
            // fill.
            return null;
        }
    }

    private static void write(@NonNull final DataPoint dataPoint, @Nullable final Object value, @NonNull final PayloadInfo payloadInfo,
                              final boolean applyDenyLists, @NonNull final List<String> datapointDenyList,
                              @NonNull final JsonObject outputData, @NonNull final JsonObject outputRoot)
    {
        DataPointWriter.write(dataPoint, value, payloadInfo, applyDenyLists, datapointDenyList, outputData, outputRoot);
    }
}
