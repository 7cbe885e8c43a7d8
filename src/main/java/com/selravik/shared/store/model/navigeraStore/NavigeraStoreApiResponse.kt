/*
 * Response model that holds a mutable list of stores and extends BaseResponse.
 */
package com.selravik.shared.store.model.navigeraStore

import com.selravik.network.util.BaseResponse

data class NavigeraStoreApiResponse(
            var stores : ArrayList<Store>) : BaseResponse()
