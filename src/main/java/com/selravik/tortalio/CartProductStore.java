/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.selravik.tortalio;

public final class CartProductStore {
}
