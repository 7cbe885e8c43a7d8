/*
 * Extends BaseResponse, so its shared fields sit alongside the combination products, signature,
 * business list and location returned by one lookup.
 */
package com.selravik.shared.cart.model.localcombination

import com.selravik.network.util.BaseResponse

data class LocalCombinationResponse(
    val combinationProducts: List<CombinationProduct>,
    val combinationSignature: CombinationSignature,
    val homeFurnishingBusiness: List<HomeFurnishingBusines>,
    val location: Location
) : BaseResponse()
