/*
 * Maps screens to the page names used in analytics; strings mix styles such as "OrdersHistory",
 * "ChangePreferredStore" and "Shopping bag" and are sent exactly as written.
 */
package com.selravik.shared.analytics

enum class Pages(val value: String) {
    HOME("Homescreen"),
    HOME_OFFERS_PRODUCT_LIST("Home Offers Product List"),
    USER_ADDRESS("User Address"),
    EXPLORE("Explore"),
    FIND_ORDER("Find Order"),
    PREFERRED_STORE("Preferred Store"),
    CHANGE_PREFERRED_STORE("ChangePreferredStore"),
    ABOUT_APP("About App"),
    PAYMENT_CARDS("Payment Cards"),
    DELETE_ACCOUNT("Delete Account"),
    FEEDBACK("Feedback"),
    PROFILE("Profile"),
    /**
     * Shares "Profile" with PROFILE, so looking up a constant by its value cannot tell the two
     * apart.
     */
    UPDATE_PROFILE("Profile"),
    LANGUAGE("Language"),
    LOGIN("Login"),
    UPDATE_PASSWORD("Update password"),
    POLICIES("Policies"),
    ACCOUNT_SETTINGS("Account Settings"),
    SIGN_UP("Signup"),
    CATEGORY("Category"),
    LOGOUT("Logout"),
    ORDER_HISTORY("OrdersHistory"),
    PRODUCT_INFORMATION_PAGE("product information page"),
    SHOPPING_BAG("Shopping bag"),
    ADD_A_PRODUCT("Add a product"),
    MY_FAVOURITE("My favourite");
}
