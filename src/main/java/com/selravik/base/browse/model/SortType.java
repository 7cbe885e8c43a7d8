/*
 * Sort orders; the constant names are lowercase, so parsing needs exactly "name", "relevence" or
 * "price".
 */
package com.selravik.base.browse.model;

public enum SortType {
    name,
    relevence,
    price
}
