/*
 * Callbacks for tapping a retail item and for adding it to a wish list, the latter also passing
 * the item's list position.
 */
package com.selravik.tortalio.ksa.view.veldeNix.listener

import com.selravik.base.products.model.RetailItemCommunication

interface ItemActionListener {

    fun onItemClick(retailItem: RetailItemCommunication)

    fun addToWishList(retailItem: RetailItemCommunication, position: Int)
}
