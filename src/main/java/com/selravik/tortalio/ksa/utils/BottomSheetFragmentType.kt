/*
 * Pairs the kind of bottom-sheet screen with its current loading status.
 */
package com.selravik.tortalio.ksa.utils

data class BottomSheetFragmentType(
    val fragmentType: FragmentType, val bottomSheetStatus:
    BottomSheetStatus
)
