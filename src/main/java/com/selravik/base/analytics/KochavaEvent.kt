/*
 * Pairs each analytics event with a fixed string; only SEARCH's is capitalized.
 */
package com.selravik.base.analytics

enum class KochavaEvent(val value: String) {
    LOGIN("login"),
    SIGNUP("signup"),
    VIEW_PRODUCT("view_product"),
    SEARCH("Search"),
    TRANSACTION("transaction"),

    ADD_TO_CART("add_to_cart");

}
