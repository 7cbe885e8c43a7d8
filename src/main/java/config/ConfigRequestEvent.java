package config;

/**
 * Posted by the main screen after it resumes and after each cart badge update.
 */
public class ConfigRequestEvent {
}
