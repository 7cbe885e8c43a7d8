package xg;

/**
 * Posted when the shopping list has been closed.
 */
public class ShoppingListClosedEvent {
}
