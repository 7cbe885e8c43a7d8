package app.session;

import app.controller.base.ControllerBase;
import json.JsonObject2;

public interface SessionController extends ControllerBase {

    void start();

    String getDeviceId();

    void setActiveStateOverride(boolean active);

    void setInstallWatchedValuesOverride(JsonObject2 installWatchedValues);

    void setPushNotificationsWatchedValuesOverride(JsonObject2 pushNotificationsWatchedValues);
}
