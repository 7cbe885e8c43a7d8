package values;

/**
 * Posted when the user has logged out.
 */
public class LogoutEvent {
}
