/*
 * Writable extras that start as a copy of another instance's entries.
 */
package app.viewmodel

import app.viewmodel.CreationExtras.ExtrasKey

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.EmptyCreationExtras) :
    CreationExtras() {

    operator fun <T> set(key: ExtrasKey<T>, t: T) {
        map[key] = t
    }

    override operator fun <T> get(key: ExtrasKey<T>): T? {
        return map[key] as T?
    }

    /**
     * Copies once; later changes to initialExtras are not seen here.
     */
    init {
        map.putAll(initialExtras.map)
    }
}
