/*
 * Sends analytics events through TrackerEvent: each track method fills an insertion-ordered map,
 * attaches it as the payload and sends it under a KochavaEvent name, while login and sign-up send
 * no payload. init starts DeviceInfo with the flavor's Kochava app GUID, and deviceId reads the id
 * back from DeviceInfo. Product events first flatten RetailItemCommunication items into the
 * parallel lists of Retail through buildProductPayload, then take only the lists each event needs.
 */
package app.analytics

import android.content.Context
import app.analytics.events.TrackerEvent
import app.device.DeviceInfo
import com.selravik.base.analytics.KochavaEvent
import com.selravik.base.analytics.ProductType
import com.selravik.base.products.model.RetailItemCommunication

object AnalyticsTracker {
    

    /**
     * Read on each access from DeviceInfo's singleton; no value is cached here.
     */
    val deviceId: String
        get() {
            var id = DeviceInfo.getInstance().deviceId
            if (id.isEmpty()) {
                id = ""
            }
            return id
        }


    fun init(appContext: Context, flavor: String) {

        // Only the prod, custom and qa flavors start DeviceInfo; any other flavor string leaves it
        // unstarted, and custom shares the qa GUID.
        when (flavor) {
            "prod" -> {
                val kochavaId = "YOUR_KOCHAVA_PROD_APP_GUID"
                // Kochava
                DeviceInfo.getInstance().startWithAppGuid(
                    appContext,
                    kochavaId
                )
            }
            "custom", "qa" -> {
                val kochavaId = "YOUR_KOCHAVA_QA_APP_GUID"

                // Kochava
                DeviceInfo.getInstance().startWithAppGuid(
                    appContext,
                    kochavaId
                )
            }
        }

    }
    /**
     * Parallel lists: index i of every list describes the i-th input item, so all lists grow
     * together and keep equal length.
     */
    data class Retail(
        val productIdList: MutableList<String> = mutableListOf(),
        val productNameList: MutableList<String> = mutableListOf(),
        val productPriceList: MutableList<Float> = mutableListOf(),
        val productQuantityList: MutableList<Int> = mutableListOf(),
        val productTypeList: MutableList<String> = mutableListOf(),
        var productPriceTypeList: MutableList<String> = mutableListOf(),
        var productOldPriceList: MutableList<Float> = mutableListOf()
    )

    /**
     * Missing fields get defaults instead of the item being skipped: null strings become empty,
     * and an empty input list yields empty lists.
     */
    private fun buildProductPayload(retailItemComm: List<RetailItemCommunication>): Retail {
        val payload = Retail()
        for (retailItem in retailItemComm) {
            payload.productIdList.add(retailItem.id ?: "")
            payload.productNameList.add(retailItem.productName ?: "")
            payload.productPriceList.add(retailItem.price)
            // Quantity text is parsed as an Int, e.g. "3" gives 3, while "2.5", non-numeric text
            // or a null quantity gives 0.
            payload.productQuantityList.add(retailItem.quantity?.quantity?.toIntOrNull() ?: 0)
            payload.productTypeList.add(retailItem.itemType ?: "")
            payload.productPriceTypeList.add(retailItem.productType?.value ?: "")
            // For NLP and TRO products the old price is the previous regular price, or 0.0 when
            // absent; for any other product type it equals the current price.
            if (ProductType.NLP == retailItem.productType || ProductType.TRO == retailItem.productType) {
                payload.productOldPriceList.add(retailItem.displayPriceInfo?.previousRegPrice?.priceValue
                        ?: 0.0f)
            } else {
                payload.productOldPriceList.add(retailItem.price)
            }
        }
        return payload
    }

    /**
     * Tracks a search for the given search string
     * */
    fun trackSearch(
        pageType: String = "product listing page",
        searchString: String
    ) {
        // LinkedHashMap keeps keys in insertion order, so page_type precedes search_string in the
        // payload.
        val event = LinkedHashMap<String, Any>()
        event["page_type"] = pageType
        event["search_string"] = searchString
        TrackerEvent
            .buildWithEventName(KochavaEvent.SEARCH.value)
            .setPayload(event)
            .send()
    }

    fun trackLogin() {
        TrackerEvent
            .buildWithEventName(KochavaEvent.LOGIN.value)
            .send()
    }

    fun trackSignUp() {
        TrackerEvent
            .buildWithEventName(KochavaEvent.SIGNUP.value)
            .send()
    }

    fun trackViewProduct(
        pageType: String? = "product information page",
        retail: RetailItemCommunication
    ) {
        val payload = buildProductPayload(listOf(retail))
        val event = LinkedHashMap<String, Any>()
        // A null page type is sent as an empty string, so page_type is always present in this
        // event.
        event["page_type"] = pageType ?: ""
        event["product_name"] = payload.productNameList
        event["product_id"] = payload.productIdList
        TrackerEvent
            .buildWithEventName(KochavaEvent.VIEW_PRODUCT.value)
            .setPayload(event)
            .send()
    }

    fun trackAddToCart(
        pageType: String?,
        retailItem: RetailItemCommunication
    ) {
        val payload = buildProductPayload(listOf(retailItem))
        val event = LinkedHashMap<String, Any>()

        // Unlike trackViewProduct, a null page type leaves page_type out of the payload entirely.
        pageType?.let { event["page_type"] = it }
        event["product_name"] = payload.productNameList
        event["product_id"] = payload.productIdList
        event["product_quantity"] = payload.productQuantityList

        TrackerEvent
            .buildWithEventName(KochavaEvent.ADD_TO_CART.value)
            .setPayload(event)
            .send()
    }

    fun trackTransaction(retailItemComm: List<RetailItemCommunication>, totalSum: Double) {
        val payload = buildProductPayload(retailItemComm)
        val event = LinkedHashMap<String, Any>()

        event["page_type"] = "checkout"
        event["product_name"] = payload.productNameList
        event["product_id"] = payload.productIdList
        // price is a one-element list holding the order total, not per-product prices, so for
        // multi-item orders its length differs from product_name and product_id.
        event["price"] = listOf(totalSum)

        TrackerEvent
            .buildWithEventName(KochavaEvent.TRANSACTION.value)
            .setPayload(event)
            .send()
    }
}
