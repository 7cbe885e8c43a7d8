package cart;

/**
 * Posted when the checkout screen is to be shown over the shopping list.
 */
public class CheckoutScreenEvent {
}
