package filter;

/**
 * Posted when the user cancels the filter panel, so the list fragment closes it.
 */
public class CancelFilterFragmentEvent {
}
