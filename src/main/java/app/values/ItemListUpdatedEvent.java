package app.values;

/**
 * Posted when an item of the shopping list or wishlist has changed.
 */
public class ItemListUpdatedEvent {
}
