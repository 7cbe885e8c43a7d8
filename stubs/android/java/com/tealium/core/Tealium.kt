/*
 * Stand-in for the Tealium tag-management SDK (com.tealium:kotlin-core), which no registry serves
 * here. An instance keeps its configuration, the events tracked through it and the trace id, and
 * sends nothing.
 */
package com.tealium.core

import com.tealium.dispatcher.TealiumEvent
import java.util.UUID

class Tealium private constructor(val name: String, val config: TealiumConfig) {

    val visitorId: String = UUID.randomUUID().toString().replace("-", "")
    val trackedEvents: MutableList<TealiumEvent> = java.util.Collections.synchronizedList(mutableListOf())
    var traceId: String? = null
        private set

    fun track(dispatch: TealiumEvent) {
        traceId?.let { dispatch.payload["cp.trace_id"] = it }
        trackedEvents.add(dispatch)
    }

    fun joinTrace(id: String) {
        traceId = id
    }

    fun leaveTrace() {
        traceId = null
    }

    companion object {
        private val instances = HashMap<String, Tealium>()

        @JvmStatic
        fun create(name: String, config: TealiumConfig): Tealium = synchronized(instances) {
            Tealium(name, config).also { instances[name] = it }
        }

        @JvmStatic
        operator fun get(name: String): Tealium? = synchronized(instances) { instances[name] }
    }
}
