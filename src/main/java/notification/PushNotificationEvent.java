package notification;

/**
 * Posted when a push notification has arrived.
 */
public class PushNotificationEvent {
}
