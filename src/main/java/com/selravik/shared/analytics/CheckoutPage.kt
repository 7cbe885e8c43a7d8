/*
 * Maps checkout steps to lowercase labels, except COLLECTION_POINTS_DELIVERY, which is
 * capitalised; every constant and string matches CheckoutPages one for one.
 */
package com.selravik.shared.analytics

enum class CheckoutPage(val value: String) {
    CHECK_OUT_PAGE("checkout"),
    TIMESLOT("timeslot"),
    ASSEMBLY("assembly"),
    PAYMENT("payment"),
    CHECKOUT_ENTRY("checkout entry"),
    DELIVERY_ADDRESS("delivery address"),
    STOCK_CHECK("stock check"),
    COLLECTION_POINTS("collection points"),
    COLLECTION_POINTS_DELIVERY("Collection points delivery price"),
    PAYMENT_GATEWAY("payment gateway")
}
