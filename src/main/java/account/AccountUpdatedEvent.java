package account;

/**
 * Posted when the signed-in account changed, so the shopping list reloads the bag.
 */
public class AccountUpdatedEvent {
}
