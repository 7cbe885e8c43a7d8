/*
 * Opens a URL in a browser custom tab when one specific browser package is installed, enabled, and
 * able to serve custom tabs for that URL; otherwise it hands the URL to
 * UiUtil.launchExternalApplication. An instance can also bind to the custom tabs service of a
 * package chosen by getCustomTabsPackage and warm it up once connected. unbindCustomTabsService
 * releases that binding and does nothing if no bind succeeded. The chosen package is cached in a
 * static field shared by all instances, so the package scan repeats only while nothing has been
 * found.
 */
package com.selravik.tortalio.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.selravik.ksa.tortalio.R;

import java.util.ArrayList;
import java.util.List;

import customtabs.TabsClient;
import customtabs.TabsIntent;
import customtabs.TabsServiceConnection;
import logging.Logger;

public final class CustomTabHelper {


    /**
     * Process-wide cache of the package picked by getCustomTabsPackage. Null means nothing has
     * been found yet, so the next call scans again.
     */
    private static String chromePackage;
    /**
     * Non-null only after a successful bind. Cleared again on failed bind or unbind.
     */
    private TabsServiceConnection serviceConnection;
    /**
     * Set when the service connects, and cleared on disconnect or unbind.
     */
    private TabsClient session;


    /**
     * Draws a drawable resource onto a new ARGB_8888 bitmap of its intrinsic size.
     * Bitmap.createBitmap rejects non-positive sizes, so the drawable must report a real width and
     * height.
     */
    private static Bitmap drawableToBitmap(Context context, final int drawableId) {
        Drawable drawable = androidx.appcompat.widget.AppCompatDrawableManager.get().getDrawable(context, drawableId);
        Bitmap bitmap;

        bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the canvas before drawing, or the drawable paints into an empty
        // rectangle.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Picks the package that will serve custom tabs. With none found, the result is null; with
     * exactly one, that one is used. With several, the default web handler is chosen if it is
     * among them and no app has a specialized handler for the probe URL. Otherwise the first of
     * the fixed package names below that is present is chosen. If none of them is present, the
     * cache stays null.
     */
    private static String getCustomTabsPackage(Context context) {
        if (chromePackage != null) {
            return chromePackage;
        }
        PackageManager pm = context.getPackageManager();
        // The probe URL serves only to discover which apps can browse the web. Its content is
        // never loaded.
        Intent activityIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.example.com"));

        ResolveInfo defaultViewHandlerInfo = pm
                .resolveActivity(activityIntent, 0);
        // Stays null when there is no default handler, which skips the default-handler branch
        // below.
        String defaultViewHandlerPackageName = null;
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;
        }

        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(
                activityIntent, 0);
        List<String> packagesSupportingCustomTabs = new ArrayList<>();
        // An app counts as supporting custom tabs only if it both handles web VIEW intents and
        // resolves a service for the custom tabs action within its own package.
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent
                    .setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName);
            }
        }


        if (packagesSupportingCustomTabs.isEmpty()) {
            chromePackage = null;
        } else if (packagesSupportingCustomTabs.size() == 1) {
            chromePackage = packagesSupportingCustomTabs.get(0);
        } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
                && !hasSpecializedHandlers(context, activityIntent)
                && packagesSupportingCustomTabs
                .contains(defaultViewHandlerPackageName)) {
            chromePackage = defaultViewHandlerPackageName;
        } else if (packagesSupportingCustomTabs
                .contains("com.android.chrome")) {
            chromePackage = "com.android.chrome";
        } else if (packagesSupportingCustomTabs
                .contains("com.chrome.beta")) {
            chromePackage = "com.chrome.beta";
        } else if (packagesSupportingCustomTabs
                .contains("com.chrome.dev")) {
            chromePackage = "com.chrome.dev";
        } else if (packagesSupportingCustomTabs
                .contains("com.google.android.apps.chrome")) {
            chromePackage = "com.google.android.apps.chrome";
        }
        return chromePackage;
    }

    /**
     * Returns true as soon as any handler of the intent declares a filter with at least one data
     * authority and at least one data path. Handlers lacking a filter or activity info are
     * skipped. GET_RESOLVED_FILTER is what fills resolveInfo.filter. A RuntimeException from the
     * package manager is logged and gives false.
     */
    private static boolean hasSpecializedHandlers(Context context, Intent intent) {
        try {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> handlers = pm.queryIntentActivities(intent,
                    PackageManager.GET_RESOLVED_FILTER);
            if (handlers == null || handlers.isEmpty()) {
                return false;
            }
            for (ResolveInfo resolveInfo : handlers) {
                IntentFilter filter = resolveInfo.filter;
                if (filter == null) {
                    continue;
                }
                if (filter.countDataAuthorities() == 0
                        || filter.countDataPaths() == 0) {
                    continue;
                }
                if (resolveInfo.activityInfo == null) {
                    continue;
                }
                return true;
            }
        } catch (RuntimeException e) {
            Logger.e(e, "Runtime exception while getting specialized handlers");
        }
        return false;
    }

    /**
     * True only if the named package is installed and its application is enabled. A
     * NameNotFoundException from either lookup means it is not installed and gives false.
     */
    private static boolean isChromeEnabled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.chrome",
                    PackageManager.GET_ACTIVITIES);
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo("com.android.chrome", 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.d(e, "Chrome is not installed");
            return false;
        }
    }

    /**
     * Same service probe as in getCustomTabsPackage, but for the given URL. Returns true when at
     * least one app that can view it also exposes the custom tabs service.
     */
    private static boolean hasCustomTabsService(Context context,
                                                Uri url) {
        PackageManager pm = context.getPackageManager();
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, url);

        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(
                activityIntent, 0);
        List<ResolveInfo> resolveServiceList = new ArrayList<>();
        for (ResolveInfo info : resolveInfos) {
            Intent serviceIntent = new Intent();
            serviceIntent
                    .setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                resolveServiceList.add(info);
            }
        }
        return (resolveServiceList.size() > 0);
    }

    public static void openUrl(final Activity activity, final String url) {
        if (isChromeEnabled(activity) && CustomTabHelper.hasCustomTabsService(activity, Uri.parse(url))) {
            Logger.d("Chrome custom tab url: %s", url);
            TabsIntent.Builder builder = new TabsIntent.Builder();
            builder.setShowTitle(true);
            // Sets the toolbar colour, shows the page title, adds entry animations and uses a back
            // arrow as the close button before building the intent.
            builder.setToolbarColor(activity.getResources().getColor(R.color.action_bar_bg));
            builder.setStartAnimations(activity, R.anim.fragment_enter, R.anim.fte_fragment_exit);
            Bitmap backArrow = CustomTabHelper.drawableToBitmap(activity, R.drawable.ic_arrow_back_black_24dp);
            if (backArrow != null) {
                builder.setCloseButtonIcon(backArrow);
            }

            final TabsIntent tab = builder.build();

            // Ties the tab to the same package that isChromeEnabled checked, regardless of the
            // package cached by getCustomTabsPackage.
            tab.intent.setPackage("com.android.chrome");
            tab.launchUrl(activity, Uri.parse(url));
        } else {
            UiUtil.launchExternalApplication(activity, url);
        }
    }

    /**
     * Resolves and caches a package if needed, then binds to its service. On connect, the client
     * is stored and warmup(0) is called. If binding fails, the connection is dropped so unbind has
     * nothing to release.
     */
    public void bindCustomTabsService(Context context) {
        if (TextUtils.isEmpty(chromePackage)) {
            chromePackage = getCustomTabsPackage(context);
        }
        if (chromePackage == null) {
            Logger.d("No package found to handle custom tabs");
            return;
        }
        serviceConnection = new TabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name,
                                                     TabsClient client) {
                Logger.d("onCustomTabsServiceConnected");
                session = client;
                if (session != null) {
                    session.warmup(0);
                }
            }


            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logger.d("onServiceDisconnected");
                session = null;
            }
        };

        // getCustomTabsPackage returns the cached value here, because chromePackage is known to be
        // non-null at this point.
        boolean ok = TabsClient.bindCustomTabsService(context,
                getCustomTabsPackage(context), serviceConnection);
        if (!ok) {
            serviceConnection = null;
        }
    }

    /**
     * Returns early when no connection is held. After unbinding, it clears both fields so a later
     * bind starts fresh.
     */
    public void unbindCustomTabsService(Context context) {
        if (serviceConnection == null) {
            return;
        }
        context.unbindService(serviceConnection);
        serviceConnection = null;
        session = null;
    }
}
