/*
 * Stand-in for the Tealium SDK's TagManagement entry (see com.tealium.core.Tealium): a name in the configuration.
 */
package com.tealium.tagmanagementdispatcher

import com.tealium.core.Dispatchers
import com.tealium.core.DispatcherFactory

val Dispatchers.Companion.TagManagement: DispatcherFactory
    get() = DispatcherFactory("TagManagement")
