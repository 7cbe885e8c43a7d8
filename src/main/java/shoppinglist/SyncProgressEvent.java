package shoppinglist;

/**
 * Posted when a sync of the shopping list starts (true) or ends (false).
 */
public class SyncProgressEvent {

    public final boolean inProgress;

    public SyncProgressEvent(boolean inProgress) {
        this.inProgress = inProgress;
    }
}
