package event;

/**
 * Posted once the app language has been switched and the language-dependent data refreshed.
 */
public class LanguageUpdatedEvent {
}
