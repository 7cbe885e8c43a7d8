package values;

/**
 * Posted to start the login from the account menu.
 */
public class FalseValue {
}
