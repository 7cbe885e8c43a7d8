package com.selravik.shared.util;

/**
 * Posted while an item moves from the bag to a wishlist (inProgress) and when it has moved, with
 * the product's name for the notice.
 */
public class WishlistMoveEvent {

    public final boolean inProgress;
    public final String productName;

    public WishlistMoveEvent(boolean inProgress, String productName) {
        this.inProgress = inProgress;
        this.productName = productName;
    }
}
