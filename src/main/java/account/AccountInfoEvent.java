package account;

/**
 * Posted to open the account information.
 */
public class AccountInfoEvent {
}
