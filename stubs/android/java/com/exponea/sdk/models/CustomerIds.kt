/*
 * Stand-in for the Exponea SDK's customer ids (see com.exponea.sdk.Exponea): a map of id name to value.
 */
package com.exponea.sdk.models

class CustomerIds {
    val ids: MutableMap<String, String?> = LinkedHashMap()

    fun withId(key: String, value: String?): CustomerIds {
        ids[key] = value
        return this
    }
}
