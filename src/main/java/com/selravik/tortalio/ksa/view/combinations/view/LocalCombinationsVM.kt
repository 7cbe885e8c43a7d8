/*
 * Loads one combination's products for a store and turns the response into list and flag state for
 * the view. callApiGetLocalCombination posts a LocalCombinationRequest into requestData and fires
 * the handler built over that LiveData. A success goes through the switchMap into
 * setLocalCombinationData, which fills combinationList or raises the no-result flag, and is then
 * republished as an Event. Telemetry calls are separate from this flow, and each one creates a
 * fresh ApiCall.
 */
package com.selravik.tortalio.ksa.view.combinations.view

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.api.ApiCall
import app.checkout.util.Event
import app.tortalio.TelemetryApi
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.Quantity
import com.selravik.base.products.model.StockAvailabilityResponse
import com.selravik.network.util.BaseResponse
import com.selravik.shared.cart.model.localcombination.CombinationProduct
import com.selravik.shared.cart.model.localcombination.LocalCombinationRequest
import com.selravik.shared.cart.model.localcombination.LocalCombinationResponse
import com.tortalio.api.base.BaseViewModel

class LocalCombinationsVM(private val localCombinationsRepository: TelemetryApi) : BaseViewModel() {
    private lateinit var callTelemetryHandler: ApiCall<BaseResponse>
    private val requestData = MutableLiveData<LocalCombinationRequest>()
    /**
     * The handler reads requests through this read-only view, and only callApiGetLocalCombination
     * writes to requestData.
     */
    private val request: LiveData<LocalCombinationRequest> = requestData
    private val responseData = MutableLiveData<Event<LocalCombinationResponse>>()
    val mStoreName = MutableLiveData(AppConfigManager.getInstance().favStoreName)
    val totalPrice = MutableLiveData(0.0f)
    /**
     * Starts as an empty list rather than null, so the value can be read before any response
     * arrives.
     */
    val combinationList = MutableLiveData<ArrayList<CombinationProduct>>().apply { value = ArrayList() }
    val noOnlineSellableSelected = ObservableBoolean(false)
    val showNoResultFoundView = ObservableBoolean(false)
    val showDiscontinuedProductView = ObservableBoolean(false)
    val showProgressBar = ObservableBoolean(false)
    val fetchLocalCombinationResponseHandler: ApiCall<LocalCombinationResponse> = localCombinationsRepository.getLocalCombinationResponse(request)
    /**
     * switchMap runs its lambda only while this LiveData is observed, so without an observer a
     * success never reaches setLocalCombinationData.
     */
    val fetchLocalCombinationSuccess: LiveData<Event<LocalCombinationResponse>> =
        fetchLocalCombinationResponseHandler.isSuccessful().switchMap {
            handleLocalCombinationResponse(it)
        }
    private val fetchLocalCombinationFailure: LiveData<Event<Throwable>> =
        fetchLocalCombinationResponseHandler.isFailed().switchMap {
            handleFailed(it)
        }

    /**
     * Applies the response to view state first, then emits it wrapped in an Event. The same
     * responseData instance is returned every time, so the switchMap keeps a single source.
     */
    private fun handleLocalCombinationResponse(localCombinationResponse: LocalCombinationResponse): LiveData<Event<LocalCombinationResponse>> {
        setLocalCombinationData(localCombinationResponse)
        responseData.value = Event(localCombinationResponse)
        return responseData
    }
    fun callApiGetLocalCombination(storeNo : String, combinationItemNo : String) {
        showProgressBar.set(true)
        val request = LocalCombinationRequest(storeNo, combinationItemNo)
        // The request is posted before callApi so that the handler, built over request, sees the
        // new store and item numbers.
        requestData.value = request
        fetchLocalCombinationResponseHandler.callApi()
    }

    fun callTelemetryAPI(carrier: String, scanType: String, action: String, storeNo: String, itemList: ArrayList<String>) {
        callTelemetryHandler = localCombinationsRepository.callTelemetryAPI(carrier, scanType, action, storeNo, itemList)
        callTelemetryHandler.callApi()
    }

    fun setLocalCombinationData(localCombinationData: LocalCombinationResponse) {
        // For an empty combination only the no-result flag is set, and combinationList keeps its
        // previous value.
        if (localCombinationData.combinationProducts.isEmpty()) {
            showNoResultFoundView.set(true)
        } else {
            val unavailableProductsList = ArrayList<CombinationProduct>()
            for (i in localCombinationData.combinationProducts) {
                if (i.itemAvailability == "Unavailable") {
                    unavailableProductsList.add(i)
                }
            }
            // A single Unavailable product hides the whole combination. Otherwise discontinued
            // items are placed ahead of available ones, and items with any other availability
            // string are dropped. For example, [A Available, B Discontinued, C Available] becomes
            // [B, A, C].
            if (unavailableProductsList.isEmpty()) {
                var discontinuedProductsList = ArrayList<CombinationProduct>()
                for (i in localCombinationData.combinationProducts) {
                    if (i.itemAvailability == "Discontinued")
                        discontinuedProductsList.add(i)
                }
                val availableProductsList = ArrayList<CombinationProduct>()
                for (i in localCombinationData.combinationProducts) {
                    if (i.itemAvailability == "Available") {
                        availableProductsList.add(i)
                    }
                }
                discontinuedProductsList.addAll(availableProductsList)
                // Update stock availability and quantity on each retail item
                for (i in discontinuedProductsList) {
                    // Copies the combination-level stock and quantity onto the nested retail item,
                    // so code that works from retailItemComm, such as the not-buyable sheet, gets
                    // these values.
                    i.retailItemComm.stockAvailability = StockAvailabilityResponse(arrayListOf(i.stockAvailability))
                    i.retailItemComm.quantity = Quantity(i.retailItemComm.itemUnitCode, i.quantity)
                }
                combinationList.value = discontinuedProductsList
            } else {
                showNoResultFoundView.set(true)
            }
        }
    }

    fun setTotalPrice(basePrice: Float) {
        totalPrice.value = basePrice
    }
}
