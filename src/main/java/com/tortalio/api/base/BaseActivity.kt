/*
 * Base activity that sets the configured locale, inflates a data-binding layout, binds a view
 * model into it and turns failed responses into dialogs and error tracking. Subclasses supply the
 * view model, the binding variable id and the layout id. onCreate runs injection and inflates the
 * layout; onResume then binds the view model and observes its failedResponse events. Each dialog
 * helper builds a BaseDialogFragment with an OK button, and both session-expiry dialogs finish the
 * activity when OK is pressed.
 */
package com.tortalio.api.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.checkout.util.CheckoutTracker
import app.checkout.util.Event
import app.checkout.util.EventLiveData
import app.checkout.util.EventObserver
import app.checkout.util.LocaleContextWrapper
import com.selravik.base.AppConfigManager
import com.selravik.checkout.phase2.model.BaseResponse
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.CheckoutPage
import com.selravik.shared.analytics.CheckoutPages
import com.selravik.shared.analytics.TealiumAnalytics
import com.tortalio.api.data.remote.NotOkException
import com.selravik.ksa.tortalio.R

abstract class BaseActivity<MyDataBinding : ViewDataBinding, MyViewModel : BaseViewModel> :
        AppCompatActivity() {
    private var binding: MyDataBinding? = null
    /**
     * Filled on the first onResume and reused afterwards, so the layout is bound to the same
     * instance each time the screen resumes.
     */
    private var cachedViewModel: MyViewModel? = null
    abstract fun getViewModel(): MyViewModel

    /** The view model as subclasses read it: what getViewModel() gives. */
    val viewModel: MyViewModel
        /**
         * A property named viewModel would otherwise get a JVM getter called getViewModel, which
         * would clash with the abstract getViewModel() above.
         */
        @JvmName("viewModel") get() = getViewModel()
    abstract fun getBindingVariable(): Int
    @LayoutRes
    abstract fun getLayoutId(): Int
    open fun commonSessionExpireDialog() {
        BaseDialogFragment.Builder(this)
                .setMessage(resources.getString(R.string.app_checkout_sessionexpired_ErrorDescription))
                .setPositiveButtonText(getString(R.string.app_checkout_ok_CTA))
                .setPositiveButtonCallback(DialogInterface.OnClickListener { dialog, which ->
                    finish()
                })
                .build()
                .show()
    }

    /**
     * Like the plain session-expiry dialog, but it also posts a Unit event to the shared live data
     * before finishing, so observers of that live data are told.
     */
    open fun commonIRWSessionExpireDialog() {
        BaseDialogFragment.Builder(this)
                .setMessage(resources.getString(R.string.app_checkout_irwsessionexpired_ErrorDescription))
                .setPositiveButtonText(getString(R.string.app_checkout_ok_CTA))
                .setPositiveButtonCallback(DialogInterface.OnClickListener { dialog, which ->
                    EventLiveData._liveDataEventForKSA.postValue(Event(Unit))
                    finish()

                })
                .build()
                .show()
    }

    /**
     * Wraps the context before the activity's resources exist, so every string it loads uses the
     * language code from AppConfigManager.
     */
    override fun attachBaseContext(newBase: Context) {
        val languageCode = AppConfigManager.getInstance().languageCode
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, languageCode).baseContext)
    }

    /**
     * The default callback is empty, so pressing OK runs no extra code.
     */
    open fun commonServerErrorDialog(positiveButtonCallback: DialogInterface.OnClickListener =
                                             DialogInterface.OnClickListener { dialog, which -> }) {
        BaseDialogFragment.Builder(this)
                .setMessage(resources.getString(R.string.app_checkout_error_ErrorDescription))
                .setPositiveButtonText(getString(R.string.app_checkout_ok_CTA))
                .setPositiveButtonCallback(positiveButtonCallback)
                .build()
                .show()
    }

    open fun invalidCouponRequestDialog(errorCode: String = "",
                                        positiveButtonCallback: DialogInterface.OnClickListener =
                                                DialogInterface.OnClickListener { dialog, which -> }) {
        // The same description and code go to two analytics trackers before the dialog is shown;
        // errorCode is sent as "" when the caller gives none.
        val errorDescription = resources.getString(R.string.app_checkout_coupon_apply_error)
        TealiumAnalytics.trackReceiveError(CheckoutPage.PAYMENT.value, errorDescription,
                errorCode)

        AnalyticsTracker.trackApiFailureAndErrors(CheckoutPages.PAYMENT.value, errorCode, errorDescription)
        BaseDialogFragment.Builder(this)
                .setMessage(errorDescription)
                .setPositiveButtonText(getString(R.string.app_checkout_ok_CTA))
                .setPositiveButtonCallback(positiveButtonCallback)
                .build()
                .show()
    }

    val viewDataBinding: MyDataBinding?
        get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the layout is set.
        injection.AppInjector.init(this)
        super.onCreate(savedInstanceState)
        // The cast is unchecked, so the layout from getLayoutId must generate the MyDataBinding
        // type, or this line throws.
        binding = DataBindingUtil.setContentView(this, getLayoutId()) as MyDataBinding
    }

    override fun onResume() {
        super.onResume()
        cachedViewModel = cachedViewModel ?: getViewModel()
        // binding!! relies on onCreate having run first; the lifecycle owner lets LiveData used in
        // layout expressions refresh the views.
        binding!!.setVariable(getBindingVariable(), cachedViewModel)
        binding!!.lifecycleOwner = this

        // it.first is the error; second, third and fourth are passed on unchanged to checkout
        // error tracking.
        getViewModel().failedResponse.observe(this, EventObserver {
            getViewModel().setIsLoading(false)
            val error = it.first
            // Errors that are not NotOkException only clear the loading flag.
            if (error is NotOkException) {
                when {
                    // The when takes the first branch that matches. Session expiry is tested
                    // first, then business code 15014, then the HTTP code. For example, business
                    // code 15014 with HTTP 500 takes the 15014 branch. error.error must be
                    // non-null here, or the first check throws.
                    error.error!!.businessCode == BaseResponse.ResponseCode.SESSION_EXPIRED.responseCode -> commonSessionExpireDialog()
                    error.error!!.businessCode == BaseResponse.ResponseCode.IRW_SESSION_EXPIRED.responseCode -> commonIRWSessionExpireDialog()
                    error.error!!.businessCode == 15014 -> {
                        commonServerErrorDialog()
                        val businessCode = error.error!!.businessCode.toString()
                        val more = resources.getString(R.string.app_checkout_error_ErrorDescription)
                        with(it) {
                            CheckoutTracker.trackCheckoutErrorReporting(businessCode, more, second,
                                    third, fourth)
                        }
                    }

                    // Inclusive range: 504 shows the server error dialog, while 506 with an
                    // unmatched business code shows nothing.
                    error.getErrorCode() in 500..505 -> {
                        commonServerErrorDialog()
                        val businessCode = error.error!!.businessCode.toString()
                        val more = resources.getString(R.string.app_checkout_error_ErrorDescription)
                        with(it) {
                            CheckoutTracker.trackCheckoutErrorReporting(businessCode, more, second,
                                    third, fourth)
                        }
                    }

                }
            }
        })
    }

    /**
     * Hook that attached base fragments call from onAttach; it does nothing by default.
     */
    open fun onFragmentAttached() {

    }
}
