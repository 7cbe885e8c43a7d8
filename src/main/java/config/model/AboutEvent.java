package config.model;

/**
 * Posted to open the settings (country, language and about) page.
 */
public class AboutEvent {
}
