/*
 * Sequence of values; default count iterates the whole sequence on each read.
 */
package app.collections

interface CountableValues<out T> {

    val values: Sequence<T>
    val count: Int
        get() = values.count()
}
