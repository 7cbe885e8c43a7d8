/*
 * Shows a web page in an AlertDialog hosted by a DialogFragment, with a progress bar during loads
 * and a close icon. WebViewDialogFragmentBuilder collects the activity, url and flags and calls
 * the private constructor. show() then adds the fragment through the activity's fragment manager,
 * after which onCreateDialog builds the WebView and its client. The stored activity comes from the
 * builder or onAttach and is cleared in onDetach, so show() and onResume need it set at the time.
 */
package com.garvatro.ui.fragments.payment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import app.databinding2.WebContentBinding
import app.binding.errors.MiscUtils

class WebViewDialogFragment private constructor(
    private var checkoutBaseActivity: AppCompatActivity?,
    private val url: String?,
    val openRedirectLinksInExternal: Boolean,
    private val isCanceledOnTouchOutside: Boolean,
    private var isCancelable: Boolean?,
    private val dialogTag: String
) : DialogFragment() {

    /**
     * The no-argument form lets the framework recreate the fragment; it has no url, so nothing
     * loads, and a null isCancelable leaves cancelability untouched.
     */
    constructor() : this(null, null, true, false, null, "defaultDialog")

    private fun onCancelClick(view: View) {
        this.getDialog()?.apply(DialogInterface::dismiss)
    }

    /**
     * Runs the block with the context as receiver only while attached, so late WebView callbacks
     * after dismissal do nothing.
     */
    fun isFragmentAttached(operation: Context.() -> Unit) {
        if (this.isAdded && this.context != null) {
            this.requireContext().apply(operation)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is AppCompatActivity) {
            this.checkoutBaseActivity = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(this.checkoutBaseActivity)

        val dataBinding = DataBindingUtil.inflate<WebContentBinding>(
            LayoutInflater.from(context),
            com.selravik.ksa.tortalio.R.layout.web_content, null, true
        )
            .run {
                // The WebView gets 85% of the screen height, for example 2000 px gives 1700.
                val height = MiscUtils.screenHeight(this@WebViewDialogFragment.activity!!).let {
                    it * 0.85
                }

                this.webView.layoutParams = webView.layoutParams.apply {
                    this.height = height.toInt()
                }

                this.webView.settings.javaScriptEnabled = true
                this.webView.settings.domStorageEnabled = true

                this.webView.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)

                        this@run?.progressBar?.visibility = View.GONE
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)

                        this@run?.progressBar?.visibility = View.VISIBLE
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        errorCode: Int,
                        description: String?,
                        failingUrl: String?
                    ) {
                        this@WebViewDialogFragment.isFragmentAttached {
                            this@run?.progressBar?.visibility = View.GONE
                            Toast.makeText(
                                this@WebViewDialogFragment.activity, description, Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Returning true stops the WebView from loading the link and hands it to
                        // another app through ACTION_VIEW; false keeps navigation inside the
                        // dialog.
                        return if (request?.url != null && this@WebViewDialogFragment.openRedirectLinksInExternal) {
                            view!!.context.startActivity(Intent(Intent.ACTION_VIEW, request.url))

                            true
                        } else {
                            false
                        }

                    }

                    override fun onReceivedError(
                        view: WebView?,
                        req: WebResourceRequest,
                        rerr: WebResourceError
                    ) {
                        // Failures of images, scripts or frames are ignored; only a failed main
                        // page hides the spinner and reports an error.
                        if (!req.isForMainFrame) {
                            return
                        }
                        this@run?.progressBar?.visibility = View.GONE
                        // Redirect to the deprecated overload
                        onReceivedError(
                            view, rerr.errorCode, rerr.description.toString(), req.url.toString()
                        )
                    }
                }

                // A null url leaves the WebView blank.
                this@WebViewDialogFragment.url?.apply {
                    this@run.webView.loadUrl(this)
                }

                this.iconImage.setOnClickListener(::onCancelClick)

                this
            }

        builder.setView(dataBinding.root)

        // The builder always passes a Boolean, so its default of false makes the dialog
        // non-cancelable unless changed.
        this.isCancelable?.let {
            this.setCancelable(it)
        }

        return builder.create().apply {
            this.setCanceledOnTouchOutside(this@WebViewDialogFragment.isCanceledOnTouchOutside)
            // Window features must be requested before content is set, which happens when the
            // dialog is shown, so this runs right after create.
            this.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onDetach() {
        // Drops the activity reference so a detached fragment does not keep the activity alive.
        this.checkoutBaseActivity = null

        super.onDetach()
    }

    override fun onResume() {
        super.onResume()

        // Needs an attached activity; a null reference fails the cast.
        MiscUtils.applyLocaleString(this.checkoutBaseActivity as Activity, false)
    }

    fun show() {
        this.checkoutBaseActivity!!.run {
            val fragmentManager = this.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // Skips adding when a fragment with this tag already exists, so repeated calls never
            // stack duplicate dialogs; the back stack entry lets Back remove it.
            if (fragmentManager.findFragmentByTag(this@WebViewDialogFragment.dialogTag) == null) {
                transaction.addToBackStack(null)
                this@WebViewDialogFragment.show(transaction, this@WebViewDialogFragment.dialogTag)
            }
        }
    }

    /**
     * Only the url has a setter; the other options are fixed when the builder is constructed.
     */
    data class WebViewDialogFragmentBuilder(
        private val checkoutBaseActivity: AppCompatActivity?,
        private var url: String? = null,
        private var openRedirectLinksInExternal: Boolean = true,
        private var isCanceledOnTouchOutside: Boolean = false,
        private var isCancelable: Boolean = false,
        private var dialogTag: String = "defaultDialog"
    ) {

        fun build() = WebViewDialogFragment(
            this.checkoutBaseActivity,
            this.url,
            this.openRedirectLinksInExternal,
            this.isCanceledOnTouchOutside,
            this.isCancelable,
            this.dialogTag
        )

        /**
         * Returns the builder itself so calls can be chained before build().
         */
        fun setUrl(url: String) = this.apply { this.url = url }
    }
}
