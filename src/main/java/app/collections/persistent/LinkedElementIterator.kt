/*
 * Walks set elements in insertion order, starting from a given element and following each
 * element's next link in the map. The count of returned elements against the map size, not the end
 * of the chain, decides when iteration stops. Removal is unsupported.
 */
package app.collections.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal open class LinkedElementIterator<E>(
    private var nextElement: Any?,
    private val map: Map<E, Links>
) : MutableIterator<E> {

    // Number of elements returned so far; iteration ends once all map entries were visited.
    private var index = 0

    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        ensureHasNext()
        // A failed lookup means the element's hash changed after insertion, which is reported as
        // concurrent modification.
        val current = nextElement
        index++
        val links = map[current as E]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($current) has changed " +
                        "after it was added to the persistent set."
            )
        // After the last element this becomes Unset, but hasNext has already stopped by count.
        nextElement = links.next
        return current
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    private fun ensureHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }
}
