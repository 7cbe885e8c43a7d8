/*
 * Wraps a list of CatalogRef, nesting Catalog, list, and elements.
 */
package com.selravik.userorderlist

data class CatalogRefList(
    val CatalogRef: List<CatalogRef>
)
