package events.session;

import com.selravik.shared.cart.model.ShoppingBagItem;
import com.selravik.shared.shopping.event.OpenWishlistActionTypes;

/**
 * Event-bus message: an item was added to or removed from a wish list. typeRequest is the screen
 * the action came from (the trigger code the wish-list sheet was opened with, 0 when unset).
 */
public class WishlistAddedEvent {
    private final ShoppingBagItem shoppingBagItem;
    private final OpenWishlistActionTypes types;
    private final int typeRequest;

    public WishlistAddedEvent(ShoppingBagItem shoppingBagItem, OpenWishlistActionTypes types,
                              int typeRequest) {
        this.shoppingBagItem = shoppingBagItem;
        this.types = types;
        this.typeRequest = typeRequest;
    }

    public ShoppingBagItem getShoppingBagItem() {
        return shoppingBagItem;
    }

    public OpenWishlistActionTypes getTypes() {
        return types;
    }

    public int getTypeRequest() {
        return typeRequest;
    }
}
