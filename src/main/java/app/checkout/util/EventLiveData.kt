/*
 * Shared Unit event stream: the mutable field stays publicly readable, while KSALiveData exposes
 * it read-only.
 */
package app.checkout.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

open class EventLiveData {
    companion object {
        var _liveDataEventForKSA = MutableLiveData<Event<Unit>>()
            private set
        val KSALiveData: LiveData<Event<Unit>>
            get() = _liveDataEventForKSA

    }
}
