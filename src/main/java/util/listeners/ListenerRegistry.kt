/*
 * Holds a list of Foreground listeners that can be added and removed.
 */
package util.listeners

import com.selravik.network.Foreground.Listener

private class ListenerRegistry {

    private val listeners: ArrayList<Listener> = ArrayList()

    fun addListener(listener: Listener) {
        // Duplicates are kept, and remove drops only the first matching entry.
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }
}
