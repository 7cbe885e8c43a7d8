/*
 * Callback contract for a wish-list dialog: add-to-bag, item taps and its done button.
 */
package app.click

import com.selravik.base.products.model.RetailItemCommunication

interface WishlistDialogListener {
    interface Marker

    fun onClickAddToBag(position: Int, item: RetailItemCommunication)
    fun onItemClick(position: Int, item: RetailItemCommunication)
    fun onDoneButtonClick()
}
