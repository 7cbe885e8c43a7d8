package com.selravik.tortalio.ksa.view.skapa.collapsingtoolbar

import androidx.compose.ui.geometry.Offset

/**
 * The `DeltaVelocityTracker` class tracks motion events to estimate the velocity
 * of motion.
 *
 * Usage:
 * To start tracking, call the [delta] method and pass in the value for the
 * delta on each motion event. This will add a new value to the [velocityTracker]
 */
class DeltaVelocityTracker(private val timeProvider: TimeProvider) {
    private val velocityTracker = androidx.compose.ui.input.pointer.util.VelocityTracker()
    private var accumulatedPosition: Float? = null
    /**
     * Adds up [delta] with the previous [delta]s and adds the resulting position to the
     * [velocityTracker].
     *
     * @param delta [Float] The delta to measure the velocity of and add to [velocityTracker].
     */
    fun delta(delta: Float) {
        // Deltas are summed into a position because the tracker takes positions, not increments;
        // e.g. deltas 3, -1 and 5 record 3, 2 and 7.
        val accumulatedPos = accumulatedPosition?.plus(delta) ?: delta
        velocityTracker.addPosition(
            // Pass in the current time from the clock.
            timeProvider.now(),
            Offset(0f, accumulatedPos),
        )
        accumulatedPosition = accumulatedPos
    }

    /**
     * Clears the accumulated position, returns the vertical velocity tracked so far and
     * resets the [velocityTracker].
     *
     * @return A [Float] representing the tracked vertical velocity.
     */
    fun reset(): Float {
        // Cleared so the next delta is recorded as a position of its own rather than added to this
        // gesture's total.
        accumulatedPosition = null

        val lastVelocity = velocityTracker.calculateVelocity().y

        velocityTracker.resetTracking()

        return lastVelocity
    }
}
