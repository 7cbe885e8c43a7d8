/*
 * Wraps one CartProductStore in a package-visible field with no accessors.
 */
package app.browse.model;

import com.selravik.shared.cart.CartProductStore;

public class CartItemHolder {
    CartProductStore item;

    public CartItemHolder(CartProductStore item) {
        this.item = item;
    }
}
