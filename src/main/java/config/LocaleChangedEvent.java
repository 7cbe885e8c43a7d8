package config;

/**
 * Posted when the app language has changed.
 */
public class LocaleChangedEvent {
}
