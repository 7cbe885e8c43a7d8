package com.selravik.network.util

/**
 * An object that [DataPersister] keeps on disk. [id] names its file: two objects with the same
 * id are the same stored entry.
 */
interface Persistable {
    val id: String
}
