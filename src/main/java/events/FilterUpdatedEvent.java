package events;

/**
 * Posted when the filter panel has stored a new filter selection, so the list reloads with it.
 */
public class FilterUpdatedEvent {
}
