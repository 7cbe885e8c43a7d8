/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.selravik.base.products.model;

public class UnitPriceGroupCode {
}
