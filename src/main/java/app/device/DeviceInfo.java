package app.device;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

import app.dispatch.Dispatcher;
import app.dispatch.TaskDispatcher;
import app.util.ProcessUtils;
import app.util.TimeUtil;
import tracker.control.MutableState;
import tracker.control.TrackerConfig;
import tracker.control.TrackerController;
import tracker.control.TrackerInput;
import tracker.control.TrackerStore;

/**
 * The bundled tracker SDK as the app sees it: started once with the app's guid (the
 * application's set-up does this through AnalyticsTracker.init), after which it loads its
 * profile, sends init and the install, and sends its queued payloads; it names this device by
 * the id it made on the first start.
 */
public final class DeviceInfo implements AppGuidProvider
{
    /** Reported in every payload as the SDK's version and platform. */
    private static final String SDK_VERSION = "tracker-1.0";
    private static final String PLATFORM = "android";

    @NonNull
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    @Nullable
    private TrackerStore controller;

    private DeviceInfo()
    {
    }

    @NonNull
    public static DeviceInfo getInstance()
    {
        return INSTANCE;
    }

    /** Starts the tracker; later calls do nothing. */
    @Override
    public synchronized void startWithAppGuid(@NonNull final Context context, @NonNull final String appGuid)
    {
        if (controller != null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final long startTimeMillis = TimeUtil.currentTimeMillis();
        final Dispatcher dispatcher = TaskDispatcher.build();
        final TrackerInput input = TrackerConfig.build(startTimeMillis,
                                                       startTimeMillis - SystemClock.elapsedRealtime(),
                                                       appContext,
                                                       appGuid,
                                                       null,
                                                       "",
                                                       dispatcher,
                                                       SDK_VERSION,
                                                       "",
                                                       UUID.randomUUID().toString().substring(0, 5),
                                                       ProcessUtils.isInstantApp(appContext),
                                                       PLATFORM,
                                                       MutableState.build(dispatcher),
                                                       null);
        controller = TrackerController.build(input);
        controller.start();
    }

    /** The tracker's device id ("" before the tracker was started); waits for its profile to load. */
    @Override
    @NonNull
    public String getDeviceId()
    {
        final TrackerStore started;
        synchronized (this) {
            started = controller;
        }
        return started == null ? "" : started.getDeviceId();
    }
}
