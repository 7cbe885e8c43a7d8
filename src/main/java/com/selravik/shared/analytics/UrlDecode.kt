package com.selravik.shared.analytics

import java.net.URLDecoder

/**
 * Turns '+' into a space and %XX sequences into UTF-8 text. A malformed % sequence throws
 * IllegalArgumentException.
 */
fun String.decode(): String = URLDecoder.decode(this, "UTF-8")
