/*
 * Feeds cart contents into analytics: filterRetail keeps retail items and sets their productType,
 * the Tealium path applies it to a supplied list, and the Bloomreach path reads products, count
 * and total from ShoppingCartManager with argument 555.
 */
package com.selravik.tortalio.util

import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.ksa.utils.ProductTypeUtils
import com.selravik.shared.analytics.Actions
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.selravik.shared.analytics.TealiumAnalytics
import com.selravik.shared.cart.ShoppingCartManager

fun List<RetailItemCommunication>.filterRetail(): List<RetailItemCommunication> {
    // filter builds a new list of the same objects, so onEach also sets productType on those items
    // in the caller's list; empty input gives an empty list.
    return this.filter { it.viewType == RetailItemCommunication.SL_ITEM_TYPE.RETAILITEM }.onEach {
        it.productType = ProductTypeUtils.checkProductType(it)
    }
}

fun sendTealiumViewCartEvent(mProductList: List<RetailItemCommunication>) {
    val itemListForTealium = mProductList.filterRetail()
    // cartTotalPrice is read from the cart receipt rather than summed from the filtered list.
    TealiumAnalytics.trackViewCart(
        retailItem = itemListForTealium,
        cartTotalPrice = ShoppingCartManager.getInstance().getReceipt(555).total
    )
}

/**
 * Tracks the shopping bag view with its [RetailItemCommunication] list for Bloomreach
 */
fun trackViewCardForBloomreach() {
    val viewCartBloomreachProductList =
        ShoppingCartManager.getInstance()
            .getProductListWithSelfServeSPRAndStockDetail(
                555, StockTypeCache.getInstance().stockType
            )

    // Count and total are read in separate calls, after the product list was fetched.
    AnalyticsTracker.trackUpdateCart(
        Pages.SHOPPING_BAG.value,
        Actions.VIEW.value,
        shoppingListProduct = viewCartBloomreachProductList,
        shoppingListQuantity = ShoppingCartManager.getInstance().getShoppingItemCount(555),
        cartTotalPrice = ShoppingCartManager.getInstance().getReceipt(555).total
    )
}
