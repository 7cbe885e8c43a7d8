package account;

/**
 * Posted to open the login screen.
 */
public class LoginScreenEvent {
}
