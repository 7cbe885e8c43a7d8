package session;

/**
 * Posted when new wishlist data has arrived.
 */
public class WishlistDataEvent {
}
