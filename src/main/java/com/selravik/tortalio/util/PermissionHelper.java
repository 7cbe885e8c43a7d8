/*
 * Shows runtime permission prompts for camera, fine location and external storage, from either a
 * Fragment or an Activity. Each public method picks a permission and four string resources and
 * hands them to a private dialog method. That method combines the system's rationale flag with a
 * flag kept in the default SharedPreferences recording whether this app already requested the
 * permission. From these two flags it shows a go-to-settings dialog, shows an explanation dialog
 * whose button requests the permission, or requests directly. Every request marks the permission
 * as requested, so later calls can tell a first ask from a repeat.
 */
package com.selravik.tortalio.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selravik.base.util.CameraUtil;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.ksa.utils.MessageDialog.DialogActionAdapter;
import com.selravik.tortalio.ksa.utils.MessageDialog.MessageDialogBuilder;
import com.selravik.ksa.tortalio.R;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /**
     * True only when the context currently holds the permission; the request helpers use it so
     * granted permissions are not asked for again.
     */
    public static boolean checkGrantedPermission(Context context, String permission) {

        return (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    public static void showCameraPermissionDialog(final Fragment fragment, final boolean alwaysShow) {

        showFragmentPermissionDialog(Manifest.permission.CAMERA, fragment, R.string.permission_camera_title,
                R.string.permission_camera_body, R.string.permission_denied_camera_title,
                R.string.permission_denied_camera_body, alwaysShow);
    }

    public static void showIkeaLocationPermissionDialog(final Activity activity, final boolean alwaysShow) {

        showActivityPermissionDialog(Manifest.permission.ACCESS_FINE_LOCATION, activity,
                R.string.permission_location_title, R.string.permission_location_body,
                R.string.permission_denied_location_title, R.string.permission_denied_location_body, alwaysShow);
    }

    /**
     * Always passes alwaysShow as true, so this dialog still appears after the camera permission
     * was already requested.
     */
    public static void showIkeaScanPermissionDialog(final Activity activity) {

        showActivityPermissionDialog(Manifest.permission.CAMERA, activity, R.string.permission_scan_title,
                R.string.permission_scan_body, R.string.permission_denied_scan_title,
                R.string.permission_denied_scan_body, true);
    }

    public static void showWriteExternalPermissionDialog(final Fragment fragment, final boolean alwaysShow) {

        showFragmentPermissionDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, fragment, R.string.permission_photos_title,
                R.string.permission_photos_body, R.string.permission_denied_photos_title,
                R.string.permission_denied_photos_body, alwaysShow);
    }

    public static void showIkeaLocationPermissionDialog(final Fragment fragment, final boolean alwaysShow) {

        showFragmentPermissionDialog(Manifest.permission.ACCESS_FINE_LOCATION, fragment,
                R.string.permission_location_title, R.string.permission_location_body,
                R.string.permission_denied_location_title, R.string.permission_denied_location_body, alwaysShow);
    }

    /**
     * Traced: on a first call the stored flag is false and the rationale is false, so the
     * permission is requested at once with no dialog. After one denial the rationale turns true
     * and the explanation dialog appears. Once the flag is true and the rationale is false again,
     * the settings dialog appears instead.
     */
    private static void showFragmentPermissionDialog(final String permission, final Fragment fragment, int title,
                                                     int body, int titleGoToSettings, int bodyGoToSettings, boolean alwaysShow) {

        boolean shouldShowRationale = fragment.shouldShowRequestPermissionRationale(permission);
        Logger.d("Check if shouldShowRationale for %s: %b", permission, shouldShowRationale);

        boolean askForPermission = wasPermissionRequested(fragment.getContext(), permission);

        // With alwaysShow false, a permission requested once before is never prompted for again
        // through this method, whatever its grant state.
        if (askForPermission && !alwaysShow) {
            Logger.d("Permission already asked for, do not show again");
            return;
        }

        MessageDialogBuilder builder = null;
        DialogActionAdapter listener = null;

        // Requested before and no rationale due: the primary button opens the app's details
        // screen, where the user can change the permission in system settings.
        if (askForPermission && !shouldShowRationale) {
            builder = new MessageDialogBuilder(fragment.getContext(), fragment.getString(R.string.go_to_settings),
                    fragment.getString(titleGoToSettings));


            builder.setSubTitle(fragment.getString(bodyGoToSettings));

            builder.setSecondaryButtonText(fragment.getString(R.string.ok));

            listener = new DialogActionAdapter() {
                @Override
                public void onPrimaryBtnClick() {

                    CameraUtil.showInstalledAppDetails(fragment.getActivity());
                }
            };

        } else if (shouldShowRationale) {

            builder = new MessageDialogBuilder(fragment.getContext(), fragment.getString(R.string.ok),
                    fragment.getString(title));

            builder.setSubTitle(fragment.getString(body));

            listener = new DialogActionAdapter() {
                @Override
                public void onPrimaryBtnClick() {
                    Logger.d("Request %s permission", permission);
                    requestPermissionsForFragment(fragment, new String[] { permission });
                    markPermissionRequested(fragment.getContext(), permission);
                }
            };
        } else {
            requestPermissionsForFragment(fragment, new String[] { permission });
            markPermissionRequested(fragment.getContext(), permission);
        }

        // Only the settings branch and the explanation branch create a builder.
        if (builder != null) {
            builder.setCancelable(false);
            builder.setListener(listener);
            MessageDialog dialog = builder.build();
            dialog.show();
        }
    }

    /**
     * Same decision as the fragment version, except that when no settings dialog is needed it
     * always shows the explanation dialog first, even on the very first request.
     */
    private static void showActivityPermissionDialog(final String permission, final Activity activity, int title,
                                                     int body, int titleGoToSettings, int bodyGoToSettings, boolean alwaysShow) {

        boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                permission);
        Logger.d("Check if shouldShowRationale for %s: %b", permission, shouldShowRationale);

        boolean askForPermission = wasPermissionRequested(activity, permission);

        if (askForPermission && !alwaysShow) {
            Logger.d("Permission already asked for, do not show again");
            return;
        }

        MessageDialogBuilder builder = null;
        DialogActionAdapter listener = null;

        if (askForPermission && !shouldShowRationale) {
            builder = new MessageDialogBuilder(activity, activity.getString(R.string.go_to_settings),
                    activity.getString(titleGoToSettings));

            builder.setSubTitle(activity.getString(bodyGoToSettings));

            builder.setSecondaryButtonText(activity.getString(R.string.ok));

            listener = new DialogActionAdapter() {
                @Override
                public void onPrimaryBtnClick() {
                    CameraUtil.showInstalledAppDetails(activity);
                }
            };
        } else {
            builder = new MessageDialogBuilder(activity, activity.getString(R.string.ok), activity.getString(title));

            builder.setSubTitle(activity.getString(body));

            listener = new DialogActionAdapter() {
                @Override
                public void onPrimaryBtnClick() {
                    Logger.d("Request %s permission", permission);
                    requestPermissionsForActivity(activity, new String[] { permission });
                    markPermissionRequested(activity, permission);
                }
            };
        }

        builder.setCancelable(false);
        builder.setListener(listener);
        MessageDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Maps each of the three supported permissions to its own stored boolean, defaulting to false;
     * any other permission always reads as never requested. Camera uses the "permission_scan" key,
     * so the scan and camera dialogs share one flag.
     */
    private static boolean wasPermissionRequested(final Context context, final String permission) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        boolean askForPermission = false;

        if (Manifest.permission.CAMERA.equals(permission)) {
            askForPermission = preferences.getBoolean("permission_scan", false);
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            askForPermission = preferences.getBoolean("permission_location", false);
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            askForPermission = preferences.getBoolean("permission_write_external_storage", false);
        }

        Logger.d("Check if we have already asked for permission %s : %b", permission, askForPermission);

        return askForPermission;
    }

    /**
     * Drops permissions already granted and calls the system only when at least one remains; the
     * result returns to the fragment with request code 345.
     */
    private static void requestPermissionsForFragment(final Fragment fragment, final String[] permissions) {

        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkGrantedPermission(fragment.getContext(), permission)) {
                needRequest.add(permission);
            }
        }

        if (!needRequest.isEmpty()) {
            fragment.requestPermissions(needRequest.toArray(new String[needRequest.size()]),
                    345);
        }
    }

    /**
     * Activity counterpart; the result returns to the activity with the same request code 345.
     */
    private static void requestPermissionsForActivity(final Activity activity, final String[] permissions) {

        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkGrantedPermission(activity, permission)) {
                needRequest.add(permission);
            }
        }

        if (!needRequest.isEmpty()) {
            ActivityCompat.requestPermissions(activity, needRequest.toArray(new String[needRequest.size()]),
                    345);
        }
    }

    /**
     * Sets to true the same key that wasPermissionRequested reads; for any other permission
     * nothing is written. apply updates the in-memory preferences at once and saves to disk in the
     * background.
     */
    private static void markPermissionRequested(final Context context, final String permission) {

        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context
                .getApplicationContext()).edit();
        if (Manifest.permission.CAMERA.equals(permission)) {
            preferences.putBoolean("permission_scan", true);
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            preferences.putBoolean("permission_location", true);
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            preferences.putBoolean("permission_write_external_storage", true);
        }
        preferences.apply();
    }
}
