package cart;

/**
 * Posted when the cart's contents or totals changed, so screens that show prices refresh them.
 */
public class CartUpdatedEvent {
}
