package store;

/**
 * Posted when the app leaves in-store mode.
 */
public class AppOffStoreModeEvent {
}
