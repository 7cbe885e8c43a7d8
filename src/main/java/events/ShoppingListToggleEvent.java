package events;

/**
 * Posted when the shopping-list panel opens or closes, so views that share the width (the search
 * field) resize.
 */
public class ShoppingListToggleEvent {
    /**
     * True when the panel has just opened, false when it closed.
     */
    public boolean isShoppingListOpen;
}
