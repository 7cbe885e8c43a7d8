package push;

/**
 * Posted when a push message has been received while the store welcome screen is shown.
 */
public class PushMessageReceivedCallback {
}
