package config;

/**
 * Posted to update the icon of the shopping bag tab.
 */
public class ShoppingTabEvent {
}
