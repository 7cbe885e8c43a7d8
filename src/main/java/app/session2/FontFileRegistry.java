/*
 * Holds the init profile in memory and mirrors each change to the TaskSource store, each value
 * under its own fixed key, so values carry over between launches. onLoad reads every key back and
 * uses a default when a key is absent: the default settings, zero for times and rotation values,
 * and false for the flags. Each setter updates its field and writes the same value to the store
 * straight away. All accessors are synchronized on the instance, so a getter never runs while a
 * setter is half done. The sent time is written to the store but kept in no field, so only the
 * store holds it.
 */
package app.session2;

import androidx.annotation.NonNull;

import app.config.SdkConfig;
import app.config.SdkConfigModel;
import json.JsonObject;
import storage.TaskSource;

/**
 * The tracker's init profile: the last init response (the SDK's settings from the service) and
 * when it came, whether it is ready to be used, when init was last sent, and the init URL
 * rotation state. Without a stored response the settings are the defaults.
 */
final class FontFileRegistry
        extends AbstractLoader
        implements InitProfile
{
    /**
     * Storage keys: onLoad reads each key and the matching setter writes it, so renaming a key
     * makes values saved under the old key unreadable to this class.
     */
    private static final String KEY_RESPONSE = "init.response";
    private static final String KEY_RECEIVED_TIME_MILLIS = "init.received_time_millis";
    private static final String KEY_SENT_TIME_MILLIS = "init.sent_time_millis";
    private static final String KEY_READY = "init.ready";
    private static final String KEY_ROTATION_URL_DATE = "init.rotation_url_date";
    private static final String KEY_ROTATION_URL_INDEX = "init.rotation_url_index";
    private static final String KEY_ROTATION_URL_ROTATED = "init.rotation_url_rotated";

    /**
     * Wall-clock start of this launch; isReceivedThisLaunch compares the receive time against it.
     */
    private final long launchTimeMillis;
    /**
     * Starts as the default settings, so getResponse returns a model even before onLoad runs.
     */
    private SdkConfigModel response = SdkConfig.build();
    private long receivedTimeMillis;
    private boolean ready;
    private int rotationUrlDate;
    private int rotationUrlIndex;
    private boolean rotationUrlRotated;

    FontFileRegistry(@NonNull final TaskSource source, final long launchTimeMillis)
    {
        super(source);
        this.launchTimeMillis = launchTimeMillis;
    }

    @Override
    protected synchronized void onLoad()
    {
        final JsonObject stored = source.getJsonObject(KEY_RESPONSE);
        // A missing stored response loads the default settings instead of null.
        response = stored == null ? SdkConfig.build() : SdkConfig.buildWithJson(stored);
        // Zero means no response has been received. It is also lower than any real launch time, so
        // isReceivedThisLaunch is false for it.
        receivedTimeMillis = source.getLong(KEY_RECEIVED_TIME_MILLIS, 0L);
        ready = source.getBoolean(KEY_READY, false);
        rotationUrlDate = source.getInt(KEY_ROTATION_URL_DATE, 0);
        rotationUrlIndex = source.getInt(KEY_ROTATION_URL_INDEX, 0);
        rotationUrlRotated = source.getBoolean(KEY_ROTATION_URL_ROTATED, false);
    }

    @Override public synchronized long getReceivedTimeMillis() { return receivedTimeMillis; }

    @Override public synchronized SdkConfigModel getResponse() { return response; }

    @Override public synchronized int getRotationUrlDate() { return rotationUrlDate; }

    @Override public synchronized int getRotationUrlIndex() { return rotationUrlIndex; }

    @Override public synchronized boolean isReady() { return ready; }

    /** True when the stored response came in this launch, not in an earlier one. */
    @Override public synchronized boolean isReceivedThisLaunch() { return receivedTimeMillis >= launchTimeMillis; }

    @Override public synchronized boolean isRotationUrlRotated() { return rotationUrlRotated; }

    @Override
    public synchronized void setReady(final boolean ready)
    {
        this.ready = ready;
        source.setBoolean(KEY_READY, ready);
    }

    @Override
    public synchronized void setReceivedTimeMillis(final long time_millis)
    {
        receivedTimeMillis = time_millis;
        source.setLong(KEY_RECEIVED_TIME_MILLIS, time_millis);
    }

    @Override
    public synchronized void setResponse(final SdkConfigModel response)
    {
        // Null is replaced by the default settings, so the field and the stored JSON are never
        // null. For example, setResponse(null) followed by getResponse() gives the defaults.
        this.response = response == null ? SdkConfig.build() : response;
        source.setJsonObject(KEY_RESPONSE, this.response.toJson());
    }

    @Override
    public synchronized void setRotationUrlDate(final int date)
    {
        rotationUrlDate = date;
        source.setInt(KEY_ROTATION_URL_DATE, date);
    }

    @Override
    public synchronized void setRotationUrlIndex(final int index)
    {
        rotationUrlIndex = index;
        source.setInt(KEY_ROTATION_URL_INDEX, index);
    }

    @Override
    public synchronized void setRotationUrlRotated(final boolean rotated)
    {
        rotationUrlRotated = rotated;
        source.setBoolean(KEY_ROTATION_URL_ROTATED, rotated);
    }

    @Override
    public synchronized void setSentTimeMillis(final long time_millis)
    {
        // Written only to the store; no getter in this class reads it back.
        source.setLong(KEY_SENT_TIME_MILLIS, time_millis);
    }
}
