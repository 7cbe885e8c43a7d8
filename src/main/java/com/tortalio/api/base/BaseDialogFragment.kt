/*
 * Wraps an AlertDialog in a DialogFragment, giving a title, a message, a positive button and an
 * optional negative button. Builder collects the texts, click callbacks, cancel flags and a
 * fragment tag, and build() passes them, along with the activity, to the private constructor.
 * show() uses that activity's fragment manager to remove any fragment already under the same tag
 * and add this one in one back-stack transaction. onCreateDialog then turns the stored fields into
 * the AlertDialog. onAttach and onDetach keep the stored activity in step with attachment, so
 * show() needs an activity from the Builder or from attachment.
 */
package com.tortalio.api.base

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

@Keep
class BaseDialogFragment private constructor(
    private var mActivity: FragmentActivity?,
    private val title: String?,
    private val message: String?,
    private val positiveButtonText: String?,
    private val negativeButtonText: String?,
    private val positiveButtonCallback: DialogInterface.OnClickListener?,
    private val negativeButtonCallback: DialogInterface.OnClickListener?,
    private val isCanceledOnTouchOutside: Boolean?,
    private val isCancelabled: Boolean?,
    private val dialogTag: String?
) : DialogFragment() {

    /**
     * No-argument constructor, which the fragment framework uses when it recreates a fragment; it
     * leaves all texts and callbacks null, sets both cancel flags to true and uses the tag
     * "defaultDialog".
     */
    constructor() : this(null, null, null, null, null, null, null, true, true, "defaultDialog")

    fun isShowing(): Boolean {
        // Returns false both before onCreateDialog has produced a dialog and after the dialog is
        // gone, because of the null-safe comparison.
        return dialog?.isShowing == true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a FragmentActivity replaces the stored activity, so attaching to any other context
        // keeps the activity the Builder supplied.
        if (context is FragmentActivity) {
            val activity = context
            mActivity = activity
            // A BaseActivity host is also told that a fragment attached, the same call
            // BaseFragment makes.
            if (context is BaseActivity<*, *>) {
                (activity as BaseActivity<*, *>).onFragmentAttached()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The builder uses the stored activity, which comes from Builder.build() or from onAttach,
        // and onAttach runs before onCreateDialog.
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(title)
        builder.setMessage(message)
        // Cancelability is set on the fragment rather than on the AlertDialog builder; a null flag
        // leaves the fragment default unchanged.
        isCancelabled?.let { isCancelable = it }
        // The positive button is always set, even when its text is null.
        builder.setPositiveButton(positiveButtonText, positiveButtonCallback)
        // A negative button is added only for non-empty text, so a negative callback with no text
        // produces no negative button.
        if (!TextUtils.isEmpty(negativeButtonText)){
            builder.setNegativeButton(negativeButtonText, negativeButtonCallback)
        }
        val dialog = builder.create()
        // Touch-outside cancelling applies only when the flag is non-null; from the Builder it is
        // always non-null.
        isCanceledOnTouchOutside?.let { dialog.setCanceledOnTouchOutside(it) }
        val window = dialog.window!!
        // The title area is requested away only for a null or empty title, as in a message-only
        // dialog.
        if (TextUtils.isEmpty(title)) {
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return dialog
    }

    override fun onDetach() {
        // Dropping the activity reference here means a later show() on this instance throws at
        // mActivity!! unless the fragment is attached again.
        mActivity = null
        super.onDetach()
    }

    fun show() {
        val fragmentManager = mActivity!!.supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        // Drop a dialog already shown under the same tag before showing this one
        val prevFragment = fragmentManager.findFragmentByTag(dialogTag)
        // Two dialogs built with the same tag replace each other, so showing the second removes
        // the first in the same transaction.
        if (prevFragment != null) {
            ft.remove(prevFragment)
        }

        // Recording the transaction on the back stack means popping it reverses both the removal
        // and the add.
        ft.addToBackStack(null)

        val newFragment = this@BaseDialogFragment
        // DialogFragment.show adds this fragment under dialogTag to the prepared transaction and
        // commits it.
        newFragment.show(ft, dialogTag)
    }

    /**
     * Builder defaults differ from the no-argument constructor: both cancel flags start false
     * here, not true, and the tag defaults to "defaultDialog".
     */
    class Builder(
        private val mActivity: FragmentActivity,
        private var title: String? = null,
        private var message: String? = null,
        private var positiveButtonText: String? = null,
        private var negativeButtonText: String? = null,
        private var positiveButtonCallback: DialogInterface.OnClickListener? = null,
        private var negativeButtonCallback: DialogInterface.OnClickListener? = null,
        private var isCanceledOnTouchOutside : Boolean = false,
        private var isCancelabled: Boolean = false,
        private var dialogTag: String = "defaultDialog"
    ) {
        fun setTitle(title: String): Builder = apply { this.title = title }

        fun setMessage(message: String): Builder = apply { this.message = message }

        fun setPositiveButtonText(positiveButtonText: String) =
            apply { this.positiveButtonText = positiveButtonText }

        fun setNegativeButtonText(negativeButtonText: String) =
            apply { this.negativeButtonText = negativeButtonText }

        fun setPositiveButtonCallback(positiveButtonCallback: DialogInterface.OnClickListener) =
            apply { this.positiveButtonCallback = positiveButtonCallback }

        fun setNegativeButtonCallback(negativeButtonCallback: DialogInterface.OnClickListener) =
            apply { this.negativeButtonCallback = negativeButtonCallback }

        fun setDialogTag(dialogTag: String) = apply { this.dialogTag = dialogTag }

        fun setCanceledOnTouchOutside(isCanceledOnTouchOutside: Boolean) = apply { this.isCanceledOnTouchOutside = isCanceledOnTouchOutside }

        fun setCancelable(isCancelabled: Boolean) = apply { this.isCancelabled = isCancelabled }
        /**
         * The Builder's non-null Booleans fill the constructor's nullable ones, so dialogs made
         * through build() always apply both cancel flags.
         */
        fun build(): BaseDialogFragment {
            return BaseDialogFragment(
                mActivity,
                title,
                message,
                positiveButtonText,
                negativeButtonText,
                positiveButtonCallback,
                negativeButtonCallback,
                isCanceledOnTouchOutside,
                isCancelabled,
                dialogTag
            )
        }

        /**
         * Equality compares all ten fields one by one, and the activity and callbacks are compared
         * with their own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Builder) return false
            if (mActivity != other.mActivity) return false
            if (title != other.title) return false
            if (message != other.message) return false
            if (positiveButtonText != other.positiveButtonText) return false
            if (negativeButtonText != other.negativeButtonText) return false
            if (positiveButtonCallback != other.positiveButtonCallback) return false
            if (negativeButtonCallback != other.negativeButtonCallback) return false
            if (isCanceledOnTouchOutside != other.isCanceledOnTouchOutside) return false
            if (isCancelabled != other.isCancelabled) return false
            if (dialogTag != other.dialogTag) return false
            return true
        }

        /**
         * Combines the same ten fields with the usual multiply-by-31 scheme, counting null texts
         * and callbacks as 0 and Booleans as 1 or 0, so equal builders hash alike.
         */
        override fun hashCode(): Int {
            var result = mActivity.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (message?.hashCode() ?: 0)
            result = 31 * result + (positiveButtonText?.hashCode() ?: 0)
            result = 31 * result + (negativeButtonText?.hashCode() ?: 0)
            result = 31 * result + (positiveButtonCallback?.hashCode() ?: 0)
            result = 31 * result + (negativeButtonCallback?.hashCode() ?: 0)
            result = 31 * result + (if (isCanceledOnTouchOutside) 1 else 0)
            result = 31 * result + (if (isCancelabled) 1 else 0)
            result = 31 * result + dialogTag.hashCode()
            return result
        }

        override fun toString(): String {
            return "Builder(mActivity=$mActivity, title=$title, message=$message, positiveButtonText=$positiveButtonText, negativeButtonText=$negativeButtonText, positiveButtonCallback=$positiveButtonCallback, negativeButtonCallback=$negativeButtonCallback, isCanceledOnTouchOutside=$isCanceledOnTouchOutside, isCancelabled=$isCancelabled, dialogTag=$dialogTag)"
        }
    }

}
