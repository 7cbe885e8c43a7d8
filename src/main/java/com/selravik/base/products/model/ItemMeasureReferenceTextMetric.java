/*
 * Declares an empty public class with no fields or methods.
 */
package com.selravik.base.products.model;

public class ItemMeasureReferenceTextMetric {
}
