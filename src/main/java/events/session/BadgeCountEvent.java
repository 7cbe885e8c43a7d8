package events.session;

import com.selravik.shared.cart.CartProductStore;

/**
 * Posted on the bus when the number of items in the cart (the badge count) has changed.
 */
public class BadgeCountEvent {

    /** The product store of the cart whose count changed; null when only the count is known. */
    public final CartProductStore store;
    /** The same store, under the name that the badge handlers test. */
    public final CartProductStore storeId;
    /** The new item count. */
    public final int count;

    public BadgeCountEvent(final CartProductStore storeId, final int count) {
        this.store = storeId;
        this.storeId = storeId;
        this.count = count;
    }

    public BadgeCountEvent(final int count) {
        this(null, count);
    }
}
