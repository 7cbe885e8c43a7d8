package cart;

/**
 * Posted when the shopping list asks for checkout to start.
 */
public class CheckoutRequestEvent {
}
