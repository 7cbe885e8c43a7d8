package events;

/**
 * Posted when a wishlist was created or changed from the wishlist sheet.
 */
public class WishlistUpdatedEvent {
}
