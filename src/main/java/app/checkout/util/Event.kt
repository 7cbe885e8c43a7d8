/*
 * Wraps a value so getContentIfNotHandled yields it once, then null; peekContent always returns
 * it.
 */
package app.checkout.util

open class Event<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        return if (handled) {
            null // Already handled
        } else {
            handled = true
            content
        }
    }

    fun peekContent(): T = content
}
