/*
 * Runs the pre-checkout sequence as soon as it is created. It first invalidates any open order. On
 * success, or on a failure whose business code says the session is already invalidated, it checks
 * whether the user is logged in. Logged-in users go straight to cart preparation, while guests
 * first sync their shopping bag, which stores their guest identity. Cart preparation filters the
 * cart and sends the begin-checkout request, whose response fills the MCommManager delivery
 * amounts. Every handler runs inside Transformations.switchMap, so it only fires when its source
 * emits while the exposed LiveData has an active observer.
 */
package com.garvatro.ui.activities.precheckout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import analytics.CheckoutAnalytics
import app.checkout.repository.CheckoutRepository
import app.checkout.repository.CheckoutStartSource
import app.checkout.util.Event
import app.prefs.PreferenceStore
import com.garvatro.ui.base.DeliveryViewModel
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.checkout.phase2.model.BaseResponse
import com.selravik.checkout.phase2.model.MCommBaseResponse
import com.selravik.checkout.phase2.model.begincheckout.BeginCheckoutRes
import com.selravik.shared.cart.ProductAvailabilityManager
import com.selravik.shared.cart.SelectedType
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.cart.model.ShoppingBagRef
import com.selravik.shared.guest.GuestUserBaseResponse
import com.selravik.shared.user.service.UserService
import com.tortalio.api.data.remote.NotOkException
import com.tortalio.api.managers.CheckoutManager
import com.mivenix.mcommerce.MCommManager
import guest.GuestUser
import guest.GuestUserManager

class PreCheckoutViewModel(
    private val preCheckoutRepository: CheckoutStartSource,
    private val checkoutRepository: CheckoutRepository,
    private val preferencesHelper: PreferenceStore
) : DeliveryViewModel() {
    private var checkoutManager: CheckoutManager = CheckoutManager.getInstance()

    private val navigateBackMutable = MutableLiveData<Event<Unit>>()
    val navigateBack: LiveData<Event<Unit>> = navigateBackMutable

    /**
     * The request is fired only from prepareCartAndBeginCheckout, and its success stream feeds
     * beginCheckoutRes.
     */
    val beginChekcoutApi = preCheckoutRepository.beginCheckout()
    private val beginCheckoutResMutable = MutableLiveData<BeginCheckoutRes>()

    /**
     * Guest bag sync runs only for users who are not logged in; its success stream leads, through
     * handleGuestUserSynResponse, to cart preparation.
     */
    val ksaGuestUserShoppingSyn = preCheckoutRepository.synShoppingBag()
    val fetchLocationData = preCheckoutRepository.locationData

    private val ksaGuestUserSynResponseMutable = MutableLiveData<GuestUserBaseResponse>()

    /**
     * An event is posted when filtering leaves no item to check out, and in that case the
     * begin-checkout request is not sent.
     */
    val showOutOfStockProductDialog = MutableLiveData<Event<Unit>>()

    private val invalidateOrderApi = checkoutRepository.invalidateOrder()
    private val invalidateOrderSuccessMutable = MutableLiveData<MCommBaseResponse>()

    /**
     * Loading starts and order invalidation is called during construction, and every later step
     * chains off that result.
     */
    init {
        setIsLoading(true)
        invalidateOrderApi.callApi()
    }

    val invalidateOrderSuccess =
        Transformations.switchMap(invalidateOrderApi.isSuccessful()) { handleInvalidateOrderSuccess(it) }
    val invalidateOrderFailed =
        Transformations.switchMap(invalidateOrderApi.isFailed()) { handleInvalidateOrderFailure(it) }

    /**
     * Loading always stops. A NotOkException whose business code equals
     * SESSION_ALREADY_INVALIDATED continues the flow exactly as a success would. Every failure,
     * including that one, is still passed to handleFailed for the screen.
     */
    private fun handleInvalidateOrderFailure(error: Throwable): LiveData<Event<Throwable>> {
        setIsLoading(false)
        var isErrorCodeMatched = false
        if (error is NotOkException) {
            error.error?.let {
                isErrorCodeMatched = it.businessCode == BaseResponse.ResponseCode.SESSION_ALREADY_INVALIDATED.responseCode
            }
            // If session already invalidated, after failure, retry to load cart data.
            if (isErrorCodeMatched) {
                checkUserLoginState()
            }
        }
        return handleFailed(error)
    }

    val beginCheckoutRes = Transformations.switchMap(beginChekcoutApi.isSuccessful()) { beginCheckoutRes ->
        handleBeginCheckoutSuccess(
            beginCheckoutRes
        )
    }

    val ksaGuestUserSynResponse =
        Transformations.switchMap(ksaGuestUserShoppingSyn.isSuccessful()) { guestUserBaseResponse ->
            handleGuestUserSynResponse(guestUserBaseResponse)
        }

    /**
     * Example: a selection is made and the cart holds A in stock (qty 2), B out of stock and C low
     * in stock (qty 5, 3 in stock). The list sent is A (2) and C (3). With NOTHING_SELECTED, all
     * items are kept unchanged. An empty result posts showOutOfStockProductDialog instead of
     * calling the API.
     */
    private fun prepareCartAndBeginCheckout() {
        var productListToCheckout: MutableList<RetailItemCommunication>
        val cartProductList =
            ShoppingCartManager.getInstance().getProductList(555)


        // This total covers the whole cart, unavailable items included, and is used only for the
        // stock analytics call.
        val totalPriceWithOOS = ShoppingCartManager.getInstance().calculateReceipt(
            cartProductList, false
        ).total

        // Tracking out of stock items.
        CheckoutAnalytics.trackOutOrLowStockItemsInfo(
            cartProductList, totalPriceWithOOS, "cart",
            ProductAvailabilityManager.getInstance()?.wareHouseCode ?: ""
        )
        // If ProductAvailabilityManager.getInstance() is null, the safe call yields null, which
        // differs from NOTHING_SELECTED, so the filtering branch is taken.
        if (ProductAvailabilityManager.getInstance()?.productAvailabilityData?.selectedType != SelectedType.NOTHING_SELECTED) {
            productListToCheckout = mutableListOf()
            for (productCom in cartProductList) {
                if (productCom.stockStatusType != RetailItemCommunication.StockStatusType.OUT_OF_STOCK
                    && productCom.stockStatusType != RetailItemCommunication.StockStatusType.CNC_BUYABLE_ONLINE
                ) {
                    productListToCheckout.add(productCom)
                }
            }
            //Adjusting Low Stock Items with their in stock count.
            productListToCheckout.forEach {
                if (it.stockStatusType == RetailItemCommunication.StockStatusType.LOW_IN_STOCK) {
                    // The item objects are changed in place, so the same objects in
                    // cartProductList also carry the reduced quantity string.
                    it.quantity.quantity = it.quantityInStock.toString()
                }
            }
        } else {
            productListToCheckout = mutableListOf()
            for (productCom in cartProductList) {
                productListToCheckout.add(productCom)
            }
        }
        if (productListToCheckout.size > 0) {
            CheckoutManager.getInstance().initialiseItemList(
                productListToCheckout
            )
            // The total is recomputed on the filtered and clamped list, so it can be lower than
            // totalPriceWithOOS.
            val totalPrice =
                ShoppingCartManager.getInstance().calculateReceipt(
                    productListToCheckout, false
                ).total
            CheckoutAnalytics.trackBeginCheckout(
                totalPrice
            )
            // Stored checkout data is cleared before the new begin-checkout request is sent.
            preferencesHelper.clearCheckoutData()
            beginChekcoutApi.callApi()
        } else {
            showOutOfStockProductDialog.postValue(Event(Unit))
        }
    }

    /**
     * The login check is reached both from invalidation success and from the already-invalidated
     * failure, and it branches to either direct cart preparation or a guest bag sync first.
     */
    private fun checkUserLoginState() {
        isLoading.set(true)
        if (UserService.getInstance().user.isLoggedIn) {
            prepareCartAndBeginCheckout()
        } else {
            ksaGuestUserShoppingSyn.callApi()
        }
    }

    /**
     * The same mutable LiveData is returned, so observers of invalidateOrderSuccess receive the
     * posted response before the flow moves on to the login check.
     */
    private fun handleInvalidateOrderSuccess(beginCheckoutRes: MCommBaseResponse): LiveData<MCommBaseResponse> {
        invalidateOrderSuccessMutable.postValue(beginCheckoutRes)
        setIsLoading(false)
        checkUserLoginState()
        return invalidateOrderSuccessMutable
    }

    /**
     * The draft order id and four delivery and collection amounts are copied into the shared
     * MCommManager singleton, and the response is returned through beginCheckoutRes.
     */
    private fun handleBeginCheckoutSuccess(beginCheckoutRes: BeginCheckoutRes): LiveData<BeginCheckoutRes> {
        beginCheckoutResMutable.postValue(beginCheckoutRes)
        isLoading.set(false)
        MCommManager.getInstance().draftOrderId = beginCheckoutRes.draftOrderId
        MCommManager.getInstance()
            .setHomeDeliveryStartsWithAmt(beginCheckoutRes.homeDeliveryStartsWithAmount)
        MCommManager.getInstance()
            .setHomeDeliveryFreeCampaignMinAmt(beginCheckoutRes.homeDeliveryFreeCampaignMinAmt)
        MCommManager.getInstance()
            .setCollectionPointStartsWithAmt(beginCheckoutRes.collectionPointStartsWithAmt)
        MCommManager.getInstance()
            .setCollectionPointFreeCampaignMinAmt(beginCheckoutRes.collectionPointFreeCampaignMinAmt)
        return beginCheckoutResMutable
    }

    /**
     * Only the request is triggered here; its results arrive on the fetchLocationData property of
     * the same name.
     */
    fun fetchLocationData() {
        fetchLocationData.callApi()
    }

    /**
     * The response must be non-null and hold at least one bag reference, since the !! and [0]
     * throw otherwise. A GuestUser is built from the first bag's id and customer id plus the
     * response cookies, stored in both GuestUserManager and the current user, and the cart is
     * prepared before the response is posted.
     */
    private fun handleGuestUserSynResponse(ksaGuestUserSyncBaseResponse: GuestUserBaseResponse?): LiveData<GuestUserBaseResponse> {
        val guestUser = GuestUser()
        val shoppingBagRef =
            ksaGuestUserSyncBaseResponse!!.shoppingBagRefList.shoppingBagRef[0] as ShoppingBagRef
        guestUser.guestBagId = shoppingBagRef.bagId
        guestUser.guestId = shoppingBagRef.customerId
        guestUser.cookies = ksaGuestUserSyncBaseResponse.responseHeaders.cookies
        GuestUserManager.getInstance().guestUser = guestUser
        UserService.getInstance().user.guestUser = guestUser
        prepareCartAndBeginCheckout()
        ksaGuestUserSynResponseMutable.postValue(ksaGuestUserSyncBaseResponse)
        return ksaGuestUserSynResponseMutable
    }
}
