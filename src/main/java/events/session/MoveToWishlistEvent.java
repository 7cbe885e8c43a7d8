package events.session;

import com.selravik.base.products.model.RetailItemCommunication;

/**
 * Posted when a cart item is moved to the wishlist.
 */
public class MoveToWishlistEvent {

    public final RetailItemCommunication item;

    public MoveToWishlistEvent(RetailItemCommunication item) {
        this.item = item;
    }
}
