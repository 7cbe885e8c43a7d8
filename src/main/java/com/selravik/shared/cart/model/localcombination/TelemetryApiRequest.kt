/*
 * Groups several item numbers with a single carrier, scan type and action; the list is a mutable
 * java.util.ArrayList.
 */
package com.selravik.shared.cart.model.localcombination

import java.util.ArrayList

data class TelemetryApiRequest(
    val itemNo: ArrayList<String>,
    val carrier: String,
    val scanType: String,
    val action: String
)
