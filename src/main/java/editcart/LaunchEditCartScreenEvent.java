package editcart;

/**
 * Posted to open the edit cart screen.
 */
public class LaunchEditCartScreenEvent {
}
