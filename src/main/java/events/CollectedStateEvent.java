package events;

/**
 * Posted when an item (or one child item of a combination) is marked collected or not.
 */
public class CollectedStateEvent {
    public final String itemNo;
    public final String childItemNo;
    public final boolean collected;
    public final boolean dashed;

    public CollectedStateEvent(boolean collected) {
        this(null, null, collected, false);
    }

    public CollectedStateEvent(String itemNo, String childItemNo, boolean collected, boolean dashed) {
        this.itemNo = itemNo;
        this.childItemNo = childItemNo;
        this.collected = collected;
        this.dashed = dashed;
    }
}
