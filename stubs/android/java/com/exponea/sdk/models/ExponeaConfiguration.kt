/*
 * Stand-in for the Exponea SDK's configuration (see com.exponea.sdk.Exponea): the values the app sets.
 */
package com.exponea.sdk.models

class ExponeaConfiguration {
    var projectToken: String = ""
    var authorization: String? = null
    var baseURL: String = ""

    companion object {
        const val TOKEN_AUTH_PREFIX = "Token "
    }
}
