/*
 * Loading states of a bottom sheet, each paired with a numeric code.
 */
package com.selravik.tortalio.ksa.utils

enum class BottomSheetStatus(state: Int) {
    DEFAULT(0),
    LOADING(1),
    SUCCESS(2),
    FAILED(3)
}
