/*
 * Holds exactly one AttributeList and adds no fields of its own.
 */
package com.selravik.userorderlist

data class AttributeGroup(
    val AttributeList: AttributeList
)
