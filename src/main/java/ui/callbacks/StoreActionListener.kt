/*
 * Declares callbacks for a store screen: one for editing or changing the store, plus nested
 * interfaces for back, checked-change, bag and wishlist, and bottom sheet actions.
 */
package ui.callbacks

import android.widget.CompoundButton

interface StoreActionListener {

    fun onEditChangeStoreClick()

    interface BackListener {
        fun onBackClick()
    }

    interface CheckedChangeListener {
        fun onCheckedChange(buttonView: CompoundButton, isChecked: Boolean)
    }

    interface BagActionListener {
        fun addToBagClick()
        fun addToWishlistClick()
    }

    interface BottomSheetListener {
        fun onContinueBottomSheetClick()
        fun onCancelSheetBottomSheetClick()
    }

}
