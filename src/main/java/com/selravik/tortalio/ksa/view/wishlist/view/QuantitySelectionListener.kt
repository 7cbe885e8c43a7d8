/*
 * Quantity picker callback for one wishlist item. A selection shows the number in the text view,
 * passes it to the detail fragment for that item, and saves the item to the wishlist. It then
 * refreshes the lists, rebinds the whole layout and posts a cart-changed event on the bus.
 * Cancelling changes nothing.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import android.widget.TextView
import com.garvatro.utils.WishListCustomPicker
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.bus.BusHelper
import app.values.CartChangedEvent

class QuantitySelectionListener(var quantityTextView: TextView, private var wishlistDetailView: WishlistDetailFragment,private var retailItemCommunication: RetailItemCommunication) :
    WishListCustomPicker.PickerCallback {
    override fun onSelection(quantity: Int) {
        quantityTextView.text = quantity.toString()
        wishlistDetailView.setItemQuantity(quantity,retailItemCommunication,quantityTextView)
        wishlistDetailView.updateItemToWishlist(retailItemCommunication)
        wishlistDetailView.refreshLists()
        // The !! throws if the fragment's binding is null at this point.
        wishlistDetailView.viewDataBinding!!.invalidateAll()
        BusHelper.post(CartChangedEvent())
    }

    override fun onCancel() {

    }
}
