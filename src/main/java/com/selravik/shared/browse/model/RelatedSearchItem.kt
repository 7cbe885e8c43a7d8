/*
 * Holds one related-search suggestion with its text, metadata string and count.
 */
package com.selravik.shared.browse.model

import java.io.Serializable

data class RelatedSearchItem(
    val count: Int,
    val metadata: String,
    val text: String
) : Serializable
