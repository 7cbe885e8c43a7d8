/*
 * Stand-in for the Exponea (Bloomreach) analytics SDK, which no registry serves here. It keeps
 * what it is given (configuration, the identified customer, tracked events) and sends nothing.
 */
package com.exponea.sdk

import android.content.Context
import com.exponea.sdk.models.CustomerIds
import com.exponea.sdk.models.ExponeaConfiguration
import com.exponea.sdk.models.PropertiesList

object Exponea {

    /** One tracked event: its type and properties. */
    class TrackedEvent(val eventType: String?, val properties: Map<String, Any?>)

    var configuration: ExponeaConfiguration? = null
        private set
    var customerIds: CustomerIds? = null
        private set
    var customerProperties: Map<String, Any?> = emptyMap()
        private set
    val trackedEvents: MutableList<TrackedEvent> = java.util.Collections.synchronizedList(mutableListOf())

    val isInitialized: Boolean
        get() = configuration != null

    fun init(context: Context, configuration: ExponeaConfiguration) {
        this.configuration = configuration
    }

    fun identifyCustomer(customerIds: CustomerIds, properties: PropertiesList) {
        this.customerIds = customerIds
        this.customerProperties = HashMap(properties.properties)
    }

    fun trackEvent(properties: PropertiesList, timestamp: Double? = null, eventType: String?) {
        trackedEvents.add(TrackedEvent(eventType, HashMap(properties.properties)))
    }

    /** Forgets the customer and the events kept so far. */
    fun anonymize() {
        customerIds = null
        customerProperties = emptyMap()
        trackedEvents.clear()
    }
}
