/*
 * Loads home-delivery and assembly charges for one address in the current draft order and exposes
 * the outcome as event LiveData. getHomeDeliveryCharges turns loading on, gets an ApiCall from the
 * repository, wires the failure and success streams through switchMap, then starts the call. On
 * success, handleSucess posts the response and turns loading off.
 */
package com.garvatro.ui.fragments.loadingScreen

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import app.checkout.repository.CheckoutRepository
import app.checkout.util.Event
import com.garvatro.ui.base.DeliveryViewModel
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse
import com.mivenix.mcommerce.MCommManager

class HomeDeliveryViewModel(private val checkoutRepository: CheckoutRepository, private val context: Context) : DeliveryViewModel() {


    private var responseLiveData = MutableLiveData<Event<HDAndAssemblyResponse>>()

    private lateinit var getHomeDeliveryDataResponse: ApiCall<HDAndAssemblyResponse>
    lateinit var getHomeDeliveryDataFailed: LiveData<Event<Throwable>>
    lateinit var getHomeDeliveryDataResponseSucess: LiveData<Event<HDAndAssemblyResponse>>

    private var loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Runs only while something observes getHomeDeliveryDataResponseSucess, because switchMap
     * subscribes to its source lazily. It returns the same responseLiveData on every call.
     */
    private fun handleSucess(hdAndAssemblyResponse: HDAndAssemblyResponse): LiveData<Event<HDAndAssemblyResponse>> {
        responseLiveData.postValue(Event(hdAndAssemblyResponse))
        setIsLoading(false)
        return responseLiveData
    }

    fun getHomeDeliveryCharges(addressId: String) {
        setIsLoading(true)
        val draftId = MCommManager.getInstance().draftOrderId
        getHomeDeliveryDataResponse = checkoutRepository.getProductAssemblyDetail(draftId, addressId)
        // Each call replaces both public LiveData fields, so observers must subscribe after
        // calling. Reading either field before the first call throws
        // UninitializedPropertyAccessException.
        getHomeDeliveryDataFailed = Transformations.switchMap(getHomeDeliveryDataResponse.isFailed()) { throwableEvent -> handleFailed(throwableEvent, orderType, "checkout", "address") }
        getHomeDeliveryDataResponseSucess = Transformations.switchMap(getHomeDeliveryDataResponse.isSuccessful()) { hdAndAssemblyResponse -> handleSucess(hdAndAssemblyResponse) }
        getHomeDeliveryDataResponse.callApi()
    }

}
