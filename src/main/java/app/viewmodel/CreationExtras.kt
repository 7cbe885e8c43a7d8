/*
 * Typed key-value lookup: ExtrasKey<T> ties each key to its value type; EmptyCreationExtras always
 * returns null.
 */
package app.viewmodel

abstract class CreationExtras {

    
    interface ExtrasKey<T>

    
    object EmptyCreationExtras : CreationExtras() {
        override fun <T> get(key: ExtrasKey<T>): T? = null
    }

    abstract operator fun <T> get(key: ExtrasKey<T>): T?

    internal val map = mutableMapOf<ExtrasKey<*>, Any?>()
}
