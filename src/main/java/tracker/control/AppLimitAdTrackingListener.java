/*
 * Callback for a change to the app limit-ad-tracking flag; TrackerController queues an install
 * update job for it.
 */
package tracker.control;

public interface AppLimitAdTrackingListener
{
    void onAppLimitAdTrackingChanged(boolean isEnabled);
}
