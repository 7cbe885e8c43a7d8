package browse;

/**
 * Posted when a product's details opened from the shopping list close, so the list redraws.
 */
public class ProductDetailsCloseEvent {
}
