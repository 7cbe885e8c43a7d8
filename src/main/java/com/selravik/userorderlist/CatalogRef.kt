/*
 * Pairs one Catalog with one CatalogElementList; equality compares both parts.
 */
package com.selravik.userorderlist

data class CatalogRef(
    val Catalog: Catalog,
    val CatalogElementList: CatalogElementList
)
