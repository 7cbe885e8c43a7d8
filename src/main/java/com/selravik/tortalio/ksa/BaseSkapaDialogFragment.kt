/*
 * Shows a themed confirmation dialog whose body is drawn in Compose inside a platform AlertDialog.
 * Callers set texts, callbacks and cancel flags on the nested Builder, call build(), then call
 * show(). show() commits the fragment under its tag, and the fragment framework then calls
 * onCreateDialog. That method wraps SkapaDialogContent in a ComposeView and stores the created
 * AlertDialog in dialog. The button click handlers read dialog to close it.
 */
package com.selravik.tortalio.ksa

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.selravik.tortalio.BaseActivity
import com.selravik.tortalio.ksa.view.skapa.GetButtonComponent
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.ksa.view.skapa.space0

import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.components.ButtonSize
import net.selravik.skapa.ui.components.ButtonVariant

class BaseSkapaDialogFragment private constructor(
    private var baseActivity: BaseActivity?,
    private val title: String?,
    private val message: String?,
    private val positiveButtonText: String?,
    private val negativeButtonText: String?,
    val positiveButtonCallback: View.OnClickListener?,
    val negativeButtonCallback: View.OnClickListener?,
    private val isCanceledOnTouchOutside: Boolean?,
    private val isCancelable: Boolean?,
    private val dialogTag: String?,
    private val buttonPosition: Int?,
) : DialogFragment() {

    /**
     * The fragment framework needs a public no-argument constructor to recreate a fragment. An
     * instance made this way has no texts, callbacks or activity. Both cancel flags are true and
     * the tag is defaultDialog, unlike the Builder defaults, where both flags are false.
     */
    constructor() : this(null, null, null, null, null, null, null, true, true, "defaultDialog", null)

    /**
     * This is null until onCreateDialog runs. The click handlers use ?. on it, so a click before
     * creation only runs the callback.
     */
    var dialog: AlertDialog? = null
        private set

    /**
     * The title and message each appear only when non-null and non-empty, and each button appears
     * only when its text is non-empty. Every button first invokes its callback with a null View
     * and then dismisses dialog, so the callback runs while the dialog is still showing.
     */
    @Composable
    private fun SkapaDialogContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Spacing.space125,
                    top = Spacing.space200,
                    end = Spacing.space125,
                    bottom = Spacing.space200
                ),
            verticalArrangement = Arrangement.Top,
        ) {
            if (!title.isNullOrEmpty()) {
                GetTextComponentWithStyle(
                    text = title,
                    padding_start = space0,
                    padding_top = space0,
                    padding_end = space0,
                    padding_bottom = Spacing.space50,
                    textStyle = SkapaTheme.typesets.heading.headingXS
                )
            }
            if (!this@BaseSkapaDialogFragment.message.isNullOrEmpty()) {
                GetTextComponentWithStyle(
                    text = this@BaseSkapaDialogFragment.message,
                    padding_start = space0,
                    padding_top = space0,
                    padding_end = space0,
                    padding_bottom = Spacing.space75,
                    textStyle = SkapaTheme.typesets.body.bodyM
                )
            }
            // buttonPosition 2 stacks the buttons vertically, anything else lays them out in a row
            if (buttonPosition != 2) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.End),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(Spacing.space100),
                ) {
                    // When exactly one button is present, this weighted spacer takes the left half
                    // and the button the right half. With both texts, each button gets half the
                    // width and the positive one is on the left. With neither, the spacer fills
                    // the row on its own.
                    if (positiveButtonText.isNullOrEmpty() || negativeButtonText.isNullOrEmpty()) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                        )
                    }
                    if (!positiveButtonText.isNullOrEmpty()) {
                        GetButtonComponent(
                            buttonSize = ButtonSize.Small,
                            buttonLabel = positiveButtonText,
                            buttonModifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(space0, space0, space0, space0)
                        ) {
                            positiveButtonCallback?.onClick(null)
                            dialog?.dismiss()
                        }
                    }
                    if (!negativeButtonText.isNullOrEmpty()) {
                        GetButtonComponent(
                            buttonSize = ButtonSize.Small,
                            buttonLabel = negativeButtonText,
                            buttonVariant = ButtonVariant.Secondary,
                            buttonModifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(space0, space0, space0, space0)
                        ) {
                            negativeButtonCallback?.onClick(null)
                            dialog?.dismiss()
                        }
                    }
                }
            } else {
                // In the stacked layout each button spans the full width, with the positive button
                // above the negative one. No spacer is added here.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (!positiveButtonText.isNullOrEmpty()) {
                        GetButtonComponent(
                            buttonSize = ButtonSize.Small,
                            buttonLabel = positiveButtonText,
                            buttonModifier = Modifier
                                .fillMaxWidth()
                                .padding(space0, space0, space0, space0)
                        ) {
                            positiveButtonCallback?.onClick(null)
                            dialog?.dismiss()
                        }
                    }
                    if (!negativeButtonText.isNullOrEmpty()) {
                        GetButtonComponent(
                            buttonSize = ButtonSize.Small,
                            buttonLabel = negativeButtonText,
                            buttonVariant = ButtonVariant.Secondary,
                            buttonModifier = Modifier
                                .fillMaxWidth()
                                .padding(space0, space0, space0, space0)
                        ) {
                            negativeButtonCallback?.onClick(null)
                            dialog?.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * The attached activity replaces the one given to the Builder. This means show() and
     * onCreateDialog work on an instance the framework recreated, provided the host is a
     * BaseActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            baseActivity = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The platform builder gets baseActivity as its context, so this relies on onAttach or the
        // Builder having set it.
        val builder = AlertDialog.Builder(baseActivity)
        val composeView = ComposeView(requireContext()).apply {
            // The composition is released when the lifecycle owner of the view tree is destroyed,
            // not when the view is detached from its window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SetSkapaTheme {
                    SkapaDialogContent()
                }
            }
        }
        builder.setView(composeView)
        // The flag is set on the fragment rather than on the dialog, because DialogFragment
        // applies its own cancelable state to the dialog it manages. A null value leaves the
        // default untouched.
        isCancelable?.let { cancelable ->
            this.setCancelable(cancelable)
        }
        dialog = builder.create()
        // This is applied after create(), because the builder has no touch-outside option.
        isCanceledOnTouchOutside?.let { cancelTouch ->
            dialog!!.setCanceledOnTouchOutside(cancelTouch)
        }
        // Window features must be requested before the dialog installs its content. AlertDialog
        // does that when it is first shown, so this call has to stay before the dialog is
        // returned.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog!!
    }

    /**
     * The activity reference is cleared so the detached fragment does not keep the activity. After
     * this, show() would throw on the !! until the fragment is attached again.
     */
    override fun onDetach() {
        baseActivity = null
        super.onDetach()
    }

    /**
     * This requires baseActivity to be non-null, so call it on a Builder-made instance or while
     * the fragment is attached.
     */
    fun show() {
        val fm: FragmentManager = baseActivity!!.supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fm.beginTransaction()
        // Any fragment already registered under the same tag is removed in this same transaction.
        // This keeps two dialogs with one tag from stacking.
        fm.findFragmentByTag(dialogTag).also { prevFrag -> prevFrag?.let { fragmentTransaction.remove(it) } }
        // Adding to the back stack makes Back pop this transaction, which restores any fragment
        // removed above.
        fragmentTransaction.addToBackStack(null)
        // DialogFragment.show adds this fragment with the tag and commits the transaction. The
        // back-stack id it returns is discarded.
        show(fragmentTransaction, dialogTag)
    }

    /**
     * Every setter changes this builder and returns it for chaining. build() copies the current
     * values, so one builder can produce several dialogs. The defaults make the dialog
     * non-cancelable with buttonPosition 1, which gives the row layout.
     */
    data class Builder(
        private val baseActivity: BaseActivity,
        private var title: String? = null,
        private var message: String? = null,
        private var positiveButtonText: String? = null,
        private var negativeButtonText: String? = null,
        private var positiveButtonCallback: View.OnClickListener? = null,
        private var negativeButtonCallback: View.OnClickListener? = null,
        private var isCanceledOnTouchOutside: Boolean = false,
        private var isCancelable: Boolean = false,
        private var dialogTag: String = "defaultDialog",
        private var buttonPosition: Int = 1,
    ) {

        /**
         * The values are passed through as given, and validation happens nowhere. For example, an
         * empty positiveButtonText simply hides that button when the content is drawn.
         */
        fun build(): BaseSkapaDialogFragment {
            return BaseSkapaDialogFragment(
                baseActivity = baseActivity,
                title = title,
                message = message,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                positiveButtonCallback = positiveButtonCallback,
                negativeButtonCallback = negativeButtonCallback,
                isCanceledOnTouchOutside = isCanceledOnTouchOutside,
                isCancelable = isCancelable,
                dialogTag = dialogTag,
                buttonPosition = buttonPosition,
            )
        }

        /**
         * Dialogs built with the same tag replace each other when shown, because show() removes
         * the earlier fragment.
         */
        fun setDialogTag(dialogTag: String): Builder {
            this.dialogTag = dialogTag
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setNegativeButtonText(negativeButtonText: String): Builder {
            this.negativeButtonText = negativeButtonText
            return this
        }

        fun setPositiveButtonCallback(positiveButtonCallback: View.OnClickListener): Builder {
            this.positiveButtonCallback = positiveButtonCallback
            return this
        }

        fun setPositiveButtonText(positiveButtonText: String): Builder {
            this.positiveButtonText = positiveButtonText
            return this
        }

        /**
         * This value reaches DialogFragment.setCancelable in onCreateDialog. False blocks both
         * Back and outside-touch cancellation, whatever setCanceledOnTouchOutside holds.
         */
        fun setCancelable(isCancelable: Boolean): Builder {
            this.isCancelable = isCancelable
            return this
        }

        /**
         * This only has an effect when the dialog is cancelable, because outside touches cancel
         * the dialog rather than trigger a button callback.
         */
        fun setCanceledOnTouchOutside(isCanceledOnTouchOutside: Boolean): Builder {
            this.isCanceledOnTouchOutside = isCanceledOnTouchOutside
            return this
        }
    }

    companion object
}
