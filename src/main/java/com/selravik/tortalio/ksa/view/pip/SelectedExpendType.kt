/*
 * The two kinds of expandable product section.
 */
package com.selravik.tortalio.ksa.view.pip

enum class SelectedExpendType {
    MORE_INFO,
    SIZING
}
