/*
 * Read-only view of the whole SDK configuration: one non-null getter per section plus toJson for
 * the whole tree. getConfig returns the init token section and getPrivacy returns the consent
 * section, matching their JSON keys.
 */
package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;

public interface SdkConfigModel {
    @NonNull
    AttributionConfigModel getAttribution();

    @NonNull
    InitTokenConfigModel getConfig();

    @NonNull
    DeeplinksConfig getDeeplinks();

    @NonNull
    GeneralConfig getGeneral();

    @NonNull
    HuaweiReferrerConfig getHuaweiReferrer();

    @NonNull
    InstallConfig getInstall();

    @NonNull
    InstallReferrerConfig getInstallReferrer();

    @NonNull
    InstantAppsConfig getInstantApps();

    @NonNull
    NetworkingConfig getNetworking();

    @NonNull
    ConsentConfig getPrivacy();

    @NonNull
    PushConfigModel getPushNotifications();

    @NonNull
    SamsungReferrerConfigModel getSamsungReferrer();

    @NonNull
    SessionConfigModel getSessions();

    @NonNull
    JsonObject toJson();
}
