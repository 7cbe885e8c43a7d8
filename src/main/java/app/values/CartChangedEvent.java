package app.values;

/**
 * Posted when the cart content has changed.
 */
public class CartChangedEvent {
}
