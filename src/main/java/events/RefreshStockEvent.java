package events;

import com.selravik.base.products.model.RetailItemCommunication;

/**
 * Posted (often sticky) when the stock shown for the shopping list must be refreshed; carries the
 * kind of stock state that applies now.
 */
public class RefreshStockEvent {
    private RetailItemCommunication.SL_ITEM_TYPE slItemType;

    public RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE slItemType) {
        this.slItemType = slItemType;
    }

    public RetailItemCommunication.SL_ITEM_TYPE getSlItemType() {
        return slItemType;
    }

    public void setSlItemType(RetailItemCommunication.SL_ITEM_TYPE slItemType) {
        this.slItemType = slItemType;
    }
}
