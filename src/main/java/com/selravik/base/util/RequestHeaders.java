/*
 * Builds the header map sent with API requests. It holds fixed content and accept types, fixed
 * auth token and subscription key strings, locale and contract values from AppConfigManager, and
 * device details from Build and DeviceManager. The device details appear both as single headers
 * and folded into one pipe-separated device-info value. Extra key/value pairs from the caller are
 * added last and so override any default with the same key. DeviceManager must be initialised
 * first, because its getInstance result is used without a null check.
 */
package com.selravik.base.util;

import android.os.Build;

import com.selravik.base.AppConfigManager;

import java.util.HashMap;

public class RequestHeaders {
    private static String buildDeviceInfo() {
        // Numbered format arguments put each value in its named slot, producing key=value pairs
        // joined by "|" in the order listed. A null version or build number prints as "null".
        return String.format("platform=Android|" +
                "device-os-version=%1$s|" +
                "app-version=%2$s|" +
                "app-build-no=%3$s|" +
                "app-unique-id=%4$s|" +
                "device-model=%5$s", getDeviceOsVersion(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getAppBuildNo(), DeviceManager.getInstance().getDeviceId(), getDeviceModel());
    }

    /**
     * To build header
     *
     * @param keyValues null or multiple of pairs (key,value,key,value...)
     * @return Header after placing key/value
     */
    public static HashMap<String, String> getHeaders(String... keyValues) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Content-Type", "application/json");
        map.put("authtoken", "YOUR_AUTH_TOKEN");
        map.put("languageCode", AppConfigManager.getInstance().getLanguageCode());
        map.put("countryCode", AppConfigManager.getInstance().getCountryCode());
        map.put("Consumer", AppConfigManager.getInstance().getConsumer());
        map.put("Contract", AppConfigManager.getInstance().getContract());
        map.put("Accept", "application/vnd.middleware-v1+json");
        map.put("device-model", getDeviceModel());
        map.put("device-os-version", getDeviceOsVersion());
        map.put("app-version", DeviceManager.getInstance().getAppVersionName());
        map.put("app-build-no", DeviceManager.getInstance().getAppBuildNo());
        map.put("app-unique-id", DeviceManager.getInstance().getDeviceId());
        map.put("device-info", buildDeviceInfo());

        map.put("Ocp-Apim-Subscription-Key", "YOUR_SUBSCRIPTION_KEY");
        // Enable tracing on API response
        map.put("Ocp-Apim-Trace", "true");
        // With no extra arguments, the default map is returned as built.
        if (null == keyValues || keyValues.length <= 0) {
            return map;
        }
        // An odd count returns null instead of a map, so callers must check the result.
        if (keyValues.length % 2 != 0) {
            return null;
        }
        // Pairs are applied in order, so ("storeId","12","storeId","13") leaves "13".
        for (int i = 0; i < keyValues.length; i = i + 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static String getDeviceModel() {
        return Build.MODEL;
    }

    private static String getDeviceOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
