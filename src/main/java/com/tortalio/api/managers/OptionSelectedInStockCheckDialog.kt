/*
 * Names the five options a stock check dialog can report.
 */
package com.tortalio.api.managers

enum class OptionSelectedInStockCheckDialog {
    NOTHING, CANCEL, CONTINUE, REFRESH_STOCK_VIEW, OPEN_LOADING_FROM_DELIVERY
}
