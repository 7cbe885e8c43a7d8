package events;

import com.selravik.base.products.model.RetailItemCommunication;

/**
 * Posted when a shopping-list row is tapped or swiped, with the row's item and position.
 */
public class SLItemClickEvent {
    public final RetailItemCommunication item;
    public final int position;

    public SLItemClickEvent(RetailItemCommunication item, int position) {
        this.item = item;
        this.position = position;
    }
}
