/*
 * Handles a tap in a wishlist item's bottom-sheet menu. It first closes the sheet, then branches
 * on the tapped menu id. Move builds a ShoppingBagItem from the retail item's fields, tags it with
 * the detail fragment's bag id and a wishlist-details trigger, and hands it to the parent
 * fragment's wishlist bottom sheet. Remove and collect are passed to the detail fragment.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import android.view.MenuItem
import app.menu.MenuItemClickListener
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.ksa.view.menu.MenuBottomSheetDialog
import com.selravik.tortalio.ksa.view.wishlist.WishlistBaseFragment
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.model.ShoppingBagItem
import wishlist.WishListManager

class BottomSheetMenuClickListener(
    private val bottomSheetRef: MenuBottomSheetDialog,
    private val retailItemCommunication: RetailItemCommunication,
    private val wishlistView: WishlistDetailFragment
) : MenuItemClickListener {
    override fun onMenuItemClick(position: Int, menuItem: MenuItem) {
        // Dismissing with state loss allowed avoids an exception if the host state is already
        // saved.
        bottomSheetRef.dismissAllowingStateLoss()
        when (menuItem.itemId) {
            R.id.move_item -> {
                // The price goes into the new item as its string form.
                val item = ShoppingBagItem(
                    retailItemCommunication.itemNo,
                    retailItemCommunication.quantity.quantity,
                    retailItemCommunication.itemType,
                    retailItemCommunication.itemUnitCode,
                    retailItemCommunication.price.toString(),
                    retailItemCommunication.storeNo
                )
                item.setRetailItemCommunications(retailItemCommunication)
                item.bagId = wishlistView.bagId
                item.setTriggerFrom(WishListManager.IS_FROM_WISHLIST_DETAILS)
                (wishlistView.parentFragment as? WishlistBaseFragment)?.openWishListBottomSheet(
                    item
                )
                wishlistView.refreshLists()
            }
            R.id.remove_item -> {
                wishlistView.removeItem(
                    retailItemCommunication,
                    null
                )
            }
            // Collect and uncollect share one call with the same arguments, so nothing here tells
            // them apart.
            R.id.collect_item, R.id.uncollect_item -> {
                wishlistView.confirmCollect(
                    retailItemCommunication,
                    null
                )
            }
            else -> {

            }
        }

    }
}
