package navigation;

/**
 * Posted to select the profile tab.
 */
public class ProfileTabEvent {
}
