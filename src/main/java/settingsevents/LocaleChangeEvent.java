package settingsevents;

/**
 * Posted when the language setting has changed.
 */
public class LocaleChangeEvent {
}
