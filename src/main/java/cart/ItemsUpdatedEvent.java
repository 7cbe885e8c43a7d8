package cart;

/**
 * Posted when the shopping list's items changed, so its list redraws.
 */
public class ItemsUpdatedEvent {
}
