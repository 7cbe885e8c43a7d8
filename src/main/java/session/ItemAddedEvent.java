package session;

/**
 * Posted when an item has been added to the shopping list.
 */
public class ItemAddedEvent {
}
