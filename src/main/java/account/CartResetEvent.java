package account;

/**
 * Posted after logout, when the cart has been emptied.
 */
public class CartResetEvent {
}
