/*
 * Stand-in for the Tealium SDK's Collect entry (see com.tealium.core.Tealium): a name in the configuration.
 */
package com.tealium.collectdispatcher

import com.tealium.core.Dispatchers
import com.tealium.core.DispatcherFactory

val Dispatchers.Companion.Collect: DispatcherFactory
    get() = DispatcherFactory("Collect")
