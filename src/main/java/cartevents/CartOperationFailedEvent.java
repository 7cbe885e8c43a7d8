package cartevents;

/**
 * Posted when a cart operation has failed.
 */
public class CartOperationFailedEvent {
}
