/*
 * Stand-in for the Tealium SDK's configuration (see com.tealium.core.Tealium).
 */
package com.tealium.core

import android.app.Application

class TealiumConfig(
    val application: Application,
    val accountName: String,
    val profileName: String,
    val environment: Environment,
    val dataSourceId: String? = null,
    val modules: MutableSet<ModuleFactory> = mutableSetOf(),
    val dispatchers: MutableSet<DispatcherFactory> = mutableSetOf()
)
