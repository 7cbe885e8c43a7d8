package com.selravik.checkout;

/**
 * An address entry of an order update ("addresses"). The app neither builds nor reads one, so no
 * field is mapped.
 */
public class CheckOutAddress {
}
