/*
 * Shared comparator that uses each value's compareTo; reversed() returns the reverse singleton.
 */
package comparisons

import java.util.Comparator

internal object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any?>> = ReverseOrderComparator
}
