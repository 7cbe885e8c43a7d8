/*
 * Maps each Bloomreach analytics event to the snake_case name in value; callers send value, so
 * renaming a constant changes nothing sent, while editing a string changes the event name.
 */
package com.selravik.shared.analytics

enum class BloomreachEvents(val value: String) {
    PAGE_VISIT("page_visit"),
    SEARCH("search"),
    VIEW_CATEGORY("view_category"),
    VIEW_PRODUCT("view_product"),
    UPDATE_CART("update_cart"),
    UPDATE_FAV("update_fav"),
    CHECKOUT_COMPLETED("checkout_completed"),
    PAYMENT_FAILURE("payment_failure"),
    SIGNUP("signup"),
    LOGIN("login"),
    LOGOUT("logout"),
    UPDATE_PROFILE("update_profile"),
    VIEW_PROFILE("view_profile"),
    VIEW_ORDERS_LIST("view_orders_list"),
    ERROR("error"),
    SELECT_PREFERRED_STORE("select_preferred_store")
}
