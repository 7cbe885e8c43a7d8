package checkout.order;

/**
 * Marks the row of the change-order list that holds the continue button; it carries no data.
 */
public class ButtonRowItem {
}
