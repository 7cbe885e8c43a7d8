/*
 * Immutable value holding three strings; equality compares all fields.
 */
package com.selravik.userorderlist

data class Catalog(
    val CatalogId: String,
    val CatalogName: String,
    val CatalogUrl: String
)
