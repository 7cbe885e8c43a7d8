/*
 * Holds the checkout screen's state: the running payable total and its parts (product total,
 * delivery, assembly, discount and instalment fee), the toolbar's look, the assembly check marks
 * and the payment flow. Amounts are kept as Float LiveData. Each amount setter first takes the
 * charge it replaces out of the total, adds the new one, gives the result to CheckoutManager as
 * the payable amount and republishes the formatted price. The payment flow runs through switchMap
 * chains built in init: setUserPaymentInfo leads to handleUserInformation, which places the order,
 * and a successful save reaches handleSucess, which fills in the payment details and emits a
 * PaymentTrigger for the view. switchMap only runs while its result is observed, so these side
 * effects need an active observer on the exposed response LiveData.
 */
package com.garvatro.ui.activities.checkout

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import com.garvatro.ui.base.DeliveryViewModel
import com.garvatro.utils.CheckoutUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selravik.base.AppConfigManager
import com.selravik.checkout.PaymentOption
import com.selravik.checkout.PaymentOptionResponse
import com.selravik.checkout.card.Card
import com.selravik.checkout.card.SavedCardResponse
import com.selravik.checkout.installments.InstallmentsResponse
import com.selravik.checkout.phase2.model.BaseResponse
import com.selravik.checkout.phase2.model.DeliveryChargesInfo
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse
import com.selravik.checkout.phase2.model.MCommBaseResponse
import com.selravik.checkout.phase2.model.Product
import com.selravik.checkout.phase2.model.UserProfileResponse
import com.selravik.checkout.phase2.model.conflictorder.ConflictOrderRequest
import com.selravik.checkout.phase2.model.saveorder.SaveOrderResponse
import com.selravik.network.util.EncryptDecryptUtil
import com.selravik.shared.analytics.CheckoutPage
import com.selravik.shared.cart.DeliveryChargeInfoManager
import com.selravik.shared.cart.OrderTypeDataManager
import com.selravik.shared.cart.ProductAvailabilityManager
import com.selravik.shared.cart.SelectedType
import com.selravik.shared.cart.model.DeliveryChargeInfo
import com.selravik.shared.user.service.UserService
import com.selravik.shared.util.StorePriceUtils
import com.tortalio.api.managers.CheckoutManager
import com.tortalio.api.managers.DeliveryStockManager
import com.mivenix.mcommerce.MCommManager
import com.mivenix.mcommerce.UserAddressManager
import com.mivenix.mcommerce.utils.UserPaymentInfo
// The default is not VariantOne, the kind the coupon's Apply is disabled for
// (CheckoutViewBindings.setCouponApplyButtonState).
import state.variants.VariantThree as DefaultDiscountType
import state.variants.DiscountType
import app.checkout.util.Event
import app.binding.errors.MadaCardChecker
import app.binding.errors.MiscUtils
import logging.Logger
import app.api.ApiCall
import app.checkout.repository.CheckoutRepository
import app.checkout.repository.PaymentRepository
import com.selravik.ksa.tortalio.R
import guest.GuestUserManager
import java.lang.reflect.Type
import java.util.ArrayList

class CheckoutVM(
    private val handle: SavedStateHandle,
    private val checkoutRepository: CheckoutRepository,
    private val paymentRepository: PaymentRepository,
    private val gson: Gson,
    private val context: Context
) : DeliveryViewModel() {
    /**
     * Payment options last read from MCommManager, which findPaymentOption searches. It stays null
     * until handlePaymentOptionsResponse or handleUserInformation fills it, and until then no
     * option can be matched.
     */
    private var paymentOptionList: List<PaymentOption>? = null
    var isFromViewProduct = false
    /**
     * Created only in callConflictOrder, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var conflictOrderApi: ApiCall<BaseResponse>
    private val paymentSelectionSource = MutableLiveData<Event<UserPaymentInfo>>()
    private val saveOrderResponseSource = MutableLiveData<SaveOrderResponse>()
    var checkoutManager: CheckoutManager? = CheckoutManager.getInstance()
        private set
    val shouldShowPopUp: ObservableBoolean = ObservableBoolean(true)
    /**
     * A TypeToken keeps the List<Card> element type at runtime, so Gson can build Card objects
     * instead of plain maps.
     */
    private val savedCardsType: Type = object : TypeToken<List<Card>>() {}.type
    private val userProfileSource = MutableLiveData<UserProfileResponse>()
    private val paymentOptionsSource = MutableLiveData<PaymentOptionResponse>()
    private val installmentsSource = MutableLiveData<InstallmentsResponse>()
    private val toolbarTitleSource = MutableLiveData<String>()
    val toolbarTitle: LiveData<String> = toolbarTitleSource
    private val toolbarRightIconSource = MutableLiveData<Drawable>()
    val toolbarRightIcon: LiveData<Drawable> = toolbarRightIconSource
    private val toolbarLeftIconSource = MutableLiveData<Drawable>()
    val toolbarLeftIcon: LiveData<Drawable> = toolbarLeftIconSource
    private val toolbarRightIconVisibleSource = MutableLiveData<Boolean>()
    val toolbarRightIconVisible: LiveData<Boolean> = toolbarRightIconVisibleSource
    private val toolbarLeftIconVisibleSource = MutableLiveData<Boolean>()
    val toolbarLeftIconVisible: LiveData<Boolean> = toolbarLeftIconVisibleSource
    private val priceDetailViewVisibleSource = MutableLiveData<Boolean>()
    private val priceDetailViewVisible: LiveData<Boolean> = priceDetailViewVisibleSource
    private val priceDetailPanelVisibleSource = MutableLiveData<Boolean>()
    val toolbarPriceDetailViewVisible: LiveData<Boolean> = priceDetailPanelVisibleSource
    private val isToolbarVisible: MutableLiveData<Boolean> = MutableLiveData()
    private val togglePriceDetailSource = MutableLiveData<Event<Unit>>()
    private val togglePriceDetail: LiveData<Event<Unit>> = togglePriceDetailSource
    private val toolbarRightClickSource = MutableLiveData<Event<Unit>>()
    val toolbarRightIconClick: LiveData<Event<Unit>> = toolbarRightClickSource
    private val navigateBackSource = MutableLiveData<Event<Unit>>()
    val navigateBack: LiveData<Event<Unit>> = navigateBackSource
    private val userPaymentInfoSource = MutableLiveData<Event<UserPaymentInfo>>()
    private val userPaymentInfoLive: LiveData<Event<UserPaymentInfo>> = userPaymentInfoSource
    private val localUserPaymentInfoSource = MutableLiveData<UserPaymentInfo>()
    val localUserPaymentInfo: LiveData<UserPaymentInfo> = localUserPaymentInfoSource
    private val irwCookieSource = MutableLiveData<String>()
    val irwCookie: LiveData<String> = irwCookieSource
    /**
     * The running payable amount that every setter adjusts in place. It starts from the receipt
     * total in init and is also handed, as a LiveData, to the payment options request.
     */
    private val totalCartAmountSource = MutableLiveData<Float>()
    private val totalCartPriceSource = MutableLiveData<String>()
    val totalCartPrice: LiveData<String> = totalCartPriceSource
    private val productTotalAmountSource = MutableLiveData<Float>()
    private val productTotalSource = MutableLiveData<String>()
    val productTotal: LiveData<String> = productTotalSource
    /**
     * Holds the delivery charge now included in the total, so the next setDeliveryCharges can take
     * it out before adding the new one.
     */
    private val deliveryChargeAmountSource = MutableLiveData<Float>()
    private val deliveryChargeSource = MutableLiveData<String>()
    val productDeliveryCharge: LiveData<String> = deliveryChargeSource
    /**
     * Holds the assembly charge now included in the total, so the next setProductAssemblyCharge
     * can take it out first.
     */
    private val assemblyChargeAmountSource = MutableLiveData<Float>()
    private val assemblyChargeSource = MutableLiveData<String>()
    val productAssemblyCharge: LiveData<String> = assemblyChargeSource
    /**
     * Holds the discount now subtracted from the total. setDiscount and callConflictOrder read it.
     */
    private val discountAmountSource = MutableLiveData<Float>()
    private val discountSource = MutableLiveData<String>()
    private val discountLive: LiveData<String> = discountSource
    /**
     * Tells the view which step follows a saved order. handleSucess is the only place in this
     * class that posts to it.
     */
    private val paymentTriggerSource = MutableLiveData<Event<PaymentTrigger>>()
    val handlePaymentNavigation : LiveData<Event<PaymentTrigger>> = paymentTriggerSource
    val showDeliveryOrServiceCharge=ObservableBoolean(true)
    val showAssemblyCharge=ObservableBoolean(false)
    val showDiscount=ObservableBoolean(false)
    private val showExtraCharge=ObservableBoolean(false)
    val isShoppingBagDataReset=ObservableBoolean(false)

    private val updateDeliveryTextSource = MutableLiveData<Unit>()
    val updateDeliveryText: LiveData<Unit> = updateDeliveryTextSource

    val selecteAllAssemblyIcon = MutableLiveData<Boolean>()
    private val selectAssemblyIconVisible=ObservableBoolean()
    private val selectedCheck = ObservableBoolean()
    private val tamaraFeesVisible= ObservableBoolean(false)

    /**
     * Holds the fee now added to the total, so setTamaraFees can take out the old fee before
     * adding a new one. callConflictOrder sends it as the transaction charge when it is above 0.
     */
    private val tamaraFeesSource= MutableLiveData<Float>()
    val selectedTamaraFees: LiveData<Float> = tamaraFeesSource

    private val discountTypeSource  = MutableLiveData<DiscountType>()
    val discountType: LiveData<DiscountType> = discountTypeSource

    /**
     * Delivery price read from the bag's charge details in init. It stays null when the bag has no
     * charges, and that null makes init recalculate the whole receipt instead.
     */
    var deliveryPriceFromBag:Double?=null
    var orderTypeFromBag:String?=null
        private set

    private var fetchPaymentOptionsApi: ApiCall<PaymentOptionResponse>
    val fetchPaymentOptionsResponse: LiveData<PaymentOptionResponse>

    private var installmentPlanApi: ApiCall<InstallmentsResponse>
    val fetchInstallmentPlanDetailsResponse: LiveData<InstallmentsResponse>

    var userProfileApi: ApiCall<UserProfileResponse?>
        private set
    val userProfileResponse: LiveData<UserProfileResponse>

    var userInformationSucess: LiveData<Event<UserPaymentInfo>>
        private set

    /**
     * Shared by placeOrder and the two switchMap chains built on its success and failure streams
     * in init.
     */
    private var saveOrderApi: ApiCall<SaveOrderResponse>?
    var saveOrderApiFailed: LiveData<Event<Throwable>>
        private set
    var saveOrderApiSucess: LiveData<SaveOrderResponse>
        private set
    private var invalidateOrderApi: ApiCall<MCommBaseResponse>?

    fun updateDeliveryFeeText() {
        updateDeliveryTextSource.postValue(Unit)
    }

    /**
     * The amount sources get non-null starting values through value, which sets them at once,
     * because the setters called later in this block read them with !!.
     */
    init {
        productTotalAmountSource.value = 0F
        deliveryChargeSource.value = ""
        deliveryChargeAmountSource.value=0F
        assemblyChargeSource.value = ""
        assemblyChargeAmountSource.value=0F
        discountSource.value = ""
        discountAmountSource.value = 0F
        discountTypeSource.value=DefaultDiscountType
        tamaraFeesSource.value=0F
        priceDetailViewVisibleSource.postValue(false)
        selecteAllAssemblyIcon.postValue(false)
        selectAssemblyIconVisible.set(false)
        isToolbarVisible.postValue(true)
        // calculateReceipt must return a receipt here. A null total makes the !! on the next line
        // throw.
        totalCartAmountSource.value =
            CheckoutManager.getInstance().calculateReceipt(false)?.total
        checkoutManager?.setPayableAmount(totalCartAmountSource.value!!)
        totalCartPriceSource.postValue(
            CheckoutUtils.getFormattedPrice(
                StorePriceUtils.getFormatedPrice(
                    totalCartAmountSource.value!!.toDouble(), true
                )
            )
        )
        updateProductTotal(totalCartAmountSource.value!!)
        toolbarRightIconVisibleSource.postValue(true)
        // Each response LiveData below is derived with switchMap, so its handler runs only while
        // something observes that LiveData.
        userProfileApi = checkoutRepository.getUserProfile()
        userProfileResponse = userProfileApi.isSuccessful().switchMap { apiResponse: UserProfileResponse? ->
            applyUserProfile(
                apiResponse!!
            )
        }
        saveOrderApi = paymentRepository.saveOrder()
        // Failures of the save-order call go to handleFailed with the order type and the two
        // screen labels given here.
        saveOrderApiFailed =
            saveOrderApi!!.isFailed().switchMap { e1: Throwable ->
                handleFailed(e1, orderType, "checkout", "payment")
            }
        saveOrderApiSucess =
            saveOrderApi!!.isSuccessful().switchMap { apiResponse: SaveOrderResponse ->
                handleSucess(
                    apiResponse
                )
            }
        // The options request gets the live total, not a copy of today's number.
        fetchPaymentOptionsApi = paymentRepository.fetchCheckoutPaymentOptions(
            CheckoutPage.CHECKOUT_ENTRY.value, totalCartAmountSource
        )
        fetchPaymentOptionsResponse =
            fetchPaymentOptionsApi.isSuccessful().switchMap { apiResponse: PaymentOptionResponse ->
                handlePaymentOptionsResponse(
                    apiResponse
                )
            }
        installmentPlanApi = paymentRepository.fetchInstallmentPlanDetails(
            CheckoutPage.CHECKOUT_ENTRY.value
        )
        fetchInstallmentPlanDetailsResponse =
            installmentPlanApi.isSuccessful().switchMap { apiResponse: InstallmentsResponse ->
                storeInstallments(
                    apiResponse
                )
            }
        // Payment options are fetched each time this ViewModel is built. Instalment plans are
        // fetched only when none are cached and the app config supports instalments.
        fetchPaymentOptionsApi.callApi()
        if (CheckoutManager.getInstance().getInstallmentResponse() == null && AppConfigManager.getInstance().isInstallmentSupported) installmentPlanApi.callApi()
        setToolbarRightIcon(
            ContextCompat.getDrawable(
                context, R.drawable.toolbarRightIcon
            )!!
        )
        setToolbarLeftIcon(
            ContextCompat.getDrawable(
                context, R.drawable.toolbarLeftIcon
            )!!
        )
        // Must come after userProfileApi and its switchMap are assigned, because
        // refreshUserProfile calls userProfileApi.
        refreshUserProfile()
        invalidateOrderApi = checkoutRepository.invalidateOrder()
        // Runs handleUserInformation for each Event posted through setUserPaymentInfo, as long as
        // userInformationSucess is observed.
        userInformationSucess = userPaymentInfoLive.switchMap { handleUserInformation(it) }
        val bagCharges= DeliveryChargeInfoManager.getInstance()!!.getDeliveryChargeDetail()
        if(!bagCharges.isEmpty()){
            var shippingAgentOrType = ""
            // The button the user picked on the product screen decides which charge entry is used.
            // Click and collect maps to COLLECTION POINT and home delivery maps to DELIVERY.
            if (ProductAvailabilityManager.getInstance()?.productAvailabilityData?.selectedType == SelectedType.CLICK_AND_COLLECT_BUTTON) {
                shippingAgentOrType ="COLLECTION POINT"
            }else if(ProductAvailabilityManager.getInstance()?.productAvailabilityData?.selectedType == SelectedType.HOME_DELIVERY_BUTTON) {
                shippingAgentOrType ="DELIVERY"
            }
            // Takes the first charge entry whose type equals that string, or 0.0 when none
            // matches, and adds it to the total through setDeliveryCharges.
            deliveryPriceFromBag = getDeliveryCharge(DeliveryChargeInfoManager.getInstance()!!.getDeliveryChargeDetail(), shippingAgentOrType)
            setDeliveryCharges(deliveryPriceFromBag!!.toFloat())
            Logger.e("Selected delivery Price is "+ deliveryPriceFromBag)
        }
        val shippingAgent = OrderTypeDataManager.getInstance()?.orderTypeData?.shipping_agent
        orderTypeFromBag=shippingAgent
        // Without a bag price, the total is recalculated from the receipt and the delivery and
        // assembly charges are reset to their placeholder state.
        if(deliveryPriceFromBag==null) updateTotalPrice()

    }

    /**
     * Guests have no profile, so the profile call is made only for a logged-in user.
     */
    private fun refreshUserProfile() {
        if (UserService.getInstance().user.isLoggedIn) {
            userProfileApi.callApi()
        }
    }

    /**
     * Stores the preferred delivery, payment and billing ids and the user's addresses in the
     * shared managers. When saved cards are present, it also caches them in MCommManager and
     * CheckoutManager, stamped with the current time.
     */
    private fun applyUserProfile(userProfileResponse: UserProfileResponse): LiveData<UserProfileResponse> {
        checkoutManager!!.setPreferredDeliveryAddressId(userProfileResponse.preferredShippingAddress?.id)
        checkoutManager!!.setPreferredPaymentOptionId(userProfileResponse.preferredPaymentOptions?.id)
        checkoutManager!!.setPreferredBillingAddressId(userProfileResponse.preferredBillingAddress?.id)
        UserAddressManager.getInstance().addAllAddresses(userProfileResponse.userAddress)
        if (userProfileResponse.encryptedSavedCards != null) {
            val decryptedSavedCards: String =
                EncryptDecryptUtil.decrypt(userProfileResponse.encryptedSavedCards)
            // The saved cards arrive encrypted. They are decrypted into a JSON string and then
            // parsed into the card list.
            val cardList: List<Card> = gson.fromJson(decryptedSavedCards, savedCardsType)
            val savedCardResponse = SavedCardResponse()
            savedCardResponse.setCards(cardList)
            savedCardResponse.lastUpdatedTime = System.currentTimeMillis()
            MCommManager.getInstance().updateSavedCardResponse(savedCardResponse)
            // The cast holds because Gson builds an ArrayList when the target type is a List.
            checkoutManager!!.setCardList(cardList as ArrayList<Card>)
        }
        userProfileSource.postValue(userProfileResponse)
        return userProfileSource
    }

    /**
     * Syncs the select-all check mark with the assembly list held by DeliveryStockManager.
     */
    fun handleAllSelectedCheck() {
        var isAllAssemblySelected = allAssembliesSelected(
            DeliveryStockManager.getInstance().getAssemblyProductList()
        )
        if (isAllAssemblySelected) {
            selectedCheck.set(true)
        } else {
            selectedCheck.set(false)
        }
    }

    /**
     * Returns true for an empty list, so the check mark shows when there are no assembly products.
     */
    private fun allAssembliesSelected(assemblyList: ArrayList<Product>): Boolean {
        for (i in assemblyList.indices) {
            if (!assemblyList.get(i).isAssemblySelected) {
                return false
            }
        }
        return true
    }

    /**
     * Writes through value, so it must run on the main thread. The formatted text is empty when
     * the total is 0 or less.
     */
    private fun updateProductTotal(total: Float) {
        productTotalAmountSource.value = total
        CheckoutManager.getInstance().updateTotalProductAmount(total)
        productTotalSource.value = if (total > 0) MiscUtils.getFractionDigitsFormattedPrice(total) else ""
        Logger.e(productTotalSource.value.toString() + "product total val" + productTotalAmountSource.value.toString() + total)
    }

    /**
     * Runs when the save-order call succeeds. It turns off loading, copies the order id, amount,
     * contact details and payment URL into the local payment info, records the order and chosen
     * option in CheckoutManager, and then posts the PaymentTrigger the view acts on.
     */
    private fun handleSucess(apiResponse: SaveOrderResponse): LiveData<SaveOrderResponse> {
        saveOrderResponseSource.postValue(apiResponse)
        setIsLoading(false)
        localUserPaymentInfoSource.value!!.orderNumber = apiResponse.orderId.toString()
        val paymentAmount: String
        if (localUserPaymentInfoSource.value == null) {
            // Converts the total to minor units before formatting. For example, 12.34 times 100
            // rounds to 1234, which is then passed through getAmountWithCorrectPrecision and cut
            // to a whole number string.
            val amountWithCorrectPrecision =
                Math.round(totalCartAmountSource.value!! * 100).toFloat()
            paymentAmount =
                MiscUtils.getAmountWithCorrectPrecision(amountWithCorrectPrecision.toDouble()).toInt()
                    .toString()
        } else if (localUserPaymentInfoSource.value!!.paymentType.equals("CREDIT", true) ||
            localUserPaymentInfoSource.value!!.paymentType.equals("DEBIT", true)
        ) {
            // Credit and debit payments send the total as its plain Float text, for example 12.34,
            // and not in minor units.
            paymentAmount = totalCartAmountSource.value!!.toString()
        } else {
            val amountWithCorrectPrecision =
                Math.round(totalCartAmountSource.value!! * 100).toFloat()
            paymentAmount =
                MiscUtils.getAmountWithCorrectPrecision(amountWithCorrectPrecision.toDouble()).toInt()
                    .toString()
        }

        localUserPaymentInfoSource.value!!.totalAmount = paymentAmount
        // The stored order id is what callConflictOrder later reads with !!.
        cachedCheckoutManager.setOrderId(localUserPaymentInfoSource.value!!.orderNumber)
        cachedCheckoutManager.setOrderSuccessFul(true)
        cachedCheckoutManager.setPaymentOption(null)
        cachedCheckoutManager.setCardType(null)
        var emailID = ""
        var name = ""
        // A pickup checkout takes its email and name from the customer information. Every other
        // trigger point takes them from the billing address.
        if (cachedCheckoutManager.getUserTriggerPoint() == CheckoutManager.TriggerPoint.FROM_PICKUP) {
            if (cachedCheckoutManager.getCustomerInformation() != null) {
                emailID = cachedCheckoutManager.getCustomerInformation()!!.email
                name = cachedCheckoutManager.getCustomerInformation()!!.firstName
                if (!TextUtils.isEmpty(cachedCheckoutManager.getCustomerInformation()!!.lastName)) name =
                    name + cachedCheckoutManager.getCustomerInformation()!!.lastName
            }
        } else {
            if (cachedCheckoutManager.getBillingAddress() != null) {
                emailID = cachedCheckoutManager.getBillingAddress()!!.email
                name = cachedCheckoutManager.getBillingAddress()!!.firstName
                if (!TextUtils.isEmpty(cachedCheckoutManager.getBillingAddress()!!.lastName)) name =
                    name + cachedCheckoutManager.getBillingAddress()!!.lastName
            }
        }
        val user = UserService.getInstance().user
        // When the checkout data gave no email or name, the logged-in user's own email and name
        // fill the gap.
        if (TextUtils.isEmpty(emailID) && user.isLoggedIn && !TextUtils.isEmpty(user.emailID)) emailID =
            user.emailID
        if (TextUtils.isEmpty(name)) {
            if (user.isLoggedIn && !TextUtils.isEmpty(user.firstName)) name = user.firstName
            if (!TextUtils.isEmpty(user.lastName)) name = name + user.lastName
        }
        localUserPaymentInfoSource.value!!.emailId = emailID
        localUserPaymentInfoSource.value!!.userName = name
        localUserPaymentInfoSource.value!!.paymentURL = apiResponse.paymentURL
        // Only the type and subtype are passed, so the matched option keeps its instalments but
        // has its transactionCharge set back to 0.
        cachedCheckoutManager.setPaymentOption(
            findPaymentOption(
                localUserPaymentInfoSource.value!!.paymentType,
                localUserPaymentInfoSource.value!!.paymentSubType
            )
        )
        // The card type is worked out from the saved card number when a saved card was used, and
        // from the entered number otherwise.
        if ("CARDPAYMENT".equals(localUserPaymentInfo.value!!.paymentType, true)) {
            if (localUserPaymentInfo.value!!.isSaveCardUsed) {
                cachedCheckoutManager.setCardType(
                    MiscUtils.getCardType(
                        localUserPaymentInfo.value!!
                            .savedCardNumber
                    )
                )
            } else {
                cachedCheckoutManager.setCardType(
                    MiscUtils.getCardType(
                        localUserPaymentInfo.value!!.cardNumber
                    )
                )
            }
        }
        if ("ZEROPAYMENT".equals(localUserPaymentInfo.value!!.paymentType, true)) {
            cachedCheckoutManager.setCardType("ZEROPAYMENT")
        }
        // A logged-in user's session key is published as the cookie. A guest gets the guest user's
        // cookies.
        irwCookieSource.value =
            if (UserService.getInstance().user.isLoggedIn) UserService.getInstance().user
                .sessionKey else GuestUserManager.getInstance().guestUser.cookies
        // A saved order whose total disagrees with the local one asks the view for a conflict
        // check. Otherwise, a positive total goes to payment and a total of 0 or less goes to the
        // zero-payment path.
        if (requiresConflictCheck(apiResponse)) {
            paymentTriggerSource.postValue(Event(PaymentTrigger.CONFLICT_ORDER))
        } else {
            if(totalCartAmountSource.value!!>0F) paymentTriggerSource.postValue(Event(PaymentTrigger.PROCEED_PAYMENT))
            else if(totalCartAmountSource.value!!<=0F) paymentTriggerSource.postValue(Event(PaymentTrigger.ZERO_PAYMENT))
        }
        return saveOrderResponseSource
    }

    /**
     * Caches the instalment plans in CheckoutManager so later screens skip the fetch, as the check
     * in init shows.
     */
    private fun storeInstallments(dataResponse: InstallmentsResponse): LiveData<InstallmentsResponse> {
        CheckoutManager.getInstance().updateInstallmentResponse(dataResponse)
        installmentsSource.postValue(dataResponse)
        return installmentsSource
    }

    /**
     * Scans the whole list, so when several options share the type, the last one wins. It changes
     * the matched option object in place: subtype and instalments only when given, and
     * transactionCharge always, which defaults to 0.
     */
    private fun findPaymentOption(
        paymentType: String,
        paymentSubType: String? = null,
        installments: String? = null,
        transactionCharge: Float = 0F
    ): PaymentOption? {
        var selectedPaymentOption: PaymentOption? = null
        if (!TextUtils.isEmpty(paymentType) && !paymentOptionList.isNullOrEmpty()) {
            for (i in paymentOptionList!!.indices) {
                if (paymentType.equals(paymentOptionList!![i].paymentType, true)) {
                    selectedPaymentOption = paymentOptionList!![i]
                    if (paymentSubType != null) selectedPaymentOption.paymentSubType = paymentSubType
                    if (installments != null) selectedPaymentOption.installments = installments
                    selectedPaymentOption.transactionCharge = transactionCharge
                }
            }
        }
        return selectedPaymentOption
    }

    // True when the saved order's total (in whole units) does not match the locally computed total
    private fun requiresConflictCheck(apiResponse: SaveOrderResponse): Boolean {
        // Compares whole units only. A local 150.75 against a server 150.20 gives 150 and 150, so
        // there is no conflict. A local total below 0 is a conflict only when the server total is
        // at least 1.
        return ((totalCartAmountSource.value!! >= 0F
                && apiResponse.orderTotal!!.toInt() != totalCartAmountSource.value!!.toInt()) ||
                (totalCartAmountSource.value!! < 0F
                        && apiResponse.orderTotal!!.toInt() > 0))
    }

    /**
     * Keeps the chosen payment info, reloads the options from MCommManager and stores the matched
     * option before placing the order. A payment type with no matching option makes the !! below
     * throw before any order is placed.
     */
    private fun handleUserInformation(userPaymentInfoSelected: Event<UserPaymentInfo>): LiveData<Event<UserPaymentInfo>> {
        paymentSelectionSource.postValue(userPaymentInfoSelected)
        localUserPaymentInfoSource.value = userPaymentInfoSelected.peekContent()
        paymentOptionList = MCommManager.getInstance().paymentOptionResponse.paymentOptions
        CheckoutManager.getInstance().setPaymentOption(
            findPaymentOption(
                userPaymentInfoSelected.peekContent().paymentType,
                userPaymentInfoSelected.peekContent().paymentSubType,
                userPaymentInfoSelected.peekContent().installments,
                userPaymentInfoSelected.peekContent().transactionCharge.toFloat()
            )!!
        )
        placeOrder()
        return paymentSelectionSource
    }

    /**
     * Loading is switched on here and switched off in handleSucess once the order is saved.
     */
    private fun placeOrder() {
        setIsLoading(true)
        saveOrderApi!!.callApi()
    }

    // Clears delivery and assembly charges until they are calculated again
    private fun resetCharges(){
        // The stored amounts are zeroed before the setters run, so the setters have no old charge
        // to take out of the freshly recalculated receipt total.
        deliveryChargeAmountSource.value = 0F
        assemblyChargeSource.value = ""
        assemblyChargeAmountSource.value=0F
        setProductAssemblyCharge(0F, true)
        setDeliveryCharges(0F, true)
        // Runs after setDeliveryCharges, so this placeholder text replaces the 0 that the setter
        // wrote.
        deliveryChargeSource.value = "To be calcualted"

    }

    /**
     * Stamps the response with the current time, caches it in MCommManager and reads the options
     * back from there, so findPaymentOption works on the cached list.
     */
    private fun handlePaymentOptionsResponse(apiResponse: PaymentOptionResponse): LiveData<PaymentOptionResponse> {
        apiResponse.lastUpdatedTime = System.currentTimeMillis()
        MCommManager.getInstance().updatePaymentOptions(apiResponse)
        paymentOptionList = MCommManager.getInstance().paymentOptionResponse.paymentOptions
        if (!paymentOptionList.isNullOrEmpty()) {
            for (i in paymentOptionList!!.indices) {
                // This match is case-sensitive, unlike the ignore-case CARDPAYMENT check in
                // handleSucess. It gives the card option's mada BIN list to MadaCardChecker.
                if (paymentOptionList!![i].paymentType == "CARDPAYMENT") {
                    MadaCardChecker.setMadaCardList(paymentOptionList!![i].madaBinList)
                }
            }
        }
        return paymentOptionsSource
    }

    /**
     * Sends the locally computed charges, subtotal and total for an order that has already been
     * saved. The !! on getOrderId means handleSucess must have stored an order id before this is
     * called.
     */
    fun callConflictOrder() {
        val request = ConflictOrderRequest()
        request.assemblyCharge = (
            MiscUtils.getAmountWithCorrectPrecision(
                checkoutManager!!.assemblyCharges.toDouble()
            )
        )
        request.cartItems = checkoutManager!!.updatedCheckoutCartItemsList
        request.deliveryCharge = (
            MiscUtils.getAmountWithCorrectPrecision(
                checkoutManager!!.deliveryCharges.toDouble()
            )
        )
        request.orderId = checkoutManager!!.getOrderId()!!.toInt()
        request.draftOrderId = MCommManager.getInstance().draftOrderId
        request.orderSubTotal = (
            MiscUtils.getAmountWithCorrectPrecision(
                productTotalAmountSource.value!!.toDouble()
            )
        )
        request.orderTotal = (
            MiscUtils.getAmountWithCorrectPrecision(
                totalCartAmountSource.value!!.toDouble()
            )
        )
        if (tamaraFeesSource.value!!> 0) {
            request.transactionCharge = MiscUtils.getAmountWithCorrectPrecision(tamaraFeesSource.value!!.toDouble())

        }
        // A coupon and a bank discount both get the same full discount amount when both are set.
        if (discountAmountSource.value!!> 0) {
            if (checkoutManager!!.getSelectedCoupon() != null) request.redeemedAmount = (
                MiscUtils.getAmountWithCorrectPrecision(discountAmountSource.value!!.toDouble())
            )
            if (checkoutManager!!.getBankDiscount() != null) request.cardDiscount = (
                MiscUtils.getAmountWithCorrectPrecision(discountAmountSource.value!!.toDouble())
            )
        }
        // A new ApiCall is built for each request, replacing the one from any earlier call.
        conflictOrderApi = paymentRepository.orderConflict(request)
        conflictOrderApi.callApi()
    }

    /**
     * The charge row shows only when the call is not from the order summary and at least one
     * assembly is selected. For example, with a total of 300 that already holds an assembly charge
     * of 40, a new charge of 25 makes the total 300 - 40 + 25 = 285.
     */
    fun setProductAssemblyCharge(float: Float, isFromOrderSummary: Boolean = false) {

        if (isFromOrderSummary || DeliveryStockManager.getInstance()
                .updatedSelectedAssemblyData.selectedAssemblyCount <= 0
        ) {
            showAssemblyCharge.set(false)

        } else {
            showAssemblyCharge.set(true)

        }

        if (assemblyChargeAmountSource.value!! > 0) totalCartAmountSource.value =
            totalCartAmountSource.value!! - assemblyChargeAmountSource.value!!

        assemblyChargeAmountSource.value = float
        CheckoutManager.getInstance().updateAssemblyCharges(float)
        assemblyChargeSource.value =
            if (assemblyChargeAmountSource.value!! > 0.0f) MiscUtils.getFractionDigitsFormattedPrice(
                assemblyChargeAmountSource.value!!
            ) else "0"

        totalCartAmountSource.value =
            totalCartAmountSource.value!! + assemblyChargeAmountSource.value!!
        checkoutManager?.setPayableAmount(totalCartAmountSource.value!!)
        totalCartPriceSource.value = CheckoutUtils.getFormattedPrice(
            StorePriceUtils.getFormatedPrice(
                totalCartAmountSource.value!!.toDouble(), true
            )
        )
    }

    /**
     * Replaces the delivery charge inside the total. For example, with a total of 100 that holds a
     * charge of 15, a new charge of 20 makes the total 100 - 15 + 20 = 105. A charge of 0 or less
     * shows as 0.
     */
    fun setDeliveryCharges(float: Float, isFromOrderSummary: Boolean = false) {

        showDeliveryOrServiceCharge.set(true)

        updateDeliveryFeeText()
        if (deliveryChargeAmountSource.value!! > 0.0f) totalCartAmountSource.value =
            totalCartAmountSource.value!! - deliveryChargeAmountSource.value!!

        deliveryChargeAmountSource.value = float
        CheckoutManager.getInstance().updateDeliveryCharges(float)
        deliveryChargeSource.value = if (deliveryChargeAmountSource.value!! > 0)  MiscUtils.getFractionDigitsFormattedPrice(deliveryChargeAmountSource.value!!) else "0"
        totalCartAmountSource.value =
            totalCartAmountSource.value!! + deliveryChargeAmountSource.value!!
        checkoutManager?.setPayableAmount(totalCartAmountSource.value!!)
        totalCartPriceSource.postValue(CheckoutUtils.getFormattedPrice(
            StorePriceUtils.getFormatedPrice(
                totalCartAmountSource.value!!.toDouble(),
                true
            )
        ))
        CheckoutManager.getInstance().updateTotalProductAmount(productTotalAmountSource.value!!)
    }

    /**
     * Subtracts the new discount from the total. The previous discount is added back only when the
     * call clears it with 0, so a total of 90 after a discount of 10 becomes 90 + 10 - 0 = 100.
     */
    fun setDiscount(float: Float, discountType: DiscountType = DefaultDiscountType) {
        discountTypeSource.postValue(discountType)
        if (float > 0F) showDiscount.set(true)
        else showDiscount.set(false)
        if (discountAmountSource.value!! > 0.0f && float == 0F)
            totalCartAmountSource.value =
                totalCartAmountSource.value!! + discountAmountSource.value!!
        discountAmountSource.value = float
        CheckoutManager.getInstance().updateDiscount(float)
        discountSource.value = if (discountAmountSource.value!! > 0f)  "-" + MiscUtils.getFractionDigitsFormattedPrice(discountAmountSource.value!!) else "0"
        totalCartAmountSource.value =
            totalCartAmountSource.value!! - discountAmountSource.value!!
        checkoutManager?.setPayableAmount(totalCartAmountSource.value!!)
        totalCartPriceSource.value = CheckoutUtils.getFormattedPrice(
            StorePriceUtils.getFormatedPrice(
                totalCartAmountSource.value!!.toDouble(),
                true
            )
        )
    }

    /**
     * Any nonzero old fee is taken out before the new one is added. For example, a total of 200
     * with no fee becomes 205 with a fee of 5, and then 202 when the fee changes to 3.
     */
    fun setTamaraFees(float: Float) {
        if (float > 0F) tamaraFeesVisible.set(true)
        else tamaraFeesVisible.set(false)
        if (tamaraFeesSource.value != 0.0f)
            totalCartAmountSource.value =
                totalCartAmountSource.value!! - tamaraFeesSource.value!!
        tamaraFeesSource.value = float
        totalCartAmountSource.value =
            totalCartAmountSource.value!! + tamaraFeesSource.value!!
        checkoutManager?.setPayableAmount(totalCartAmountSource.value!!)

        // The formatted total follows, with its fraction digits as everywhere else.
        totalCartPriceSource.value = CheckoutUtils.getFormattedPrice(
            StorePriceUtils.getFormatedPrice(
                totalCartAmountSource.value!!.toDouble(),
                true
            )
        )
        CheckoutManager.getInstance().updateTotalProductAmount(productTotalAmountSource.value!!)
    }

    /**
     * Rebuilds the total from CheckoutManager's receipt, sets the product total to that same value
     * and clears the delivery and assembly charges. Those charges have to be set again to show up.
     */
    fun updateTotalPrice() {
        totalCartAmountSource.value = CheckoutManager.getInstance().calculateReceipt(false)!!.total
        checkoutManager?.setPayableAmount(totalCartAmountSource.value!!)
        totalCartPriceSource.postValue(
            CheckoutUtils.getFormattedPrice(
                StorePriceUtils.getFormatedPrice(
                    totalCartAmountSource.value!!.toDouble(), true
                )
            )
        )
        updateProductTotal(totalCartAmountSource.value!!)
        resetCharges()
    }

    /**
     * The toolbar setters use postValue, so they can be called from any thread. The value reaches
     * observers on the main thread later.
     */
    fun setToolbarRightIcon(toolbarRightIcon: Drawable) {
        toolbarRightIconSource.postValue(toolbarRightIcon)
    }

    fun setToolbarLeftIcon(toolbarRightIcon: Drawable) {
        toolbarLeftIconSource.postValue(toolbarRightIcon)
    }

    fun setToolbarTitle(title: String) {
        toolbarTitleSource.postValue(title)
    }

    fun setToolbarRightIconVisibility(visible: Boolean) {
        toolbarRightIconVisibleSource.postValue(visible)
    }

    fun setToolbarLeftIconVisibility(visible: Boolean) {
        toolbarLeftIconVisibleSource.postValue(visible)
    }

    fun setToolbarVisibility(visible: Boolean) {
        isToolbarVisible.postValue(visible)
    }

    fun setToolbarPriceViewVisibility(visible: Boolean) {
        priceDetailViewVisibleSource.postValue(visible)
    }

    fun setToolbarPriceDetailViewVisibility(visible: Boolean) {
        priceDetailPanelVisibleSource.postValue(visible)
    }

    /**
     * Starts the payment chain that ends in placeOrder. A null info makes the !! throw.
     */
    fun setUserPaymentInfo(info: UserPaymentInfo?) {
        userPaymentInfoSource.postValue(Event(info!!))
    }

    fun togglePriceDetailView() {
        togglePriceDetailSource.postValue(Event(Unit))
    }

    fun toolbarRightIconClick() {
        toolbarRightClickSource.postValue(Event(Unit))
    }

    fun handleBackPress() {
        navigateBackSource.postValue(Event(Unit))
    }

    fun resetOnclick() {
        selecteAllAssemblyIcon.postValue(false)
    }

    /**
     * These getters expose the amount holders as mutable. A write through them skips the total
     * bookkeeping that the setters do.
     */
    val _productAssemblyChargeAmnt: MutableLiveData<Float>
        get() = assemblyChargeAmountSource

    val _productDeliveryChargeAmnt: MutableLiveData<Float>
        get() = deliveryChargeAmountSource

    val _totalCartAmnt: MutableLiveData<Float>
        get() = totalCartAmountSource

    val _discountAmnt: MutableLiveData<Float>
        get() = discountAmountSource

    /**
     * Calls the order-invalidation API built in init.
     */
    fun invalidateOrder() {
        if (invalidateOrderApi != null) {
            invalidateOrderApi!!.callApi()
        }
    }

    /**
     * Wraps a collection point fee in a one-entry response with no business code. upatePriceView
     * therefore uses its charges value, which equals the amount given.
     */
    fun handleDeliveryFeeForCP(amount: Double) {
        val deliveryChargesInfo: DeliveryChargesInfo = DeliveryChargesInfo(
            "COLLECTION POINT",
            amount,
            amount
        )
        val hdAndAssemblyResponse: HDAndAssemblyResponse = HDAndAssemblyResponse()
        val deliveryChargesInfoList = ArrayList<DeliveryChargesInfo>()
        deliveryChargesInfoList.add(deliveryChargesInfo)
        hdAndAssemblyResponse.deliveryChargesInfo = deliveryChargesInfoList
        upatePriceView(hdAndAssemblyResponse)
    }

    /**
     * Applies the first entry that fits. A COLLECTION POINT entry always fits. DELIVERY and
     * EXPRESS-DELIVERY fit only with no assembly selected, and DELIVERY AND ASSEMBLY fits only
     * with at least one selected. When the business code is SERVICE_PRICE_UPDATED, the updated
     * charge is used instead of the base charge.
     */
    fun upatePriceView(hdAndAssemblyResponse: HDAndAssemblyResponse?) {
        for (deliveryChargeInfo in hdAndAssemblyResponse!!.deliveryChargesInfo!!) {
            if (deliveryChargeInfo.type.equals("COLLECTION POINT")) {
                if (hdAndAssemblyResponse.businessCode == null || hdAndAssemblyResponse.businessCode != BaseResponse.ResponseCode.SERVICE_PRICE_UPDATED.responseCode) {
                    setDeliveryCharges(deliveryChargeInfo.charges.toFloat())
                } else {
                    setDeliveryCharges(deliveryChargeInfo.updatedCharges.toFloat())
                }
                break
            } else if (deliveryChargeInfo.type.equals("DELIVERY") && DeliveryStockManager.getInstance().updatedSelectedAssemblyData.selectedAssemblyCount == 0) {
                if (hdAndAssemblyResponse.businessCode == null || hdAndAssemblyResponse.businessCode != BaseResponse.ResponseCode.SERVICE_PRICE_UPDATED.responseCode) {
                    setDeliveryCharges(deliveryChargeInfo.charges.toFloat())
                } else {
                    setDeliveryCharges(deliveryChargeInfo.updatedCharges.toFloat())
                }
                break
            } else if (deliveryChargeInfo.type.equals("EXPRESS-DELIVERY") && DeliveryStockManager.getInstance().updatedSelectedAssemblyData.selectedAssemblyCount == 0) {
                // Only the express entry also sets the order type in CheckoutManager.
                CheckoutManager.getInstance().orderType = deliveryChargeInfo.type
                if (hdAndAssemblyResponse.businessCode == null || hdAndAssemblyResponse.businessCode != BaseResponse.ResponseCode.SERVICE_PRICE_UPDATED.responseCode) {
                    setDeliveryCharges(deliveryChargeInfo.charges.toFloat())
                } else {
                    setDeliveryCharges(deliveryChargeInfo.updatedCharges.toFloat())
                }
                break
            } else if (deliveryChargeInfo.type.equals("DELIVERY AND ASSEMBLY") && DeliveryStockManager.getInstance().updatedSelectedAssemblyData.selectedAssemblyCount > 0) {
                if (hdAndAssemblyResponse.businessCode == null || hdAndAssemblyResponse.businessCode != BaseResponse.ResponseCode.SERVICE_PRICE_UPDATED.responseCode) {
                    setDeliveryCharges(deliveryChargeInfo.charges.toFloat())
                } else {
                    setDeliveryCharges(deliveryChargeInfo.updatedCharges.toFloat())
                }
                break
            }
        }
    }

    /**
     * Same charge choice as upatePriceView, but for one delivery type given by the caller, matched
     * ignoring case, with no check on assembly selection.
     */
    fun upatePriceViewExp(hdAndAssemblyResponse: HDAndAssemblyResponse?,deliveryType:String) {
        for (deliveryChargeInfo in hdAndAssemblyResponse!!.deliveryChargesInfo!!) {
            if (deliveryChargeInfo.type.equals(deliveryType, true)) {
                if (hdAndAssemblyResponse.businessCode == null || hdAndAssemblyResponse.businessCode != BaseResponse.ResponseCode.SERVICE_PRICE_UPDATED.responseCode) {
                    setDeliveryCharges(deliveryChargeInfo.charges.toFloat())
                } else {
                    setDeliveryCharges(deliveryChargeInfo.updatedCharges.toFloat())
                }
                break
            }
        }
    }

    /**
     * Returns the charges of the first entry whose type equals the given type exactly, or 0.0 when
     * none does or the list is empty.
     */
    fun getDeliveryCharge(deliveryChargeDetail: List<DeliveryChargeInfo>, type: String): Double {
        var deliveryCharge = 0.0
        for (charge in deliveryChargeDetail) {
            if (charge.type == type) {
                deliveryCharge = charge.charges
                break
            }
        }
        return deliveryCharge
    }

    fun setSelectAllAssemblyIconVisibilty(isVisible:Boolean){
        selectAssemblyIconVisible.set(isVisible)
    }

    fun isSelectedCheckShown(): ObservableBoolean {
        return selectedCheck
    }

    /**
     * Flips the select-all check mark and posts true, so the view can apply the select-all action.
     * resetOnclick posts false.
     */
    fun onClick() {
        if (selectedCheck.get()) {
            selectedCheck.set(false)
        } else {
            selectedCheck.set(true)
        }
        selecteAllAssemblyIcon.postValue(true)
    }

    /**
     * Sets the check mark straight from the caller's result, unlike handleAllSelectedCheck, which
     * reads the list itself.
     */
    fun makeAllSelectedCheckTrue(isAllAssemblySelected: Boolean) {
        if (isAllAssemblySelected) {
            selectedCheck.set(true)
        } else {
            selectedCheck.set(false)
        }
    }

    fun isSelectAssemblyIconVisible() = selectAssemblyIconVisible

    fun isThereTamaraFees() = tamaraFeesVisible
    fun isToolbarVisible() = isToolbarVisible

    /**
     * Initialized after the init block runs, so init must not use it. handleSucess uses it only
     * later, when an order is saved.
     */
    private val cachedCheckoutManager: CheckoutManager = CheckoutManager.getInstance()

    /**
     * The next step handleSucess asks the view to take after an order is saved.
     */
    enum class PaymentTrigger {
        PROCEED_PAYMENT,
        CONFLICT_ORDER,
        ZERO_PAYMENT
    }
}
