/*
 * Implements the public comparison helpers: multi-key comparators, null-first value comparison and
 * a shared natural-order comparator.
 */
package comparisons

import java.util.Comparator

/**
 * Runs the selectors in order and returns the first non-zero result; comparing "b" and "ac" by
 * length and then by first char gives -1 from length alone.
 */
private fun <T> compareByImpl(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    for (fn in selectors) {
        val v1 = fn(a)
        val v2 = fn(b)
        val diff = compareValues(v1, v2)
        if (diff != 0) return diff
    }
    return 0
}

// Internal utilities.
internal object ComparisonsCore {

    fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
        // An empty selector list throws IllegalArgumentException.
        require(selectors.size > 0)
        return Comparator<T> { a, b -> compareByImpl(a, b, selectors) }
    }

    fun <T : Comparable<*>?> compareValues(a: T, b: T): Int {
        @Suppress("UNCHECKED_CAST")
        return when {
            // Identity is checked first, so two nulls compare equal.
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> (a as Comparable<Any>).compareTo(b)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T: Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
}
