/*
 * Name/value string pair, the innermost level of the AttributeGroupList nesting.
 */
package com.selravik.userorderlist

data class Attribute(
    val Name: String,
    val Value: String
)
