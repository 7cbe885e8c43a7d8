package cart;

/**
 * Posted when store mode is left with collected items in the bag; the shopping list then asks
 * whether to remove them.
 */
public class StoreModeChangeEvent {
}
