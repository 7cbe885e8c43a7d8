package cart;

/**
 * Posted by the bag's checkout button (ShoppingListFragment.proceedCheckout, or once its stock refresh settles) to start the checkout.
 */
public class RefreshCartEvent {
}
