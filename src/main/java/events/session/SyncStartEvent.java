package events.session;

/**
 * Posted on the bus when a shopping-list sync with the server starts.
 */
public class SyncStartEvent {
}
