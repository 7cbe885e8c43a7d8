/*
 * Ordered list of Attribute pairs; nothing prevents two entries sharing a Name.
 */
package com.selravik.userorderlist

data class AttributeList(
    val Attribute: List<Attribute>
)
