/*
 * Picks the native map fragment when Play Services is present, the version number from UiUtil is
 * at least 2, and the country code is set and is not "kr"; in every other case it picks the web
 * view map fragment. The caller's bundle becomes the fragment's arguments only when it is not
 * null.
 */
package com.selravik.tortalio.stores;

import android.content.Context;
import android.os.Bundle;

import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.util.UiUtil;

import store.nearby.StoreDetailsView;

/**
 * Creates the native map fragment when Play Services and the country allow it, otherwise the web view map fragment.
 */
final class MapFragmentFactory {

    static StoreDetailsView create(Context context, Bundle bundle) {
        StoreDetailsView storeMapFragment;
        if (isNativeMapAvailable(context)) {
            storeMapFragment = new NativeMapFragment();
        }
        else {
            storeMapFragment = new WebViewMapFragment();
        }

        // set bundle
        if (bundle != null) {
            storeMapFragment.setArguments(bundle);
        }

        return storeMapFragment;
    }

    private static boolean isNativeMapAvailable(Context context) {
        // The null check on the country code runs first, so a missing code falls back to the web
        // view instead of failing in equalsIgnoreCase.
        return UiUtil.isPlayServiceAvailable(context) && UiUtil.getVersionNumberFromPackageManager(context) >= 2
                && AppConfigManager.getInstance().getCountryCode() != null
                && !AppConfigManager.getInstance().getCountryCode().equalsIgnoreCase("kr");
    }
}
