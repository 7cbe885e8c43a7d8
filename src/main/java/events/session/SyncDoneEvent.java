package events.session;

/**
 * Posted on the bus when a shopping-list sync has finished.
 */
public class SyncDoneEvent {

    /** Whether the sync went through completely. */
    public final boolean complete;

    public SyncDoneEvent(final boolean complete) {
        this.complete = complete;
    }
}
