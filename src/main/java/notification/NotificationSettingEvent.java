package notification;

/**
 * Posted when the notification settings have changed.
 */
public class NotificationSettingEvent {
}
