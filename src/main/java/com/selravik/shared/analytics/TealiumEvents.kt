/*
 * Maps Tealium event constants to snake_case names; several strings equal BloomreachEvents values,
 * yet the two enums stay separate types.
 */
package com.selravik.shared.analytics

enum class TealiumEvents(val value: String) {
    VIEW_CATEGORY("view_category"),
    VIEW_PRODUCT("view_product"),
    ADD_TO_CART("add_to_cart"),
    VIEW_CART("view_cart"),
    TRANSACTION("transaction"),
    SIGNUP("signup"),
    LOGIN("login"),
    LOGOUT("logout"),
    UPDATE_PROFILE("update_profile"),
    VIEW_ORDERS_LIST("view_orders_list"),
    RECEIVE_ERROR("receive_error"),
}
