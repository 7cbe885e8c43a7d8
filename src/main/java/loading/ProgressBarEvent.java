package loading;

/**
 * Posted when the progress overlay of the main screen is shown (true) or hidden (false).
 */
public class ProgressBarEvent {

    public final boolean visible;

    public ProgressBarEvent(boolean visible) {
        this.visible = visible;
    }
}
