package com.selravik.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Device checks before using the camera or location, and the way to the app's system settings
 * page (where a permission refused for good can be granted).
 */
public final class CameraUtil {

    private CameraUtil() {
    }

    /** Whether the device has a camera facing away from the screen. */
    public static boolean hasBackCamera(Context context) {
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /** Whether satellite location is switched on. */
    public static boolean isGPSOn(Context context) {
        LocationManager manager = locationManager(context);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Whether network-based location is switched on. */
    public static boolean isNetworkLocationOn(Context context) {
        LocationManager manager = locationManager(context);
        return manager != null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Whether any location source is switched on. */
    public static boolean isLocationEnabled(Context context) {
        return isGPSOn(context) || isNetworkLocationOn(context);
    }

    /** Opens the system page of this app's details. */
    public static void showInstalledAppDetails(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private static LocationManager locationManager(Context context) {
        return context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
