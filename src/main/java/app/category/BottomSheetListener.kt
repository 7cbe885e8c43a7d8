package app.category

import com.selravik.base.products.model.StockAvailabilityResponse

/**
 * Listener for the notify me bottom sheet.
 */
interface BottomSheetListener {

    /**
     * On check stores click.
     */
    fun onCheckStoresClick()

    /**
     * On notify me click.
     */
    fun onNotifyMeClick()

    /**
     * Dismiss bottom sheet.
     */
    fun dismissBottomSheet()

    /**
     * Nested so that a store picker can report the chosen store's stock availability without
     * handling the bottom sheet actions.
     */
    interface StoreSelectionListener {

        /**
         * On store selected.
         *
         * @param storeAvailability store which was selected
         */
        fun onStoreSelected(storeAvailability: StockAvailabilityResponse)
    }
}
