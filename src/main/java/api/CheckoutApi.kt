/*
 * Declares the Retrofit requests for the checkout flow. These cover the user profile and
 * addresses, delivery and collection point prices, time slots, payment options, coupons, saved
 * cards, saving an order, order conflicts, stock checks, card discounts and bag sync. Each method
 * only describes an HTTP request: Retrofit generates the implementation, and the caller runs the
 * returned Call with execute or enqueue and reads the typed body. Methods with @Url send to the
 * address the caller gives. Methods with a relative path are resolved against the Retrofit base
 * URL. Every path under order/ or campaigns/ takes a draftOrderId value, which ties those requests
 * to one draft order.
 */
package api

import com.selravik.checkout.CollectionPointsResponse
import com.selravik.checkout.LocationDataResponse
import com.selravik.checkout.PaymentOptionResponse
import com.selravik.checkout.TimeSlotRequest
import com.selravik.checkout.TimeSlotResponse
import com.selravik.checkout.UserAddress
import com.selravik.checkout.card.SavedCardResponse
import com.selravik.checkout.installments.InstallmentsResponse
import com.selravik.checkout.phase2.model.AddAddressResponse
import com.selravik.checkout.phase2.model.BaseResponse
import com.selravik.checkout.phase2.model.Bin
import com.selravik.checkout.phase2.model.CardDiscountResponse
import com.selravik.checkout.phase2.model.Coupon
import com.selravik.checkout.phase2.model.CouponValidationResponse
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse
import com.selravik.checkout.phase2.model.MCommBaseResponse
import com.selravik.checkout.phase2.model.StockCheckResponse
import com.selravik.checkout.phase2.model.UpdateProduct
import com.selravik.checkout.phase2.model.UserProfileResponse
import com.selravik.checkout.phase2.model.begincheckout.BeginCheckoutRes
import com.selravik.checkout.phase2.model.conflictorder.ConflictOrderRequest
import com.selravik.checkout.phase2.model.saveorder.SaveOrderRequest
import com.selravik.checkout.phase2.model.saveorder.SaveOrderResponse
import com.selravik.shared.cart.CartRequestParams
import com.selravik.shared.cart.model.BeginCheckoutReq
import com.selravik.shared.guest.GuestUserBaseResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The interface API require to make request with retrofit call
 */
interface CheckoutApi {


    /**
     * Sends a GET to the full address in url. Retrofit rejects a header map with a null key or
     * value when it builds the request, so the entries typed String? must all be non-null at call
     * time; this holds for every String? header map below.
     */
    @GET
    fun getUserProfile(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<UserProfileResponse>

    /**
     * get location data
     */
    @GET
    fun getLocationData(@Url url: String): Call<LocationDataResponse>

    /**
     * delete saved user address
     */
    @DELETE
    fun deleteddress(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String>
    ): Call<AddAddressResponse>

    /**
     * add user address with type
     */
    @POST
    fun addAddress(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>,
        @Body userAddress: UserAddress
    ): Call<AddAddressResponse>

    /**
     * update user address with type
     */
    @PUT
    fun updateAddress(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>,
        @Body userAddress: UserAddress
    ): Call<AddAddressResponse>


    /**
     * get collection points of the draft order
     */
    @GET("order/{draftOrderId}/collection-points")
    fun fetchCollectionPoints(
        @Path("draftOrderId") draftOrderId: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<CollectionPointsResponse>


    /**
     * draftId is URL-encoded into its path segment and orderTotal is appended as a query
     * parameter. For example, draftId abc and total 150 give
     * order/abc/paymentoptions?orderTotal=150, resolved against the base URL.
     */
    @GET("order/{draftOrderId}/paymentoptions")
    fun fetchCheckoutPaymentOptions(
        @Path("draftOrderId") draftId: String,
        @Query("orderTotal") orderTotal: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<PaymentOptionResponse>


    /**
     * Unlike fetchCheckoutPaymentOptions, it takes no draft id or total, so any such value must
     * already be part of url.
     */
    @GET
    fun fetchPaymentOptions(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<PaymentOptionResponse>

    /**
     * The BeginCheckoutReq body is serialized by the converter configured on Retrofit. Unlike the
     * order/ requests, this path carries no draftOrderId.
     */
    @POST("checkout/authorize")
    fun beginCheckout(
        @HeaderMap headerMap: Map<String, String?>,
        @Body request: BeginCheckoutReq
    ): Call<BeginCheckoutRes>

    /**
     * Passes no id, body or query, so the request holds nothing but the headers.
     */
    @GET("checkout/invalidate")
    fun invalidateOrder(@HeaderMap headerMap: Map<String, String?>): Call<MCommBaseResponse>

    /**
     * Returns the same HDAndAssemblyResponse type as the three delivery-price requests below, so
     * one handler can read all four replies.
     */
    @PUT("order/{draftOrderId}/update")
    fun updateShoppingCart(
        @Path("draftOrderId") draftOrderId: String,
        @HeaderMap headerMap: Map<String, String?>,
        @Body cartItems: UpdateProduct
    ): Call<HDAndAssemblyResponse>


    /**
     * Retrofit fills path placeholders by name, not by argument position. cityid and districtId
     * each go into their own encoded segment; for example d1, 7 and 22 give
     * order/d1/location/7/22/delivery-prices.
     */
    @GET("order/{draftOrderId}/location/{cityid}/{districtId}/delivery-prices")
    fun getHomeDeliveryWithSelectedDistrict(
        @Path("draftOrderId") draftId: String,
        @Path("cityid") cityid: String,
        @Path("districtId") districtId: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<HDAndAssemblyResponse>

    /**
     * Prices delivery for one saved address, chosen by addressId, instead of a city and district
     * pair.
     */
    @GET("order/{draftOrderId}/address/{addressId}/delivery-price")
    fun getHomeDeliveryWithAssemblyData(
        @Path("draftOrderId") draftId: String,
        @Path("addressId") addressId: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<HDAndAssemblyResponse>

    /**
     * A raw okhttp RequestBody is sent as-is without the converter, so the caller sets its content
     * and media type. collectionPointType goes into the query as type.
     */
    @POST("order/{draftOrderId}/collectionPoints/{collectionPointId}/delivery-price")
    fun getDeliveryPriceAndStockInfoFromPickup(
        @Path("draftOrderId") draftOrderId: String,
        @Path("collectionPointId") collectionPointId: String,
        @Query("type") collectionPointType: String,
        @Body request: RequestBody,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<HDAndAssemblyResponse>

    /**
     * Despite the get prefix, this is a PUT that sends a TimeSlotRequest body.
     */
    @PUT("order/{draftOrderId}/timeslot")
    fun getTimeSlot(
        @Path("draftOrderId") draftOrderId: String,
        @HeaderMap headerMap: Map<String, String?>,
        @Body request: TimeSlotRequest
    ): Call<TimeSlotResponse>

    /**
     * Both coupon requests post the same Coupon body and read CouponValidationResponse. They
     * differ only in path: coupon/validate here, coupon/validate/otp in validateCouponOTP.
     */
    @POST("coupon/validate")
    fun validateCouponNumber(
        @Body coupon: Coupon,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<CouponValidationResponse>


    /**
     * Takes no header map, so the request carries only headers the underlying HTTP client adds, if
     * any.
     */
    @GET
    fun fetchInstallmentPlanDetails(
        @Url url: String

    ): Call<InstallmentsResponse>

    @POST("coupon/validate/otp")
    fun validateCouponOTP(
        @Body coupon: Coupon,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<CouponValidationResponse>

    @GET
    fun fetchSavedCards(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<SavedCardResponse>

    /**
     * The header map is Map<String, String>, so null values are ruled out at compile time, unlike
     * the String? maps elsewhere.
     */
    @DELETE
    fun deleteSavedCards(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String>
    ): Call<MCommBaseResponse>

    /**
     * Retrofit binds each argument by its annotation, so the body coming before the header map
     * here has no effect on the request.
     */
    @POST("order/{draftOrderId}/save")
    fun saveOrder(
        @Path("draftOrderId") draftOrderId: String,
        @Body saveOrderRequest: SaveOrderRequest,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<SaveOrderResponse>

    @POST("order/{draftOrderId}/conflict")
    fun orderConflict(
        @Path("draftOrderId") draftOrderId: String,
        @Body conflictOrderRequest: ConflictOrderRequest,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<BaseResponse>

    @GET("order/{draftOrderId}/stock-check")
    fun stockCheck(
        @Path("draftOrderId") draftOrderId: String,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<StockCheckResponse>

    /**
     * Sits under campaigns/ rather than order/, yet takes the same draft order id. It posts the
     * Bin body to compute a card discount.
     */
    @POST("campaigns/{draftOrderId}/calculate")
    fun getCardDiscount(
        @Path("draftOrderId") draftId: String,
        @Body bin: Bin,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<CardDiscountResponse>

    /**
     * Posts CartRequestParams to a caller-given url and reads the reply as GuestUserBaseResponse.
     */
    @POST
    fun synShoppingBag(
        @Url url: String,
        @Body cartRequestParams: CartRequestParams,
        @HeaderMap headerMap: Map<String, String?>
    ): Call<GuestUserBaseResponse>
}
