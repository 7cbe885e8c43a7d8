/*
 * Which fulfilment button the shopper has chosen, if any.
 */
package com.selravik.shared.cart

enum class SelectedType {
    HOME_DELIVERY_BUTTON, CLICK_AND_COLLECT_BUTTON, NOTHING_SELECTED
}
