/*
 * Wishlist dialog listener whose positive-button handler does nothing, whatever click type is
 * passed in.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import com.selravik.tortalio.ksa.view.wishlist.listener.WishlistClickedType

class NoOpWishlistDialogListener : app.listeners.WishlistDialogListener {

    override fun positiveButtonClicked(wishlistClickedType: WishlistClickedType) {
    }
}
