package com.selravik.tortalio.ksa.view.skapa.collapsingtoolbar

/**
 * Resets this tracker and returns [initial] minus the vertical velocity it had tracked.
 *
 * @param initial The value to subtract the tracked velocity from.
 *
 * @return A [Float] representing the [initial] value minus the tracked velocity.
 */
fun DeltaVelocityTracker.deriveDelta(initial: Float): Float {
    // Resetting here means later deltas start a fresh gesture with no earlier samples.
    val lastValue: Float = reset()

    return initial - lastValue
}
