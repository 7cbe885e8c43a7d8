/*
 * Holds a final reference to the given collection of RetailItemCommunication products and returns
 * that same reference. The collection is never copied.
 */
package com.selravik.shared.cart.model;

import com.selravik.base.products.model.RetailItemCommunication;

import java.util.Collection;

public class CartProducts {

    private final Collection<RetailItemCommunication> mIrwProducts;

    public CartProducts(Collection<RetailItemCommunication> irwProducts) {
        this.mIrwProducts = irwProducts;
    }

    public Collection<RetailItemCommunication> getIrwProducts() {
        return mIrwProducts;
    }
}
