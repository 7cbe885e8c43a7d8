/*
 * Immutable event that carries one ReturnFrom value, WISHLIST or SHOPPING_CART, set once in its
 * constructor.
 */
package com.selravik.shared.user.event;

public class LoginSyncSuccessEvent {

    public final ReturnFrom returnFrom;

    public LoginSyncSuccessEvent(ReturnFrom returnFrom) {
        this.returnFrom = returnFrom;
    }

    public enum ReturnFrom {
        WISHLIST, SHOPPING_CART
    }
}
