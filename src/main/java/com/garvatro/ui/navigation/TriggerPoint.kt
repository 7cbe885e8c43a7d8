package com.garvatro.ui.navigation

/**
 * Enum class for checkout trigger points
 */
enum class TriggerPoint {
    /**
     * Names the checkout step that started a navigation.
     */
    FROM_SELECT_DELIVERY_OPTION,
    FROM_DELIVERY, FROM_PICKUP,
    FROM_STOCK_CHECK, FROM_DATE_TIME,
    FROM_PAYMENT, FROM_ADDRESS, FROM_ORDER_SUMMARY
}
