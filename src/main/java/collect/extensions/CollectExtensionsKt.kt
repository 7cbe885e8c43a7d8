package collect.extensions

import com.tealium.collectdispatcher.CollectDispatcher
import com.tealium.core.DispatcherFactory
import com.tealium.core.Dispatchers

/**
 * The receiver is never read, so every Dispatchers instance returns the same CollectDispatcher.f value.
 */
val Dispatchers.Collect: DispatcherFactory
    get() = CollectDispatcher.f
