package app.values;

/**
 * Posted to open the information page.
 */
public class InformationEvent {
}
