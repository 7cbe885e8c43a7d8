/*
 * Extends BaseResponse and carries per-product stock availability as a non-null list.
 */
package com.selravik.checkout.phase2.model

data class StockCheckResponse(
    var stockAvailability: List<Product>
): BaseResponse()
