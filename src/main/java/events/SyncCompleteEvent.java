package events;

/**
 * Posted on the bus when the queued cart changes have all been sent to the server.
 */
public class SyncCompleteEvent {
}
