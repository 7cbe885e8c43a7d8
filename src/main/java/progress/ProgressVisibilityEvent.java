package progress;

/**
 * Posted (sticky) to show or hide the progress overlay on a white background.
 */
public class ProgressVisibilityEvent {

    private final boolean showProgressBar;

    public ProgressVisibilityEvent(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
    }

    public boolean isShowProgressBar() {
        return showProgressBar;
    }
}
