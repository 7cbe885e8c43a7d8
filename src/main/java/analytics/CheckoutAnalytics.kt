/*
 * Sends checkout events to Firebase Analytics through AnalyticsHelper, each one as a Bundle of
 * parameters. The stock path runs in order: sendFirebaseEventOutLowStockCheckout gets flagged
 * products and their receipt total, trackOutOrLowStockItemsInfo sorts them by stock status,
 * buildItemBundles turns each group into item bundles, and trackViewItemList sends one
 * view_item_list event per group. Several events add a currency taken from the configured country
 * code. The object holds no state, so its calls can be made in any order.
 */
package analytics

import android.os.Bundle
import app.analytics.AnalyticsHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.checkout.KSAMComOrderInfo
import com.selravik.shared.cart.ShoppingCartManager
import com.tortalio.api.managers.DeliveryStockManager

/**
 * Object to track checkout analytics
 */
object CheckoutAnalytics {


    /**
     * builds one bundle per item of the given list and tracks them as a view item list
     */
    private fun buildItemBundles(
        itemListCommunin: ArrayList<RetailItemCommunication>,
        totalCartValue: Float,
        listId: String?,
        listType: String?,
        wareHouseCode: String?
    ) {
        // An empty group builds no bundles and sends no event.
        if (itemListCommunin.isNotEmpty()) {
            // The array is sized to the list and the loop fills every slot, so no null entries
            // reach the event.
            val itemBundles = arrayOfNulls<Bundle>(itemListCommunin.size)
            for (i in itemListCommunin.indices) {
                itemBundles[i] = Bundle().apply {
                    putString(
                        FirebaseAnalytics.Param.ITEM_ID,
                        itemListCommunin[i].itemNo
                    )
                    putDouble(
                        FirebaseAnalytics.Param.PRICE,
                        itemListCommunin[i].price.toDouble()
                    )
                    putLong(
                        FirebaseAnalytics.Param.QUANTITY,
                        itemListCommunin[i].quantity.quantity.toLong()
                    )
                    // Every item bundle in the group gets the same warehouse code.
                    putString(
                        "warehouseId",
                        wareHouseCode
                    )
                }
            }
            // The event value is the total passed in by the caller, not a sum over this group's
            // items.
            trackViewItemList(
                itemBundles, totalCartValue, listId,
                listType
            )
        }
    }

    /**
     * tracks a view_item_list event for the given item bundles
     */
    private fun trackViewItemList(
        itemBundles: Array<Bundle?>,
        totalCartValue: Float,
        listId: String?,
        listType: String?
    ) {
        val itemList = Bundle()
        itemList.putParcelableArray(FirebaseAnalytics.Param.ITEMS, itemBundles)
        // The country code sets the currency, ignoring case: "sa" gives SAR and "bh" gives BHD.
        // For any other country the bundle has no currency parameter.
        if (AppConfigManager.getInstance().countryCode
                .equals(
                    "sa",
                    ignoreCase = true
                )
        ) {
            itemList.putString(FirebaseAnalytics.Param.CURRENCY, "SAR")
        } else if (AppConfigManager.getInstance().countryCode
                .equals(
                    "bh",
                    ignoreCase = true
                )
        ) {
            itemList.putString(FirebaseAnalytics.Param.CURRENCY, "BHD")
        }
        itemList.putDouble(FirebaseAnalytics.Param.VALUE, totalCartValue.toDouble())
        // The list type names the list, for example "out_of_stock" or "limited_stock", while
        // listId says where the list was shown.
        itemList.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, listType)
        itemList.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, listId)
        AnalyticsHelper.getInstance()
            .firebaseTrack(
                "view_item_list",
                itemList
            )
    }


    /**
     * prepare data before out_of_stock, limited_stock firebase event trigger
     *
     * @param comList items fetched from cart, confirm order or order summary
     * splits the items into out of stock items and low in stock items
     * and tracks a view item list event for each non-empty group
     */
    @JvmStatic
    fun trackOutOrLowStockItemsInfo(
        comList: Collection<RetailItemCommunication>,
        totalCartValue: Float,
        list_id: String,
        wareHouseCode: String="",
    ) {
        // Products are split into two groups. Any status other than the three tested below goes
        // into neither group and is not tracked.
        val outOfStockItems = ArrayList<RetailItemCommunication>()
        val lowInStockItems = ArrayList<RetailItemCommunication>()
        for (product in comList) {

            // CNC_BUYABLE_ONLINE is counted together with OUT_OF_STOCK.
            if (product.stockStatusType == RetailItemCommunication.StockStatusType.OUT_OF_STOCK || product.stockStatusType == RetailItemCommunication.StockStatusType.CNC_BUYABLE_ONLINE) {
                outOfStockItems.add(product)
            } else if (product.stockStatusType == RetailItemCommunication.StockStatusType.LOW_IN_STOCK) {
                lowInStockItems.add(product)
            }
        }

        /**
         * build firebase event for out of stock items
         */
        if (!outOfStockItems.isEmpty() && outOfStockItems.size > 0) {
            // Example: two OUT_OF_STOCK items and one LOW_IN_STOCK item with a total of 300 give
            // two events. Both carry value 300; the first holds two items and the second holds
            // one.
            buildItemBundles(
                outOfStockItems,
                totalCartValue,
                list_id,
                "out_of_stock",
                wareHouseCode
            )
        }
        if (!lowInStockItems.isEmpty() && lowInStockItems.size > 0) {
            buildItemBundles(
                lowInStockItems,
                totalCartValue,
                list_id,
                "limited_stock",
                wareHouseCode
            )
        }


    }


    /**
     * triggers the out of stock / low in stock firebase event for checkout
     * takes the out and low in stock items, if there are any, and
     * passes them to trackOutOrLowStockItemsInfo together with their receipt total
     *
     */
    fun sendFirebaseEventOutLowStockCheckout() {

        // If the stock manager returns null or an empty collection, no event is sent.
        val stockProducts = DeliveryStockManager.getInstance().prepareLowAndOutOfStockProduct()
        if (stockProducts != null && stockProducts.isNotEmpty() && stockProducts.size > 0) {
            // The receipt total covers only these flagged products, and it becomes the value of
            // both events.
            val total =
                ShoppingCartManager.getInstance().calculateReceipt(stockProducts, false).total
            // The list id is fixed to "checkout", and the warehouse code falls back to the
            // parameter's default.
            trackOutOrLowStockItemsInfo(
                stockProducts as ArrayList<RetailItemCommunication>,
                total,
                "checkout"
            )
        }
    }


    /**
     * Begin checkout
     */
    fun trackBeginCheckout(value: Float) {
        // The currency follows the same country rule as in trackViewItemList.
        val params = Bundle()
        if (AppConfigManager.getInstance().countryCode
                .equals("sa", ignoreCase = true)
        ) {
            params.putString(FirebaseAnalytics.Param.CURRENCY, "SAR")
        } else if (AppConfigManager.getInstance().countryCode
                .equals("bh", ignoreCase = true)
        ) {
            params.putString(FirebaseAnalytics.Param.CURRENCY, "BHD")
        }
        params.putDouble(FirebaseAnalytics.Param.VALUE, value.toDouble())
        AnalyticsHelper.getInstance()
            .firebaseTrack("begin_checkout", params)
    }

    /**
     * Checkout progress step
     */
    fun trackCheckoutProgress(checkoutStep: String?) {
        val params = Bundle()
        // A null step is stored as is, so the event still goes out.
        params.putString("checkout_step", checkoutStep)
        AnalyticsHelper.getInstance()
            .firebaseTrack("checkout_progress", params)
    }

    /**
     * Collects the parameters of a no time slot event; the event is not sent
     */
    fun trackNoTimeslot(cityId: String?, cityName: String?, shippingAgent: String?) {
        // The bundle is local to this method and is not passed to AnalyticsHelper.
        val params = Bundle()
        params.putString("city_id", cityId)
        params.putString("city_name", cityName)
        params.putString(
            "shipping_agent",
            shippingAgent
        )
    }

    /**
     * PlacedOrder
     */
    fun trackPlacedOrder(orderInfo: KSAMComOrderInfo) {
        val params = Bundle()
        if (AppConfigManager.getInstance().countryCode
                .equals("sa", ignoreCase = true)
        ) {
            params.putString(FirebaseAnalytics.Param.CURRENCY, "SAR")
        } else if (AppConfigManager.getInstance().countryCode
                .equals("bh", ignoreCase = true)
        ) {
            params.putString(FirebaseAnalytics.Param.CURRENCY, "BHD")
        }
        // The payable amount becomes the purchase value and the service charge becomes the
        // shipping cost.
        params.putDouble(
            FirebaseAnalytics.Param.VALUE,
            orderInfo.payableAmount.toDouble()
        )
        params.putDouble(
            FirebaseAnalytics.Param.SHIPPING,
            orderInfo.serviceCharge.toDouble()
        )
        params.putString(
            FirebaseAnalytics.Param.TRANSACTION_ID,
            orderInfo.orderId
        )
        // The location comes from the configured favourite store, not from the order.
        params.putString(
            FirebaseAnalytics.Param.LOCATION,
            AppConfigManager.getInstance().favStoreId
        )
        AnalyticsHelper.getInstance()
            .firebaseTrack("purchase", params)
    }

    /**
     * User Perceived Lead Time
     */
    fun trackUserPerceivedLeadTime(
        leadTime: Int,
        interval: Int,
        orderType: String,
        storeName: String?,
        cityName: String?,
        districtName: String?,
        postalCode: String?,
        shippingAgent: String?
    ) {
        val params = Bundle()
        // The lead time and the interval go out as ints. Every nullable string below is stored
        // even when it is null.
        params.putInt("user_perceived_lead_time", leadTime)
        params.putInt("user_perceived_interval", interval)
        params.putString("order_type", orderType)
        params.putString(
            "store_name",
            storeName
        )
        params.putString("city_name", cityName)
        params.putString(
            "district_name",
            districtName
        )
        params.putString(
            "postal_code",
            postalCode
        )
        params.putString(
            "shipping_agent",
            shippingAgent
        )
        AnalyticsHelper.getInstance()
            .firebaseTrack("user_perceived_lead_time", params)
    }
}
