/*
 * Loadable holder of one window's tracked values: a count, start time, active-state count, uptime,
 * whether a pause was sent, and the pause payload.
 */
package app.session2;

import app.payload.Payload;

public interface PauseWindow extends Loadable {
    void setWindowCount(long value);
    long getWindowCount();

    void setWindowStartTimeMillis(long value);
    long getWindowStartTimeMillis();

    void setWindowStateActiveCount(int value);
    int getWindowStateActiveCount();

    void setWindowUptimeMillis(long value);
    long getWindowUptimeMillis();

    void setWindowPauseSent(boolean value);
    boolean isWindowPauseSent();

    void setPausePayload(Payload value);
    Payload getPausePayload();
}
