package collect.extensions

import com.tealium.collectdispatcher.CollectDispatcher
import com.tealium.core.d_2
import com.tealium.core.e_2

/**
 * The receiver is never read, so every e_2 instance returns the same CollectDispatcher.f value.
 */
val e_2.Collect: d_2
    get() = CollectDispatcher.f
