/*
 * Shows a message dialog configured through its nested builder, then shown with show(). All
 * settings are held in constructor fields rather than fragment arguments. onCreateDialog reads
 * those fields to assemble a platform AlertDialog. Every button click goes through onButton, which
 * runs the callback with the clicked button and then dismisses. show() needs the activity the
 * builder captured, which onDetach clears.
 */
package com.selravik.tortalio.ksa

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Message dialog with up to two buttons, shown as a platform AlertDialog. It is created through
 * DialogBuilder; each button dismisses the dialog after its callback (if any) ran with the button.
 */
class BaseCustomDialogFragment private constructor(
    private var activity: FragmentActivity?,
    private val message: String?,
    private val positiveButtonText: String?,
    private val negativeButtonText: String?,
    private val positiveButtonCallback: View.OnClickListener?,
    private val negativeButtonCallback: View.OnClickListener?,
    private val isCanceledOnTouchOutside: Boolean,
    private val cancelable: Boolean,
    private val dialogTag: String,
) : DialogFragment() {

    /**
     * The no-argument constructor is the one the framework uses when it recreates the fragment.
     * Such an instance has no message, no buttons and no callbacks, and it is cancelable in both
     * ways, because nothing set through the builder is saved.
     */
    constructor() : this(null, null, null, null, null, null, true, true, "defaultDialog")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireContext() throws when the fragment is not attached. onCreateDialog runs only
        // after attach, so the call holds here.
        val builder = AlertDialog.Builder(requireContext()).setMessage(message)
        // A button is added only when its text was set. A button with text but no callback just
        // dismisses.
        positiveButtonText?.let {
            builder.setPositiveButton(it) { dialog, which -> onButton(dialog, which, positiveButtonCallback) }
        }
        negativeButtonText?.let {
            builder.setNegativeButton(it) { dialog, which -> onButton(dialog, which, negativeButtonCallback) }
        }
        isCancelable = cancelable
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        return dialog
    }

    private fun onButton(dialog: DialogInterface, which: Int, callback: View.OnClickListener?) {
        // The cast holds because the dialog comes from the platform AlertDialog.Builder. which is
        // the BUTTON_POSITIVE or BUTTON_NEGATIVE value that builder passes, so getButton returns
        // the clicked view. If the callback throws, dismiss() is not reached.
        callback?.onClick((dialog as AlertDialog).getButton(which))
        dialog.dismiss()
    }

    override fun onDetach() {
        // Drops the activity reference so the detached fragment does not keep it. A later show()
        // then fails at the !! with a NullPointerException.
        activity = null
        super.onDetach()
    }

    /**
     * Replaces a dialog shown under the same tag. Throws if the activity is gone (after onDetach).
     */
    fun show() {
        val fm = activity!!.supportFragmentManager
        val transaction = fm.beginTransaction()
        // Removing the old fragment and adding this one in one transaction leaves one dialog under
        // the tag. Because the transaction is put on the back stack, popping it undoes both the
        // add and the removal.
        fm.findFragmentByTag(dialogTag)?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        // DialogFragment.show(transaction, tag) adds this fragment under dialogTag and commits the
        // transaction built above.
        show(transaction, dialogTag)
    }

    /**
     * Defaults: not cancelable, no cancel on outside touch, tag "defaultDialog".
     */
    class DialogBuilder(private val activity: FragmentActivity) {
        private var message: String? = null
        private var positiveButtonText: String? = null
        private var negativeButtonText: String? = null
        private var positiveButtonCallback: View.OnClickListener? = null
        private var negativeButtonCallback: View.OnClickListener? = null
        /**
         * These defaults differ from the no-argument constructor, which sets both cancel flags to
         * true.
         */
        private var isCanceledOnTouchOutside = false
        private var isCancelable = false
        private var dialogTag = "defaultDialog"

        fun setMessage(message: String) = apply { this.message = message }

        fun setPositiveButtonText(positiveButtonText: String) = apply { this.positiveButtonText = positiveButtonText }

        fun setNegativeButtonText(negativeButtonText: String) = apply { this.negativeButtonText = negativeButtonText }

        fun setPositiveButtonCallback(positiveButtonCallback: View.OnClickListener) =
            apply { this.positiveButtonCallback = positiveButtonCallback }

        fun setNegativeButtonCallback(negativeButtonCallback: View.OnClickListener) =
            apply { this.negativeButtonCallback = negativeButtonCallback }

        fun setCanceledOnTouchOutside(isCanceledOnTouchOutside: Boolean) =
            apply { this.isCanceledOnTouchOutside = isCanceledOnTouchOutside }

        fun setCancelable(isCancelable: Boolean) = apply { this.isCancelable = isCancelable }

        fun setDialogTag(dialogTag: String) = apply { this.dialogTag = dialogTag }

        /**
         * Passes the builder's activity so show() can reach its support fragment manager.
         */
        fun build() = BaseCustomDialogFragment(
            activity, message, positiveButtonText, negativeButtonText, positiveButtonCallback,
            negativeButtonCallback, isCanceledOnTouchOutside, isCancelable, dialogTag
        )
    }
}
