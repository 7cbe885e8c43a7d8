/*
 * Declares a session controller on top of ControllerBase: start, device id, and overrides for
 * active state and watched JSON values.
 */
package app.session;

import app.controller.base.ControllerBase;
import json.JsonObject;

public interface SessionController extends ControllerBase {

    void start();

    String getDeviceId();

    void setActiveStateOverride(boolean active);

    void setInstallWatchedValuesOverride(JsonObject installWatchedValues);

    void setPushNotificationsWatchedValuesOverride(JsonObject pushNotificationsWatchedValues);
}
