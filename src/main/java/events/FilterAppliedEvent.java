package events;

/**
 * Posted when a filter has been applied.
 */
public class FilterAppliedEvent {
}
