/*
 * Pairs a shelf title with its Result, so serializing a shelf also serializes its items.
 */
package com.selravik.shared.browse.model

import java.io.Serializable

data class ShelvesItem(
    val result: Result,
    val title: String
) : Serializable
