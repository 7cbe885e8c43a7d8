/*
 * Receives the WishlistClickedType when a dialog's positive button is clicked.
 */
package app.listeners

import com.selravik.tortalio.ksa.view.wishlist.listener.WishlistClickedType

interface WishlistDialogListener {
    fun positiveButtonClicked(type: WishlistClickedType)
}
