/*
 * Sends telemetry calls for combination screens through the injected TelemetryApi, and holds the
 * wishlist checkbox state that the not-buyable sheet reads.
 */
package com.selravik.tortalio.ksa.view.combinations.view

import androidx.databinding.ObservableField
import app.api.ApiCall
import app.tortalio.TelemetryApi
import com.selravik.network.util.BaseResponse
import com.tortalio.api.base.BaseViewModel

class CombinationsTelemetryVM(private val localCombinationsRepository: TelemetryApi) : BaseViewModel() {
    private lateinit var telemetryHandler: ApiCall<BaseResponse>
    /**
     * Starts true, so the wishlist path is taken unless the bound value is changed to false.
     */
    val isWishlistCheckboxSelected = ObservableField(true)

    fun callTelemetryAPI(carrier: String, scanType: String, action: String, storeNo: String, itemList: ArrayList<String>) {
        telemetryHandler = localCombinationsRepository.callTelemetryAPI(carrier, scanType, action, storeNo, itemList)
        telemetryHandler.callApi()
    }
}
