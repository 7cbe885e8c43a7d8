/*
 * Declares a tracker of activity state: start, active and backgrounded checks, active count, start
 * time and uptime.
 */
package app.state;

public interface ActivityStateTracker
{
    void start();

    boolean isStateBackgrounded();

    boolean isStateActive();

    int getStateActiveCount();

    long getStateActiveStartTimeMillis();

    void onActivityActiveChanged(final boolean isActive);

    long getUptimeMillis();
}
