package wishlistaction;

/**
 * Posted after a product was added to or removed from a wishlist, so views showing wishlist
 * hearts refresh them.
 */
public class WishlistActionEvent {
}
