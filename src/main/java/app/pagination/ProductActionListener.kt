/*
 * Callbacks for product list actions: wishlist taps with the item's position, a cross button, and
 * media image taps.
 */
package app.pagination

import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.shared.cart.model.ugc.Media

interface ProductActionListener {
    fun onWishlistClickListener(position: Int, retailItemCommunication: RetailItemCommunication)

    fun onCrossBtnClick()

    interface ImageClickListener {
        fun onImageClick(media:Media)
    }
}
