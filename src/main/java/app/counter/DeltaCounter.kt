/*
 * Mutable counter that `+=` increases in place by the given delta, which may be negative.
 */
package app.counter

data class DeltaCounter(var count: Int = 0) {
    operator fun plusAssign(delta: Int) {
        count += delta
    }
}
