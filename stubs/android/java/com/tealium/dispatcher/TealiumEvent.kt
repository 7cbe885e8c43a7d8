/*
 * Stand-in for the Tealium SDK's event (see com.tealium.core.Tealium): a name and its data.
 */
package com.tealium.dispatcher

class TealiumEvent(val eventName: String, data: Map<String, Any>? = null) {
    val payload: MutableMap<String, Any> = HashMap<String, Any>().also { map ->
        data?.let { map.putAll(it) }
        map["tealium_event"] = eventName
    }
}
