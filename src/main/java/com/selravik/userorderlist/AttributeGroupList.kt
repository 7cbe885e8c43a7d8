/*
 * Outermost nesting level: a list of groups, each wrapping one AttributeList.
 */
package com.selravik.userorderlist

data class AttributeGroupList(
    val AttributeGroup: List<AttributeGroup>
)
