/*
 * Immutable product record; implementing java.io.Serializable lets instances go through standard
 * Java object serialization.
 */
package com.selravik.shared.cart.model

import java.io.Serializable

data class TaggedProduct(
    val domain_key: String,
    val id: String,
    val image_url: String,
    val name: String,
    val product_link: String,
    val product_url: String,
    val reviews_count: Int,
    val score: Double
) : Serializable
