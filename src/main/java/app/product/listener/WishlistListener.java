/*
 * Callback to add a retail item at a list position to the wishlist.
 */
package app.product.listener;

import com.selravik.base.products.model.RetailItemCommunication;

public interface WishlistListener {
    void addToWishlist(RetailItemCommunication retailItemCommunication,int position);
}
