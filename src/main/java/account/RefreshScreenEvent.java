package account;

/**
 * Posted when the account screen must be refreshed.
 */
public class RefreshScreenEvent {
}
