package cart;

/**
 * Posted when the bag is to be loaded again (after a stock refresh or a delivery change).
 */
public class RefreshCartEvent {
}
