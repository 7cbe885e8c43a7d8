/*
 * Holds one key and value pair, both of which may be null.
 */
package com.selravik.checkout.phase2.model

data class Category(val key: String?, val value: String?)
