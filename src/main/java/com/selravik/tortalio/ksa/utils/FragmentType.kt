/*
 * Kinds of bottom-sheet screen, each paired with a numeric code.
 */
package com.selravik.tortalio.ksa.utils

enum class FragmentType(type: Int) {
    PRODUCT(0),
    CODE(1),
    NUMBER(2)
}
