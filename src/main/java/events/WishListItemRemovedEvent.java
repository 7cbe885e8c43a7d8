package events;

/**
 * Posted when an item has been removed from a wish list.
 */
public class WishListItemRemovedEvent {
}
