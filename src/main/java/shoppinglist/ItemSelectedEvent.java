package shoppinglist;

import com.selravik.base.products.model.RetailItemCommunication;

/**
 * Posted when an item is chosen elsewhere, so the shopping list scrolls to it.
 */
public class ItemSelectedEvent {

    public final RetailItemCommunication key;

    public ItemSelectedEvent(RetailItemCommunication key) {
        this.key = key;
    }
}
