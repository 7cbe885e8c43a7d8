package wishlist

import com.selravik.base.products.model.RetailItemCommunication

/**
 * Wishlist hooks between a screen and whoever adds its products to a wishlist.
 */
interface Wishlist {

    /**
     * Set on the home screen: asked to open the add-to-wishlist choice for a product, and told
     * once the product has been added so the screen clears its loading state. A recommendation
     * row's callback (RecommendationListener.WishlistCallback) is one of these; it opens nothing.
     */
    interface WishlistCallback {
        fun openAddToWishList(item: RetailItemCommunication?) {}

        fun addedToWishlist()
    }
}
