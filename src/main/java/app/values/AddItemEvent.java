package app.values;

/**
 * Posted on the bus when an item has been added to the shopping list.
 */
public class AddItemEvent {
}
