package app.util;

/**
 * Posted to show (true) or hide (false) the floating shopping-list button, e.g. when the
 * maximised shopping list closes.
 */
public class ToggleFabEvent {
    public final boolean show;

    public ToggleFabEvent(boolean show) {
        this.show = show;
    }
}
