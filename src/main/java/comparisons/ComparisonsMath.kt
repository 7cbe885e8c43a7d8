/*
 * Folds vararg values with Math.min or Math.max and returns the first argument when no others are
 * given.
 */
package comparisons

// Internal utilities.
internal object ComparisonsMath {
    /**
     * Ties return a.
     */
    fun <T: Comparable<T>> maxOf(a: T, b: T): T = if (a >= b) a else b

    fun minOf(a: Float, vararg other: Float): Float {
        var result = a
        for (e in other) {
            // Math.min yields NaN if any input is NaN, and ranks -0.0 below 0.0.
            result = Math.min(result, e)
        }
        return result
    }

    fun maxOf(a: Int, vararg other: Int): Int {
        var result = a
        for (e in other) {
            result = Math.max(result, e)
        }
        return result
    }

    fun maxOf(a: Float, vararg other: Float): Float {
        var result = a
        for (e in other) {
            result = Math.max(result, e)
        }
        return result
    }
}
