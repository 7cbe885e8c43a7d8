/*
 * URL-decodes as UTF-8, with "+" becoming a space; null passes through, and malformed "%" escapes
 * throw.
 */
package com.selravik.shared.analytics

import java.net.URLDecoder

fun decode(value: String?): String? = value?.let { URLDecoder.decode(it, "UTF-8") }
