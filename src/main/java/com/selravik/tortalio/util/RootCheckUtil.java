/*
 * Reports the device as rooted when any of three signs is found: the build tags contain test-keys,
 * a file exists at one of the listed su paths, or one of the listed packages is installed.
 * isRooted tries these checks in that order and stops at the first one that finds a sign.
 */
package com.selravik.tortalio.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the device is rooted, for StartupActivity's device check: a build signed with
 * test keys, an su binary in one of the usual places, or an installed root-manager app.
 */
public class RootCheckUtil {

    /**
     * Only existence is checked: a file at any of these paths counts, whatever it holds.
     */
    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
    };

    private static final String[] ROOT_APP_PACKAGES = {
            "com.noshufou.android.su",
            "com.thirdparty.superuser",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.topjohnwu.magisk"
    };

    private final Context context;

    public RootCheckUtil(Context context) {
        this.context = context;
    }

    public boolean isRooted() {
        return isTestKeysBuild() || hasSuBinary() || hasRootApp();
    }

    private boolean isTestKeysBuild() {
        // A null tags value counts as not a test-keys build.
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    private boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasRootApp() {
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : ROOT_APP_PACKAGES) {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, so
            // reaching the return means that package is present.
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }
}
