/*
 * Keeps the main profile in memory and in a TaskSource under the main.* keys. onLoad fills the
 * fields from the source. On a first start it stores the launch time as the first start time, and
 * when no device id is stored it creates and stores one. Each setter updates its field and writes
 * the same value to the source under its key, except setDeviceIdOriginal, which only writes to the
 * source. All accessors and onLoad share the object lock.
 */
package app.session2;

import androidx.annotation.NonNull;

import java.util.UUID;

import storage.TaskSource;

/**
 * The tracker's main profile: the device id it made on the first start (and any override or
 * earlier id), the app guid override, when the app first started and how many starts there
 * have been, and whether the last launch was an instant app.
 */
final class CartProductStore
        extends AbstractLoader
        implements MainProfile
{
    private static final String KEY_DEVICE_ID = "main.device_id";
    private static final String KEY_DEVICE_ID_ORIGINAL = "main.device_id_original";
    private static final String KEY_DEVICE_ID_OVERRIDE = "main.device_id_override";
    private static final String KEY_APP_GUID_OVERRIDE = "main.app_guid_override";
    private static final String KEY_FIRST_START_TIME_MILLIS = "main.first_start_time_millis";
    private static final String KEY_START_COUNT = "main.start_count";
    private static final String KEY_LAST_LAUNCH_INSTANT_APP = "main.last_launch_instant_app";

    /**
     * The launch time this profile was built with; onLoad uses it as the first start time, as the
     * fallback when reading one, and to build a new device id.
     */
    private final long launchTimeMillis;
    private String deviceId;
    private String deviceIdOverride;
    private String appGuidOverride;
    private long firstStartTimeMillis;
    private long startCount;
    /**
     * Set only by onLoad and not stored: true when the source had no first start time key at that
     * load.
     */
    private boolean firstStart;
    private boolean lastLaunchInstantApp;

    CartProductStore(@NonNull final TaskSource source, final long launchTimeMillis)
    {
        super(source);
        this.launchTimeMillis = launchTimeMillis;
    }

    @Override
    protected synchronized void onLoad()
    {
        // A first start is one with nothing stored yet: it gets its first start time and a new
        // device id ("KA", the start time in seconds, "t", a random hex id), kept from then on.
        firstStart = !source.has(KEY_FIRST_START_TIME_MILLIS);
        // setFirstStartTimeMillis both sets the field and stores the value, so the next load finds
        // the key and is not a first start.
        if (firstStart) {
            setFirstStartTimeMillis(launchTimeMillis);
        } else {
            firstStartTimeMillis = source.getLong(KEY_FIRST_START_TIME_MILLIS, launchTimeMillis);
        }
        deviceId = source.getString(KEY_DEVICE_ID, null);
        // Checked apart from the first start test, so a stored start time without a stored device
        // id also gets a new id. For example, launchTimeMillis 123456789 gives 123456 seconds and
        // an id of KA123456t followed by 32 hex digits, a UUID with its four hyphens removed.
        if (deviceId == null) {
            setDeviceId("KA" + (launchTimeMillis / 1000L) + "t" + UUID.randomUUID().toString().replace("-", ""));
        }
        deviceIdOverride = source.getString(KEY_DEVICE_ID_OVERRIDE, null);
        appGuidOverride = source.getString(KEY_APP_GUID_OVERRIDE, null);
        // With no stored value the start count reads as 0; onLoad does not increment it.
        startCount = source.getLong(KEY_START_COUNT, 0L);
        lastLaunchInstantApp = source.getBoolean(KEY_LAST_LAUNCH_INSTANT_APP, false);
    }

    @Override public synchronized String getAppGuidOverride() { return appGuidOverride; }

    @Override public synchronized String getDeviceId() { return deviceId; }

    @Override public synchronized String getDeviceIdOverride() { return deviceIdOverride; }

    @Override public synchronized long getFirstStartTimeMillis() { return firstStartTimeMillis; }

    @Override public synchronized long getStartCount() { return startCount; }

    @Override public synchronized boolean isFirstStart() { return firstStart; }

    @Override public synchronized boolean isLastLaunchInstantApp() { return lastLaunchInstantApp; }

    @Override
    public synchronized void setAppGuidOverride(final String app_guid_override)
    {
        appGuidOverride = app_guid_override;
        source.setString(KEY_APP_GUID_OVERRIDE, app_guid_override);
    }

    @Override
    public synchronized void setDeviceId(final String device_id)
    {
        deviceId = device_id;
        source.setString(KEY_DEVICE_ID, device_id);
    }

    @Override
    public synchronized void setDeviceIdOriginal(final String device_id_original)
    {
        // The original device id is only written to the source, never read back into a field.
        source.setString(KEY_DEVICE_ID_ORIGINAL, device_id_original);
    }

    @Override
    public synchronized void setDeviceIdOverride(final String device_id_override)
    {
        deviceIdOverride = device_id_override;
        source.setString(KEY_DEVICE_ID_OVERRIDE, device_id_override);
    }

    @Override
    public synchronized void setFirstStartTimeMillis(final long first_start_time_millis)
    {
        firstStartTimeMillis = first_start_time_millis;
        source.setLong(KEY_FIRST_START_TIME_MILLIS, first_start_time_millis);
    }

    @Override
    public synchronized void setLastLaunchInstantApp(final boolean last_launch_instant_app)
    {
        lastLaunchInstantApp = last_launch_instant_app;
        source.setBoolean(KEY_LAST_LAUNCH_INSTANT_APP, last_launch_instant_app);
    }

    @Override
    public synchronized void setStartCount(final long start_count)
    {
        startCount = start_count;
        source.setLong(KEY_START_COUNT, start_count);
    }
}
