/*
 * Wraps criterion entries in one list property; equality compares the lists element by element, in
 * order.
 */
package com.selravik.userorderlist

data class GPRCommSelectionCriteriaSelectionList(
    val GPRCommSelectionCriteriaSelection: List<GPRCommSelectionCriteriaSelection>
)
