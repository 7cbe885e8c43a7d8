package events;

/**
 * Posted when the shopping-list panel opens or closes, so views that share the width (the search
 * field) resize.
 */
public class ShoppingListToggleEvent {
}
