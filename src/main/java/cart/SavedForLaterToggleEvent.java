package cart;

/**
 * Posted when the saved-for-later items are shown or hidden, so the list redraws.
 */
public class SavedForLaterToggleEvent {
}
