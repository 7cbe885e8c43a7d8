package com.selravik.shared.shopping.event;

/**
 * Open Wishlist actions.
 *
 */
public enum OpenWishlistActionTypes {
    /**
     * Reordering these constants changes their ordinal() and values() order.
     */
    ADD,
    REMOVE,
}
