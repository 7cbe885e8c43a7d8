/*
 * Holds one in-memory Config, seeded from a DataPersister store when the singleton is built. On a
 * background executor it refreshes that Config from the server when it is missing, older than
 * thirty minutes, or a refresh is forced. A fetched config is kept only if it is successful and
 * has a non-empty country list; it is then sorted, written to the store, held in memory and handed
 * to AppConfigManager. Kill switch config is fetched on the same executor, saved through
 * AppConfigManager and announced as a KillSwitchEvent on the event bus from the main thread. init
 * must run before getInstance.
 */
package app.config2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Config;
import com.selravik.base.config.model.Country;
import com.selravik.base.config.model.KillSwitchConfig;
import com.selravik.network.TortalioRequest;
import com.selravik.network.NetworkCaller;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.DataPersister;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.BaseEventBusComponent;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLHandshakeException;

import killswitch.KillSwitchEvent;
import logging.Logger;
import request.ApiRequestFactory;

/**
 * Provides information retrieved from config and killswitch api.
 * The config is cached offline using DataPersister.
 */
public final class ConfigService extends BaseEventBusComponent {

    /**
     * Network work for config and kill switch runs here, off the caller's thread, so every
     * callback is invoked on this executor and not on the main thread.
     */
    private final ExecutorService executor = AppExecutors.stdPrio();
    /**
     * Bound to the main looper so that KillSwitchEvent reaches the bus on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Used to compare the Country title in ascending order.
     */
    private static class CountryNameComparator implements Comparator<Country> {
        @Override
        public int compare(Country country, Country other) {
            // Uses String.compareTo, so the order is case-sensitive; a null name throws
            // NullPointerException, which sortAndSaveConfig catches and logs.
            return country.getCountryName().compareTo(other.getCountryName());
        }
    }

    /** the cached config. */
    private Config config;

    /**
     * Stored under the key configData; saveConfig resets it before each save so it holds one
     * entry, which is why loadCachedConfig reads index 0.
     */
    private final DataPersister<Config> configStore;

    /**
     * Set once by init and never cleared; getInstance throws until it is set.
     */
    private static ConfigService instance;

    private ConfigService(Context applicationContext) {
        super();
        configStore = new DataPersister<>(applicationContext, "configData", Config.class);
        // Reads the store synchronously on the thread that calls init, so getCachedConfig can
        // return the last saved config before any network call.
        loadCachedConfig();
    }

    /**
     * Returns singletons instance.
     */
    public static ConfigService getInstance() {
        // Unlike init, this is not synchronized; as the exception message says, init must already
        // have run from the Application class.
        if (instance == null) {
            throw new IllegalStateException("ConfigService is not initialised, this should be done in your Application class");
        }
        return instance;
    }

    /**
     * Initialise singleton instance.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            // Once an instance exists, later init calls are ignored, whatever context they pass.
            instance = new ConfigService(context.getApplicationContext());
        }
    }

    /**
     * Load the config from cache.
     */
    private void loadCachedConfig() {
        try {
            final List<Config> configs = configStore.load();
            // A null or empty result leaves config null, so the first refreshConfig goes to the
            // server.
            if (configs != null && !configs.isEmpty()) {
                config = configs.get(0);
            }
        }
        catch (Exception el) {
            // A failed load is only logged, and the service starts without a cached config.
            Logger.e(el, "loading Configuration from cache failed");
        }
    }

    /**
     * Refreshes the config from server if necessary.
     */
    private void refreshConfig(ServiceCallback<Config> callback, final boolean forceServerCall) {
        try {
            // The limit is 30 * 60 * 1000 = 1,800,000 ms. A config stamped 40 minutes ago
            // (2,400,000 ms) is fetched again; one stamped 10 minutes ago is returned as is unless
            // forceServerCall is true.
            if (config == null || System.currentTimeMillis() - config.getLastUpdatedTime() > 30 * 60 * 1000 || forceServerCall) {

                final Config newConfig = requestConfig();

                // A reply that is null, unsuccessful or has no countries is rejected: the old
                // config stays in memory and in the store, and the callback gets three nulls.
                if (newConfig != null && newConfig.isSuccessful() && newConfig.getCountry() != null && !newConfig.getCountry().isEmpty()) {
                    newConfig.setLastUpdatedTime(System.currentTimeMillis());

                    // Saving comes before assignment, so a failing save jumps to the IOException
                    // handler and leaves both the previous config and AppConfigManager unchanged.
                    sortAndSaveConfig(newConfig);

                    config = newConfig;

                    AppConfigManager.getInstance().resetConfigData(config);
                }
                else if (callback != null) {
                    callback.callbackDone(null, null, null);
                    return;
                }
            }
            // Reached after a successful fetch and when the cached config was still fresh, so the
            // callback receives whatever config now holds.
            if (callback != null) {
                callback.callbackDone(config, null, null);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(e, "getConfiguration api failed due to wrong json syntax.");
            if (callback != null) {
                callback.callbackDone(null, null, e);
            }

        } catch (SSLHandshakeException e) {
            Logger.e(e, "getConfiguration api failed due to SSLHandshakeException.");
            if (callback != null) {
                callback.callbackDone(null, null, e);
            }
        } catch (IOException e) {
            // Unlike the other failures, network IOExceptions are logged at debug level.
            Logger.d(e, "getConfiguration api failed due to network timeout.");
            if (callback != null) {
                callback.callbackDone(null, null, e);
            }
        }
        catch (Exception e) {
            Logger.e(e, "getConfiguration api failed");
            if (callback != null) {
                callback.callbackDone(null, null, e);
            }
        }
    }

    /**
     * Fetch config from server.
     */
    private Config requestConfig() throws Exception {

        // The request is built by ApiRequestFactory and run through NetworkCaller, which parses
        // the reply into Config; any exception reaches the caller's catch blocks.
        final TortalioRequest request = ApiRequestFactory.getConfigRequest();

        final NetworkCaller<Config> caller = new NetworkCaller<>(Config.class);

        return caller.execute(request);
    }

    private KillSwitchConfig requestKillSwitchConfig() throws Exception {

        // Default kill switch request, used when region or platform is empty.
        final TortalioRequest request = ApiRequestFactory.getConfigurationKS();

        final NetworkCaller<KillSwitchConfig> caller = new NetworkCaller<>(KillSwitchConfig.class);

        return caller.execute(request);
    }

    private KillSwitchConfig requestKillSwitchConfigForRegion(String applicationId, String region, String platform) throws Exception {

        // appId is passed through unchecked, so it may be null here.
        final TortalioRequest request = ApiRequestFactory.getConfigurationKS(applicationId, region, platform);

        final NetworkCaller<KillSwitchConfig> caller = new NetworkCaller<>(KillSwitchConfig.class);

        return caller.execute(request);
    }

    /**
     * Saves the config into data cache.
     */
    private void saveConfig(Config toStore) throws IOException {
        try {
            // Resetting first keeps only the newest config in the store; an IOException from
            // either step is logged and rethrown to refreshConfig.
            configStore.reset();
            configStore.save(toStore);
        } catch (IOException e) {
            Logger.w(e, "exception saving");
            throw e;
        }
    }

    /**
     * Sorts and saves the config.
     */
    private void sortAndSaveConfig(Config config) throws IOException {
        try {
            // Sorts the country list in place; if sorting fails, the failure is logged and the
            // config is still saved in the list's current order.
            Collections.sort(config.getCountry(), new CountryNameComparator());
        } catch (Exception e) {
            Logger.e(e, "sort Configuration failed");
        }
        saveConfig(config);
    }

    /**
     * Discard current config on memory and cache.
     */
    public void clearConfig() {
        try {
            // If reset throws, the exception is logged and rethrown and the in-memory config is
            // kept.
            configStore.reset();
            config = null;
        } catch (Exception e) {
            Logger.w(e, "exception in clearing config");
            throw e;
        }
    }

    /**
     * Fetches the kill switch configuration from server.
     *
     * @param callback the callback.
     */
    public void getConfigurationKSAsync(final ServiceCallback<KillSwitchConfig> callback) {
        // Null region and platform select the default kill switch request.
        getConfigurationKSAsync(callback, null, null, null);
    }

    public void getConfigurationKSAsync(final ServiceCallback<KillSwitchConfig> callback, final String appId, final String region, final String platform) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                KillSwitchConfig ksCurrentConfig = null;
                final KillSwitchConfig ksNewConfig;
                try {

                    // The regional request is used only when region and platform are both
                    // non-empty; otherwise appId is ignored.
                    if (!TextUtils.isEmpty(region) && !TextUtils.isEmpty(platform)) {
                        ksNewConfig = requestKillSwitchConfigForRegion(appId, region, platform);
                    }
                    else {
                        ksNewConfig = requestKillSwitchConfig();
                    }
                    // A null reply ends the task quietly: there is no callback, no save and no
                    // event.
                    if (ksNewConfig == null) {
                        return;
                    }
                    if (callback != null) {
                        // With a callback, ksCurrentConfig stays null, so the alert merge below is
                        // skipped and the event carries a null old config.
                        callback.callbackDone(ksNewConfig, null, null);
                    }
                    else {
                        ksCurrentConfig = AppConfigManager.getInstance().getKillSwitchConfig();
                    }

                    // This applies only without a callback. When both configs have alert details
                    // whose versions are non-empty and differ ignoring case, the new config keeps
                    // the stored alert details. For example, a stored version 2 with a fetched
                    // version 3 saves the version 2 details.
                    if (ksCurrentConfig != null &&
                            ksNewConfig.getAlertDetails() != null &&
                            ksCurrentConfig.getAlertDetails() != null &&
                            !TextUtils.isEmpty(ksNewConfig.getAlertDetails().getVersion()) &&
                            !TextUtils.isEmpty(ksCurrentConfig.getAlertDetails().getVersion()) &&
                            !ksNewConfig.getAlertDetails().getVersion().equalsIgnoreCase(ksCurrentConfig.getAlertDetails().getVersion())) {
                        ksNewConfig.setAlertDetails(ksCurrentConfig.getAlertDetails());
                    }

                    // Every non-null reply is stamped and saved, whether or not a callback was
                    // given.
                    ksNewConfig.setLastUpdatedTime(System.currentTimeMillis());
                    AppConfigManager.getInstance().saveKillSwitchConfig(ksNewConfig);
                }
                catch (JsonSyntaxException e) {
                    // Each failure returns before the event is posted, so subscribers hear only of
                    // saved configs.
                    Logger.e(e, "getKSConfiguration api failed due to wrong json syntax.");
                    if (callback != null) {
                        callback.callbackDone(null, null, e);
                    }
                    return;
                }
                catch (SSLHandshakeException e) {
                    Logger.e(e, "getKSConfiguration failed due SSLHandshakeException. ");
                    if (callback != null) {
                        callback.callbackDone(null, null, e);
                    }
                    return;
                }
                catch (IOException e) {
                    Logger.d(e, "getKSConfiguration api failed due to network timeout.");
                    if (callback != null) {
                        callback.callbackDone(null, null, e);
                    }
                    return;
                } catch (Exception e) {
                    Logger.e(e, "getKSConfiguration api failed.");
                    if (callback != null) {
                        callback.callbackDone(null, null, e);
                    }
                    return;
                }

                try {
                    // The final copies let the inner Runnable capture both configs; any exception
                    // while posting is discarded.
                    final KillSwitchConfig oldConfig = ksCurrentConfig;
                    final KillSwitchConfig latestConfig = ksNewConfig;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mBus.post(new KillSwitchEvent(oldConfig, latestConfig));
                        }
                    });
                } catch (Exception e) { }
            }
        });
    }


    /**
     * Returns config on the memory if available. Does not call the service.
     */
    public Config getCachedConfig() {
        // Returns null before any config is cached or after clearConfig, and never triggers a
        // fetch.
        return config;
    }

    /**
     * Asynchronously loads (and refreshes) the config.
     */
    public void loadConfigureAsync(ServiceCallback<Config> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The refresh is not forced, so a config under thirty minutes old comes back
                // without a network call.
                refreshConfig(callback, false);
            }
        });
    }

    /**
     * Refreshes the kill switch configuration without a callback.
     */
    public void refeshKillSwtich() {
        // Because the callback is null, the stored config is read and its alert details may be
        // carried over.
        getConfigurationKSAsync(null, null, null, null);
    }


}
