/*
 * Carries one click as three values: the outer clicked position, the position inside a nested
 * view, and a PerformPlpClickType. The constructor sets all three and callers read them back
 * through getters.
 */
package app.browse.model;

import com.selravik.tortalio.browse.event.PerformPlpClickType;

public class PlpClickEvent {
    int clickedPosition;
    int nestedViewClickedPosition;
    PerformPlpClickType type;

    public PlpClickEvent(int clickedPosition, int nestedViewClickedPosition, PerformPlpClickType type) {
        this.clickedPosition = clickedPosition;
        this.nestedViewClickedPosition = nestedViewClickedPosition;
        this.type = type;
    }

    public int getClickedPosition() {
        return clickedPosition;
    }

    public int getNestedViewClickedPosition() {
        return nestedViewClickedPosition;
    }

    public PerformPlpClickType getType() {
        return type;
    }
}
