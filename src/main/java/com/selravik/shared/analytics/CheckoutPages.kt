/*
 * Holds the same constants and strings as CheckoutPage, so editing only one of the two enums
 * leaves their labels out of step.
 */
package com.selravik.shared.analytics

enum class CheckoutPages(val value: String) {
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
