package session;

import com.selravik.base.products.model.RetailItemCommunication;

/**
 * Posted to open the wishlist sheet for an item of the shopping list.
 */
public class OpenWishlistEvent {

    private final RetailItemCommunication retailItemCommunication;

    public OpenWishlistEvent(RetailItemCommunication retailItemCommunication) {
        this.retailItemCommunication = retailItemCommunication;
    }

    public RetailItemCommunication getRetailItemCommunication() {
        return retailItemCommunication;
    }
}
