/*
 * Mutable holder for one product and its local list membership, filled by CartProductManager. All
 * four flags start false and have only setters here, and the product has the only getter.
 */
package com.selravik.tortalio.ksa.utils;

import com.selravik.base.products.model.RetailItemCommunication;

public class ProductCartState{
    private boolean collected = false;
    private boolean wishListItem = false;
    private boolean cartItem = false;
    private boolean buyOnline = false;

    /**
     * Null means the product was found neither locally nor remotely.
     */
    private RetailItemCommunication retailItemCommunication;

    public RetailItemCommunication getRetailItemCommunication() {
        return retailItemCommunication;
    }

    public void setBuyOnline(boolean buyOnline) {
        this.buyOnline = buyOnline;
    }

    public void setCartItem(boolean cartItem) {
        this.cartItem = cartItem;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setRetailItemCommunication(RetailItemCommunication retailItemCommunication) {
        this.retailItemCommunication = retailItemCommunication;
    }

    public void setWishListItem(boolean wishListItem) {
        this.wishListItem = wishListItem;
    }
}
