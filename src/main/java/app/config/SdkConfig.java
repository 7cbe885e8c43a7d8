/*
 * Aggregate SDK configuration made of thirteen section objects. Each section is parsed by its own
 * buildWithJson from a same-named child object of the input, and each is serialized by its own
 * toJson into the matching key. buildWithJson fans the input out to the section parsers, the
 * public constructor stores the results, and the getters hand the sections back unchanged. build()
 * instead fills every section from that section's own build() defaults. Because toJson uses the
 * same thirteen keys as buildWithJson, a serialized config can be parsed back.
 */
package app.config;

import androidx.annotation.NonNull;

import json.JsonObject;
import json.WrappedJsonObject;

public final class SdkConfig implements SdkConfigModel {
    /**
     * Sections are typed by their interfaces, so any implementation can be passed to the public
     * constructor. The fields are final, so changing a section means building a new SdkConfig.
     */
    private final AttributionConfigModel attribution;
    private final DeeplinksConfig deeplinks;
    private final GeneralConfig general;
    private final HuaweiReferrerConfig huaweiReferrer;
    /**
     * The init token section; its JSON key and its getter are named config rather than after the
     * init token class.
     */
    private final InitTokenConfigModel config;
    private final InstallConfig install;
    private final InstallReferrerConfig installReferrer;
    private final InstantAppsConfig instantApps;
    private final NetworkingConfig networking;
    /**
     * The consent section, stored under the privacy key and returned by getPrivacy.
     */
    private final ConsentConfig privacy;
    private final PushConfigModel pushNotifications;
    private final SessionConfigModel sessions;
    private final SamsungReferrerConfigModel samsungReferrer;

    /**
     * Each section reads only its own child object, so the sections are independent. What
     * getJsonObject returns for a key, with its true flag, decides what each section parser sees.
     */
    @NonNull
    public static SdkConfigModel buildWithJson(@NonNull final JsonObject value) {
        // For example, an attribution child that holds only enabled set to false gives
        // AttributionConfig.buildWithJson false for enabled and its 3.0 fallback for wait.
        final AttributionConfigModel _attribution = AttributionConfig.buildWithJson(
            value.getJsonObject("attribution", true));

        final DeeplinksConfig _deeplinks = DeeplinksConfigImpl.buildWithJson(
            value.getJsonObject("deeplinks", true));

        final GeneralConfig _general = GeneralConfigImpl.buildWithJson(
            value.getJsonObject("general", true));

        final HuaweiReferrerConfig _huaweiReferrer = HuaweiReferrerConfigImpl.buildWithJson(
            value.getJsonObject("huawei_referrer", true));

        // The key config feeds InitTokenConfig, not a general settings section; the general
        // section comes from the general key above.
        final InitTokenConfigModel _config = InitTokenConfig.buildWithJson(
            value.getJsonObject("config", true));

        final InstallConfig _install = InstallConfigImpl.buildWithJson(
            value.getJsonObject("install", true));

        final InstallReferrerConfig _installReferrer = InstallReferrerConfigImpl.buildWithJson(
            value.getJsonObject("install_referrer", true));

        final InstantAppsConfig _instantApps = InstantAppsConfigImpl.buildWithJson(
            value.getJsonObject("instant_apps", true));

        final NetworkingConfig _networking = NetworkingConfigImpl.buildWithJson(
            value.getJsonObject("networking", true));

        final ConsentConfig _privacy = ConsentConfigData.buildWithJson(
            value.getJsonObject("privacy", true));

        final PushConfigModel _pushNotifications = PushConfig.buildWithJson(
            value.getJsonObject("push_notifications", true));

        final SessionConfigModel _sessions = SessionConfig.buildWithJson(
            value.getJsonObject("sessions", true));

        final SamsungReferrerConfigModel _samsungReferrer = SamsungReferrerConfig.buildWithJson(
            value.getJsonObject("samsung_referrer", true));

        // Arguments are positional and must follow the constructor's parameter order. That order
        // follows field names, which differ from the JSON keys in two places: config holds the
        // init token and privacy holds consent.
        return new SdkConfig(_attribution,
                             _deeplinks,
                             _general,
                             _huaweiReferrer,
                             _config,
                             _install,
                             _installReferrer,
                             _instantApps,
                             _networking,
                             _privacy,
                             _pushNotifications,
                             _sessions,
                             _samsungReferrer);
    }

    @Override
    @NonNull
    public JsonObject toJson() {
        // Writes the sections in the same order and under the same keys that buildWithJson reads.
        // Adding a section means adding a field, a parse step, a constructor parameter, a getter
        // and a line here.
        final JsonObject value = WrappedJsonObject.build();

        value.setJsonObject("attribution", attribution.toJson());
        value.setJsonObject("deeplinks", deeplinks.toJson());
        value.setJsonObject("general", general.toJson());
        value.setJsonObject("huawei_referrer", huaweiReferrer.toJson());
        value.setJsonObject("config", config.toJson());
        value.setJsonObject("install", install.toJson());
        value.setJsonObject("install_referrer", installReferrer.toJson());
        value.setJsonObject("instant_apps", instantApps.toJson());
        value.setJsonObject("networking", networking.toJson());
        value.setJsonObject("privacy", privacy.toJson());
        value.setJsonObject("push_notifications", pushNotifications.toJson());
        value.setJsonObject("sessions", sessions.toJson());
        value.setJsonObject("samsung_referrer", samsungReferrer.toJson());

        return value;
    }

    /**
     * Called only by build(). Each section's own build() supplies its defaults; for the sections
     * shown in this package, those defaults equal the fallbacks their buildWithJson uses.
     */
    private SdkConfig() {
        this.attribution = AttributionConfig.build();
        this.deeplinks = DeeplinksConfigImpl.build();
        this.general = GeneralConfigImpl.build();
        this.huaweiReferrer = HuaweiReferrerConfigImpl.build();
        this.config = InitTokenConfig.build();
        this.install = InstallConfigImpl.build();
        this.installReferrer = InstallReferrerConfigImpl.build();
        this.instantApps = InstantAppsConfigImpl.build();
        this.networking = NetworkingConfigImpl.build();
        this.privacy = ConsentConfigData.build();
        this.pushNotifications = PushConfig.build();
        this.sessions = SessionConfig.build();
        this.samsungReferrer = SamsungReferrerConfig.build();
    }

    public SdkConfig(@NonNull final AttributionConfigModel attributionTemp,
                     @NonNull final DeeplinksConfig deeplinksTemp, @NonNull final GeneralConfig generalTemp,
                     @NonNull final HuaweiReferrerConfig huaweiReferrerTemp,
                     @NonNull final InitTokenConfigModel configTemp, @NonNull final InstallConfig installTemp,
                     @NonNull final InstallReferrerConfig installReferrerTemp,
                     @NonNull final InstantAppsConfig instantAppsTemp,
                     @NonNull final NetworkingConfig networkingTemp,
                     @NonNull final ConsentConfig consentConfigTemp, @NonNull final PushConfigModel pushNotificationsTemp,
                     @NonNull final SessionConfigModel sessionsTemp,
                     @NonNull final SamsungReferrerConfigModel samsungReferrerTemp) {
        this.attribution = attributionTemp;
        this.deeplinks = deeplinksTemp;
        this.general = generalTemp;
        this.huaweiReferrer = huaweiReferrerTemp;
        this.config = configTemp;
        this.install = installTemp;
        this.installReferrer = installReferrerTemp;
        this.instantApps = instantAppsTemp;
        this.networking = networkingTemp;
        this.privacy = consentConfigTemp;
        this.pushNotifications = pushNotificationsTemp;
        this.sessions = sessionsTemp;
        this.samsungReferrer = samsungReferrerTemp;
    }

    /**
     * Returns a config with every section at its default values, built through the private
     * constructor.
     */
    @NonNull
    public static SdkConfigModel build() {
        return new SdkConfig();
    }

    @Override
    @NonNull
    public AttributionConfigModel getAttribution() {
        return attribution;
    }

    @Override
    @NonNull
    public InitTokenConfigModel getConfig() {
        // Returns the init token section, named config to match its JSON key.
        return config;
    }

    @Override
    @NonNull
    public DeeplinksConfig getDeeplinks() {
        return deeplinks;
    }

    @Override
    @NonNull
    public GeneralConfig getGeneral() {
        return general;
    }

    @Override
    @NonNull
    public HuaweiReferrerConfig getHuaweiReferrer() {
        return huaweiReferrer;
    }

    @Override
    @NonNull
    public InstallConfig getInstall() {
        return install;
    }

    @Override
    @NonNull
    public InstallReferrerConfig getInstallReferrer() {
        return installReferrer;
    }

    @Override
    @NonNull
    public InstantAppsConfig getInstantApps() {
        return instantApps;
    }

    @Override
    @NonNull
    public NetworkingConfig getNetworking() {
        return networking;
    }

    @Override
    @NonNull
    public ConsentConfig getPrivacy() {
        // Returns the consent section, which is stored and serialized under the privacy key.
        return privacy;
    }

    @Override
    @NonNull
    public PushConfigModel getPushNotifications() {
        return pushNotifications;
    }

    @Override
    @NonNull
    public SamsungReferrerConfigModel getSamsungReferrer() {
        return samsungReferrer;
    }

    @Override
    @NonNull
    public SessionConfigModel getSessions() {
        return sessions;
    }
}
