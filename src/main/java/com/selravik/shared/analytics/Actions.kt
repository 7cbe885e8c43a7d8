/*
 * Names analytics actions; callers pass the lowercase value string, such as "view", rather than
 * the constant.
 */
package com.selravik.shared.analytics

enum class Actions(val value: String) {
    ADD("add"),
    REMOVE("remove"),
    EMPTY("empty"),
    VIEW("view")
}
