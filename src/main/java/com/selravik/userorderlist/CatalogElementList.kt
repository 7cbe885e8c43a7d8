/*
 * Wraps a list of CatalogElement values; equality compares the lists element-wise.
 */
package com.selravik.userorderlist

data class CatalogElementList(
    val CatalogElement: List<CatalogElement>
)
