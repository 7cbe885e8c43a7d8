/*
 * Keeps one process-wide instance, which init creates from a context and getInstance returns;
 * getInstance gives null until init has run. The instance stores a random UUID in private shared
 * preferences as a lasting device id, generated on the first request. It also holds the app
 * version name and build number in memory once setDeviceInfo is called.
 */
package com.selravik.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * This class is used for handling device's utilities
 *
 *
 */
public class DeviceManager {

    private static DeviceManager instance;
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;
    private String appVersionName;
    private String appBuildNo;

    private DeviceManager(Context context) {
        preferences = context.getSharedPreferences("shared_pref_device_manager", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Later calls ignore their context and return the instance made first.
     */
    public static DeviceManager init(Context context) {
        if (instance == null) {
            instance = new DeviceManager(context);
        }
        return instance;
    }

    public String getDeviceId() {
        if (TextUtils.isEmpty(preferences.getString("device_id", ""))) {
            editor.putString("device_id", UUID.randomUUID().toString());
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the read below already sees the new UUID.
            editor.apply();
        }
        return preferences.getString("device_id", "");
    }

    /**
     * Until this is called, both getters return null.
     */
    public void setDeviceInfo(String appVersionName, String appBuildNo) {
        this.appBuildNo = appBuildNo;
        this.appVersionName = appVersionName;
    }

    public static DeviceManager getInstance() {
        return instance;
    }

    public String getAppBuildNo() {
        return appBuildNo;
    }

    public String getAppVersionName() {
        return appVersionName;
    }
}
