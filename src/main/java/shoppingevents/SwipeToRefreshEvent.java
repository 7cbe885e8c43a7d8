package shoppingevents;

/**
 * Posted when the pull-to-refresh of the shopping bag starts (true) or ends (false).
 */
public class SwipeToRefreshEvent {

    public final boolean refreshing;

    public SwipeToRefreshEvent(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
