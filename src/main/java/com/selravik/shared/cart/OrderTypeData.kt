/*
 * Persistable holder for shipping agent, city and session ids, identified by its class's simple
 * name.
 */
package com.selravik.shared.cart

import com.selravik.network.util.Persistable

data class OrderTypeData(
    var shipping_agent: String? = "",
    var city_id: String? = "",
    var session_id: String? = ""

) : Persistable {
    override val id: String get() {
        return OrderTypeData::class.java.simpleName
    }
}
