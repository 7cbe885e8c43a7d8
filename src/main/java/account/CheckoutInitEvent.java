package account;

/**
 * Posted to start the checkout.
 */
public class CheckoutInitEvent {
}
