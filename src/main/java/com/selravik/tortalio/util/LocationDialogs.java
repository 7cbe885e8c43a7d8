/*
 * Creates the dialog shown when location services are off and opens the system location settings
 * screen. The dialog gets the yes and no strings and the turned-off message, cannot be cancelled,
 * and reports actions to the given listener.
 */
package com.selravik.tortalio.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.utils.MessageDialog;

public class LocationDialogs {

    public static com.selravik.tortalio.ksa.utils.MessageDialog showLocationDisabledDialog(final Activity activity,
                                              final MessageDialog.DialogActionListener mDialogActionListener) {
        final String yes = activity.getString(R.string.yes);
        final String noBtn = activity.getString(R.string.no);

        return new MessageDialog.MessageDialogBuilder(activity, yes, activity.getString(R.string.lbs_turned_off_message))
                .setSecondaryButtonText(noBtn)

                .setCancelable(false)
                .setListener(mDialogActionListener)
                .build();
    }

    /**
     * overridePendingTransition must follow startActivity to affect that launch. The right-to-left
     * variants are chosen to match the layout direction.
     */
    public static void showLocationSettings(final Activity activity) {

        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
        if (UiUtil.isLanguageRTLSupported()) {
            activity.overridePendingTransition(R.anim.anim_right_to_left_rtl, R.anim.anim_out_right_to_left_rtl);
        } else {
            activity.overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
        }
    }
}
