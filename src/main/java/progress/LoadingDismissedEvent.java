package progress;

/**
 * Posted when the wishlist sheet's loading state is dismissed.
 */
public class LoadingDismissedEvent {
}
