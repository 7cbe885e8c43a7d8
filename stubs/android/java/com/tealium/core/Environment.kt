/*
 * Stand-in for the Tealium SDK's environments (see com.tealium.core.Tealium).
 */
package com.tealium.core

enum class Environment(val environment: String) {
    DEV("dev"),
    QA("qa"),
    PROD("prod")
}
