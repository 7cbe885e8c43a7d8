package com.selravik.tortalio.ksa.view.skapa.collapsingtoolbar

/**
 * The clock the DeltaVelocityTracker stamps its positions with, in milliseconds; tests can pass
 * their own.
 */
fun interface TimeProvider {
    fun now(): Long
}
