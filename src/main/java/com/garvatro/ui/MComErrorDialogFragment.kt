package com.garvatro.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.selravik.shared.util.StorePriceUtils
import com.selravik.ksa.tortalio.R

/**
 * A generic dialog fragment that shows an alert with the given title and message.
 * Provides a single 'OK' positive button (and no cancel/negative button).
 */
class MComErrorDialogFragment : DialogFragment() {

    /**
     * The fragment instance is retained across configuration changes on tablets only; on other
     * devices it is rebuilt from its arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (StorePriceUtils.isTablet(context)) {
            retainInstance = true
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments are set only by newInstance; a fragment created any other way has none, and
        // the !! throws here.
        val title = arguments!!.getString(KEY_TITLE)
        val message = arguments!!.getString(KEY_MESSAGE)
        return AlertDialog.Builder(
            activity,
            R.style.error_dialog_style,
        )
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok)) { _, _ -> onPositiveClicked() }
            .create()
    }

    override fun onDestroyView() {
        // A retained dialog must not send its dismiss message when its view goes away
        if (dialog != null && retainInstance) {
            dialog!!.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    private fun onPositiveClicked() = Unit

    companion object {
        /**
         * Title and message may be null. They are kept in the arguments bundle so that a recreated
         * fragment shows the same text.
         */
        @JvmStatic
        fun newInstance(title: String?, message: String?) = MComErrorDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_MESSAGE, message)
            }
        }
    }
}

private const val KEY_TITLE = "title_key"
private const val KEY_MESSAGE = "message_key"
