/*
 * Stand-in for the Tealium SDK's RemoteCommands entry (see com.tealium.core.Tealium): a name in the configuration.
 */
package com.tealium.remotecommanddispatcher

import com.tealium.core.Dispatchers
import com.tealium.core.DispatcherFactory

val Dispatchers.Companion.RemoteCommands: DispatcherFactory
    get() = DispatcherFactory("RemoteCommands")
