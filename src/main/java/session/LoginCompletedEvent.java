package session;

/**
 * Posted when the login screen has logged the user in and is about to close.
 */
public class LoginCompletedEvent {
}
