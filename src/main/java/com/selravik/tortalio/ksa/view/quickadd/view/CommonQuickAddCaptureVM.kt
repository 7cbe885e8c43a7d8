/*
 * Runs a quick-add lookup of a scanned item number through up to three chained backend calls and
 * turns the results into UI events. searchForItemOnIRW starts a product-info search. An empty
 * result falls through to a local-combination lookup, and that lookup either opens the
 * local-combination screen or leads to a product-details fetch; a failed lookup also leads to the
 * fetch. Each call object is bound at construction to MutableLiveData inputs, and the methods set
 * those inputs and then call callApi. Results reach the private handlers only through
 * switchMap-derived LiveData that the UI observes, so setNetworkAlertMethods and setScanType must
 * be called before any lookup.
 */
package com.selravik.tortalio.ksa.view.quickadd.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.checkout.util.Event
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.util.RetailItemCache
import com.selravik.network.util.BaseResponse
import com.selravik.shared.browse.model.ProductListing
import com.selravik.shared.cart.model.localcombination.LocalCombinationRequest
import com.selravik.shared.cart.model.localcombination.LocalCombinationResponse
import com.tortalio.api.base.BaseViewModel
import app.di2.AnalyticsTracker
import app.provider.ProductRepository
import app.tortalio.TelemetryApi
import app.api.ApiCall

open class CommonQuickAddCaptureVM(
    private val addProductRepositoryCmn: AnalyticsTracker,
    private val localCombinationsRepositoryCmn: TelemetryApi,
    private val productDetailRepositoryCmn: ProductRepository
) : BaseViewModel() {


    private var  productListingData : MutableLiveData<ProductListing> = MutableLiveData()
    private var  searchItemErrorData : MutableLiveData<Throwable> = MutableLiveData()
    private var  searchItemNo : MutableLiveData<String> = MutableLiveData()
    lateinit var callTelemetryAPIHandler : ApiCall<BaseResponse>
    private var localCombinationResponseData : MutableLiveData<LocalCombinationResponse> = MutableLiveData()
    private var localCombinationErrorData : MutableLiveData<Throwable> = MutableLiveData()
    private var localCombinationRequestData : MutableLiveData<LocalCombinationRequest> = MutableLiveData()
    private var productDetailsData : MutableLiveData<RetailItemCommunication> = MutableLiveData()
    private var errorData : MutableLiveData<Throwable> = MutableLiveData()
    private var productItemNo : MutableLiveData<String> = MutableLiveData()
    private var productItemType : MutableLiveData<String> = MutableLiveData()
    private var loadingState: MutableLiveData<Boolean> = MutableLiveData()
    private var scanType : MutableLiveData<String> = MutableLiveData()
    /**
     * Until setNetworkAlertMethods replaces them, isNetworkAvailableAction returns false and
     * showMessageAction does nothing, so every search and call method silently does nothing.
     */
    private var showMessageAction: () -> Unit = {}
    private var isNetworkAvailableAction: () -> Boolean = { false }
    private var bottomSheetEvent = MutableLiveData<Event<Pair<RetailItemCommunication, Boolean>>>()
    private var localCombinationScreenEvent= MutableLiveData<Triple<String, Boolean, Boolean>>()
    private var internalServerErrorEvent = MutableLiveData<Event<Boolean>>()

    /**
     * Property initializers run top to bottom, so searchItemNo must be declared above this line.
     * searchForItemOnIRW sets it just before callApi.
     */
    private val addProductInfoCall  = addProductRepositoryCmn.getAddProductInfo(searchItemNo)
    private val localCombinationRequest : LiveData<LocalCombinationRequest> = localCombinationRequestData
    private val localCombinationCall = localCombinationsRepositoryCmn.getLocalCombinationResponse(localCombinationRequest)

    /**
     * switchMap watches the call's success LiveData only while localCombinationSucess has an
     * active observer, so onLocalCombinationSuccess never runs unless the UI observes that
     * property.
     */
    private val localCombinationSuccessData : LiveData<LocalCombinationResponse> = Transformations.switchMap(localCombinationCall.isSuccessful()) {
        onLocalCombinationSuccess(
            it
        )
    }
    private val localCombinationFailureData : LiveData<Throwable> = Transformations.switchMap(localCombinationCall.isFailed()) {
        onLocalCombinationFailure(
            it
        )
    }

    /**
     * Shares errorData with onProductDetailsFailure, so both failure streams emit through the same
     * LiveData instance.
     */
    private fun onSearchItemFailure(throwable: Throwable): MutableLiveData<Throwable> {
        setLoading(false)
        internalServerErrorEvent.value = Event(true)
        errorData.value = throwable
        return errorData
    }

    private fun onSearchItemSuccess(productListing: ProductListing): LiveData<ProductListing> {
        productListing?.let {
            // A successful listing whose retailItemComm starts with itemA opens the bottom sheet
            // with (itemA, false). An empty list or isSuccessful false instead queries local
            // combinations with the favourite store id and the searched number, and loading stays
            // on.
            if (it.isSuccessful && it.getRetailItemComm() != null && !it.getRetailItemComm().isEmpty()&& it.retailItemComm[0] != null) {
                setLoading(false)
                bottomSheetEvent.value = Event(Pair(it.getRetailItemComm().get(0),false))
            } else {
                callLocalCombination(LocalCombinationRequest(AppConfigManager.getInstance().favStoreId,searchItemNo.value!!))
            }
        }
        productListingData.value = productListing
        return productListingData
    }

    val searchItemOnIRWHandlerSucess : LiveData<ProductListing> = Transformations.switchMap(addProductInfoCall.isSuccessful()) { onSearchItemSuccess(
        it
    ) }
    val searchItemOnIRWHandlerFail : LiveData<Throwable> = Transformations.switchMap(addProductInfoCall.isFailed()) { onSearchItemFailure(
        it
    ) }

    private fun onLocalCombinationSuccess( localCombinationResponse: LocalCombinationResponse): LiveData<LocalCombinationResponse> {

        // scanType.value!! throws if setScanType was never called, and searchItemNo must still
        // hold the searched number.
        callTelemetryAPI("u1", scanType.value!!, "scan", AppConfigManager.getInstance().favStoreId, KSAUtils.getListOfItemsForTelemetryApi(localCombinationResponse.combinationSignature.itemType,localCombinationResponse.combinationSignature.itemNo));

        // The type check ignores case. "SPR" chains into a product-details fetch, and loading
        // stays on until it returns. "SCO" stops loading, stores the response in RetailItemCache
        // and then emits (searchItemNo, false, false). Any other type only publishes the response
        // and leaves loading on.
        if(localCombinationResponse.combinationSignature.itemType.equals("SPR",true)) {
            callProductDetails(localCombinationResponse.combinationSignature.itemNo,localCombinationResponse.combinationSignature.itemType)
        } else if(localCombinationResponse.combinationSignature.itemType.equals("SCO",true)) {
            setLoading(false)
            RetailItemCache.getInstance().setLocalCombinationResponse(localCombinationResponse);
            localCombinationScreenEvent.value = Triple(searchItemNo.value!!,false, false)
        }

        localCombinationResponseData.value = localCombinationResponse
        return localCombinationResponseData
    }

    private fun onLocalCombinationFailure(throwable: Throwable): LiveData<Throwable> {

        // When the lookup fails, the searched number is reported to telemetry and fetched as item
        // type "ART".
        callTelemetryAPI("u1", scanType.value!!, "scan", AppConfigManager.getInstance().favStoreId, KSAUtils.getListOfItemsForTelemetryApi(searchItemNo.value,"ART"));
        callProductDetails(searchItemNo.value!!,"ART")

        localCombinationErrorData.value = throwable
        return localCombinationErrorData
    }

    /**
     * Bound to productItemNo, productItemType and a fixed true input. It must be declared after
     * those fields and before fetchProductDetailsSucess, which is derived from it.
     */
    private val productDetailsCall = productDetailRepositoryCmn.getProductDetailsFromMiddleWareApi(
        productItemNo, productItemType,MutableLiveData(true))

    private fun onProductDetailsFailure(throwable: Throwable): LiveData<Throwable> {
        setLoading(false)
        errorData.value = throwable
        return errorData
    }

    /**
     * Offline, this only shows the message. A loading flag turned on earlier by searchForItemOnIRW
     * is not turned off.
     */
    fun callLocalCombination(localCombinationRequest: LocalCombinationRequest) {
        if (isNetworkAvailableAction()) {
            localCombinationRequestData.value = localCombinationRequest
            localCombinationCall.callApi()

        } else showMessageAction()
    }


    val loading: LiveData<Boolean>
        get() = loadingState

    /**
     * Keeps the base class state, through setIsLoading, and the loading LiveData in step.
     */
    fun setLoading(isLoading: Boolean) {
        setIsLoading(isLoading)
        loadingState.value = isLoading
    }

    val localCombinationSucess : LiveData<LocalCombinationResponse> = localCombinationSuccessData

    val localCombinationFail : LiveData<Throwable> = localCombinationFailureData


    private fun onProductDetailsSuccess(retailItemCommunication: RetailItemCommunication): LiveData<RetailItemCommunication> {

        retailItemCommunication?.let { it ->
            setLoading(false)
            val availability = retailItemCommunication.itemAvailability
            // The match is exact and case-sensitive, unlike the item-type check. "Available" opens
            // the bottom sheet with (item, true). "Discontinued" emits (productItemNo, false,
            // true). Any other value, including null, emits (productItemNo, true, false).
            when (availability) {
                "Available" -> {
                    bottomSheetEvent.value = Event(Pair(retailItemCommunication,true))
                }

                "Discontinued" -> {
                    localCombinationScreenEvent.value = Triple(productItemNo.value!!,false, true)
                }
                else -> {
                    localCombinationScreenEvent.value = Triple(productItemNo.value!!,true, false)
                }
            }
        } ?: run {
            // A null response raises the server-error popup but leaves loading on, because
            // setLoading(false) runs only in the non-null branch.
            internalServerErrorEvent.value = Event(true)
        }
        productDetailsData.value = retailItemCommunication
        return productDetailsData
    }


    /**
     * Both fields are set before callApi so the bound call object sees the new number and type.
     */
    fun callProductDetails(itemNo: String, itemType: String) {

        if (isNetworkAvailableAction()) {
            productItemNo.value = itemNo
            productItemType.value = itemType
            productDetailsCall.callApi()
        } else {
            showMessageAction()
        }
    }

    fun callTelemetryAPI(carrier: String, scanType: String, action: String, storeNo: String, itemList: ArrayList<String>) {
        // Each call replaces the handler. The property is lateinit, so reading it before the first
        // telemetry call throws. Nothing here observes the telemetry result.
        callTelemetryAPIHandler = localCombinationsRepositoryCmn.callTelemetryAPI(carrier,scanType,action,storeNo,itemList)
        callTelemetryAPIHandler.callApi()
    }

    val fetchProductDetailsSucess : LiveData<RetailItemCommunication> = Transformations.switchMap(productDetailsCall.isSuccessful()) { onProductDetailsSuccess(
        it
    ) }

    val fetchProductDetailsFail : LiveData<Throwable> = Transformations.switchMap(productDetailsCall.isFailed()) { onProductDetailsFailure(
        it
    ) }


    /**
     * Loading turns on before the request, and every success or failure path below is responsible
     * for turning it off.
     */
    fun searchForItemOnIRW(itemNo: String) {
        if (isNetworkAvailableAction()) {
            setLoading(true)
            searchItemNo.value = itemNo
            addProductInfoCall.callApi()
        } else {
            showMessageAction()
        }
    }

    fun setNetworkAlertMethods(showMessage: () -> Unit, isNetworkAvailable: () -> Boolean) {
        showMessageAction = showMessage
        isNetworkAvailableAction = isNetworkAvailable
    }

    /**
     * The Boolean is false when the item came straight from the product-info search and true when
     * it came from the product-details fetch.
     */
    val openBottomSheetOrProductDetailScreenFromOCRScan: LiveData<Event<Pair<RetailItemCommunication, Boolean>>> = bottomSheetEvent
    val openLocalCombinationScreen: LiveData<Triple<String, Boolean,Boolean>> = localCombinationScreenEvent

    fun setScanType(scanType: String) {
        this.scanType.value = scanType
    }

    /**
     * Lets the UI post a popup event directly, for example Event(false) after the popup is
     * handled.
     */
    fun setShowInternalServerErrorPopup(show: Boolean) {
        internalServerErrorEvent.value = Event(show)
    }

    val showInternalServerErrorPopup: LiveData<Event<Boolean>>
        get() = internalServerErrorEvent
}
