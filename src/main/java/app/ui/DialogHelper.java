/*
 * Shows a single informative dialog through CustomAlertDialog.
 */
package app.ui;

import android.content.Context;

import com.selravik.payment.customvies.CustomAlertDialog;

import resources.ids.FontFileRegistry;

public final class DialogHelper {

    public static void showInformativeDialog(Context context, String detailedMessage, String comments, CustomAlertDialog.DefaultAlertActionListener messageListener) {
        // The title comes from the string resource FontFileRegistry.deleteBuilderProvider, the
        // message from detailedMessage and the subtitle from comments. setCancelable(false) is
        // passed, and messageListener handles the dialog's actions.
        new CustomAlertDialog.Builder(context, context.getString(FontFileRegistry.deleteBuilderProvider), detailedMessage).setSubTitle(comments)
                .setCancelable(false).setListener(messageListener).build().show();
    }
}
