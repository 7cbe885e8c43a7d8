/*
 * Preference keys, one per coach mark; CoachMarkUtils stores true under the key it was given once
 * that mark is tapped away.
 */
package com.selravik.tortalio.coachmark;

public interface CoachMarkConstants {
    String KEY_WELCOME_ACCOUNT_BUTTON = "welcome_account";
    String KEY_WELCOME_STORE_MODE = "welcome_store_mode";
    String KEY_WELCOME_ON_BOARDING = "welcome_on_boarding";
    String KEY_WELCOME_SHOPPING_CART = "welcome_shopping_cart";
    String KEY_ACTIVATE_STORE_SHOPPING_LIST = "key_activate_store_shopping_list";
    String KEY_LOYALTY_COACHMARK_SEEN = "key_loyalty_coachmark_seen";
}
