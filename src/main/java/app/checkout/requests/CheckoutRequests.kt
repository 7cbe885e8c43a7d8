package app.checkout.requests

import app.checkout.util.CheckoutConstants
import com.google.gson.Gson
import com.selravik.checkout.TimeSlotRequest
import com.selravik.checkout.phase2.model.saveorder.SaveOrderRequest
import com.selravik.shared.cart.CartRequests
import com.mivenix.mcommerce.MCommManager
import com.tortalio.api.managers.CheckoutManager
import com.tortalio.api.managers.DeliveryStockManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Path ids, headers and bodies of the phase-2 checkout calls (CheckoutApi through CheckoutService).
 * Every call carries the cart headers (defaults, languageCode, countryCode, irwCookie, irwid); the
 * order calls name the draft order that checkout/authorize returned (MCommManager), and the
 * bodies are built from what CheckoutManager holds at the time of the call.
 */
object CheckoutRequests {

    /** Path, query and body of the collection point delivery-price call, in the API's order. */
    data class PickupPriceRequest(
        val draftOrderId: String,
        val collectionPointId: String,
        val collectionPointType: String,
        val body: RequestBody,
        val headers: Map<String, String?>
    )

    private fun headers(): HashMap<String, String> = CartRequests.getHeaders()

    private fun draftOrderId(): String = MCommManager.getInstance().draftOrderId ?: ""

    /**
     * The order type the server gave (express and the like) while one is held, else
     * "COLLECTION POINT" for a pickup, "DELIVERY AND ASSEMBLY" for a delivery with assembly
     * chosen, and "DELIVERY".
     */
    private fun deliveryType(): String {
        val checkoutManager = CheckoutManager.getInstance()
        val orderType = checkoutManager.orderType
        return when {
            !orderType.isNullOrBlank() -> orderType
            checkoutManager.getUserTriggerPoint() == CheckoutManager.TriggerPoint.FROM_PICKUP -> CheckoutConstants.COLLECTION_POINT
            DeliveryStockManager.getInstance().updatedSelectedAssemblyData.selectedAssemblyCount > 0 -> CheckoutConstants.DELIVERY_AND_ASSEMBLY
            else -> CheckoutConstants.DELIVERY
        }
    }

    fun fetchSavedCardRequest(): Map<String, String?> = headers()

    fun deleteSavedCardRequest(): Map<String, String> = headers()

    fun fetchPaymentOptionsRequest(): Map<String, String?> = headers()

    fun fetchCollectionPointRequest(): Pair<String, Map<String, String?>> = Pair(draftOrderId(), headers())

    fun fetchCheckoutPaymentOptionsRequest(): Pair<String, Map<String, String?>> = Pair(draftOrderId(), headers())

    fun getStockCheckRequest(): Pair<String, Map<String, String?>> = Pair(draftOrderId(), headers())

    fun invalidateOrderRequest(): Map<String, String?> = headers()

    fun getTimeSlotRequest(): Triple<String, Map<String, String?>, TimeSlotRequest> {
        val request = TimeSlotRequest()
        request.deliveryType = deliveryType()
        request.cartItems = CheckoutManager.getInstance().updatedProductList
        return Triple(draftOrderId(), headers(), request)
    }

    fun getSaveOrderRequest(): Triple<String, SaveOrderRequest, Map<String, String?>> {
        val checkoutManager = CheckoutManager.getInstance()
        val request = SaveOrderRequest()
        request.cartItems = checkoutManager.updatedProductList
        request.deliveryType = deliveryType()
        request.bankDiscount = checkoutManager.getBankDiscount()
        request.couponRedemptionInfo = checkoutManager.getSelectedCoupon()
        request.paymentOption = checkoutManager.getPaymentOption()
        request.timeSlot = checkoutManager.getSelectedTimeSlot()
        return Triple(draftOrderId(), request, headers())
    }

    /** The chosen collection point and its type; the body lists the cart items as JSON. */
    fun getDeliveryPriceAndStockInfoFromPickupRequest(gson: Gson): PickupPriceRequest {
        val collectionPoint = CheckoutManager.getInstance().getCollectionPoints()
        val body = gson.toJson(mapOf("cartItems" to CheckoutManager.getInstance().updatedProductList))
            .toRequestBody("application/json".toMediaType())
        return PickupPriceRequest(
            draftOrderId(),
            collectionPoint?.id?.toString() ?: "",
            collectionPoint?.deliveryType ?: "",
            body,
            headers()
        )
    }
}
