package com.selravik.shared.browse.model

import java.io.Serializable

/**
 * A category that a shelf recommends: the key a tap posts as the filter key, the name the tile
 * shows and the image it loads. Serializable, since Item holds it.
 */
data class Category(
    val key: String,
    val name: String,
    val imageUrl: String
) : Serializable
