package xb;

/**
 * Posted when a shopping-list item has been updated.
 */
public class SlItemUpdatedEvent {
}
