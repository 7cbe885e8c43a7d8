/*
 * Holds the HTTP Accept header name as a compile-time constant.
 */
package com.selravik.checkout.phase2.model

class BaseConstants {
    companion object {
        const val ACCEPT_HEADER = "Accept"
    }
}
