/*
 * Builds and shows the app's error dialogs. showErrorDialog inflates a bottom-anchored AlertDialog
 * that closes itself after a delay through a Handler. The login, sign-up and update-password
 * helpers map error codes to string resources and show a tagged BaseDialogFragment.
 * getErrorMessage is the shared code-to-text lookup used by the login fallback branch and by
 * sign-up. These helpers cast the Activity to FragmentActivity, so callers must pass one.
 */
package errordialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnClickListener
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import androidx.fragment.app.FragmentActivity
import app.databinding.FeedbackErrorBinding
import com.selravik.base.AppConfigManager
import com.selravik.tortalio.util.CustomTabHelper
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseDialogFragment

object ErrorDialogs {

fun showErrorDialog(
    context: Context,
    snackBarMessage: String? = null,
    actionMessage: String? = null,
    delayMillis: Long = 3000,
    yPosition: Int? = 150, // Optional yPosition for dialog position
    retryClicked: (() -> Unit)? = null
) {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    // Inflate the view using ViewBinding
    val binding = FeedbackErrorBinding.inflate(inflater)

    // Set message and retry button text
    binding.messageText.text = snackBarMessage
    binding.retryButton.text = actionMessage

    val dialog = AlertDialog.Builder(context)
        .setView(binding.root)
        .setCancelable(false)
        .create()

    // Window features can only be requested before the dialog's content is installed, so this has
    // to come before show().
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    val window = dialog.window
    val wlp = window?.attributes
    // The attributes object comes from the dialog's own window. With BOTTOM gravity, y is an
    // upward offset in pixels from the bottom edge. With the default of 150, the dialog sits 150px
    // above the bottom.
    wlp?.gravity = Gravity.BOTTOM // Always position at the bottom

    // If a custom yPosition is provided, set it
    if (yPosition != null) {
        wlp?.y = yPosition
    }

    // A transparent window background means only the inflated feedback layout is visible, not the
    // default dialog frame.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

    dialog.show()

    // Handle Retry Button click
    binding.retryButton.setOnClickListener {
        // The callback runs before the dismiss. The dismiss then fires the dismiss listener below,
        // which cancels the pending auto-dismiss.
        retryClicked?.invoke()
        dialog.dismiss()
    }

    // Auto-dismiss dialog after the specified delayMillis
    val handler = Handler()
    val runnable = Runnable {
        // This guards against dismissing a dialog that is already gone, for example after the host
        // activity closed it.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
    // Any dismissal removes the pending runnable. With the default delay of 3000ms, a retry tap at
    // 1000ms removes the callback, so it never runs against a dismissed dialog.
    dialog.setOnDismissListener { handler.removeCallbacks(runnable) }
    handler.postDelayed(runnable, delayMillis)
}



/**
 * Picks a dialog layout by login error code. A null activity or null code shows nothing. The
 * activity must be a FragmentActivity or the cast throws ClassCastException. Each dialog is tagged
 * with the code itself.
 */
fun showLoginErrorDialog(activity: Activity?, s: String?) {
    if (activity == null || s == null) return

    when (s) {

        "5001" -> {
            // For code 5001, OK opens the configured mobile login URL in a custom tab only when it
            // is non-empty. Cancel has no callback, so it just closes the dialog.
            BaseDialogFragment.Builder(activity as FragmentActivity)
                .setTitle(
                    activity.resources
                        .getString(R.string.ikea_com)
                ).setMessage(
                    activity.resources
                        .getString(R.string.password_expired_error_msg))
                .setPositiveButtonText(
                    activity.resources
                        .getString(R.string.ok)).setNegativeButtonText(activity.resources
                    .getString(R.string.cancel))
                .setPositiveButtonCallback(
                    OnClickListener { dialog: DialogInterface?, which: Int ->
                        val url = AppConfigManager.getInstance().mobileLoginUrl

                        if (!TextUtils.isEmpty(url)) {
                            CustomTabHelper.openUrl(activity, url)
                        }

                    })
                .setDialogTag(s)
                .build()
                .show()
        }

        "9001" -> {
            // For code 9001 there is only the reset button. Its callback opens the password
            // recovery URI only when it is non-empty.
            BaseDialogFragment.Builder(activity as FragmentActivity)
                .setTitle(
                    activity.resources
                        .getString(R.string.secure_account_msg)
                ).setMessage(
                    activity.resources
                        .getString(R.string.change_password_detailed_msg)
                ).setPositiveButtonText(
                    activity.resources
                        .getString(R.string.reset_password)
                ).setPositiveButtonCallback(
                    OnClickListener { dialog: DialogInterface?, which: Int ->
                        val url =
                            AppConfigManager.getInstance().passwordRecoveryUri

                        if (!TextUtils.isEmpty(url)) {

                            CustomTabHelper.openUrl(
                                activity,
                                url
                            )
                        }
                    }).setDialogTag(s).build().show()
        }

        "5005", "7001" -> {
            var message: String = ""
            // Within this branch s is 5005 or 7001. 7001 gets new_password_description and 5005
            // gets password_rule_error_message, under a shared title and buttons.
            message = if (s == "7001") {
                activity.resources
                    .getString(R.string.new_password_description)
            } else if (s == "5005") {
                activity.resources
                    .getString(R.string.password_rule_error_message)
            } else {
                ""
            }
            // This dialog is not cancelable, so the user must pick create-new-password or cancel.
            // The positive callback passes passwordRecoveryUri to openUrl as returned.
            BaseDialogFragment.Builder(activity as FragmentActivity)
                .setTitle(
                    activity.resources
                        .getString(R.string.new_password_required)
                ).setMessage(
                    message
                ).setPositiveButtonText(
                    activity.resources
                        .getString(R.string.create_new_password)
                ).setNegativeButtonText(
                    activity.resources
                        .getString(R.string.cancel)
                ).setPositiveButtonCallback(
                    OnClickListener { dialog: DialogInterface, which: Int ->
                        CustomTabHelper.openUrl(
                            activity,
                            AppConfigManager.getInstance().passwordRecoveryUri
                        )
                    })
                .setDialogTag(s).setCancelable(false)
                .build()
                .show()
        }

        else -> {
            // Every other code goes through getErrorMessage. For example, "4001" shows
            // account_locked_msg and an unlisted code such as "1234" shows server_errors.
            BaseDialogFragment.Builder(activity as FragmentActivity)
                .setTitle(
                    activity.resources
                        .getString(R.string.login_failed)
                ).setMessage(getErrorMessage(s, activity))
                .setPositiveButtonText(
                    activity.resources
                        .getString(R.string.ok)
                )
                .setDialogTag(s).setCancelable(false)
                .build()
                .show()
        }
    }
}

/**
 * Maps a code string to localized text. "2001" and "400" both map to bad_request. A null or
 * unlisted code, including the "-1" used by sign-up, falls to server_errors.
 */
private fun getErrorMessage(code: String?, context: Context): String {
    return when (code) {
        "6001" -> {
            context.getString(R.string.session_expired)
        }

        "2001" -> {
            context.getString(R.string.bad_request)
        }

        "4001" -> {
            context.getString(R.string.account_locked_msg)
        }

        "0" -> {
            context.getString(R.string.network_error_generic)
        }

        "404" -> {
            context.getString(R.string.server_not_found)
        }

        "500" -> {
            context.getString(R.string.internal_server_error)
        }

        "503" -> {
            context.getString(R.string.service_unavailable)
        }

        "504" -> {
            context.getString(R.string.gateway_timeout)
        }

        "400" -> {
            context.getString(R.string.bad_request)
        }

        "3001" -> {
            context.getString(R.string.credential_mismatch_new)
        }

        else -> {
            context.getString(R.string.server_errors)
        }
    }
}

/**
 * errorMessage starts as the generic server_errors text, so a null or empty list still shows a
 * message. Each list element overwrites it, so only the last element decides the text. For
 * example, codes ["10020", "500"] end on internal_server_error.
 */
fun showSignUpErrorDialog(activity: Activity?, list: ArrayList<com.selravik.base.browse.model.Error>?) {
    if (activity == null) return

    var errorMessage: String = getErrorMessage("-1", activity)

    list?.forEach { error ->
        when {
            // A null element resets the message to the generic fallback. This also discards any
            // text set by earlier elements.
            error == null -> {
                errorMessage = getErrorMessage("-1", activity)
            }
            "10020" == error!!.errorCode -> {
                errorMessage = activity.getString(R.string.signup_useralreadyloggedin_error)
            }
            "10090" == error!!.errorCode -> {
                errorMessage = activity.getString(R.string.signup_all_mandatory_fields_error)
            }
            // matches needs the whole code to start with "100". For example, "10050" maps to
            // service_unavailable. The exact checks for 10020 and 10090 come first, so those codes
            // keep their specific messages.
            error.errorCode.matches(Regex("100.*$")) -> {
                errorMessage = activity.getString(R.string.service_unavailable)
            }
            else -> {
                errorMessage = getErrorMessage(error.errorCode, activity)
            }
        }
    }
    BaseDialogFragment.Builder(activity as FragmentActivity)
            .setTitle(
                activity.resources
                    .getString(R.string.signup_error_title)
            )
            .setMessage(errorMessage)
            .setPositiveButtonText(
                activity.resources
                    .getString(R.string.ok)
            )
            .setDialogTag("SIGNUP_ERROR_DIALOG")
            .build()
            .show()
}



/**
 * Chooses the message from the numeric response code. Only 12092, 12093 and 12094 have specific
 * texts, and every other value shows network_error_generic. The dialog is not cancelable, so it
 * closes only through its OK button.
 */
fun showUpdatePasswordErrorDialog(activity: Activity?, responseCode: Int) {
    if (activity == null) return
    var msg: String
    when (responseCode) {
        12092 -> {
            msg = activity.getString(R.string.both_password_same_error)
        }
        12093 -> {
            msg = activity.getString(R.string.invalid_current_password)
        }
        12094 -> {
            msg = activity.getString(R.string.invalid_new_password)
        }
        else -> {
            msg = activity.getString(R.string.network_error_generic)
        }
    }

    BaseDialogFragment.Builder(activity as FragmentActivity)
            .setTitle(
                activity.getString(R.string.txt_update_password_failed)
            )
            .setMessage(msg)
            .setPositiveButtonText(
                activity.getString(R.string.ok)
            )
            .setDialogTag("CHANGE_PASSWORD_DIALOG")
            .setCancelable(false)
            .build()
            .show()
}

/**
 * Regex.matches requires the entire input to match, not a substring. For example,
 * regexMatch("abc", "a") is false and regexMatch("abc", "a.*") is true. An invalid pattern throws
 * PatternSyntaxException when the Regex is built.
 */
fun regexMatch(input: String, regex: String): Boolean {
    val pattern = Regex(regex)
    return pattern.matches(input)
}
}
