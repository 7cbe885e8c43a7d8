/*
 * Wraps a single checkout cart item under the "item" key as a Gson request body. The item stays
 * null until setItem is called.
 */
package com.selravik.checkout.loyalty;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.CheckoutCartItem;

import java.io.Serializable;

public class PointPerArticleRequest implements Serializable {

    public PointPerArticleRequest(){

    }

    public CheckoutCartItem getItem() {
        return item;
    }

    public void setItem(CheckoutCartItem item) {
        this.item = item;
    }

    @SerializedName("item")
    private CheckoutCartItem item;


}
