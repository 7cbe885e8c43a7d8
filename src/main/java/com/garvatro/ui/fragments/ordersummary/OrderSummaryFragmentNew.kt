/*
 * Shows the order confirmation screen after checkout and reports the finished order to several
 * analytics trackers. Analytics and cart clean-up run once in onCreate. The view is wired in
 * onCreateView and onViewCreated: the screen reads the order from the CheckoutManager singleton,
 * the shared checkout view model and the activity-scoped EditDeliveryAddressViewModel. Events from
 * OrderSummaryViewModel drive calling support, the in-app review prompt and PDF receipt sharing.
 * onAttach and onResume reset cached availability and collection-point state.
 */
package com.garvatro.ui.fragments.ordersummary

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics
import analytics.UserProperties
import analytics.CheckoutAnalytics
import com.garvatro.ui.base.BackPressListener
import com.garvatro.ui.base.CheckoutBaseFragment
import com.garvatro.ui.fragments.editdeliveryaddress.EditDeliveryAddressViewModel
import com.garvatro.utils.CheckoutUtils
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.selravik.base.util.BaseAppUtil
import com.selravik.shared.CartAvailabilityScheduler
import com.selravik.shared.analytics.CheckoutPages
import com.selravik.shared.analytics.TealiumAnalytics
import com.selravik.shared.cart.OrderTypeDataManager
import com.selravik.shared.cart.ProductAvailabilityManager
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.user.service.UserService
import com.selravik.shared.util.StorePriceUtils
import com.tortalio.api.managers.CheckoutManager
import com.tortalio.api.managers.DeliveryStockManager
import com.mivenix.mcommerce.MCommManager
import app.databinding2.FragmentOrderSummaryNewBinding
import app.checkout.util.Event
import guest.GuestUserManager
import app.di.LoadingView
import logging.Logger
import app.prefs.PreferenceStore
import analytics.tracking.ProductAnalytics
import checkout.productlist.ProductListAdapter
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import app.checkout.summary.OrderSummaryViewModel
import com.google.android.gms.tasks.Task
import com.selravik.tortalio.util.CustomTabHelper
import app.binding.errors.MiscUtils
import app.binding.errors.ShippingAgentResolver
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Implements BackPressListener so leaving this screen invalidates the order and closes the whole
 * activity rather than returning to earlier checkout steps.
 */
class OrderSummaryFragmentNew : CheckoutBaseFragment<FragmentOrderSummaryNewBinding, OrderSummaryViewModel>(), LoadingView,
    BackPressListener {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreate and again in onCreateView from the same provider and owner; all later
     * `viewModel!!` uses depend on one of those having run.
     */
    private lateinit var viewModel: OrderSummaryViewModel
    override fun getViewModel() = viewModel
    /**
     * Activity-scoped, so it holds the delivery address chosen on the earlier checkout screen; set
     * in onCreateView, and trackOrderPurchase reads it afterwards.
     */
    lateinit var mSharedVM: EditDeliveryAddressViewModel

    @Inject
    lateinit var preferencesHelper: PreferenceStore
    private var shouldCountSavedOrder = false // Used for preventing duplicate count of savedOrdersCount
    private var paymentMethod: String? = null

    /**
     * Stays null until onViewCreated creates it; requestReview and launchReview cast it and throw
     * if they run before then.
     */
    private var reviewManager: ReviewManager? = null

    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.fragment_order_summary_new
    }

    /**
     * Asks Play for review info asynchronously; the prompt is launched only from the completion
     * listener, once a ReviewInfo is available.
     */
    private fun requestReview() {
        val manager: ReviewManager = reviewManager as ReviewManager
        val request = manager.requestReviewFlow()

        request.addOnCompleteListener { result -> launchReview(result) }
    }

    private fun launchReview(result: Task<ReviewInfo>) {


        // A failed request is dropped silently and no prompt is shown.
        if (result.isSuccessful) {

            val reviewInfo: ReviewInfo = result.getResult()
            val manager: ReviewManager = reviewManager as ReviewManager
            val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
            flow.addOnCompleteListener { task -> ignoreReviewResult(task) }

        }
    }

    /**
     * The review flow's outcome is discarded; the flow is handled the same whether or not the user
     * rated.
     */
    private fun ignoreReviewResult(task: Task<Void>) {}

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call. `context!!`
     * throws if the fragment is detached.
     */
    private fun dialPhoneNumber(phoneNumber: String) {
        Logger.i("Phone Number %s", phoneNumber)
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        val context: Context = context!!

        // Check if this Intent can be handled
        if (MiscUtils.hasPhoneAbility(intent, context)) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "There is no supporting app on this device", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds one transaction record for TealiumAnalytics. Each retail item's productType is
     * recomputed first, because the list is attached by reference. The orderId set at the start is
     * replaced later by the payment info's order number, and that value may be null.
     */
    private fun trackOrderPurchase() {

        val transactionRequest = TealiumAnalytics.TransactionRequest()

        val retailItemsList = checkoutVM.checkoutManager?.updatedCheckoutRetailItemList

        retailItemsList?.also {
            retailItemsList.forEach {
                it.productType = CheckoutUtils.checkProductType(it)
            }

        }
        transactionRequest.retailItemCommunication = retailItemsList
        transactionRequest.pageType = "checkout confirmation"
        transactionRequest.paymentMethod = paymentMethod
        transactionRequest.orderId = checkoutVM.checkoutManager!!.ksamComOrderInfo.orderId
        // Collection-point orders take buyer details from the customer information stored in
        // CheckoutManager. Other delivery types use the first saved delivery address, so mSharedVM
        // must already be initialised.
        if (viewModel!!.deliveryType.equals("COLLECTION POINT")) {
            transactionRequest.firstName = CheckoutManager.getInstance().getCustomerInformation()?.firstName
            transactionRequest.lastName = CheckoutManager.getInstance().getCustomerInformation()?.lastName
            transactionRequest.emailAddress = CheckoutManager.getInstance().getCustomerInformation()?.email
            transactionRequest.mobileNumber =
                BaseAppUtil.convertNumberToServerFormat(CheckoutManager.getInstance().getCustomerInformation()?.mobileNumber)
        } else {
            transactionRequest.firstName = mSharedVM!!.firstUserAddress!!.get()?.firstName
            transactionRequest.lastName = mSharedVM!!.firstUserAddress!!.get()?.lastName
            transactionRequest.emailAddress = mSharedVM!!.firstUserAddress!!.get()?.email
            transactionRequest.mobileNumber =
                BaseAppUtil.convertNumberToServerFormat(mSharedVM!!.firstUserAddress!!.get()?.primaryPhoneNumber)
        }

        var loginId = ""
        var userType = ""
        // Registered users are reported by user id and guests by guest id, and userType is set to
        // match.
        if (UserService.getInstance().user.isLoggedIn) {
            loginId = UserService.getInstance().user.userId
            userType = "registered"
        } else {
            loginId = GuestUserManager.getInstance().guestUser.guestId
            userType = "guest"
        }
        transactionRequest.irwId = loginId
        transactionRequest.userType = userType


        val storeOrderTypeData = OrderTypeDataManager.getInstance()!!.orderTypeData
        val triggerPoint = CheckoutManager.getInstance().getUserTriggerPoint()
        val shippingAgent = storeOrderTypeData.shipping_agent
        // Reads the product list synchronously, before resetDeliveryStock clears it about 100 ms
        // after onViewCreated.
        val hasAssemblySelected =
            DeliveryStockManager.getInstance().productList.any { checkoutProduct -> checkoutProduct.isAssemblySelected }
        transactionRequest.agentCode =
            ShippingAgentResolver.getShippingAgent(triggerPoint, shippingAgent, hasAssemblySelected)

        //set userpayment
        val user = checkoutVM.localUserPaymentInfo.value
        transactionRequest.orderId = user?.orderNumber
        // English locale keeps the digits Latin whatever the device language; the day, month and
        // four-digit year are separated by hyphens.
        val df: DateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        val date = Calendar.getInstance().time
        val formattedDate = df.format(date)
        transactionRequest.orderDate = formattedDate
        transactionRequest.orderTotal = checkoutVM._totalCartAmnt.value!!.toDouble()

        val deliveryType = viewModel!!.deliveryType
        // Only "COLLECTION POINT" is renamed; every other delivery type is sent unchanged.
        transactionRequest.orderMethod =
            if ((deliveryType == "COLLECTION POINT")) {
                "Click & Collect"
            } else {
                deliveryType
            }
        TealiumAnalytics.trackTransaction(transactionRequest)
    }

    /**
     * Runs only when getContentIfNotHandled returns content. The Boolean itself is not checked, so
     * a false value still dials.
     */
    private fun onMakeCallRequested(event: Event<Boolean?>) {
        val shouldCall = event.getContentIfNotHandled() ?: return

        Toast.makeText(context, "call us", Toast.LENGTH_SHORT).show()
        val phoneNumber: String = getString(R.string.contact_us_phone_number)
        dialPhoneNumber(phoneNumber)
    }

    private fun onShowRatingPopup(event: Event<Boolean?>) {
        val shouldShow = event.getContentIfNotHandled() ?: return
        requestReview()
    }

    /**
     * Renders the main scroll layout to a PDF through MiscUtils and opens the share flow. A null
     * result counts as failure and only shows a toast.
     */
    private fun onMakePdfRequested(event: Event<Boolean?>) {
        val createPdf = event.getContentIfNotHandled() ?: return

        val scrollView = viewDataBinding!!.mainLayout
        val pdfFile = MiscUtils.createPdf(scrollView, context)
        if (pdfFile != null) {
            Toast.makeText(context, "PDF saved at $pdfFile", Toast.LENGTH_SHORT).show()
            MiscUtils.sharePdfFile(context!!, pdfFile)
            Logger.d("PDF saved at path:== $pdfFile")
        } else {
            Toast.makeText(context, "PDF creation failed.", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * The argument is not used: totals come straight from checkoutVM, so the observed price change
     * only triggers a refresh.
     */
    private fun updatePriceViews(totalCartPrice: String?) {


        val total_AmountF = checkoutVM._totalCartAmnt.value!!.toFloat()

        // With a zero or negative total, the footer shows zero and the shortfall is taken off the
        // discount. Example: total -5 and discount 20 display as 0 and "- 15". A total of 0 leaves
        // the discount unchanged.
        if( total_AmountF > 0) {
            val totalPrice: String = StorePriceUtils.getFormatedPrice(total_AmountF.toDouble(), true)
            viewDataBinding!!.footerText.text =
                CheckoutUtils.getFormattedPrice(totalPrice)
            val discountPrice: String = StorePriceUtils.getFormatedPrice(checkoutVM._discountAmnt.value!!.toDouble(), true)
            viewDataBinding!!.subtitleText.text =
                String.format("- %s", CheckoutUtils.getFormattedPrice(discountPrice))
        }else{
            val totalPrice: String = StorePriceUtils.getFormatedPrice(0.0, true);
            viewDataBinding!!.footerText.text = CheckoutUtils.getFormattedPrice(totalPrice)

            val discount = checkoutVM._discountAmnt.value!!.toDouble() - Math.abs(total_AmountF.toDouble())
            val discountPrice: String = StorePriceUtils.getFormatedPrice(discount, true)
            viewDataBinding!!.subtitleText.text = String.format("- %s", CheckoutUtils.getFormattedPrice(discountPrice))
        }


        // The payable amount is clamped the same way, so a zero or negative value displays as a
        // formatted zero.
        val payableAmount = CheckoutManager.getInstance().ksamComOrderInfo.payableAmount
        if (payableAmount > 0) {
            val price: String = StorePriceUtils.getFormatedPrice(payableAmount.toDouble(), true)
            viewDataBinding!!.primaryText.text = CheckoutUtils.getFormattedPrice(price)
        } else {

            val price: String = StorePriceUtils.getFormatedPrice(0.0, true)
            viewDataBinding!!.primaryText.text = CheckoutUtils.getFormattedPrice(price)

        }
    }

    /**
     * The survey locale follows layout direction: "ar" for RTL, otherwise "en". The order id is
     * used for both the transaction and guid parameters, and `!!` throws when no order id is set.
     */
    private fun openFeedbackSurvey(button: View) {
        val languageCode =
            if (MiscUtils.isLanguageRTLSupported()) "ar" else "en"
        val transactionId: String = CheckoutManager.getInstance().getOrderId()!!
        val guId: String = CheckoutManager.getInstance().getOrderId()!!
        val surveyUrl =
            "https://survey.example/s3/00000000/Store-Feedback?transaction_id=$transactionId&sguid=$guId&sglocale=$languageCode&entry_point=Android"
        CustomTabHelper.openUrl(activity, surveyUrl)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // True when any product in the delivery stock list has assembly selected.
        val fromCNC = DeliveryStockManager.getInstance().productList.filter { it.isAssemblySelected }.size > 0
        ShippingAgentResolver.trackOrderType(fromCNC, checkoutVM.totalCartPrice.value.toString())

        // Clears cached availability, collection points and saved cards, and flags the card list
        // for a fresh fetch so a new checkout does not reuse this order's data.
        val availabilityDataManager = ProductAvailabilityManager.getInstance()
        availabilityDataManager?.resetProductAvailabilityData()
        //clear collection points response
        MCommManager.getInstance().resetCollectionPointsResponse()
        MCommManager.getInstance().resetSavedCards()
        MCommManager.getInstance().setIsFetchCardListRequired(true)


    }

    /**
     * Invalidates the order before finishing the activity so the completed order cannot be
     * resumed.
     */
    override fun onBackPressed(): Boolean {
        checkoutVM.invalidateOrder()
        activity!!.finish()
        return false
    }

    /**
     * Analytics and cart clean-up live here rather than in the view callbacks, so they run once
     * per fragment instance and not again when only the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order's delivery type is reported below, before onCreateView; the same instance
        // serves the view.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(OrderSummaryViewModel::class.java)

        shouldCountSavedOrder = true // To ensure counts are processed only once

        // analytics
        val checkoutManager = this.checkoutVM.checkoutManager
        CheckoutAnalytics.trackPlacedOrder(checkoutManager!!.ksamComOrderInfo)
        var orderPlaceDate: Date = Date()
        try {
            val upb = UserProperties.UserPropertiesBuilder()
            val calendar = Calendar.getInstance()
            val currentTime = Date()
            // Formatting and then parsing drops the milliseconds, so orderPlaceDate is the current
            // time to the second. Any exception leaves the plain Date() set above.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            val todayDateStr = format.format(currentTime)
            orderPlaceDate = format.parse(todayDateStr)
            upb.setLastOrderPlaced(orderPlaceDate)
        } catch (e: Exception) {
        }
        // TAMARA payments are reported by that name. Otherwise the card type is used, falling back
        // to the payment option's type; all three may be null, and `paymentMethod!!` below then
        // throws.
        paymentMethod = if (checkoutManager.getPaymentOption()?.paymentType.equals("TAMARA")) {
            "TAMARA"
        } else checkoutManager.getCardType() ?: checkoutManager.getPaymentOption()?.paymentType


        // Payment card type

        val taxRate: Float =
            checkoutManager.calculateReceipt(false)?.taxIncluded!!

        ProductAnalytics.trackCheckoutCompleted(
            checkoutManager.ksamComOrderInfo,
            paymentMethod!!,
            checkoutManager.updatedCheckoutRetailItemList!!, taxRate
        )
        // Computed the same way as agentCode in trackOrderPurchase, from trigger point, stored
        // shipping agent and whether any assembly is selected.
        val shipping_agent = ShippingAgentResolver.getShippingAgent(
            CheckoutManager.getInstance().getUserTriggerPoint(),
            OrderTypeDataManager.getInstance()!!.orderTypeData.shipping_agent, DeliveryStockManager.getInstance()
                .productList.any { assemblySelected -> assemblySelected.isAssemblySelected }
        )

        com.selravik.shared.analytics.AnalyticsTracker.trackCheckoutCompleted(
            CheckoutPages.CHECK_OUT_PAGE.value, checkoutManager.updatedCheckoutRetailItemList,
            checkoutManager.ksamComOrderInfo, CheckoutManager.getInstance().getCustomerInformation(),
            orderPlaceDate, viewModel!!.deliveryType, paymentMethod, UserService.getInstance().user.isLoggedIn,
            shipping_agent, checkoutManager.getSelectedCoupon(), taxRate
        )
        // Stops the cart availability timer and clears product stock, since the cart has been
        // ordered.
        CartAvailabilityScheduler.getScheduler().cancelTimer()


        ShoppingCartManager.getInstance().clearProductStock()
        //for update shoppingcart screen data
        CheckoutManager.getInstance().updatedCheckoutCartItemsList
        CheckoutManager.getInstance().updateShoppingCart()

        ProductAnalytics.trackCardUpdatedOrViewed(false)

        CheckoutAnalytics.trackCheckoutProgress("4")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The same provider and owner as in onCreate, so this returns the instance already created
        // there.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(
            OrderSummaryViewModel::class.java
        )
        mSharedVM = ViewModelProvider(
            requireActivity(),
            viewModelProviderFactory
        ).get(EditDeliveryAddressViewModel::class.java)

        // Toolbar title and price are hidden on the confirmation screen; only the right icon stays
        // visible.
        viewDataBinding?.setCheckoutVM(checkoutVM)


        checkoutVM!!.setToolbarVisibility(false)
        checkoutVM!!.setToolbarPriceViewVisibility(false)
        checkoutVM!!.setToolbarLeftIconVisibility(false)
        checkoutVM!!.setToolbarRightIconVisibility(true)
        val orderConfirmationNumber: String = CheckoutManager.getInstance().getOrderId()!!
        viewModel!!.setOrderConfirmationNumber(orderConfirmationNumber)
        // Collection-point orders show pickup location and customer details. Other orders show the
        // first delivery address from the shared view model.
        if (viewModel!!.deliveryType.equals("COLLECTION POINT")) {
            viewModel!!.setCollectionPoint(CheckoutManager.getInstance().getCollectionPoints())
            viewModel!!.setCustomerInformation(CheckoutManager.getInstance().getCustomerInformation())
        } else {
            viewModel!!.setUserAddress(mSharedVM!!.firstUserAddress!!.get())
        }
        viewModel!!.setDateTimeMessage(CheckoutManager.getInstance().getDateTimeMessage())
        // Observers use viewLifecycleOwner so they are removed with the view; each handler
        // consumes its Event once.
        viewModel!!.makeCall.observe(
            viewLifecycleOwner,
            { shouldCall -> onMakeCallRequested(shouldCall!!) })
        viewModel!!.showRatingPopup.observe(
            viewLifecycleOwner,
            { shouldShow -> onShowRatingPopup(shouldShow!!) })
        viewModel!!.makeReciptPdf.observe(
            viewLifecycleOwner,
            { createPdf -> onMakePdfRequested(createPdf!!) })

        // Increments the stored success count exactly once per onCreate; a recreated view finds
        // the flag already cleared.
        if (shouldCountSavedOrder) {
            preferencesHelper!!.savedOrderSuccessCount = preferencesHelper!!.savedOrderSuccessCount + 1
            shouldCountSavedOrder = false
        }
        viewModel!!.showAppRatingPopup()

        // Identity comparison on the trigger-point constant. getCollectionPoints() is only
        // dereferenced for pickup orders, whose locker pickups replace the date-time message set
        // earlier.
        if (CheckoutManager.getInstance().getUserTriggerPoint() === CheckoutManager.TriggerPoint.FROM_PICKUP && CheckoutManager.getInstance().getCollectionPoints()!!.isLocker) {
            viewModel!!.setDateTimeMessage(resources.getString(R.string.locker_date_time_message))
        }

        return viewDataBinding?.root
    }

    /**
     * Clears stored checkout data each time the screen resumes, and repeats the availability and
     * collection-point resets from onAttach.
     */
    override fun onResume() {
        super.onResume()
        preferencesHelper.clearCheckoutData()
        val availabilityDataManager = ProductAvailabilityManager.getInstance()
        availabilityDataManager?.resetProductAvailabilityData()
        //clear collection points response
        MCommManager.getInstance().resetCollectionPointsResponse()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel!!.setIsOrderSummary(true)
        checkoutVM.totalCartPrice.observe(viewLifecycleOwner, {
            updatePriceViews(
                it
            )
        })
        // Nested scrolling is turned off below so the item list scrolls with the enclosing layout
        // instead of on its own.
        viewDataBinding!!.itemsList!!.layoutManager = LinearLayoutManager(baseActivity)
        viewDataBinding!!.itemsList!!.adapter = ProductListAdapter(true)
        // Runs on the main thread after about 100 ms, after trackOrderPurchase below has read the
        // delivery stock list synchronously.
        Handler().postDelayed({
            resetDeliveryStock()
        }, 100)
        ViewCompat.setNestedScrollingEnabled(viewDataBinding!!.itemsList, false)
        viewDataBinding!!.logoIcon.setOnClickListener { button -> openFeedbackSurvey(button) }
        // Created before trackOrderPurchase and before any rating event can be delivered, which
        // requestReview requires.
        reviewManager = ReviewManagerFactory.create(requireContext())

        trackOrderPurchase()

        //track analytic data
        trackCartItems()
    }

    private fun resetDeliveryStock() {
        DeliveryStockManager.getInstance().resetList()
    }

    /**
     * Skipped when there is no retail item list; otherwise `_totalCartAmnt.value!!` throws if the
     * total was never set.
     */
    private fun trackCartItems() {

        val retailItemList = checkoutVM.checkoutManager?.updatedCheckoutRetailItemList
        retailItemList?.also {
            app.analytics.AnalyticsTracker.trackTransaction(retailItemList, checkoutVM._totalCartAmnt.value!!.toDouble())
        }
    }



}
