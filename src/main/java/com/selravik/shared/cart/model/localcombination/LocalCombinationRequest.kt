/*
 * Pairs a store number with a combination item number; both properties stay reassignable.
 */
package com.selravik.shared.cart.model.localcombination

data class LocalCombinationRequest(
    var storeNo: String,
    var combinationItemNo: String
)
