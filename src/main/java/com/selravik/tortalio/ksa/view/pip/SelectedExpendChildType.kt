/*
 * Which child section of the expanded product info is selected, if any.
 */
package com.selravik.tortalio.ksa.view.pip

enum class SelectedExpendChildType {
    NO_CHILD_SELECTED,
    GOOD_TO_KNOW,
    ASSEMBLY_AND_DOCS,
    MATERIALS_AND_CARE
}
