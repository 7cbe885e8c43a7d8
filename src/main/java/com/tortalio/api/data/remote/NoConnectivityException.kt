/*
 * Signals a missing network connection as an IOException with a fixed message.
 */
package com.tortalio.api.data.remote

import java.io.IOException

class NoConnectivityException : IOException() {
    // Override error message
    override val message: String = "No Internet Connection"
}
