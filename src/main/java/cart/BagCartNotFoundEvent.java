package cart;

/**
 * Posted on the bus when the server no longer knows the user's bag or cart, so that the user
 * signs in again.
 */
public class BagCartNotFoundEvent {
}
