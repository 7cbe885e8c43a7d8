/*
 * Immutable set that keeps insertion order. A persistent hash map gives each element a Links entry
 * naming its neighbours, and the set also records its first and last elements. Adding or removing
 * builds a new set from an updated map and leaves this one unchanged. Iteration follows the links
 * from the first element.
 */
package app.collections.persistent

import app.collections.hashmap.PersistentHashMap
import app.collections.immutable.PersistentSet
import app.counter.Unset

internal class PersistentOrderedSet<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val hashMap: PersistentHashMap<E, Links>
) : PersistentSet<E>, AbstractSet<E>() {

    override fun add(element: E): PersistentSet<E> {
        // A present element keeps its original position, and the same set is returned.
        if (hashMap.containsKey(element)) return this
        if (isEmpty()) {
            val newMap = hashMap.put(element, Links())
            return PersistentOrderedSet(element, element, newMap)
        }

        // To append, the old last element gains a next link to the new element, whose previous
        // link points back to it.
        val lastLinks = hashMap[lastElement as E]!!
        val newMap = hashMap
            .put(lastElement, lastLinks.withNext(element))
            .put(element, Links(lastElement))
        return PersistentOrderedSet(firstElement, element, newMap)
    }

    override fun remove(element: E): PersistentSet<E> {
        val links = hashMap[element] ?: return this
        var newMap = hashMap.remove(element)

        // Relink the neighbours of the removed element to each other.
        if (links.hasPrevious) {
            val prev = newMap[links.previous as E]!!
            newMap = newMap.put(links.previous, prev.withNext(links.next))
        }
        if (links.hasNext) {
            val next = newMap[links.next as E]!!
            newMap = newMap.put(links.next, next.withPrevious(links.previous))
        }

        // Removing an end element moves that end to its neighbour. For example, removing a from
        // [a, b] leaves b as both first and last, and removing the only element leaves Unset at
        // both ends.
        val newFirst = if (!links.hasPrevious) links.next else firstElement
        val newLast = if (!links.hasNext) links.previous else lastElement
        return PersistentOrderedSet(newFirst, newLast, newMap)
    }

    override fun contains(element: E): Boolean = hashMap.containsKey(element)

    override val size: Int
        get() = hashMap.size

    override fun iterator(): Iterator<E> = LinkedElementIterator(firstElement, hashMap)

    companion object {
        // Unset at both ends marks the empty set.
        private val EMPTY = PersistentOrderedSet<Any?>(
            firstElement = Unset,
            lastElement = Unset,
            hashMap = PersistentHashMap.emptyOf()
        )

        internal fun <E> emptyOf(): PersistentSet<E> = EMPTY as PersistentSet<E>
    }
}
