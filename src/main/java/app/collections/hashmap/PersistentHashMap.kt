package app.collections.hashmap

/**
 * A read-only hash map whose put and remove return a new map and leave this one as it was (the
 * entries are copied on each change).
 */
internal class PersistentHashMap<K, V> private constructor(
    private val contents: HashMap<K, V>
) : Map<K, V> by contents {

    fun put(key: K, value: V): PersistentHashMap<K, V> {
        if (contents.containsKey(key) && contents[key] === value) return this
        val copy = HashMap(contents)
        copy[key] = value
        return PersistentHashMap(copy)
    }

    fun remove(key: K): PersistentHashMap<K, V> {
        if (!contents.containsKey(key)) return this
        val copy = HashMap(contents)
        copy.remove(key)
        return PersistentHashMap(copy)
    }

    override fun equals(other: Any?): Boolean = other is Map<*, *> && contents == other

    override fun hashCode(): Int = contents.hashCode()

    override fun toString(): String = contents.toString()

    companion object {
        private val EMPTY = PersistentHashMap<Any?, Any?>(HashMap())

        @Suppress("UNCHECKED_CAST")
        fun <K, V> emptyOf(): PersistentHashMap<K, V> = EMPTY as PersistentHashMap<K, V>
    }
}
