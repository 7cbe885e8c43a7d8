/*
 * Callback that reports a detected code's raw value and its format integer.
 */
package com.selravik.tortalio.ksa.view.veldeNix.listener

interface CodeDetectListener {
    fun codeDetected(value: String?, barCodeFormat: Int)
}
