package values;

/**
 * Posted after a successful login so the screens showing the user refresh.
 */
public class LoginRefreshEvent {
}
