/*
 * Starts the top-items request as soon as it is built. Once getTopItemsSuccess is observed and the
 * request reports success, it keeps the response as plain LiveData and also re-emits it wrapped in
 * an Event. It also carries a product model pushed in from outside, plus recommended categories
 * read once from PlpDataManager at construction.
 */
package com.selravik.tortalio.ksa.view.search.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import app.checkout.util.Event
import app.di.factories.SearchRepository
import com.selravik.base.products.model.TopItemsResponse
import com.selravik.tortalio.ksa.view.plp.paging.PlpDataManager
import com.selravik.shared.browse.model.Category
import com.selravik.shared.browse.model.ProductModel
import com.tortalio.api.base.BaseViewModel

class NoSearchResultVM(searchRepository: SearchRepository) : BaseViewModel() {

    private val productModelSource = MutableLiveData<ProductModel>()

    val productModel: LiveData<ProductModel> = productModelSource

    private val topItemsResult = MutableLiveData<Event<TopItemsResponse>>()

    private val mutableTopItemsResponse = MutableLiveData<TopItemsResponse>()

    val topItemsResponse: LiveData<TopItemsResponse> = mutableTopItemsResponse

    val recommendedCategories: List<Category>? =
        PlpDataManager.getInstance().getShelvesRecommendedCategoryViewData()

    val getTopItemsHandler: ApiCall<TopItemsResponse> = searchRepository.getTopItems()

    var searchText: String? = ""

    /**
     * Declared after getTopItemsHandler because property initialisers run top to bottom. The
     * switchMap lambda runs only while this LiveData has an active observer.
     */
    val getTopItemsSuccess: LiveData<Event<TopItemsResponse>> =
        Transformations.switchMap(getTopItemsHandler.isSuccessful()) { publishTopItems(it) }

    init {
        getTopItemsHandler.callApi()
    }

    private fun publishTopItems(baseResponse: TopItemsResponse?): LiveData<Event<TopItemsResponse>> {
        if (baseResponse != null) {
            // Assigned directly, so topItemsResponse changes at once, while the posted Event
            // reaches observers later on the main thread.
            mutableTopItemsResponse.value = baseResponse
            topItemsResult.postValue(Event(baseResponse))
        }
        return topItemsResult
    }

    fun setProductModel(productModel: ProductModel?) {
        productModelSource.postValue(productModel)
    }
}
