/*
 * Immutable promotion record in which every field, including the category list, may be null.
 */
package com.selravik.checkout.phase2.model

data class Promotion(
    val categories: List<Category>?,
    val description: String?,
    val descriptionLocal: String?,
    val discountPercentage: Int?,
    val threshold: Int?,
    val type: String?
)
