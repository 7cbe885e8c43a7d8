/*
 * Holds the state behind a checkout payment screen: which payment methods are shown, the
 * saved-card and new-card forms, installment plans, coupon entry and a card-bin discount lookup.
 * Construction reads cached saved cards and payment options from MCommManager and CheckoutManager,
 * sets default visibility flags, builds one ApiCall per request from the repository, and fires the
 * saved-card, payment-option and installment requests only when their caches are empty. Each
 * call's success and failure streams are exposed through Transformations.switchMap, so a handler
 * runs only while something observes that LiveData. Success handlers write results back to the
 * shared managers and repost them. Form checks fill ObservableArrayLists of FormErrors, and the
 * getPaymentInfo methods turn the chosen card, plan or option into a UserPaymentInfo.
 */
package com.garvatro.ui.fragments.payment

import android.text.TextWatcher
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import app.binding.errors.CardNumberWatcher
import app.binding.errors.CardTypeListener
import app.binding.errors.ExpiryDateWatcher
import app.binding.errors.MadaCardChecker
import app.binding.errors.MiscUtils
import app.checkout.repository.PaymentRepository
import app.checkout.util.Event
import com.garvatro.ui.base.DeliveryViewModel
import com.garvatro.ui.navigation.TriggerPoint
import com.garvatro.utils.FormErrors
import com.selravik.base.AppConfigManager
import com.selravik.checkout.PaymentOption
import com.selravik.checkout.PaymentOptionResponse
import com.selravik.checkout.card.Card
import com.selravik.checkout.card.CardDetail
import com.selravik.checkout.card.SavedCardResponse
import com.selravik.checkout.installments.InstallmentPlan
import com.selravik.checkout.installments.InstallmentPlanDetails
import com.selravik.checkout.installments.InstallmentsResponse
import com.selravik.checkout.installments.IssuerDetail
import com.selravik.checkout.installments.PlanDetail
import com.selravik.checkout.phase2.model.CardDiscountResponse
import com.selravik.checkout.phase2.model.Coupon
import com.selravik.checkout.phase2.model.CouponValidationResponse
import com.selravik.checkout.phase2.model.MCommBaseResponse
import com.selravik.shared.analytics.CheckoutPage
import com.tortalio.api.managers.CheckoutManager
import com.mivenix.mcommerce.MCommManager
import com.mivenix.mcommerce.utils.UserPaymentInfo
import java.util.ArrayList
import java.util.Calendar

/**
 * The repository is used only inside init, to build the ApiCall objects, and is not kept as a
 * field. Implementing CardTypeListener lets this view model be handed to CardNumberWatcher, so it
 * can receive showCardType and showInstallmentOption callbacks.
 */
class PaymentViewModel(paymentRepository: PaymentRepository):DeliveryViewModel(), CardTypeListener {
    /**
     * Shared checkout state. The saved-card list, payable amount, discount and installment
     * response are read from it and written back to it, so changes made here are visible to
     * anything else that reads the same instance.
     */
    private var checkoutManager: CheckoutManager? =
            CheckoutManager.getInstance()
    /**
     * Each navigateNext call posts a fresh Event wrapping Unit, so observers receive one emission
     * per request.
     */
    private val navigateNextSource = MutableLiveData<Event<Unit>>()
    val navigateNext: LiveData<Event<Unit>> = navigateNextSource
    private val selectedPaymentOptionSource = MutableLiveData<String>()
    val selectedPaymentOption:LiveData<String> = selectedPaymentOptionSource

    private val savedCardInstallmentAvailableSource = MutableLiveData<Boolean>()
    private val newCardInstallmentAvailableSource  = MutableLiveData<Boolean>()
    val isInstallmentForNewCardAvailable: LiveData<Boolean> = newCardInstallmentAvailableSource

    private val addNewCardViewVisibleSource  = MutableLiveData<Boolean>()
    val isAddNewCardViewVisible: LiveData<Boolean> = addNewCardViewVisibleSource

    private val sadadInstructionViewSource  = MutableLiveData<Boolean>()
    val isSadadInstructionViewVisible: LiveData<Boolean> = sadadInstructionViewSource

    private val sadadEnabledSource  = MutableLiveData<Boolean>()
    val isSadadEnabled: LiveData<Boolean> = sadadEnabledSource

    private val cardEnabledSource   = MutableLiveData<Boolean>()
    val isCardEnabled: LiveData<Boolean> = cardEnabledSource

    private val creditCardEnabledSource   = MutableLiveData<Boolean>()
    val isCreditCardEnabled: LiveData<Boolean> = creditCardEnabledSource

    private val debitCardEnabledSource   = MutableLiveData<Boolean>()
    val isDebitCardEnabled: LiveData<Boolean> = debitCardEnabledSource

    private val tamaraEnabledSource = MutableLiveData<Boolean>()
    private val tamaraEnabled: LiveData<Boolean> = tamaraEnabledSource

    private val savedCardAvailableSource = MutableLiveData<Boolean>()
    val isSavedCardAvailable: LiveData<Boolean> = savedCardAvailableSource

    /**
     * Filled from the subPaymentTypes of the payment option whose type is TAMARA, both at
     * construction and after every payment-option response.
     */
    private val tamaraPaymentOptionsSource : MutableLiveData<List<PaymentOption>> = MutableLiveData()
    val tamaraPaymentOptionList : LiveData<List<PaymentOption>> = tamaraPaymentOptionsSource

    private val couponViewExpandedSource : MutableLiveData<Boolean> = MutableLiveData()
    val isCouponViewExpanded : LiveData<Boolean> = couponViewExpandedSource

    /**
     * The repository's coupon validation and OTP calls were both built over this LiveData. Its
     * current value is therefore what gets validated, and toggleCouponViewExpanded clears it to an
     * empty string when the coupon view collapses.
     */
    public val mCouponNumber = MutableLiveData("")
    public val showVoucherProgressBar = ObservableBoolean(false)
    public val mCouponOTP = MutableLiveData("")

    public val mCouponApplied = MutableLiveData<Coupon>()

    /**
     * Bound form state for a new card. resetPaymentOption replaces it with a fresh CardDetail, and
     * getPaymentInfoForNewCard and isAddNewCardFormValid read its number, expiry, cvv and holder
     * name.
     */
    var mCardDetails: CardDetail = CardDetail()
    /**
     * Set by selectDefaultCard and cleared by resetPaymentOption.
     * getPaymentInfoForSelectedSavedCard and the CVV check dereference it with !!, so it must be
     * non-null before they run.
     */
    var mSelectedCard:Card? = null
    var mSelectedCardCvv:String? = null
    var mSadadOLP:String? = null
    /**
     * Defaults to true and resetPaymentOption sets it back to true. It is copied into
     * UserPaymentInfo only for new-card payments.
     */
    var mRememberCard: Boolean = true
    /**
     * When non-null, the getPaymentInfo card methods mark the payment as an installment and look
     * the issuer up again from the card's bin.
     */
    var mSelectedInstallmentPlan: InstallmentPlan? = null
    var selectedTamaraPaymentOption: PaymentOption? = null
    val mCountryCode:String?
    var isInstallmentSupported:Boolean = true
        private set
    var isSavedCardSupported:Boolean = true
        private set
    /**
     * Starts true, and areAllCardExpired can only set it to false. It therefore stays true when
     * the saved-card list is empty or every card has status 1.
     */
    var allCardsExpired:Boolean = true
        private set

    /**
     * Holds Card() after init. deleteCard replaces the value before firing the delete request,
     * which was built over cardToDelete, and postDeleteCardResult removes whatever card is held
     * here from the MCommManager cache.
     */
    private val cardToDeleteSource = MutableLiveData<Card>()
    private val cardToDelete:LiveData<Card> = cardToDeleteSource

    // Card type reported while the card number is typed
    private val cardTypeSource = MutableLiveData<String?>()
    val cardType: LiveData<String?> = cardTypeSource

    /**
     * Saved Card Callback
     */
    private lateinit var fetchSavedCardsCall: ApiCall<SavedCardResponse>
    /**
     * The lateinit sources are all assigned at the top of init, before any request or handler can
     * reach them.
     */
    private lateinit var savedCardResponseSource: MutableLiveData<SavedCardResponse>
    val fetchSavedCardSuccess: LiveData<SavedCardResponse>
    val fetchSavedCardFailed: LiveData<Event<Throwable>>
    /**
     * This flag and the two below it gate the shared isLoading indicator. Each post*Response
     * method clears isLoading only when all three are false, so concurrent fetches keep the
     * spinner up until the last success arrives.
     */
    var fetchSavedCardInProgress:Boolean = false

    /**
     * Payment Option Callback
     */
    private lateinit var fetchPaymentOptionsCall: ApiCall<PaymentOptionResponse>
    private lateinit var paymentOptionsResponseSource: MutableLiveData<PaymentOptionResponse>
    val fetchPaymentOptionsSuccess: LiveData<PaymentOptionResponse>
    val fetchPaymentOptionsFailed: LiveData<Event<Throwable>>
    var fetchPaymentOptionsInProgress:Boolean = false

    /**
     * Installment Callback
     */
    private lateinit var fetchInstallmentsCall: ApiCall<InstallmentsResponse>
    private lateinit var installmentsResponseSource: MutableLiveData<InstallmentsResponse>
    val fetchInstallmentPlanDetailsSuccess: LiveData<InstallmentsResponse>
    val fetchInstallmentPlanDetailsFailed: LiveData<Event<Throwable>>
    /**
     * Private, but setFetchInstallmentInProgress lets callers change it, which affects when
     * isLoading is cleared.
     */
    private var installmentFetchInProgress:Boolean = false
    /**
     * Delete Saved Card Callback
     */
    private lateinit var deleteSavedCardsCall: ApiCall<MCommBaseResponse>
    private lateinit var deleteSavedCardSource: MutableLiveData<Event<MCommBaseResponse>>
    val deleteSavedCardSuccess: LiveData<Event<MCommBaseResponse>>
    val deleteSavedCardFailed: LiveData<Event<Throwable>>

    /**
     * Validate Coupon Number Callback
     */
    private lateinit var validateCouponNumberCall: ApiCall<CouponValidationResponse>
    private lateinit var couponValidationSource: MutableLiveData<Event<CouponValidationResponse>>
    val validateCouponNumberSuccess: LiveData<Event<CouponValidationResponse>>
    val validateCouponNumberFailed: LiveData<Event<Throwable>>

    /**
     * Validate Coupon OTP Callback
     */
    private lateinit var validateCouponOtpCall: ApiCall<CouponValidationResponse>
    private lateinit var couponOtpValidationSource: MutableLiveData<Event<CouponValidationResponse>>
    val validateCouponOtpSuccess: LiveData<Event<CouponValidationResponse>>
    val validateCouponOtpFailed:  LiveData<Event<Throwable>>

    // Error hints 
    val addNewCardFormErrors = ObservableArrayList<FormErrors>()
    val selectedCardFormErrors = ObservableArrayList<FormErrors>()
    val sadadFormErrors = ObservableArrayList<FormErrors>()
    val voucherNumberFormErrors = ObservableArrayList<FormErrors>()

    /**
     * Starts at 0f and is set to the payable amount in init. The payment-options request was built
     * over this LiveData, and fetchPaymentOptions overwrites it before calling again.
     */
    private val finalCartPriceSource = MutableLiveData<Float>().apply { value = 0f }
    private val finalCartPriceLive : LiveData<Float> = finalCartPriceSource

    /**
     * Starts empty. callCardDiscountAPI sets the bin here before firing the discount request that
     * reads it.
     */
    private val cardBinSource : MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    /**
     * Card Discount Callback
     */
    private lateinit var cardDiscountSource : MutableLiveData<Event<CardDiscountResponse>>
    /**
     * In the shown code it is only written, with false, by showInstallmentOption.
     */
    val isCardDiscountApplicable : MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Config minimum for installments, converted to Float once at construction.
     */
    val minValForInstallment: Float
    /**
     * Set once in init from the payable amount and passed as the amount to the installment lookups
     * in the getPaymentInfo card methods. fetchPaymentOptions updates only finalCartPriceSource,
     * not this field.
     */
    var finalCartPrice : Float = 0.0f
    /**
     * Payable amount plus the checkout discount. For example, a payable amount of 90 with a
     * discount of 10 gives 100.
     */
    var nonDiscountedCartPrice : Float = 0.0f
    private lateinit var getCardDiscountCall : ApiCall<CardDiscountResponse>
    val getCardDiscountSuccess : LiveData<Event<CardDiscountResponse>>
    val getCardDiscountFailed : LiveData<Event<Throwable>>

    /**
     * Read once at construction, so a config change later does not affect an existing instance.
     */
    val showCouponInCheckout :Boolean = AppConfigManager.getInstance().showCouponInCheckout()

    init {
        savedCardResponseSource = MutableLiveData<SavedCardResponse>()
        paymentOptionsResponseSource = MutableLiveData<PaymentOptionResponse>()
        installmentsResponseSource = MutableLiveData<InstallmentsResponse>()
        deleteSavedCardSource = MutableLiveData<Event<MCommBaseResponse>>()
        couponValidationSource = MutableLiveData<Event<CouponValidationResponse>>()
        couponOtpValidationSource = MutableLiveData<Event<CouponValidationResponse>>()
        cardDiscountSource = MutableLiveData<Event<CardDiscountResponse>>()
        mCountryCode = AppConfigManager.getInstance().countryCode
        isInstallmentSupported = AppConfigManager.getInstance().isInstallmentSupported
        isSavedCardSupported = AppConfigManager.getInstance().isSavedCardSupported

        minValForInstallment = AppConfigManager.getInstance().minValueForInstallment.toFloat()
        // CheckoutManager is dereferenced with !! here and in many later calls, so construction
        // needs getInstance to have returned an instance.
        finalCartPrice = checkoutManager!!.getPayableAmount()
        finalCartPriceSource.value = checkoutManager!!.getPayableAmount()
        nonDiscountedCartPrice = checkoutManager!!.getPayableAmount() + checkoutManager!!.discount
        // An empty string rather than null, so getSelectedPaymentOptionVM's !! holds before any
        // option is chosen.
        selectedPaymentOptionSource.value = ""
        savedCardInstallmentAvailableSource.value = false
        newCardInstallmentAvailableSource.value = false
        // Starts hidden. toggleSadadInstructionView relies on this non-null value.
        sadadInstructionViewSource.value = false

        if(MCommManager.getInstance().savedCardResponse!=null){
            // The cached saved cards are copied in only when CheckoutManager has none yet, so a
            // list already held there is kept; before the new-card form's visibility below reads
            // the list, which the options step's onResume empties.
            if(checkoutManager!!.getSaveCardList().isNullOrEmpty() && MCommManager.getInstance().savedCardResponse.cards!=null){
                checkoutManager!!.setCardList(MCommManager.getInstance().savedCardResponse.cards as ArrayList<Card>)
            }
        }

        // Falls back to the new-card form when there are no saved cards or saved cards are turned
        // off in config.
        if(checkoutManager!!.getSaveCardList().isNullOrEmpty() || !isSavedCardSupported){
            savedCardAvailableSource.value = false
            addNewCardViewVisibleSource.value = true
        }
        else{
            // Must run before the next lines, because the new-card form visibility reads
            // allCardsExpired.
            areAllCardExpired()
            savedCardAvailableSource.value = true
            // With saved cards present, the new-card form is still shown for a guest or when every
            // card has status 1. A logged-in user with at least one card whose status is not 1
            // sees it hidden.
            addNewCardViewVisibleSource.value = !isUserLoggedIn()!! || allCardsExpired
        }

        // Default on for every method and off for Tamara. The cached payment options below, or a
        // later response, can override these values.
        cardEnabledSource.value = true
        sadadEnabledSource.value = true
        creditCardEnabledSource.value = true
        debitCardEnabledSource.value = true
        tamaraEnabledSource.value = false
        couponViewExpandedSource.value = false
        cardTypeSource.value = null
        // A placeholder so cardToDelete has a value before deleteCard sets the real card.
        cardToDeleteSource.value = Card()

        /**
         * Saved Card Initialization
         */
        fetchSavedCardsCall = paymentRepository.fetchSavedCards()
        // switchMap runs the handler only while fetchSavedCardSuccess has an active observer. The
        // cache and CheckoutManager updates in postSavedCardResponse depend on the screen
        // observing it.
        fetchSavedCardSuccess = Transformations.switchMap(fetchSavedCardsCall.isSuccessful()) { response -> handleSavedCardsSuccess(response) }
        fetchSavedCardFailed = Transformations.switchMap(fetchSavedCardsCall.isFailed()) { e -> handleSavedCardsFailure(e) }

        /**
         * Delete Saved Card Initialization
         */
        deleteSavedCardsCall = paymentRepository.deleteSavedCards(cardToDelete)
        // The delete request was built over cardToDelete, so deleteCard sets that value before
        // calling the API.
        deleteSavedCardSuccess = Transformations.switchMap(deleteSavedCardsCall.isSuccessful()) { response -> handleDeleteCardSuccess(response) }
        deleteSavedCardFailed = Transformations.switchMap(deleteSavedCardsCall.isFailed()) { e -> handleDeleteCardFailure(e) }

        /**
         * Payment Option Initialization
         */
        fetchPaymentOptionsCall =
            paymentRepository.fetchCheckoutPaymentOptions(CheckoutPage.PAYMENT.value, finalCartPriceLive)
        // Built for the PAYMENT checkout page with finalCartPriceLive, so the amount sent is
        // whatever that LiveData holds when callApi runs.
        fetchPaymentOptionsSuccess = Transformations.switchMap(fetchPaymentOptionsCall.isSuccessful())
                { response -> handlePaymentOptionsSuccess(response) }
        fetchPaymentOptionsFailed = Transformations.switchMap(fetchPaymentOptionsCall.isFailed())
                { e -> handlePaymentOptionsFailure(e) }

        /**
         * Installment Initialization
         */
        fetchInstallmentsCall = paymentRepository.fetchInstallmentPlanDetails(CheckoutPage.PAYMENT.value)
        // The installment request is built once here. Its result is stored in CheckoutManager by
        // postInstallmentsResponse, and findInstallmentPlanDetails searches it.
        fetchInstallmentPlanDetailsSuccess = Transformations.switchMap(fetchInstallmentsCall.isSuccessful())
                { response -> handleInstallmentsSuccess(response) }
        fetchInstallmentPlanDetailsFailed = Transformations.switchMap(fetchInstallmentsCall.isFailed())
                { e -> handleInstallmentsFailure(e) }

        // Applies cached option visibility. A type not named here leaves its flag at the default
        // above, and a TAMARA entry replaces the sub-option list while tamaraEnabledSource stays
        // false.
        if(MCommManager.getInstance().paymentOptionResponse!=null){
            for( option in MCommManager.getInstance().paymentOptionResponse.paymentOptions){
                when(option.paymentType){
                    "CARDPAYMENT" ->  cardEnabledSource.value = option.isVisible
                    "SADAD" ->  sadadEnabledSource.value = option.isVisible
                    "CREDIT" ->   creditCardEnabledSource.value = option.isVisible
                    "DEBIT" ->  debitCardEnabledSource.value = option.isVisible
                    "TAMARA" -> tamaraPaymentOptionsSource.value = option.subPaymentTypes
                }
            }
        }

        // Each request is fired only when its cache is missing. Its in-progress flag is set first,
        // so a success that arrives early still sees the correct flag state when it decides on
        // isLoading.
        if(MCommManager.getInstance().savedCardResponse==null && isUserLoggedIn()!! && isSavedCardSupported) {
            fetchSavedCardInProgress = true
            isLoading.set(true)
            fetchSavedCardsCall.callApi()
        }

        if(MCommManager.getInstance().paymentOptionResponse==null) {
            fetchPaymentOptionsInProgress = true
            isLoading.set(true)
            fetchPaymentOptionsCall.callApi()
        }
        // Installments are cached in CheckoutManager, while saved cards and payment options are
        // cached in MCommManager.
        if(checkoutManager?.getInstallmentResponse()==null && isInstallmentSupported) {
            installmentFetchInProgress = true
            isLoading.set(true)
            fetchInstallmentsCall.callApi()
        }

        validateCouponNumberCall =
            paymentRepository.validateCouponNumber(mCouponNumber)
        validateCouponNumberSuccess = Transformations.switchMap(validateCouponNumberCall.isSuccessful())
            { response -> handleCouponValidationSuccess(response) }
        validateCouponNumberFailed = Transformations.switchMap(validateCouponNumberCall.isFailed())
            { e -> handleCouponValidationFailure(e) }

        validateCouponOtpCall =
            paymentRepository.validateCouponOTP(mCouponNumber, mCouponOTP)
        // The OTP request reads both mCouponNumber and mCouponOTP, so both must hold the values to
        // send before callCouponOtpValidationAPI.
        validateCouponOtpSuccess = Transformations.switchMap(validateCouponOtpCall.isSuccessful()) { response -> handleCouponOtpSuccess(response) }
        validateCouponOtpFailed = Transformations.switchMap(validateCouponOtpCall.isFailed()) { e -> handleCouponOtpFailure(e) }

        // The draft order id is read once at construction. Discount requests made later use this
        // id even if MCommManager's value changes.
        val draftOrderId : String = MCommManager.getInstance().draftOrderId 
        getCardDiscountCall = paymentRepository.getCardDiscount(draftOrderId, cardBinSource)
        getCardDiscountSuccess = Transformations.switchMap(getCardDiscountCall.isSuccessful()) { response -> handleCardDiscountSuccess(response) }
        getCardDiscountFailed = Transformations.switchMap(getCardDiscountCall.isFailed()) { e -> handleCardDiscountFailure(e) }

        // No coupon is applied when the screen starts. Observers receive null until something else
        // sets a coupon.
        mCouponApplied.value = null;
    }


    /**
     * Stamps the response with the current time, caches it in MCommManager, and copies its cards
     * into CheckoutManager before reposting. The returned LiveData becomes the source that
     * switchMap follows.
     */
    private fun postSavedCardResponse(savedCardResponse: SavedCardResponse):LiveData<SavedCardResponse>{
        if(!fetchSavedCardInProgress && !fetchPaymentOptionsInProgress && !installmentFetchInProgress)
        {
            isLoading.set(false)
        }
        savedCardResponse.setLastUpdatedTime(System.currentTimeMillis())
        MCommManager.getInstance().updateSavedCardResponse(savedCardResponse)
        // A response without a card list leaves CheckoutManager's existing list untouched.
        if (savedCardResponse.cards != null) {
            checkoutManager?.setCardList(savedCardResponse.cards as ArrayList<Card>)
        }
        savedCardResponseSource.postValue(savedCardResponse)
        return savedCardResponseSource
    }

    /**
     * Caches the response and reapplies the same per-type visibility rules as init. It then hands
     * the card payment option's Mada bin list to MadaCardChecker and reposts the response.
     */
    private fun postPaymentOptionsResponse(paymentOptionResponse: PaymentOptionResponse):LiveData<PaymentOptionResponse>{
        if(!fetchSavedCardInProgress && !fetchPaymentOptionsInProgress && !installmentFetchInProgress)
        {
            isLoading.set(false)
        }
        paymentOptionResponse.setLastUpdatedTime(System.currentTimeMillis())
        MCommManager.getInstance().updatePaymentOptions(paymentOptionResponse)
        if(MCommManager.getInstance().paymentOptionResponse!=null){
            for( option in MCommManager.getInstance().paymentOptionResponse.paymentOptions){
                when(option.paymentType){
                    "CARDPAYMENT" ->  cardEnabledSource.value = option.isVisible
                    "SADAD" ->  sadadEnabledSource.value = option.isVisible
                    "CREDIT" ->  creditCardEnabledSource.value = option.isVisible
                    "DEBIT" ->  debitCardEnabledSource.value = option.isVisible
                    "TAMARA" -> tamaraPaymentOptionsSource.value = option.subPaymentTypes
                }
            }
        }
        // Every CARDPAYMENT entry calls setMadaCardList, so if more than one is present, the last
        // one's bin list is what remains.
        if(MCommManager.getInstance().paymentOptionResponse!=null){
            for( option in MCommManager.getInstance().paymentOptionResponse.paymentOptions){
                if(option.paymentType=="CARDPAYMENT") {
                    MadaCardChecker.setMadaCardList(option.getMadaBinList())
                }
            }
        }
        paymentOptionsResponseSource.postValue(paymentOptionResponse)
        return paymentOptionsResponseSource
    }

    /**
     * Stores the plans in CheckoutManager, where findInstallmentPlanDetails reads them.
     */
    private fun postInstallmentsResponse(installmentsResponse: InstallmentsResponse):LiveData<InstallmentsResponse>{
        if(!fetchSavedCardInProgress && !fetchPaymentOptionsInProgress && !installmentFetchInProgress)
        {
            isLoading.set(false)
        }
        checkoutManager?.updateInstallmentResponse(installmentsResponse)
        installmentsResponseSource.postValue(installmentsResponse)
        return installmentsResponseSource
    }

    private fun postCouponValidationResponse(baseResponse: CouponValidationResponse):LiveData<Event<CouponValidationResponse>>{
        // Hides the voucher spinner that callCouponNumberValidationAPI showed.
        showVoucherProgressBar.set(false)
        couponValidationSource.postValue(Event(baseResponse))
        return couponValidationSource
    }

    private fun postCouponOtpResponse(baseResponse: CouponValidationResponse):LiveData<Event<CouponValidationResponse>>{
        couponOtpValidationSource.postValue(Event(baseResponse))
        return couponOtpValidationSource
    }

    private fun postCardDiscount(baseResponse: CardDiscountResponse):LiveData<Event<CardDiscountResponse>>{
        cardDiscountSource.postValue(Event(baseResponse))
        return cardDiscountSource
    }

    /**
     * Clears isLoading unconditionally, unlike the fetch responses, because deleteCard is not
     * tracked by the in-progress flags.
     */
    private fun postDeleteCardResult(baseResponse: MCommBaseResponse):LiveData<Event<MCommBaseResponse>>{
        isLoading.set(false)
        // Only the MCommManager cache loses the card here. CheckoutManager's saved-card list is
        // not changed by this method.
        MCommManager.getInstance().removeSavedCard(cardToDelete.getValue())
        deleteSavedCardSource.postValue(Event(baseResponse))
        return deleteSavedCardSource
    }

    /**
     * Takes the bin from the typed card number and returns the plans for that bin at the given
     * amount, or null as described in findInstallmentPlanDetails.
     */
    fun getInstallmentPlanDetails(cardNumber:String,cartPrice:Float): InstallmentPlanDetails?{
        var binNumber = MiscUtils.getBinNumberFromCard(cardNumber)
        return findInstallmentPlanDetails(binNumber,cartPrice)
    }

    /**
     * Builds a CARDPAYMENT request from mCardDetails. When an installment plan is selected, the
     * issuer is found again from the card number at finalCartPrice, and the result is dereferenced
     * with !!, so the card's bin must match an issuer.
     */
    fun getPaymentInfoForNewCard(): UserPaymentInfo {
        val userPaymentInfo = UserPaymentInfo("CARDPAYMENT")
        if (mSelectedInstallmentPlan != null) {
            userPaymentInfo.setInstallment(true)
            val installmentPlanDetails = getInstallmentPlanDetails(MiscUtils.getCardNumber(mCardDetails.number),finalCartPrice)
            userPaymentInfo.issuerCode = installmentPlanDetails!!.issuerCode
            userPaymentInfo.planCode = mSelectedInstallmentPlan?.planCode
        }
        mCardDetails.run {
            userPaymentInfo.cardNumber = MiscUtils.getCardNumber(number)
            // The expiry is reordered by formatExpiryDate, so "07/29" is sent as "2907".
            userPaymentInfo.cardExpiry = formatExpiryDate(expiryDate)
            userPaymentInfo.cardSecurityCode = cvv
            userPaymentInfo.cardHolderName = holderName
            userPaymentInfo.setRememberCard(mRememberCard)
        }
        return userPaymentInfo
    }

    /**
     * Builds a saved-card request using the selected card's id, number and the CVV typed for it.
     * mSelectedCard must be non-null, and with a plan selected its bin must match an issuer.
     */
    fun getPaymentInfoForSelectedSavedCard(): UserPaymentInfo {
        val userPaymentInfo = UserPaymentInfo("CARDPAYMENT")
        userPaymentInfo.setSaveCardUsedForPayment(true)
        if (mSelectedInstallmentPlan != null) {
            userPaymentInfo.setInstallment(true)
            val installmentPlanDetails = getInstallmentPlanDetails(MiscUtils.getCardNumber(mSelectedCard!!.number),finalCartPrice)
            userPaymentInfo.issuerCode = installmentPlanDetails!!.issuerCode
            userPaymentInfo.planCode = mSelectedInstallmentPlan?.planCode
        }
        userPaymentInfo.cardSecurityCode =  mSelectedCardCvv
        userPaymentInfo.setSavedCardId(mSelectedCard?.id)
        userPaymentInfo.setSavedCardNumber(MiscUtils.getCardNumber(mSelectedCard!!.number))
        return userPaymentInfo
    }

    /**
     * Installments and transaction charge come from selectedTamaraPaymentOption. If that is null,
     * both are passed as null while the option name still comes from the argument.
     */
    fun getPaymentInfoForTamara(selectedTamaraOption: String?): UserPaymentInfo {
        return UserPaymentInfo("TAMARA", selectedTamaraOption,this.selectedTamaraPaymentOption?.installments,this.selectedTamaraPaymentOption?.transactionCharge)
    }

    /**
     * Used for an order with nothing to charge; the payment type and second value are fixed
     * strings.
     */
    fun getPaymentInfoForZeroPayment(): UserPaymentInfo {
        return UserPaymentInfo("ZEROPAYMENT", "VOIDED")
    }

    /**
     * Finds the first issuer whose bins contain binNumber, ignoring case, and keeps that issuer's
     * plans whose inclusive minimum and maximum bracket the amount. For example, with an amount of
     * 1200, a plan from 500 to 5000 is kept and one from 2000 to 8000 is dropped. The result is
     * null when no issuer matches. It is also null when the matched issuer has no plans. If an
     * issuer matches but no plan fits the amount, the return is an empty InstallmentPlanDetails
     * with no list, issuer code or formula set.
     */
    private fun findInstallmentPlanDetails(binNumber: String?, amount: Float): InstallmentPlanDetails? {
        val installmentsResponse = checkoutManager?.getInstallmentResponse()
        var selectedIssuerDetail: IssuerDetail? = null
        var installmentPlan: InstallmentPlanDetails? = null
        val installmentList = ArrayList<InstallmentPlan>()
        if (installmentsResponse?.installmentDetail != null && installmentsResponse.installmentDetail!!.issuerDetail != null) {
            val issuerDetails: List<IssuerDetail> = installmentsResponse.installmentDetail!!.issuerDetail!!
            var planDetails: List<PlanDetail>? = null
            // First issuer that lists the card's bin
            for (issuerDetail in issuerDetails) {
                val bins = issuerDetail.bins
                // Only the first matching issuer is used, even if later issuers list the same bin.
                if (bins != null && bins.any { binNumber.equals(it.bin, ignoreCase = true) }) {
                    planDetails = issuerDetail.planDetails
                    selectedIssuerDetail = issuerDetail
                    break
                }
            }
            if (selectedIssuerDetail != null && !planDetails.isNullOrEmpty()) {
                installmentPlan = InstallmentPlanDetails()
                for (planDetail in planDetails) {
                    // Bounds are inclusive at both ends, so an amount exactly equal to the minimum
                    // or maximum qualifies.
                    if (planDetail.minimumAmount <= amount && amount <= planDetail.maximumAmount) {
                        val plan = InstallmentPlan(false)
                        /* Add master information into plan details*/
                        plan.planCode = planDetail.planCode
                        plan.formula = selectedIssuerDetail.formula
                        // Each plan carries the purchase amount rounded by MiscUtils and the
                        // issuer's formula. Fees and the installment count come from the plan
                        // entry.
                        plan.purchaseAmount = MiscUtils.getAmountWithCorrectPrecision(amount.toDouble())
                        var noOfInstallment: Int = planDetail.numberOfInstallment
                        plan.numberOfInstallment = noOfInstallment
                        plan.feesAmount = planDetail.feesAmount
                        plan.feesType = planDetail.feesType
                        plan.feeDisplayValue = planDetail.feeDisplayValue
                        installmentList.add(plan)
                    }
                }
            }
        }
        //Add current plan in to plan details.
        if (installmentPlan != null && !installmentList.isEmpty()) {
            // An entry built with true and 0 installments at the same amount is appended to the
            // matching plans before sorting.
            val currentPlan = InstallmentPlan(true)
            currentPlan.purchaseAmount = MiscUtils.getAmountWithCorrectPrecision(amount.toDouble())
            currentPlan.numberOfInstallment = 0
            installmentList.add(currentPlan)
            // The order comes from InstallmentPlan's own comparison. The list is attached to the
            // result only after sorting.
            installmentList.sort()
            installmentPlan.installmentPlanList = installmentList
            // Issuer-level fields, including the issuer code used by the getPaymentInfo methods
            // and the Arabic and English fee and terms texts, are copied only when at least one
            // plan matched.
            installmentPlan.formula = selectedIssuerDetail!!.formula
            installmentPlan.issuerCode = selectedIssuerDetail.issuerCode
            installmentPlan.isProcessingFeesMessageAr = selectedIssuerDetail.processingFeesMessageAr
            installmentPlan.isProcessingFeesMessageEn = selectedIssuerDetail.processingFeesMessageEn
            installmentPlan.termsAndConditionAr = selectedIssuerDetail.termsAndConditionAr
            installmentPlan.termsAndConditionEn = selectedIssuerDetail.termsAndConditionEn
        }
        return installmentPlan
    }

    /**
     * Sets the in-progress flag and spinner, then stores the new price in the LiveData the request
     * reads, and only then fires it. Reordering these lines would send the previous price.
     */
    fun fetchPaymentOptions(cartPrice : Float){
        fetchPaymentOptionsInProgress = true
        isLoading.set(true)
        finalCartPriceSource.value = cartPrice
        fetchPaymentOptionsCall.callApi()
    }

    /**
     * Swaps "MM/YY" into "YYMM" by splitting on the slash. For example, "07/29" becomes "2907".
     * Input without a slash throws, because index 1 does not exist.
     */
    private fun formatExpiryDate(expiryDate: String): String {
        val expiryDateSeparated = expiryDate.split("/").toTypedArray()
        return expiryDateSeparated[1] + expiryDateSeparated[0]
    }

    // State handler
    fun toggleAddNewCardView(isVisible:Boolean){
        addNewCardViewVisibleSource.value = isVisible
    }

    /**
     * postValue delivers on the main thread later, so a read of the value straight after this call
     * may still return the previous option.
     */
    fun setSelectedPaymentOption(paymentOption:String){
        selectedPaymentOptionSource.postValue(paymentOption)
        checkoutManager?.getPaymentOption()
    }

    /**
     * These setters use postValue, so they may be called from any thread. The new value reaches
     * observers asynchronously.
     */
    fun isInstallmentForNewCardAvailable(isAvailable:Boolean){
        newCardInstallmentAvailableSource.postValue(isAvailable)
    }

    fun isSavedCardAvailable(isAvailable: Boolean){
        savedCardAvailableSource.postValue(isAvailable)
    }

    fun isInstallmentForSavedCardAvailable(isAvailable: Boolean){
        savedCardInstallmentAvailableSource.postValue(isAvailable)
    }

    fun isAddNewCardViewVisible(isVisible:Boolean){
        addNewCardViewVisibleSource.postValue(isVisible)
    }

    /**
     * Called through CardTypeListener. Only a false value acts: it hides the new-card installment
     * option and clears the card-discount flag. A true value changes nothing here.
     */
    override fun showInstallmentOption(isAvailable: Boolean) {
        if (!isAvailable) {
            newCardInstallmentAvailableSource.postValue(false)
            isCardDiscountApplicable.postValue(false)
        }
    }

    /**
     * Clears every entered payment detail, restores mRememberCard to true, then reselects the
     * default saved card so a saved card is selected again when the list has any.
     */
    fun resetPaymentOption(){
        mCardDetails = CardDetail()
        mSelectedCard = null
        mSelectedCardCvv = null
        mSadadOLP = null
        mSelectedInstallmentPlan = null
        for (card in checkoutManager!!.getSaveCardList()) {
            card.setCardSelected(false)
        }
        mRememberCard = true
        selectDefaultCard()
    }

    /**
     * Deselects every card, then selects the first card flagged as default. If none is flagged,
     * card 0 is made default and selected. For example, with three cards and no default, card 0
     * becomes both default and selected. An empty list leaves mSelectedCard unchanged.
     */
    public fun selectDefaultCard() {
        for (card in checkoutManager!!.getSaveCardList()) {
            card.setCardSelected(false)
        }
        if (!checkoutManager!!.getSaveCardList().isEmpty()) {
            var isDefaultNotFound = true
            for (card in checkoutManager!!.getSaveCardList()) {
                if (card.isDefaultCard) {
                    isDefaultNotFound = false
                    card.setCardSelected(true)
                    mSelectedCard = card
                    mSelectedCardCvv = null
                    break
                }
            }
            if (isDefaultNotFound) {
                checkoutManager!!.getSaveCardList()[0].setDefault(true)
                checkoutManager!!.getSaveCardList()[0].setCardSelected(true)
                mSelectedCard = checkoutManager!!.getSaveCardList()[0]
                mSelectedCardCvv = null
            }
        }
    }

    /**
     * Stops at the first card whose status is not 1 and sets allCardsExpired to false. Because
     * nothing sets it back to true, calling this again after the list changes can only keep it
     * false.
     */
    public fun areAllCardExpired(){
        for (card in checkoutManager!!.getSaveCardList()) {
            if(card.status!=1){
                allCardsExpired = false
                break
            }
        }
    }

    /**
     * Relies on the non-null false that init stores in sadadInstructionViewSource.
     */
    fun toggleSadadInstructionView(){
        val sadadInstructionViewStatus:Boolean =  sadadInstructionViewSource .value!!
        sadadInstructionViewSource .value = !sadadInstructionViewStatus
    }

    /**
     * An empty or null CVV is reported as missing. Otherwise an AMEX card needs at least 4
     * characters and any other type at least 3, so "12" fails for a non-AMEX card and "123" fails
     * for AMEX. The card type is read from mSelectedCard, which must be set whenever a CVV is
     * present.
     */
    fun isSelectedCardFormValid(): Boolean {
        selectedCardFormErrors.clear()
        if (mSelectedCardCvv == null || mSelectedCardCvv!!.isEmpty()) {
            selectedCardFormErrors.add(FormErrors.MISSING_CARD_CVV)
        } else if (mSelectedCardCvv!!.length < 3 && !MiscUtils.getCardType(
                MiscUtils.getCardNumber(
                    mSelectedCard!!.number
                )
            ).equals("AMEX")
        ) {
            selectedCardFormErrors.add(FormErrors.INVALID_CVV)
        } else if (mSelectedCardCvv!!.length < 4 && MiscUtils.getCardType(
                MiscUtils.getCardNumber(
                    mSelectedCard!!.number
                )
            ).equals("AMEX")
        ) {
            selectedCardFormErrors.add(FormErrors.INVALID_CVV)
        }
        return selectedCardFormErrors.isEmpty()
    }

    /**
     * Forwards the detected type to cardType with postValue, so a watcher running off the main
     * thread can call it.
     */
    override fun showCardType(cardType: String) {
        cardTypeSource.postValue(cardType)
    }




    /**
     * Checks the number, holder name, expiry and CVV independently and records at most one error
     * per field, so several errors can be returned together. The result is true only when the list
     * ends up empty.
     */
    fun isAddNewCardFormValid(): Boolean {
        addNewCardFormErrors.clear()
        // An AMEX number must have exactly 15 digits and any other type at least 16, so a 15-digit
        // non-AMEX number fails. A number of valid length whose type is UNKNOWN is reported as not
        // supported.
        if (mCardDetails.number == null || mCardDetails.number.isEmpty()) {
            addNewCardFormErrors.add(FormErrors.MISSING_CARD_NUMBER)
        } else if (MiscUtils.getCardNumber(mCardDetails.number).length !=15 && MiscUtils.getCardType(
                MiscUtils.getCardNumber(
                    mCardDetails.number
                )
            ).equals("AMEX")
        ) {
            addNewCardFormErrors.add(FormErrors.INVALID_CARD_NUMBER)
        }else if (MiscUtils.getCardNumber(mCardDetails.number).length <16 && !MiscUtils.getCardType(
                MiscUtils.getCardNumber(
                    mCardDetails.number
                )
            ).equals("AMEX")
        ) {
            addNewCardFormErrors.add(FormErrors.INVALID_CARD_NUMBER)
        }
        else if (MiscUtils.getCardType(MiscUtils.getCardNumber(mCardDetails.number)).equals("UNKNOWN")) {
            addNewCardFormErrors.add(FormErrors.NOT_SUPPORTED_CARD_NUMBER)
        }

        if (mCardDetails.holderName == null || mCardDetails.holderName.isEmpty()) {
            addNewCardFormErrors.add(FormErrors.MISSING_CARD_HOLDER_NAME)
        }

        // Checks run in order, so only the first failure is added. Anything shorter than "MM/YY"
        // is invalid before the month and year are parsed.
        if (mCardDetails.expiryDate == null || mCardDetails.expiryDate.isEmpty()) {
            addNewCardFormErrors.add(FormErrors.MISSING_CARD_EXPIRY)
        } else if (mCardDetails.expiryDate.length < 5) {
            addNewCardFormErrors.add(FormErrors.INVALID_EXPIRY_DATE)
        } else if (!isExpiryMonthValid(mCardDetails.expiryDate)) {
            addNewCardFormErrors.add(FormErrors.INVALID_EXPIRY_MONTH)
        } else if (!isExpiryYearValid(mCardDetails.expiryDate)) {
            addNewCardFormErrors.add(FormErrors.INVALID_EXPIRY_YEAR)
        }

        // A non-AMEX CVV must be exactly 3 characters, while an AMEX CVV needs at least 4, with no
        // upper bound checked.
        if (mCardDetails.cvv == null || mCardDetails.cvv.isEmpty()) {
            addNewCardFormErrors.add(FormErrors.MISSING_CARD_CVV)
        } else if (mCardDetails.cvv.length!=3 && !MiscUtils.getCardType(
                MiscUtils.getCardNumber(
                    mCardDetails.number
                )
            ).equals("AMEX")
        ) {
            addNewCardFormErrors.add(FormErrors.INVALID_CVV)
        } else if (mCardDetails.cvv.length < 4 && MiscUtils.getCardType(
                MiscUtils.getCardNumber(
                    mCardDetails.number
                )
            ).equals("AMEX")
        ) {
            addNewCardFormErrors.add(FormErrors.INVALID_CVV)
        }
        return addNewCardFormErrors.isEmpty()
    }

    private fun isExpiryMonthValid(expiryDate: String): Boolean {
        val newExpiryDate = formatExpiryDate(expiryDate)
        // After reordering to "YYMM", characters 2 to 3 are the month and characters 0 to 1 are
        // the two-digit year, despite the variable name. For example, "03/NN", where NN is the
        // current two-digit year, fails in month 5 because 3 is less than 5.
        val expiryMonth = newExpiryDate.substring(2)
        val parsedExpiryMonth = newExpiryDate.substring(0, 2)
        var isValid = true
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR] % 100
        // A month outside 1 to 12 fails. Otherwise, when the two-digit year equals the current one, a
        // month before the current calendar month fails. Calendar.MONTH is zero-based, hence the +
        // 1.
        if (expiryMonth.toInt() > 12 || expiryMonth.toInt() < 1) {
            isValid = false
        } else {
            if (parsedExpiryMonth.toInt() == currentYear && calendar
                    .get(Calendar.MONTH) + 1 > expiryMonth.toInt()
            ) {
                isValid = false
            }
        }
        return isValid
    }

    /**
     * Compares only the last two digits of the year, so "NN" fails whenever it is below the
     * current year's last two digits.
     */
    private fun isExpiryYearValid(expiryDate: String): Boolean {
        val newExpiryDate = formatExpiryDate(expiryDate)
        val parsedExpiryYear = newExpiryDate.substring(0, 2)
        var isValid = true
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR] % 100
        if (parsedExpiryYear.toInt() < currentYear) {
            isValid = false
        }
        return isValid
    }



    /**
     * Only checks that a coupon number was entered. Its content is left to the validation request.
     */
    public fun isCouponNumberFormValid():Boolean{
        voucherNumberFormErrors.clear()
        if (mCouponNumber.value == null || mCouponNumber.value!!.isEmpty()) {
            voucherNumberFormErrors.add(FormErrors.MISSING_COUPON_NUMBER)
        }
        return voucherNumberFormErrors.isEmpty()
    }

    /**
     * Only checks that the SADAD value is present and non-empty.
     */
    public fun isSadadFormValid(): Boolean {
        sadadFormErrors.clear()
        if (mSadadOLP == null || mSadadOLP!!.isEmpty()) {
            sadadFormErrors.add(FormErrors.MISSING_SADAD_OLP)
        }
        return sadadFormErrors.isEmpty()
    }

    /**
     * Relies on the false set in init. Collapsing the view wipes the typed coupon number, so a
     * later expand starts empty.
     */
    public fun toggleCouponViewExpanded(){
        val currentCouponViewExpansionStatus = couponViewExpandedSource.value!!
        if(currentCouponViewExpansionStatus) mCouponNumber.value = ""
        couponViewExpandedSource.value = !currentCouponViewExpansionStatus
    }

    // Network Calls
    fun deleteCard(card: Card?){
        // Sets the card into cardToDelete before firing the request that reads it. isLoading is
        // cleared by postDeleteCardResult on success.
        isLoading.set(true)
        cardToDeleteSource.value = card
        deleteSavedCardsCall.callApi()
    }

    private fun handlePaymentOptionsResponse(paymentOptionResponse: PaymentOptionResponse): LiveData<PaymentOptionResponse> {
        return postPaymentOptionsResponse(paymentOptionResponse)
    }

    /**
     * Each success handler clears its own in-progress flag before posting, so the isLoading check
     * in the post method can see that this request finished.
     */
    private fun handlePaymentOptionsSuccess(response: PaymentOptionResponse): LiveData<PaymentOptionResponse> {
        fetchPaymentOptionsInProgress = false
        return handlePaymentOptionsResponse(response)
    }

    /**
     * Failures go to the inherited handleFailed with the order type and fixed page labels. Its
     * returned LiveData is what fetchPaymentOptionsFailed exposes.
     */
    private fun handlePaymentOptionsFailure(e: Throwable): LiveData<Event<Throwable>> {
        return handleFailed(e, orderType, "checkout", "payment")
    }

    private fun handleInstallmentsResponse(installmentsResponse: InstallmentsResponse): LiveData<InstallmentsResponse> {
        return postInstallmentsResponse(installmentsResponse)
    }

    private fun handleInstallmentsSuccess(response: InstallmentsResponse): LiveData<InstallmentsResponse> {
        installmentFetchInProgress = false
        return handleInstallmentsResponse(response)
    }

    private fun handleInstallmentsFailure(e: Throwable): LiveData<Event<Throwable>> {
        return handleFailed(e, orderType, "checkout", "payment")
    }

    private fun handleDeleteCardResult(baseResponse: MCommBaseResponse): LiveData<Event<MCommBaseResponse>> {
        return postDeleteCardResult(baseResponse)
    }

    /**
     * Delete, coupon and discount handlers have no in-progress flag to clear.
     */
    private fun handleDeleteCardSuccess(response:MCommBaseResponse): LiveData<Event<MCommBaseResponse>> {
        return handleDeleteCardResult(response)
    }

    private fun handleDeleteCardFailure(e: Throwable): LiveData<Event<Throwable>> {
        return handleFailed(e, orderType, "checkout", "payment")
    }

    private fun handleSavedCardsResponse(savedCardResponse: SavedCardResponse): LiveData<SavedCardResponse> {
        return  postSavedCardResponse(savedCardResponse)
    }
    private fun handleSavedCardsSuccess(response:SavedCardResponse): LiveData<SavedCardResponse> {
        fetchSavedCardInProgress = false
        return handleSavedCardsResponse(response)
    }
    private fun handleSavedCardsFailure(e: Throwable): LiveData<Event<Throwable>> {
        return handleFailed(e, orderType, "checkout", "payment")
    }

    private fun handleCouponValidationResponse(couponValidationResponse: CouponValidationResponse): LiveData<Event<CouponValidationResponse>> {
        return postCouponValidationResponse(couponValidationResponse)
    }
    private fun handleCouponValidationSuccess(response:CouponValidationResponse): LiveData<Event<CouponValidationResponse>> {
        return handleCouponValidationResponse(response)
    }
    private fun handleCouponValidationFailure(e: Throwable): LiveData<Event<Throwable>> {
        showVoucherProgressBar.set(false)
        return handleFailed(e, orderType, "checkout", "payment")
    }

    fun callCouponNumberValidationAPI(){
        // The validation call reads mCouponNumber, so that value must be set before this runs. The
        // progress bar is hidden again on success or failure.
        showVoucherProgressBar.set(true)
        validateCouponNumberCall.callApi()
    }

    private fun handleCouponOtpResponse(baseResponse: CouponValidationResponse): LiveData<Event<CouponValidationResponse>> {
        return postCouponOtpResponse(baseResponse)
    }
    private fun handleCouponOtpSuccess(response:CouponValidationResponse): LiveData<Event<CouponValidationResponse>> {
        return handleCouponOtpResponse(response)
    }
    private fun handleCouponOtpFailure(e: Throwable): LiveData<Event<Throwable>> {
        return handleFailed(e, orderType, "checkout", "payment")
    }
    /**
     * Fires with whatever mCouponNumber and mCouponOTP currently hold. Unlike the number check, it
     * shows no voucher spinner.
     */
    public fun callCouponOtpValidationAPI(){
        validateCouponOtpCall.callApi()
    }

    private fun handleCardDiscountResponse(discountResponse : CardDiscountResponse):LiveData<Event<CardDiscountResponse>>{
        return postCardDiscount(discountResponse)
    }

    private fun handleCardDiscountSuccess(response:CardDiscountResponse): LiveData<Event<CardDiscountResponse>>{
        return handleCardDiscountResponse(response)
    }

    private fun handleCardDiscountFailure(e: Throwable): LiveData<Event<Throwable>>{
        return handleFailed(e, orderType, "checkout", "payment")
    }

    /**
     * The bin must be stored before callApi, since the discount request reads cardBinSource.
     * Results arrive through getCardDiscountSuccess and getCardDiscountFailed.
     */
    public fun callCardDiscountAPI(cardBin : String){
        cardBinSource.value = cardBin
        getCardDiscountCall.callApi()
    }

    // Navigation
    private fun setNavigateToNext(){
        navigateNextSource.postValue(Event(Unit))
    }

    /**
     * Public entry to the private poster. Each call produces a separate navigation event.
     */
    fun navigateNext(){
        setNavigateToNext()
    }



    /**
     * Lets a caller change the flag that decides when isLoading is cleared. Leaving it true keeps
     * the spinner up after the other fetches succeed.
     */
    fun setFetchInstallmentInProgress(value:Boolean){
        installmentFetchInProgress = value
    }

    /**
     * Identifies this screen as the payment step for the navigation code in the base class.
     */
    override fun setNavigationTriggerPoint(): TriggerPoint {
        return TriggerPoint.FROM_PAYMENT
    }


    /**
     * Returns a new watcher on each call, with this view model as its CardTypeListener.
     */
    fun getCardNumberTextWatcher():TextWatcher{
        return CardNumberWatcher(this)
    }

    fun getExpiryDateTextWatcher():TextWatcher{
        return ExpiryDateWatcher()
    }

    /**
     * The !! holds because init stores an empty string, but a value just given to
     * setSelectedPaymentOption may not be readable yet because it is delivered with postValue.
     */
    fun getSelectedPaymentOptionVM():String{
        return selectedPaymentOptionSource.value!!
    }
}
