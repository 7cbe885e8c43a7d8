package auth;

/**
 * Posted when the login screen was left without logging in.
 */
public class LoginCanceledEvent {
}
