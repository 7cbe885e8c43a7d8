package shoppingevents;

/**
 * Posted to disable (true) or enable (false) the buttons of the shopping bag toolbar.
 */
public class ToolbarClickableEvent {

    public final boolean disabled;

    public ToolbarClickableEvent(boolean disabled) {
        this.disabled = disabled;
    }
}
