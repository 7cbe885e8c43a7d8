/*
 * Holds a list of Item entries with start, end and max integers, serialized together with them.
 */
package com.selravik.shared.browse.model

import java.io.Serializable

data class Result(
    val end: Int,
    val items: List<Item>,
    val max: Int,
    val start: Int
) : Serializable
