/*
 * Base dialog fragment with an untitled, transparent window that fills the width, into which a
 * data-binding layout and view model are bound. Once the view exists, it observes the view model's
 * dismissLoadingDialog event, which closes the dialog, and its failedResponse event. Failed
 * responses go to the host BaseActivity's dialogs and to error tracking. show swaps out any
 * fragment already holding the same tag.
 */
package com.tortalio.api.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.checkout.util.CheckoutTracker
import app.checkout.util.EventObserver
import com.selravik.checkout.phase2.model.BaseResponse
import com.tortalio.api.data.remote.NotOkException
import com.selravik.ksa.tortalio.R

abstract class BaseDialog<MyDataBinding : ViewDataBinding, MyViewModel : BaseViewModel> : DialogFragment() {
    /**
     * Set in onAttach when the host is a BaseActivity and cleared in onDetach.
     */
    var baseActivity: BaseActivity<*, *>? = null
        private set
    private lateinit var rootView: View
    var viewDataBinding: MyDataBinding? = null
        private set
    private lateinit var viewModel: MyViewModel

    abstract val bindingVariable: Int

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun getViewModel(): MyViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity<*, *>) {
            this.baseActivity = context
            this.baseActivity!!.onFragmentAttached()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val frameLayout = RelativeLayout(activity)
        frameLayout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // Requires the host to be a BaseActivity; if baseActivity is null, this cast throws.
        val dialog = Dialog(baseActivity as BaseActivity<*, *>)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(frameLayout)

        // The transparent window background lets the layout's own background show. The window
        // spans the full width, and its height wraps the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)


        // Touching outside the dialog does not cancel it.
        dialog.setCanceledOnTouchOutside(false);


        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
        viewDataBinding = view as MyDataBinding
        rootView = view.root
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = getViewModel()
        viewDataBinding!!.setVariable(bindingVariable, viewModel)
        viewDataBinding!!.executePendingBindings()
        // Each dismissLoadingDialog event closes this dialog.
        getViewModel().dismissLoadingDialog.observe(viewLifecycleOwner, EventObserver { this.dismiss() })
        getViewModel().failedResponse.observe(viewLifecycleOwner, EventObserver {
            getViewModel().setIsLoading(false)
            // Subclasses hide their own loading indicator here.
            hideLoading()
            // Inside run the activity is the nearer receiver, so the unqualified calls reach the
            // activity's dialogs. Session expiry therefore finishes the activity. Business code
            // 15014 shows the activity's server error dialog, whose OK does nothing. The 500..505
            // branch explicitly calls this dialog's version, whose OK calls the view model's
            // dismissLoadingDialog().
            baseActivity?.run {
                val error = it.first
                if (error is NotOkException) {
                    when {
                        error.error!!.businessCode == BaseResponse.ResponseCode.SESSION_EXPIRED.responseCode -> commonSessionExpireDialog()
                        error.error!!.businessCode == BaseResponse.ResponseCode.IRW_SESSION_EXPIRED.responseCode -> commonIRWSessionExpireDialog()
                        error.error!!.businessCode == 15014 -> {
                            commonServerErrorDialog()
                            val businessCode = error.error!!.businessCode.toString()
                            // Loads the text from this fragment's resources, not from the
                            // activity.
                            val more = this@BaseDialog.resources.getString(R.string.app_checkout_error_ErrorDescription)
                            with(it) {
                                CheckoutTracker.trackCheckoutErrorReporting(businessCode, more, second,
                                        third, fourth)
                            }
                        }
                        // Inclusive range, so codes 500 to 505 all match; it is reached only when
                        // no business-code branch matched first.
                        error.getErrorCode() in 500..505 -> {
                            this@BaseDialog.commonServerErrorDialog()
                            val businessCode = error.error!!.businessCode.toString()
                            val more = this@BaseDialog.resources.getString(R.string.app_checkout_error_ErrorDescription)
                            with(it) {
                                CheckoutTracker.trackCheckoutErrorReporting(businessCode,more,second,
                                        third,fourth)
                            }
                        }
                    }
                }
            }
        })
    }

    abstract fun hideLoading()

    override fun onDetach() {
        // After detach baseActivity is null, so onCreateDialog and commonServerErrorDialog need
        // the dialog to be attached.
        this.baseActivity = null
        super.onDetach()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Removes a fragment with the same tag in the same transaction that adds this one. An unnamed
     * back-stack entry lets Back pop it, and show(transaction, tag) commits.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val transaction = fragmentManager.beginTransaction()
        val prevFragment = fragmentManager.findFragmentByTag(tag)
        if (prevFragment != null) {
            transaction.remove(prevFragment)
        }
        transaction.addToBackStack(null)

        show(transaction, tag)
    }

    open fun commonServerErrorDialog() {
        // baseActivity!! throws unless the dialog is attached to a BaseActivity.
        BaseDialogFragment.Builder(baseActivity!!)
                .setMessage(resources.getString(R.string.app_checkout_error_ErrorDescription))
                .setPositiveButtonText(getString(R.string.app_checkout_ok_CTA))
                .setPositiveButtonCallback(DialogInterface.OnClickListener { dialog, which ->
                    getViewModel().dismissLoadingDialog()
                })
                .build()
                .show()

    }
}
