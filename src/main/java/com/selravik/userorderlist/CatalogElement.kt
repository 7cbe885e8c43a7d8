/*
 * Value holding four strings; data-class equality and copy cover every field.
 */
package com.selravik.userorderlist

data class CatalogElement(
    val CatalogElementId: String,
    val CatalogElementName: String,
    val CatalogElementType: String,
    val CatalogElementUrl: String
)
