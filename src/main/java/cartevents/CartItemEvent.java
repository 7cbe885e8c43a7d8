package cartevents;

/**
 * Posted for one cart item with the kind of change (0 clears the item's state).
 */
public class CartItemEvent {
    private final String itemNumber;
    private final int event;

    public CartItemEvent(String itemNumber, int event) {
        this.itemNumber = itemNumber;
        this.event = event;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public int getEvent() {
        return event;
    }
}
