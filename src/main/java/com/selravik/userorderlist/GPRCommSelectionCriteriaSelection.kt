/*
 * Holds one criterion's code, name and value, all as non-null strings.
 */
package com.selravik.userorderlist

data class GPRCommSelectionCriteriaSelection(
    val SelectionCriteriaCode: String,
    val SelectionCriteriaName: String,
    val SelectionCriteriaValue: String
)
