package com.selravik.tortalio;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.selravik.base.AppConfigManager;
import com.selravik.network.AppCookieManager;
import com.selravik.network.Foreground;
import com.selravik.shared.SharedAppContext;
import com.selravik.shared.analytics.TealiumAnalytics;
import com.selravik.shared.cart.DeliveryChargeInfoManager;
import com.selravik.shared.cart.OrderTypeDataManager;
import com.selravik.shared.cart.ProductAvailabilityManager;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.util.UiUtil;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.mcommerce.MCommManager;
import com.mivenix.mcommerce.UserAddressManager;

import app.analytics.AnalyticsHelper;
import app.managers.DataManagers;
import app.orders.cache.OtsCacheManager;
import app.orders.cache.UserOrderManager;
import app.push.NotificationStatusManager;
import cache.IncidentCacheManager;
import cache.SqcCacheManager;
import cache.UserIncidentManager;
import cache2.BaseContainerManager;
import cache2.SplashScreenDataManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import javax.inject.Inject;

/**
 * The application: sets up the singletons the app's services need, in the order they use each
 * other, and builds the Dagger root component that injects the activities.
 *
 * Settings (system properties, for runs and tests on this machine):
 * tortalio.configBaseUri - the config service URL; without it, the one UiUtil.getBaseUriPath reads
 * (Documents/ksa/baseurl.txt), as the splash screen does;
 * tortalio.configCode - the code sent with the config request (default: the application id);
 * tortalio.buildFlavour - prod, qa or custom (default prod).
 */
public class IkeaApplication extends Application implements HasActivityInjector {

    public static final String CONFIG_BASE_URI_PROPERTY = "tortalio.configBaseUri";
    public static final String CONFIG_CODE_PROPERTY = "tortalio.configCode";
    public static final String BUILD_FLAVOUR_PROPERTY = "tortalio.buildFlavour";

    private static IkeaApplication instance;

    @Inject
    DispatchingAndroidInjector<Activity> androidInjector;

    public static IkeaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String buildFlavour = System.getProperty(BUILD_FLAVOUR_PROPERTY, "prod");

        // Config values first: every service reads country, language and base URLs from it.
        AppConfigManager.init(this, buildFlavour);
        AnalyticsHelper.init(this);
        AppCookieManager.init();
        Foreground.init(this);
        SharedAppContext.getInstance().init(BusHelper.getEventBus(), this, !"prod".equals(buildFlavour),
                Build.DEVICE, Build.MODEL, configBaseUri(), configCode());

        MCommManager.init(this);
        UserAddressManager.init(this);
        LoyaltyService.init(this);
        NotificationStatusManager.init(this);
        BaseContainerManager.Companion.init(this);
        SplashScreenDataManager.Companion.init(this);
        DeliveryChargeInfoManager.Companion.init(this);
        OrderTypeDataManager.Companion.init(this);
        ProductAvailabilityManager.Companion.init(this);
        DataManagers.Companion.getInstance().initManagers(this);
        OtsCacheManager.init(this);
        UserOrderManager.init(this);
        SqcCacheManager.init(this);
        IncidentCacheManager.init(this);
        UserIncidentManager.init(this);

        app.analytics.AnalyticsTracker.INSTANCE.init(this, buildFlavour);
        com.selravik.shared.analytics.AnalyticsTracker.INSTANCE.init(this,
                "YOUR_EXPONEA_AUTHORIZATION", "YOUR_EXPONEA_PROJECT_TOKEN");
        TealiumAnalytics.INSTANCE.init(this, buildFlavour);

        DaggerAppComponent.builder().application(this).build().inject(this);
    }

    private String configBaseUri() {
        String configBaseUri = System.getProperty(CONFIG_BASE_URI_PROPERTY);
        return TextUtils.isEmpty(configBaseUri) ? UiUtil.getBaseUriPath() : configBaseUri;
    }

    private String configCode() {
        String configCode = System.getProperty(CONFIG_CODE_PROPERTY);
        return TextUtils.isEmpty(configCode) ? getPackageName() : configCode;
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return androidInjector;
    }
}
