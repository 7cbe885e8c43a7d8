package notification;

/**
 * Sticky: whether a stock refresh of the shopping list is in progress.
 */
public class StockRefreshProgressEvent {

    public final boolean inProgress;

    public StockRefreshProgressEvent(boolean inProgress) {
        this.inProgress = inProgress;
    }
}
