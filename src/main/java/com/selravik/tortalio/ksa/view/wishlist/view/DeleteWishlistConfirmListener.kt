/*
 * On dialog confirmation, puts the list's bag id into the view model, asks it to delete that
 * wishlist, then dismisses the dialog.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import android.content.DialogInterface
import com.selravik.shared.cart.model.ShoppingLists

class DeleteWishlistConfirmListener(private val wishlistDetailView: WishlistDetailFragment,private val lists: ShoppingLists) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // If any link in the chain is null, an empty string is stored and then passed to
        // deleteWishList.
        wishlistDetailView.getViewModel().bagId.value = lists.getmShoppingBagRefList()?.shoppingBagRef?.bagDetail?.shoppingBag?.bagId ?: ""
        wishlistDetailView.getViewModel().deleteWishList(wishlistDetailView.getViewModel().bagId.value!!)
        dialog?.dismiss()
    }
}
