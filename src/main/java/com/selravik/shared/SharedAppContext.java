/*
 * Process-wide holder for the event bus and the config base URI and code, and the one place that
 * initialises the shared services. getInstance creates the object lazily, and init must then run.
 * BaseEventBusComponent reads bus() in its constructor, and AppCacheManager.getInstance throws
 * until init has called AppCacheManager.init.
 */
package com.selravik.shared;

import android.content.Context;
import android.os.Handler;

import com.selravik.base.util.DeviceManager;
import com.selravik.network.FileService;
import com.selravik.shared.cart.CheckoutCartManager;
import com.selravik.shared.cart.InAppNotificationService;
import com.selravik.shared.cart.KsaCartService;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.geofence.GeofenceService;
import com.selravik.shared.shopping.service.ShoppingCartService;
import com.selravik.shared.user.service.UserService;

import org.greenrobot.eventbus.EventBus;

import catalog.CatalogService;
import app.config2.ConfigService;
import app.store2.StoreCache;

public final class SharedAppContext {
    private static SharedAppContext instance;
    private final Handler handler;
    private EventBus bus;
    private String configBaseUri;
    private String configCode;

    private SharedAppContext() {
        // The no-argument Handler binds to the calling thread's Looper, so the first getInstance
        // call must come from a thread that has one.
        handler = new Handler();
    }

    public static synchronized SharedAppContext getInstance() {
        if (instance == null) {
            instance = new SharedAppContext();
        }

        return instance;
    }

    public void init(EventBus bus,
                     Context context,
                     boolean beta,
                     String deviceName,
                     String deviceModel,
                     String configBaseUri,
                     String configCode) {
        this.bus = bus;
        this.configBaseUri = configBaseUri;
        this.configCode = configCode;
        UserService.getInstance().init(context);
        ShoppingCartManager.init(context);
        CheckoutCartManager.init();
        StoreCache.init(context);
        AppCacheManager.init(context);
        CatalogService.init();
        InAppNotificationService.init(context);
        ShoppingCartService.init(context);
        KsaCartService.init(context);
        GeofenceService.init(context);
        ConfigService.init(context);
        // DeviceManager.init returns the manager, and the device model and name are set on that
        // returned object.
        DeviceManager.init(context).setDeviceInfo(deviceModel, deviceName);
        FileService.init();
    }

    public EventBus bus() {
        return bus;
    }

    public String getConfigBaseUri() {
        return configBaseUri;
    }

    public String getConfigCode() {
        return configCode;
    }

    /**
     * Only configBaseUri can change after init; the bus and config code stay as set until init
     * runs again.
     */
    public void setConfigBaseUri(String configBaseUri) {
        this.configBaseUri = configBaseUri;
    }
}
