/*
 * Immutable post record with content, creation time text, hashtags, author and vote counts,
 * Serializable for Java serialization.
 */
package com.selravik.shared.cart.model

import java.io.Serializable

data class Post(val content: String,
                val created_time: String,
                val hashtags: List<String>,
                val username: String,
                val votes_down: Int,
                val votes_up: Int): Serializable
