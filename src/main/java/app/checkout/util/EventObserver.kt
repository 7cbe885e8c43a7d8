/*
 * Calls the handler once per Event; handled or null events are skipped.
 */
package app.checkout.util

import androidx.lifecycle.Observer

open class EventObserver<T>(private val handler: (T) -> Unit) : Observer<Event<T>> {

    override fun onChanged(event: Event<T>?) {

        event?.getContentIfNotHandled()?.let { handler(it) }
    }
}
