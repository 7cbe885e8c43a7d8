package homescreen;

/**
 * Posted to check whether the home screen content needs loading again.
 */
public class HomeScreenUpdateEvent {
}
