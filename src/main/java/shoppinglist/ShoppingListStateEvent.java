package shoppinglist;

/**
 * Posted by the shopping list with whether it is empty.
 */
public class ShoppingListStateEvent {
    public final boolean empty;

    public ShoppingListStateEvent(boolean empty) {
        this.empty = empty;
    }
}
