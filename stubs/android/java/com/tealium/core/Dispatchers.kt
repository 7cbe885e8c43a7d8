/*
 * Stand-in for the Tealium SDK's dispatcher and module registries (see com.tealium.core.Tealium):
 * the names that the app's configuration lists; they dispatch nothing.
 */
package com.tealium.core

/** A dispatcher that a configuration names. */
class DispatcherFactory(val name: String)

/** An extra module that a configuration names. */
class ModuleFactory(val name: String)

class Dispatchers {
    companion object
}

class Modules {
    companion object
}
