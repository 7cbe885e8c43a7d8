/*
 * Interface for per-device start state: device ID with original and override values, an app GUID
 * override, first start time, start count and a last-launch instant-app flag.
 */
package app.session2;

public
interface MainProfile
        extends Loadable
{
    String getAppGuidOverride();

    String getDeviceId();

    String getDeviceIdOverride();

    long getFirstStartTimeMillis();

    long getStartCount();

    /**
     * Read-only; ProfileImpl runs a migration when this is true after loading.
     */
    boolean isFirstStart();

    boolean isLastLaunchInstantApp();

    void setAppGuidOverride( String app_guid_override );

    void setDeviceId( String device_id );

    void setDeviceIdOriginal( String device_id_original );

    void setDeviceIdOverride( String device_id_override );

    void setFirstStartTimeMillis( long first_start_time_millis );

    void setLastLaunchInstantApp( boolean last_launch_instant_app );

    void setStartCount( long start_count );
}
