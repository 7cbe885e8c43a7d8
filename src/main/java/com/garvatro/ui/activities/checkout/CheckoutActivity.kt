/*
 * Hosts the checkout flow in a navigation host fragment, whose start screen is picked from the
 * delivery choice held by ProductAvailabilityManager once the container view has been laid out.
 * onCreate first sets up CheckoutVM and the shared EditDeliveryAddressViewModel, then observes
 * view model events for the toolbar, back navigation, save-order failures and payment navigation.
 * Payment runs in PaymentActivity, started for a result under paymentRequestCode, and
 * onActivityResult maps its paymentStatus to the success or failure screens, analytics and an
 * error dialog. Several paths finish the activity: back on the first screen, the return-to-cart
 * confirmation and the API error dialog, and the last two also invalidate the order.
 */
package com.garvatro.ui.activities.checkout

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.garvatro.ui.MComErrorDialogFragment
import com.garvatro.ui.base.BackPressListener
import com.garvatro.ui.base.CheckoutBaseActivity
import com.garvatro.ui.base.CheckoutProviderFactory
import com.garvatro.ui.fragments.datetime.DateTimeFragment
import com.garvatro.ui.fragments.editdeliveryaddress.EditDeliveryAddressViewModel
import com.garvatro.ui.fragments.loadingScreen.LoadingFragment
import com.garvatro.ui.fragments.ordersummary.OrderSummaryFragmentNew
import com.garvatro.ui.fragments.payment.PaymentFragment
import com.garvatro.ui.navigation.TriggerPoint
import com.google.gson.Gson
import com.selravik.base.AppConfigManager
import com.selravik.checkout.PaymentOptionResponse
import com.selravik.checkout.installments.InstallmentsResponse
import com.selravik.checkout.phase2.model.UserProfileResponse
import com.selravik.payment.PaymentActivity
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.CheckoutPage
import com.selravik.shared.analytics.CheckoutPages
import com.selravik.shared.analytics.TealiumAnalytics
import com.selravik.shared.cart.ProductAvailabilityManager
import com.selravik.shared.cart.SelectedType
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseDialogFragment
import com.tortalio.api.base.GenericSavedStateViewModelFactory
import com.tortalio.api.data.remote.NotOkException
import com.tortalio.api.managers.CheckoutManager
import com.tortalio.api.managers.DeliveryStockManager
import com.tortalio.api.managers.OptionSelectedInStockCheckDialog
import com.mivenix.mcommerce.MCommManager
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import app.binding.errors.MiscUtils
import app.databinding2.CheckoutActivityBinding
import app.analytics.AnalyticsHelper
import app.checkout.util.CheckoutTracker
import app.checkout.util.EventObserver
import app.prefs.PreferenceStore
import analytics.CheckoutAnalytics
import analytics.tracking.ProductAnalytics
import logging.Logger
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import org.json.JSONException
import org.json.JSONObject

class CheckoutActivity : CheckoutBaseActivity<CheckoutActivityBinding, CheckoutVM>(),
    HasSupportFragmentInjector {

    @Inject
    lateinit var preferencesHelper: PreferenceStore

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var checkoutProviderFactory: CheckoutProviderFactory

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    private val checkoutManager = CheckoutManager.getInstance()
    /**
     * Used both to start PaymentActivity and to filter results in onActivityResult. Results under
     * any other code are only forwarded to the current screen.
     */
    private val paymentRequestCode = 1
    /**
     * Set only in onCreate, right after super.onCreate. Reading viewModel before that throws for
     * an uninitialized lateinit.
     */
    private lateinit var viewModelInstance: CheckoutVM
    override fun getViewModel() = viewModelInstance
    override fun getBindingVariable(): Int = BR.viewModel
    override fun getLayoutId(): Int = R.layout.checkout_activity
    /**
     * Assigned in onCreate. setupNavGraph writes the home-delivery address into it, so that method
     * must not run earlier; it is posted to the container view for this reason.
     */
    lateinit var mSharedVM: EditDeliveryAddressViewModel

    @Inject
    lateinit var gson: Gson

    /**
     * Created lazily on first access, which happens in onCreate, through the provider factory with
     * this activity as the saved-state owner.
     */
    private val _checkoutVm: CheckoutVM by viewModels {
        GenericSavedStateViewModelFactory(checkoutProviderFactory, this)
    }

    private fun setToolbarVisible(visible: Boolean) {
        if (!visible) {
            supportActionBar?.hide()
        } else {
            supportActionBar?.show()
        }
    }

    /**
     * The graph is inflated and given its start destination before it is assigned to the
     * controller. The destination depends on the saved delivery choice: pickup opens
     * checkoutpickupfragment, and home delivery with hdAddressWithCityDistrict opens
     * delivery_address. Home delivery with only hdSelectedAddress keeps checkoutoverviewfragment
     * and also shows the loading dialog. Any other case also keeps the overview.
     */
    private fun setupNavGraph() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment?
        val navController = navHostFragment?.navController
        val navInflater = navController?.navInflater
        val navGraph = navInflater?.inflate(R.navigation.checkout_navigation)
        val fragment = navHostFragment?.navController
        var destinationId: Int = R.id.checkoutoverviewfragment

        val productAvailabilityData = ProductAvailabilityManager.getInstance()
            ?.productAvailabilityData
        productAvailabilityData?.let {
            // A null selectedType also passes this check, so the collection points response is
            // reset in that case too.
            if (it.selectedType != SelectedType.CLICK_AND_COLLECT_BUTTON) {
                MCommManager.getInstance().resetCollectionPointsResponse()
            }
            viewModel.preSelectedTypeValue = it.selectedType
            when (it.selectedType) {
                SelectedType.CLICK_AND_COLLECT_BUTTON -> {
                    CheckoutManager.getInstance().updateUserTriggerPoint(CheckoutManager.TriggerPoint.FROM_PICKUP)
                    // Both delivery branches clear the stock-check dialog choice back to NOTHING
                    // before the flow starts.
                    DeliveryStockManager.getInstance().userSelectsContinueInStockCheckFailed.value =
                        OptionSelectedInStockCheckDialog.NOTHING
                    checkoutManager.setCollectionPoints(it.cpCollectionPoint)
                    destinationId = R.id.checkoutpickupfragment
                    CheckoutAnalytics.trackCheckoutProgress("1")
                }
                SelectedType.HOME_DELIVERY_BUTTON -> {
                    DeliveryStockManager.getInstance().userSelectsContinueInStockCheckFailed.value =
                        OptionSelectedInStockCheckDialog.NOTHING
                    CheckoutManager.getInstance()
                        .updateUserTriggerPoint(CheckoutManager.TriggerPoint.FROM_HOMEDELIVERY)
                    // hdAddressWithCityDistrict is checked first, so when both addresses are
                    // present delivery_address wins and hdSelectedAddress is not used.
                    if (it.hdAddressWithCityDistrict != null) {
                        mSharedVM.isAddress.set(false)
                        destinationId = R.id.delivery_address
                        CheckoutAnalytics.trackCheckoutProgress("1")
                    } else if (it.hdSelectedAddress != null) {
                        // Throws if the shared view model's firstUserAddress holder is null.
                        mSharedVM.firstUserAddress!!.set(it.hdSelectedAddress)
                        mSharedVM.isAddress.set(true)
                        showLoadingDialog(TriggerPoint.FROM_SELECT_DELIVERY_OPTION)
                    }
                }
                else -> {}
            }
        }

        // Without a nav host, navGraph is null and no graph is set, but the manager and view model
        // updates above have already been applied.
        navGraph?.let {
            it.setStartDestination(destinationId)
            fragment?.graph = it
        }

    }

    /**
     * The trigger point reaches LoadingFragment as the serializable argument "trigger_point"; a
     * null trigger leaves it with no arguments. Any fragment already tagged "dialog" is removed in
     * the same transaction. The payment error dialog uses this same tag.
     */
    private fun showLoadingDialog(triggerPoint: TriggerPoint?) {
        val loadingFragment = LoadingFragment()
        triggerPoint?.let {
            val bundle = Bundle()
            bundle.putSerializable("trigger_point", it)
            loadingFragment.arguments = bundle
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val prevFragment: Fragment? = supportFragmentManager.findFragmentByTag("dialog")
        prevFragment?.let { fragmentTransaction.remove(prevFragment) }
        // Adding to the back stack lets back pop the loading dialog like a screen.
        fragmentTransaction.addToBackStack(null)
        loadingFragment.show(fragmentTransaction, "dialog")
    }

    private fun onPaymentOptionsResponse(paymentOptionResponse: PaymentOptionResponse) {
    }

    private fun onInstallmentPlanDetails(installmentsResponse: InstallmentsResponse) {
    }

    /**
     * The app config value is read as a JSON object keyed by retry code. For a config of
     * {"E12":"Card declined"} and retryCode "E12", the dialog shows "Card declined". A missing key
     * keeps the initial message, and unparseable JSON is logged and handled the same way.
     */
    private fun showPaymentErrorDialog(retryCode: String) {
        val getPaymentErrorCodeMessages = AppConfigManager.getInstance().paymentErrorCodeMessages
        var messageFromAppConfig = ""
        try {
            val jsonObject = JSONObject(getPaymentErrorCodeMessages)
            if (jsonObject.has(retryCode)) messageFromAppConfig =
                jsonObject.getString(retryCode)
        } catch (ex: JSONException) {
            Logger.e(ex)
        }

        val fragment = MComErrorDialogFragment.newInstance(
            messageFromAppConfig,
            getString(R.string.retry_different_payment_method)
        )
        // The tracker is sent the retry-button string as its message, not the config message shown
        // in the dialog.
        val message = resources.getString(R.string.retry_different_payment_method)
        CheckoutTracker.trackCheckoutErrorReporting(
            retryCode,
            message,
            viewModel.orderType,
            "checkout",
            "payment"
        )
        fragment.show(supportFragmentManager, "dialog")
    }

    /**
     * The failure is reported to two analytics trackers under the payment page, then a dialog is
     * shown whose only button returns to the bag.
     */
    private fun showApiErrorDialog(retryCode: String) {
        val message = resources.getString(R.string.server_error_please_try_later)
        TealiumAnalytics.trackReceiveError(
            CheckoutPage.PAYMENT.value,
            message,
            retryCode
        )
        AnalyticsTracker.trackApiFailureAndErrors(
            CheckoutPages.PAYMENT.value,
            retryCode,
            message
        )
        BaseDialogFragment.Builder(this)
            .setMessage(message)
            .setPositiveButtonText(getString(R.string.return_to_bag))
            .setPositiveButtonCallback { dialog, which ->
                onReturnToBagConfirmed(
                    dialog,
                    which
                )
            }
            .build()
            .show()
    }

    private fun onReturnToBagConfirmed(dialog: DialogInterface?, which: Int) {
        // The reset runs 100 ms after the button callback, on the looper of the thread that
        // created the Handler.
        Handler().postDelayed({ resetCheckoutAndFinish() }, 100)
    }

    /**
     * Clears order state in order (view model, checkout manager, stored preferences) before the
     * activity finishes.
     */
    private fun resetCheckoutAndFinish() {
        viewModel.invalidateOrder()
        CheckoutManager.getInstance().clear()
        preferencesHelper.clearCheckoutData()
        finish()
    }

    /**
     * Shown only from the save-order failure observer in onCreate.
     */
    private fun showTamaraErrorDialog() {
        BaseDialogFragment.Builder(this)
            .setMessage(resources.getString(R.string.tamara_api_fail_msg))
            .setPositiveButtonText(getString(R.string.ok))
            .setPositiveButtonCallback { dialog, which ->
                onTamaraErrorDismissed(
                    dialog,
                    which
                )
            }
            .build()
            .show()
    }

    private fun onTamaraErrorDismissed(dialog: DialogInterface?, which: Int) {

    }

    private fun onUserProfileFailed(throwable: Throwable?) {
    }

    /**
     * Assumes fragments[0] is the nav host and that its first child is the visible screen. The
     * result is passed through from a BackPressListener screen. Every other screen returns true,
     * which onBackPressed treats as back not consumed, so the default handling still runs.
     */
    private fun handleBackNavigation(): Boolean {
        val navHostFragment = supportFragmentManager.fragments[0] as NavHostFragment?
        val topFragment = navHostFragment!!.childFragmentManager.fragments[0]
        return when (topFragment) {
            is BackPressListener -> topFragment.onBackPressed()
            is DateTimeFragment -> {
                // Leaving the date-time screen drops the express slot, and the delivery fee text
                // is then recomputed without it.
                CheckoutManager.getInstance().expressDeliveryTimeSlot = null
                _checkoutVm.updateDeliveryFeeText()
                true
            }
            else -> {
                true
            }
        }
    }

    private fun onUserProfileResponse(userProfileResponse: UserProfileResponse) {
        Logger.d("SynShoppingBag : $userProfileResponse")
    }

    /**
     * Each toolbarLeftIcon emission sets the bottom bar logo's rotationY from an integer resource.
     * The drawable passed in does not affect the result.
     */
    private fun applyToolbarIcon(drawable: Drawable?) {
        viewDataBinding!!.bottomBar.logoImage.rotationY =
            resources.getInteger(R.integer.toolbar_icon_rotation).toFloat()
    }

    /**
     * Callable from outside the activity; it hides the toolbar's price detail view through the
     * view model.
     */
    fun collapseOrderTotal() {
        viewModel.setToolbarPriceDetailViewVisibility(false)
    }

    /**
     * Every result is first forwarded to the visible nav screen and then to super. Payment
     * handling runs only for paymentRequestCode with RESULT_OK and a non-null intent. A status
     * without a branch does nothing here, including -1 when the extra is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val navHostFragment = supportFragmentManager.fragments[0] as NavHostFragment?
        val currentFragment =
            navHostFragment!!.childFragmentManager.fragments[0]
        currentFragment.onActivityResult(requestCode, resultCode, intent)
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == paymentRequestCode && resultCode == RESULT_OK && intent != null) {
            val paymentStatus = intent.getIntExtra("paymentStatus", -1)
            Bundle()
            // 1: paid, 2 and 5: payment failed, 3: retry with another payment method
            when (paymentStatus) {
                // Same steps as the ZERO_PAYMENT trigger in onCreate, reached here after a paid
                // card flow.
                1 -> {
                    checkoutManager.setOrderSuccessFul(true)
                    checkoutManager.setPaymentStatus(1)
                    navHostFragment.navController?.navigate(R.id.successfragment)
                    CheckoutManager.getInstance().setSelectedTimeSlot(null)
                }
                2 -> {
                    checkoutManager.setOrderSuccessFul(false)
                    checkoutManager.setPaymentStatus(2)

                    // currentFragment was captured before this navigation, so it is still the
                    // screen that received the result. The analytics below cast it to
                    // PaymentFragment, and the cast throws if it is not one.
                    navHostFragment.navController.navigate(R.id.paymentfailurefragment)
                    val retryCode = intent.getStringExtra("retry_code")
                    // ProductAnalytics receives "-1" when the extra is missing, while
                    // AnalyticsTracker below receives the raw, possibly null, retryCode.
                    val payErrorCode = retryCode ?: "-1"

                    val cardType = "" + checkoutManager.getCardType()
                    val orderAmount = checkoutManager.ksamComOrderInfo.payableAmount
                    val shoppingBagId = checkoutManager.getOrderId()

                    ProductAnalytics.trackFailedPayment(
                        payErrorCode,
                        cardType,
                        orderAmount,
                        shoppingBagId!!
                    )

                    AnalyticsTracker.trackPaymentFailure(
                        CheckoutPages.CHECK_OUT_PAGE.value,
                        checkoutManager.getBillingAddress(),
                        checkoutManager.getCustomerInformation(),
                        UserService.getInstance().user.isLoggedIn,
                        (currentFragment as PaymentFragment).getDeliveryType(),
                        checkoutManager.getCardType(),
                        retryCode,
                        ""
                    )
                }
                3 -> {
                    checkoutManager.setPaymentStatus(3)
                    // The dialog is shown only when the extra exists and is non-empty. For
                    // example, "AB1005" becomes "1005".
                    if (intent.hasExtra("retry_code")) {
                        val retryCode =
                            intent.getStringExtra("retry_code")
                        // the first two characters of the retry code are not part of the error code
                        if (!TextUtils.isEmpty(retryCode)) showPaymentErrorDialog(
                            retryCode!!.substring(2)
                        )
                    }
                }
                // Marks the order failed and opens the failure screen, with none of the analytics
                // of status 2.
                5 -> {
                    checkoutManager.setOrderSuccessFul(false)
                    checkoutManager.setPaymentStatus(5)
                    navHostFragment.navController.navigate(R.id.paymentfailurefragment)
                }
            }
        }
    }

    /**
     * The loading flag is cleared on every back press, including those the current screen
     * consumes.
     */
    override fun onBackPressed() {
        viewModel.setIsLoading(false)
        // Counted before back is handled: the nav host's fragment manager pops its back stack at
        // once, so a count taken after it would read 0 on the way back to the first screen too.
        val fragmentCount =
            supportFragmentManager.fragments[0].childFragmentManager.backStackEntryCount
        // True means the screen left back to the default handling.
        val backNotConsumed = handleBackNavigation()
        if (backNotConsumed)
            super.onBackPressed()
        // An empty back stack in the nav host means back was pressed on the first screen, so the
        // activity finishes with a transition that follows layout direction. This check runs
        // only when the screen did not consume back.
        if (backNotConsumed && fragmentCount == 0) {
            finish()
            if (MiscUtils.isLanguageRTLSupported()) {
                overridePendingTransition(
                    R.anim.rtl_enter,
                    R.anim.rtl_exit
                )
            } else {
                overridePendingTransition(
                    R.anim.ltr_enter,
                    R.anim.ltr_exit
                )
            }
        }
    }

    /**
     * viewModelInstance must be set before any viewModel call below, such as setToolbarTitle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelInstance = _checkoutVm
        mSharedVM =
            ViewModelProvider(this, viewModelProviderFactory).get(
                EditDeliveryAddressViewModel::class.java
            )
        MiscUtils.applyLocaleString(
            this,
            false
        )
        val title = resources.getString(R.string.checkout)
        viewModel.setToolbarTitle(title)
        // View-model-driven back goes through the same onBackPressed as system back, so it gets
        // the same screen handling and finish logic.
        viewModel.navigateBack.observe(this,
            EventObserver { onBackPressed() })
        viewModel.toolbarLeftIcon.observe(
            this,
            { drawable -> applyToolbarIcon(drawable) })
        viewModel.toolbarRightIconClick.observe(this,
            EventObserver {
                // Finds the nav host through primaryNavigationFragment, unlike the fragments[0]
                // lookups elsewhere. On the order summary, checkout is left without asking; any
                // other screen shows a return-to-cart confirmation first.
                val navhostFragment = supportFragmentManager.primaryNavigationFragment
                if (navhostFragment!!.childFragmentManager.fragments[0] is OrderSummaryFragmentNew) {
                    viewModel.invalidateOrder()
                    finish()
                } else
                    BaseDialogFragment.Builder(this)
                        .setTitle(getString(R.string.return_to_cart_title))
                        .setMessage(getString(R.string.return_to_cart_message))
                        .setPositiveButtonText(getString(R.string.yes_return))
                        .setNegativeButtonText(getString(R.string.no_stay))
                        .setPositiveButtonCallback { dialogInterface, i ->
                            viewModel.invalidateOrder()
                            finish()
                        }.build().show()
            })
        viewModel.userProfileResponse.observe(this
        ) { userProfileResponse -> onUserProfileResponse(userProfileResponse) }
        viewModel.fetchPaymentOptionsResponse.observe(this
        ) { paymentOptionResponse -> onPaymentOptionsResponse(paymentOptionResponse) }
        viewModel.fetchInstallmentPlanDetailsResponse.observe(this
        ) { installmentsResponse: InstallmentsResponse ->
            onInstallmentPlanDetails(
                installmentsResponse
            )
        }
        viewModel.userProfileApi.isFailed().observe(this
        ) { response -> onUserProfileFailed(response) }
        viewModel.isToolbarVisible().observe(this
        ) { aBoolean -> setToolbarVisible(aBoolean) }

        // The save-order observers are attached only once user information has succeeded. Each
        // success event replaces the previous pair.
        viewModel.userInformationSucess.observe(this,
            EventObserver {

                // Removing both observers first keeps repeated user-information successes from
                // stacking duplicate save-order observers.
                viewModel.saveOrderApiSucess.removeObservers(this)
                viewModel.saveOrderApiFailed.removeObservers(this)
                // LiveData replays its current value to a new observer at once. The reference
                // check skips that replayed event, so a failure from an earlier attempt does not
                // reopen the dialog.
                val staleSaveOrderError = viewModel.saveOrderApiFailed.value
                viewModel.saveOrderApiSucess.observe(this, Observer {
                })
                viewModel.saveOrderApiFailed.observe(this) { event ->
                    if (event === staleSaveOrderError) return@observe
                    val throwable = event.peekContent()
                    if (throwable is NotOkException)
                        // Only HTTP 420 with business code 21006 leads to the Tamara dialog; every
                        // other save-order failure is ignored by this observer.
                        if (throwable.getErrorCode() == 420) {
                            if (throwable.error != null && throwable.error?.businessCode != null && throwable.error?.businessCode!! == 21006) {
                                val message =
                                    resources.getString(R.string.tamara_api_fail_msg)
                                CheckoutTracker.trackCheckoutErrorReporting(
                                    throwable.error!!.businessCode.toString(),
                                    message,
                                    viewModel.orderType,
                                    "checkout",
                                    "payment"
                                )
                                showTamaraErrorDialog()
                            }
                        }
                }
            })

        viewModel.handlePaymentNavigation.observe(this, EventObserver {
            when (it) {
                CheckoutVM.PaymentTrigger.PROCEED_PAYMENT -> {
                    // The view model's current payment info and cookie values are passed to
                    // PaymentActivity, and the result returns through onActivityResult.
                    val startPayment = PaymentActivity.getActivityIntent(
                        this, viewModel.localUserPaymentInfo.value, viewModel.irwCookie.value
                    )
                    startActivityForResult(startPayment, paymentRequestCode)
                }
                // The conflict is sent to the view model and tracked under code 1050078.
                // showApiErrorDialog then reports the same code again to its own two trackers and
                // offers only a return to the bag.
                CheckoutVM.PaymentTrigger.CONFLICT_ORDER -> {
                    viewModel.callConflictOrder()
                    val message =
                        resources.getString(R.string.server_error_please_try_later)
                    CheckoutTracker.trackCheckoutErrorReporting(
                        "1050078",
                        message,
                        viewModel.orderType,
                        "checkout",
                        "payment"
                    )
                    showApiErrorDialog("1050078")

                }
                // A zero-amount order skips PaymentActivity and takes the same success path as
                // payment status 1.
                CheckoutVM.PaymentTrigger.ZERO_PAYMENT -> {
                    val navHostFragment =
                        supportFragmentManager.fragments[0] as NavHostFragment?
                    checkoutManager.setOrderSuccessFul(true)
                    checkoutManager.setPaymentStatus(1)
                    navHostFragment?.navController?.navigate(R.id.successfragment)
                    CheckoutManager.getInstance().setSelectedTimeSlot(null)
                }
                else -> {
                }
            }
        })
        // Posting to the container runs setupNavGraph after the view is laid out and after all the
        // observers above are attached.
        viewDataBinding!!.fragmentContainer.post(Runnable { setupNavGraph() })
    }

    override fun onResume() {
        super.onResume()
        // The screen name is set on every resume, so returning from PaymentActivity reports it
        // again.
        AnalyticsHelper.getInstance().setScreenName(
            this,
            "checkout",
            CheckoutActivity::class.java.simpleName
        )
    }


    /**
     * Gives Dagger's fragment injection the injector provided to this activity.
     */
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> =
        dispatchingAndroidInjector

}
