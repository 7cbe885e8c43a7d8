/*
 * Stand-in for the Tealium SDK's AdIdentifier entry (see com.tealium.core.Tealium): a name in the configuration.
 */
package com.tealium.adidentifier

import com.tealium.core.Modules
import com.tealium.core.ModuleFactory

val Modules.Companion.AdIdentifier: ModuleFactory
    get() = ModuleFactory("AdIdentifier")
