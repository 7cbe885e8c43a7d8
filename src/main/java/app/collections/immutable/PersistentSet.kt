package app.collections.immutable

/**
 * A read-only set whose changes return a new set and leave this one as it was.
 */
interface PersistentSet<E> : Set<E> {
    fun add(element: E): PersistentSet<E>

    fun remove(element: E): PersistentSet<E>
}
