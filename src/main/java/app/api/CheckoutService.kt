/*
 * Builds the Retrofit calls for checkout. Each method puts together a URL, headers and body and
 * passes them to CheckoutApi. Methods typed Call return that Call without running it, so the
 * caller must enqueue or execute it. Full URLs come from the format getters at the bottom, which
 * read their base addresses from AppConfigManager each time. Many request parts come from
 * CartRequests and CheckoutRequests helpers that return Pair, Triple or multi-component values,
 * and each part is read from its own fresh call to the helper.
 */
package app.api

import androidx.lifecycle.LiveData

import com.google.gson.Gson
import com.selravik.base.AppConfigManager
import com.selravik.checkout.CollectionPointsResponse
import com.selravik.checkout.LocationDataResponse
import com.selravik.checkout.PaymentOptionResponse
import com.selravik.checkout.TimeSlotResponse
import com.selravik.checkout.UserAddress
import com.selravik.checkout.card.Card
import com.selravik.checkout.card.SavedCardResponse
import com.selravik.checkout.installments.InstallmentsResponse
import com.selravik.checkout.phase2.model.AddAddressResponse
import com.selravik.checkout.phase2.model.Bin
import com.selravik.checkout.phase2.model.Coupon
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse
import com.selravik.checkout.phase2.model.MCommBaseResponse
import com.selravik.checkout.phase2.model.StockCheckResponse
import com.selravik.checkout.phase2.model.UpdateProduct
import com.selravik.checkout.phase2.model.UserProfileResponse
import com.selravik.checkout.phase2.model.begincheckout.BeginCheckoutRes
import com.selravik.checkout.phase2.model.conflictorder.ConflictOrderRequest
import com.selravik.shared.user.service.UserService
import com.mivenix.mcommerce.MCommManager

import api.CheckoutApi
import com.selravik.shared.cart.CartRequests
import app.checkout.requests.CheckoutRequests
import app.checkout.util.CheckoutConstants
import guest.GuestUserManager

import retrofit2.Call
import retrofit2.Retrofit

/**
 * retrofitApi carries every request, and gson is handed to the begin-checkout and pickup request
 * helpers.
 */
class CheckoutService(
    private var retrofitApi: CheckoutApi,
    private var gson: Gson,
    private var retrofit: Retrofit
) {

    /**
     * The Pair from CartRequests.getBeginCheckoutRequest, built with gson, is passed second
     * element first and first element second, and the helper is called once for each element.
     */
    fun beginCheckout(): Call<BeginCheckoutRes> =
        retrofitApi.beginCheckout(
            CartRequests.getBeginCheckoutRequest(
                gson
            ).second, CartRequests.getBeginCheckoutRequest(
                gson
            ).first
        )

    /**
     * userFormat turns "profile/cards" into "<userMiddlewareURL>/profile/cards".
     */
    fun fetchSavedCards(): Call<SavedCardResponse> =
        retrofitApi.fetchSavedCards(
            userFormat.format("profile/cards"),
            CheckoutRequests.fetchSavedCardRequest()
        )

    /**
     * This is the only call here built on the mwServerUri base, and it sends no headers or body.
     */
    fun fetchInstallmentPlanDetails(): Call<InstallmentsResponse> =
        retrofitApi.fetchInstallmentPlanDetails(
            mwFormat.format("payment/installments")
        )

    /**
     * Both parts of the fetchCollectionPointRequest Pair are passed in order.
     */
    fun fetchCollectionPoints(): Call<CollectionPointsResponse> =
        retrofitApi.fetchCollectionPoints(
            CheckoutRequests.fetchCollectionPointRequest().first,
            CheckoutRequests.fetchCollectionPointRequest().second
        )

    fun fetchPaymentOptions(): Call<PaymentOptionResponse> =
        retrofitApi.fetchPaymentOptions(
            phase1Format.format(
                "checkout/paymentoptions"
            ), CheckoutRequests.fetchPaymentOptionsRequest()
        )

    /**
     * orderTotal is the middle argument, between the first element of
     * fetchCheckoutPaymentOptionsRequest and the body from fetchPaymentOptionsRequest, which
     * fetchPaymentOptions also sends.
     */
    fun fetchCheckoutPaymentOptions(orderTotal:String): Call<PaymentOptionResponse> =
        retrofitApi.fetchCheckoutPaymentOptions(
            CheckoutRequests.fetchCheckoutPaymentOptionsRequest().first,orderTotal ,CheckoutRequests.fetchPaymentOptionsRequest()
        )

    fun getLocationData(): Call<LocationDataResponse> =
        retrofitApi.getLocationData(
            phase1Format.format(
                "location/getlocation"
            )
        )

    /**
     * All three Triple elements from getTimeSlotRequest are passed in order, each from a separate
     * helper call.
     */
    fun getTimeSlot(): Call<TimeSlotResponse> =
        retrofitApi.getTimeSlot(
            CheckoutRequests.getTimeSlotRequest().first,
            CheckoutRequests.getTimeSlotRequest().second,
            CheckoutRequests.getTimeSlotRequest().third
        )

    fun getUserProfile(): Call<UserProfileResponse> =
        retrofitApi.getUserProfile(
            userFormat.format("profile"),
            CartRequests.getProfileRequest()
        )

    fun stockCheck(): Call<StockCheckResponse> =
        retrofitApi.stockCheck(
            CheckoutRequests.getStockCheckRequest().first,
            CheckoutRequests.getStockCheckRequest().second
        )

    /**
     * userId and addressId go into the path before formatting, so user "7" and address "3" give
     * "<userMiddlewareURL>/profile/7/addresses/3". headerMap comes from the caller.
     */
    fun updateAddress(
        userId: String,
        addressId: String,
        headerMap: Map<String, String>,
        userAddress: UserAddress
    ): Call<AddAddressResponse> = retrofitApi.updateAddress(userFormat.format("profile/$userId/addresses/$addressId"),
    headerMap,userAddress)

    /**
     * Uses the same path as updateAddress and sends no body.
     */
    fun deleteddress(
        userId: String,
        addressId: String,
        headerMap: Map<String, String>
    ): Call<AddAddressResponse> = retrofitApi.deleteddress(
        userFormat.format("profile/$userId/addresses/$addressId"),
        headerMap
    )

    /**
     * The path is built from customerId, so "42" gives "<userMiddlewareURL>/profile/42/address".
     */
    fun addAddress(
        url: String,
        customerId: String,
        headerMap: Map<String, String>,
        userAddress: UserAddress
    ): Call<AddAddressResponse> = retrofitApi.addAddress(
        userFormat.format(String.format("profile/%s/address", customerId)),
        headerMap,userAddress
    )

    /**
     * This method and the two below pass the draft order id and the caller's headers straight
     * through, and the URL is left to CheckoutApi.
     */
    fun getHomeDeliveryWithSelectedDistrict(
        draftOrdertId: String,
        cityId: String,
        disctrictId: String,
        headers: Map<String, String>
    ): Call<HDAndAssemblyResponse> = retrofitApi.getHomeDeliveryWithSelectedDistrict(
        draftOrdertId,
        cityId,
        disctrictId,
        headers
    )


    fun getHomeDeliveryWithAssemblyData(
        draftOrdertId: String,
        addressId: String,
        headers: Map<String, String>
    ): Call<HDAndAssemblyResponse> = retrofitApi.getHomeDeliveryWithAssemblyData(
        draftOrdertId,
        addressId,
        headers
    )

    fun updateShoppingCart(
        draftOrdertId: String,
        headers: Map<String, String>,
        updateProduct: UpdateProduct
    ): Call<HDAndAssemblyResponse> = retrofitApi.updateShoppingCart(
        draftOrdertId,
        headers,
        updateProduct
    )

    /**
     * card must hold a value when this runs, because value!! throws NullPointerException on an
     * empty LiveData. The card's id fills "profile/card/%s" before userFormat adds the base.
     */
    fun deleteSavedCards(card: LiveData<Card>): Call<MCommBaseResponse> =
            retrofitApi.deleteSavedCards(
                userFormat.format(
                    String.format(
                        "profile/card/%s",
                        card.value!!.id
                    )
                ), CheckoutRequests.deleteSavedCardRequest()
            )

    /**
     * getDeliveryPriceAndStockInfoFromPickupRequest returns a value with five components, and each
     * component is read from its own call, in order one to five.
     */
    fun getDeliveryPriceAndStockInfoForPickup(): Call<HDAndAssemblyResponse> =
        retrofitApi.getDeliveryPriceAndStockInfoFromPickup(
            CheckoutRequests.getDeliveryPriceAndStockInfoFromPickupRequest(
                gson
            ).component1(),
            CheckoutRequests.getDeliveryPriceAndStockInfoFromPickupRequest(
                gson
            ).component2(),
            CheckoutRequests.getDeliveryPriceAndStockInfoFromPickupRequest(
                gson
            ).component3(),
            CheckoutRequests.getDeliveryPriceAndStockInfoFromPickupRequest(
                gson
            ).component4(),
            CheckoutRequests.getDeliveryPriceAndStockInfoFromPickupRequest(
                gson
            ).component5()
        )

    /**
     * Sends the card BIN wrapped in Bin, with an authtoken header plus
     * CheckoutConstants.additionalHeader.
     */
    fun getCardDiscount(draftOrderId: String, cardBin: String) =
        retrofitApi.getCardDiscount(
            draftOrderId,
            Bin(cardBin),
            HashMap<String, String>().apply {
                put("authtoken", "YOUR_AUTH_TOKEN")
                // putAll runs after put, so an additionalHeader entry keyed "authtoken" would
                // replace the value set above.
                putAll(CheckoutConstants.additionalHeader)
            })

    /**
     * Uses the same header map as getCardDiscount and sends only the coupon number.
     */
    fun validateCouponNumber(couponNo: String) = retrofitApi.validateCouponNumber(
        Coupon(couponNo), HashMap<String, String>().apply {
            put("authtoken", "YOUR_AUTH_TOKEN")
            putAll(CheckoutConstants.additionalHeader)
        }
    )

    /**
     * Here Coupon carries both the number and the OTP.
     */
    fun validateCouponOTP(couponNo: String, OTP: String) = retrofitApi.validateCouponOTP(
        Coupon(couponNo, OTP), HashMap<String, String>().apply {
            put("authtoken", "YOUR_AUTH_TOKEN")
            putAll(CheckoutConstants.additionalHeader)
        }
    )

    /**
     * The draft order id is read from MCommManager when the call is built.
     */
    fun orderConflict(conflictOrderRequest: ConflictOrderRequest) = retrofitApi.orderConflict(
        MCommManager.getInstance().draftOrderId,
        conflictOrderRequest,
        HashMap<String, String>().apply {
            putAll(CheckoutConstants.additionalHeader)
            // irwCookie holds the session key of a logged-in user, or the guest user's cookies
            // otherwise.
            put(
                "irwCookie",
                if (UserService.getInstance().user.isLoggedIn)
                    UserService.getInstance().user.sessionKey
                else
                    GuestUserManager.getInstance().guestUser.cookies

            )
            putAll(CheckoutConstants.additionalHeader)
        }
    )

    /**
     * All three Triple parts of getSaveOrderRequest are passed, each from a separate helper call.
     */
    fun saveOrder() = retrofitApi.saveOrder(
        CheckoutRequests.getSaveOrderRequest().first,
        CheckoutRequests.getSaveOrderRequest().second,
        CheckoutRequests.getSaveOrderRequest().third
    )

    fun invalidateOrder() = retrofitApi.invalidateOrder(
        CheckoutRequests.invalidateOrderRequest().toMap()
    )

    /**
     * The URL uses the phase-1 base with path "shoppingcart/SyncShoppingBag/v2", followed by the
     * two parts of the CartRequests pair.
     */
    fun synShoppingBag() = retrofitApi.synShoppingBag(
        phase1Format.format("shoppingcart/SyncShoppingBag/v2"),
        CartRequests.getSynShoppingReqest().first,
        CartRequests.getSynShoppingReqest().second
    )

    /**
     * These getters read AppConfigManager again on each access, so a changed base URL applies to
     * the next call built. String.format fills the trailing %s with the path.
     */
    private val phase1Format: String
        get() = "${AppConfigManager.getInstance().phase1MiddlewareURL}/%s"

    private val mwServerUri: String
        get() = AppConfigManager.getInstance().mwServerUri
    private val mwFormat: String
        get() = "$mwServerUri/%s"
    private val userFormat: String
        get() = "${AppConfigManager.getInstance().userMiddlewareURL}/%s"

    companion object {

    }
}
