/*
 * Names three border states, DEFAULT, SUCCESS and FAILED, with no behaviour attached.
 */
package com.selravik.tortalio.ksa.view.pip.util

enum class BorderState {
    DEFAULT, SUCCESS, FAILED
}
