package com.selravik.shared.cart;

/**
 * The Class CartMarker.
 */
public class CartMarker {

}
