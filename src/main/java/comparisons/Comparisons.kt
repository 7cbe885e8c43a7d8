package comparisons

import java.util.Comparator

/**
 * Returns a comparator using the specified [selectors] to calculate two values for comparison
 * for each object compared.
 *
 * The selectors are tried in order until one of them produces values that do not compare equal
 * for the two compared objects.
 */
public fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> =
    ComparisonsCore.compareBy(*selectors)

/**
 * Compares two nullable Comparable values. Null is considered less than any value.
 */
public fun <T : Comparable<*>?> compareValues(a: T, b: T): Int = ComparisonsCore.compareValues(a, b)

/**
 * Returns the greater of two values.
 */
public fun <T : Comparable<T>> maxOf(a: T, b: T): T = ComparisonsMath.maxOf<T>(a, b)

/**
 * Returns the smallest of [a] and the [other] values.
 */
public fun minOf(a: Float, vararg other: Float): Float = ComparisonsMath.minOf(a, *other)
/**
 * Returns the greatest of [a] and the [other] values.
 */
public fun maxOf(a: Int, vararg other: Int): Int = ComparisonsMath.maxOf(a, *other)
/**
 * Built on Math.max, so a NaN anywhere makes the result NaN, and 0.0f ranks above -0.0f. With no
 * other values, a is returned as is.
 */
public fun maxOf(a: Float, vararg other: Float): Float = ComparisonsMath.maxOf(a, *other)

/**
 * Returns a natural order comparator for the type implementing [Comparable].
 */
public fun <T: Comparable<T>> naturalOrder(): Comparator<T> = ComparisonsCore.naturalOrder<T>()
