/*
 * Carries one combination item's signature strings, the matchSPR flag and its dates as a plain
 * value record.
 */
package com.selravik.shared.cart.model.localcombination

data class CombinationSignature(
    val basedOnSPR: String,
    val itemNo: String,
    val itemType: String,
    val matchSPR: Boolean,
    val productSignature: String,
    val productSignatureWithoutQTY: String,
    val registerDate: String,
    val updateDate: String
)
