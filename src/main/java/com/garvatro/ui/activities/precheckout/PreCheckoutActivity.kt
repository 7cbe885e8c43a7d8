/*
 * Runs the step between starting checkout and the checkout screen by watching the view model's
 * LiveData for shopping sync, order invalidation, begin-checkout and out-of-stock events. A
 * begin-checkout result leads to CheckoutActivity only once location data sits in MCommManager,
 * fetching it first when absent. Every failure path meets in handleError, which clears the loading
 * flag and shows either a session-expiry dialog or a generic error dialog that also reports to
 * analytics. Confirming the generic error dialog finishes this activity.
 */
package com.garvatro.ui.activities.precheckout

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garvatro.ui.activities.checkout.CheckoutActivity
import com.garvatro.ui.base.CheckoutBaseActivity
import com.selravik.checkout.LocationDataResponse
import com.selravik.checkout.phase2.model.BaseResponse
import com.selravik.checkout.phase2.model.MCommBaseResponse
import com.selravik.checkout.phase2.model.begincheckout.BeginCheckoutRes
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.CheckoutPage
import com.selravik.shared.analytics.CheckoutPages
import com.selravik.shared.analytics.TealiumAnalytics
import com.selravik.shared.guest.GuestUserBaseResponse
import com.tortalio.api.base.BaseDialogFragment
import com.tortalio.api.data.remote.NotOkException
import com.mivenix.mcommerce.MCommManager
import app.checkout.util.CheckoutTracker
import app.checkout.util.EventObserver
import dagger.android.support.HasSupportFragmentInjector
import app.databinding2.PrecheckoutBinding
import javax.inject.Inject
import logging.Logger
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import app.binding.errors.MiscUtils

class PreCheckoutActivity :
    CheckoutBaseActivity<PrecheckoutBinding, PreCheckoutViewModel>(),
    HasSupportFragmentInjector {

    /**
     * Used in onCreate to build the view model, so it must be injected before onCreate reaches
     * that line.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    /**
     * Backs getViewModel; reading viewModel before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModelInstance: PreCheckoutViewModel
    override fun getViewModel() = viewModelInstance

    private val layoutRes = R.layout.activity_pre_checkout

    override fun getLayoutId() = layoutRes

    override fun getBindingVariable() = BR.viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every observer below reads viewModel, so the view model must be created before any of
        // them is registered.
        viewModelInstance = ViewModelProvider(this, viewModelProviderFactory).get(PreCheckoutViewModel::class.java)

        viewModel.ksaGuestUserSynResponse.observe(this, Observer {
            logGuestUserSyn(it)
        })
        // A failed guest shopping sync goes through the shared error handling, which may show a
        // session dialog.
        viewModel.ksaGuestUserShoppingSyn.isFailed().observe(this, Observer {
            onKsaGuestUserSynFailed(this, it)
        })

        viewModel.invalidateOrderSuccess.observe(this, Observer {
            onInvalidateOrderSuccess(it)
        })
        viewModel.invalidateOrderFailed.observe(this, EventObserver {

        })
        viewModel.beginCheckoutRes.observe(this, Observer {
            onBeginCheckoutResult(this, it)
        })
        // A failed begin-checkout call also goes through the shared error handling.
        viewModel.beginChekcoutApi.isFailed().observe(this, Observer {
            onBeginCheckoutFailed(this, it)
        })
        viewModel.navigateBack.observe(this, EventObserver {
            onBackPressed()
        })
        // The out-of-stock dialog has only an OK button because showAlertDialog gets no negative
        // listener.
        viewModel.showOutOfStockProductDialog.observe(this, EventObserver {
            showAlertDialog(
                getString(R.string.out_of_stock_message),
                getString(R.string.ok),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.cancel()
                    // Loading is cleared before leaving, and passing 0, 0 suppresses the
                    // transition animation for this back navigation.
                    viewModel.isLoading.set(false)
                    onBackPressed()
                    this.overridePendingTransition(0, 0)
                },
                null,
            )
        })
    }

    private fun logGuestUserSyn(guestUserBaseResponse: GuestUserBaseResponse?) {
        Logger.d("SynShoppingBag : " + guestUserBaseResponse)
    }

    private fun onKsaGuestUserSynFailed(activity: PreCheckoutActivity, throwable: Throwable) {
        handleError(throwable)
    }

    private fun onInvalidateOrderSuccess(mCommBaseResponse: MCommBaseResponse?) {
    }

    private fun onBeginCheckoutResult(activity: PreCheckoutActivity, beginCheckoutRes: BeginCheckoutRes) {
        // Checkout needs location data in the MCommManager cache; when it is missing, a fetch
        // starts and navigation waits for its success observer.
        if (MCommManager.getInstance().locationDataResponse == null) {
            activity.viewModel.fetchLocationData()
            activity.viewModel.fetchLocationData.isSuccessful().observe(activity, Observer {
                onLocationDataFetched(activity, it)
            })
            activity.viewModel.fetchLocationData.isFailed().observe(activity, Observer {
                onLocationDataFailed(activity, it)
            })
        } else {
            navigateToCheckout()
        }
    }

    private fun onLocationDataFetched(
        activity: PreCheckoutActivity,
        locationdataResponse: LocationDataResponse,
    ) {
        // The cached data is stamped with the current time in milliseconds before it is stored.
        locationdataResponse.lastUpdatedTime = System.currentTimeMillis()
        MCommManager.getInstance().updateLocationData(locationdataResponse)
        navigateToCheckout()
    }

    private fun onLocationDataFailed(activity: PreCheckoutActivity, error: Throwable) {
        handleError(error)
    }

    private fun onBeginCheckoutFailed(activity: PreCheckoutActivity, error: Throwable) {
        handleError(error)
    }

    /**
     * Finishing after the start keeps this screen off the back stack; the animation pair depends
     * on whether the language is right-to-left.
     */
    private fun navigateToCheckout() {
        // navigate to next screen
        val intent = Intent(this, CheckoutActivity::class.java)
        startActivity(intent)
        if (MiscUtils.isLanguageRTLSupported()) {
            overridePendingTransition(R.anim.rtl_enter, R.anim.rtl_exit)
        } else {
            overridePendingTransition(R.anim.ltr_enter, R.anim.ltr_exit)
        }
        finish()
    }

    /**
     * Each button is added only when its listener is non-null, and the negative button always uses
     * the cancel string.
     */
    private fun showAlertDialog(
        msg: String,
        positiveBtnText: String?,
        positiveBtnClick: DialogInterface.OnClickListener?,
        negativeBtnClick: DialogInterface.OnClickListener?,
    ): Dialog {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(msg)
        builder.setTitle(null)

        if (positiveBtnClick != null) {
            builder.setPositiveButton(positiveBtnText, positiveBtnClick)
        }
        if (negativeBtnClick != null) {
            builder.setNegativeButton(getString(R.string.cancel), negativeBtnClick)
        }

        val dialog: Dialog = builder.create()
        dialog.show()

        // The styling runs after show(), since the button and message views are looked up on the
        // shown dialog.
        if (dialog.window != null) {
            val tf = ResourcesCompat.getFont(this, R.font.message_font)
            val tfb: Typeface? = ResourcesCompat.getFont(this, R.font.button_font)
            val positiveButton = dialog.findViewById<View>(android.R.id.button1) as Button
            positiveButton.isAllCaps = false
            val negativeButton = dialog.findViewById<View>(android.R.id.button2) as Button
            positiveButton.typeface = tfb
            negativeButton.isAllCaps = false
            negativeButton.typeface = tfb
            val msgtextView = dialog.findViewById<TextView>(android.R.id.message)
            // TextView.textSize takes scaled pixels, so the message is 14sp.
            msgtextView.textSize = 14f
            msgtextView.typeface = tf
        }
        return dialog
    }

    /**
     * The same title and code go to both trackers; a null code reaches Tealium as null but
     * AnalyticsTracker as an empty string through orEmpty.
     */
    private fun showErrorDialog(businessCode: String?) {
        val errorTitle = resources.getString(R.string.error_please_try_later)
        TealiumAnalytics.trackReceiveError(
            CheckoutPage.CHECKOUT_ENTRY.value,
            errorTitle,
            businessCode,
        )

        AnalyticsTracker.trackApiFailureAndErrors(
            CheckoutPages.CHECKOUT_ENTRY.value,
            businessCode.orEmpty(),
            errorTitle,
        )

        // The OK callback finishes the activity, so confirming any generic error leaves the
        // screen.
        val alert = BaseDialogFragment.Builder(this)
            .setMessage(errorTitle)
            .setPositiveButtonText(getString(R.string.ok))
            .setPositiveButtonCallback { dialog, which -> onErrorDialogConfirmed(this, dialog, which) }
            .build()
        alert.show()
    }

    private fun onErrorDialogConfirmed(activity: PreCheckoutActivity, dialog: DialogInterface, which: Int) {
        activity.finish()
    }

    /**
     * Loading is cleared first on every path. For a NotOkException the business code is checked
     * against SESSION_EXPIRED and then against IRW_SESSION_EXPIRED, and each match opens its own
     * session dialog. Any other code, a null one included, gets the generic dialog and checkout
     * error tracking. A null code becomes the text "null" through toString. An error of any other
     * type gets the generic dialog with an empty code and no checkout tracking.
     */
    private fun handleError(error: Throwable) {
        viewModel.setIsLoading(false)
        if (error is NotOkException) {
            // The !! makes a NotOkException with no error body throw here rather than reach a
            // dialog.
            val businessCode: Int? = error.error!!.businessCode
            var responseCode = BaseResponse.ResponseCode.SESSION_EXPIRED.responseCode
            if (businessCode != null && businessCode == responseCode) {
                commonSessionExpireDialog()
            } else {
                responseCode = BaseResponse.ResponseCode.IRW_SESSION_EXPIRED.responseCode
                if (businessCode != null && businessCode == responseCode) {
                    commonIRWSessionExpireDialog()
                } else {
                    val code = error.error!!.businessCode.toString()
                    showErrorDialog(code)
                    CheckoutTracker.trackCheckoutErrorReporting(
                        code,
                        resources.getString(R.string.error_please_try_later),
                        screenType = "checkout",
                        screenName = "delivery selection",
                    )
                }
            }
        } else {
            showErrorDialog("")
        }
    }

    override fun supportFragmentInjector(): Nothing? = null
}
