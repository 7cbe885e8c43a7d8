package com.selravik.checkout;

/**
 * The locker of an order update ("locker"). The app neither builds nor reads one, so no field is
 * mapped.
 */
public class Locker {
}
