/*
 * Builds product listing requests and publishes their results. One ApiCall handler is created at
 * construction from productRequestModel. callProductListingAPI rewrites that model's fields and
 * fires the call, and each success goes through switchMap into a one-time Event on
 * fetchProductListingSuccess.
 */
package com.selravik.tortalio.ksa.view.plp

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import app.checkout.util.Event

import com.selravik.tortalio.ksa.view.plp.repository.ProductListingRepository
import com.selravik.shared.browse.model.ProductModel
import com.selravik.shared.browse.model.ProductRequestModel
import com.tortalio.api.base.BaseViewModel

import app.api.ApiCall

class FilterProductsVM(productListingRepository: ProductListingRepository) :
    BaseViewModel() {

    /**
     * One LiveData is reused for every result, and each result replaces its value.
     */
    private var productListingResult: MutableLiveData<Event<ProductModel>> = MutableLiveData()

    val showBouncingBallAnimation = ObservableBoolean(false)
    val isClearAllButtonEnabled = ObservableBoolean(true)

    var sortQueryString = ""
    var filterQueryString = ""
    /**
     * Changed only field by field and never reassigned, because the handler below was built from
     * this object.
     */
    var productRequestModel: ProductRequestModel? =
        ProductRequestModel("", 1, 24, "", "", "CATEGORY", null, null)
        private set

    var fetchProductListingHandler: ApiCall<ProductModel> =
        productListingRepository.getProductListing(productRequestModel!!)
        private set

    /**
     * Each successful response is wrapped in a new Event, so an observer handles each result once.
     */
    val fetchProductListingSuccess: LiveData<Event<ProductModel>> =
        Transformations.switchMap(fetchProductListingHandler.isSuccessful()) { publishProductListing(it) }


    private fun publishProductListing(productModel: ProductModel): LiveData<Event<ProductModel>> {
        productListingResult.value = Event(productModel)
        return productListingResult
    }

    fun callProductListingAPI(
        catalogElementId: String?, sortQueryString: String,
        filterQueryString: String, requesyType: String?, groupCode: String?
    ): Unit {
        productRequestModel!!.catalogElementId = catalogElementId
        productRequestModel!!.sortBy= sortQueryString
        productRequestModel!!.filter= filterQueryString
        productRequestModel!!.requestType= requesyType
        productRequestModel!!.campaignPhrase= groupCode
        // Cleared on every call, so no skip token from an earlier request carries over.
        productRequestModel!!.skipToken=null
        // Raised before the request is fired.
        showBouncingBallAnimation.set(true)
        fetchProductListingHandler.callApi()
    }
}
