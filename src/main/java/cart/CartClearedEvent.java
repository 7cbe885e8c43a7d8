package cart;

/**
 * Posted when the cart has been cleared.
 */
public class CartClearedEvent {
}
