/*
 * Applies float scroll deltas to an integer offset state, carrying each fractional remainder into
 * the next call so sub-pixel movement accumulates.
 */
package com.selravik.tortalio.ksa.view.skapa.collapsingtoolbar

import androidx.compose.runtime.MutableState

/**
 * Helper class to fix numerical resolution issues with scrolling.
 */
private class ScrollOffsetAccumulator(private val offsetY: MutableState<Int>) {
    private var pendingFraction = 0f

    fun doScroll(scrollDelta: Float) {
        val total = pendingFraction + scrollDelta
        val newOffset = total.toInt()
        // E.g. 0.4 then 0.7: total 1.1 truncates to 1, keeping 0.1 pending.
        pendingFraction = total - newOffset
        offsetY.value += newOffset
    }
}
