package store.payloads;

/**
 * The measured sizes of a store details page, posted on the bus for the page at position: the
 * collapsed card's height (y, read by the map as smallCardHeight) and the expanded details' height
 * (height, read by the map as headerHeight).
 */
public class StoreLayoutSizeEvent {
    public final int y;
    public final int height;
    public final int position;
    public final int smallCardHeight;
    public final int headerHeight;

    public StoreLayoutSizeEvent(int y, int height, int position) {
        this.y = y;
        this.height = height;
        this.position = position;
        this.smallCardHeight = y;
        this.headerHeight = height;
    }
}
