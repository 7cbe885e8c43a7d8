package cartevents;

/**
 * Posted when a cart sync has finished.
 */
public class SyncCompletedEvent {
    public final boolean success;

    public SyncCompletedEvent(boolean success) {
        this.success = success;
    }
}
