/*
 * Holds the inputs and results of a recommendations dialog: item number, recommendation type,
 * title, error message and the displayed product list each live in a MutableLiveData. The init
 * block seeds every input, then passes the item-number and type LiveData to two repository calls,
 * one plain and one with an added stock-check parameter, and keeps the returned ApiCall handlers.
 * Each handler's isSuccessful() stream is switchMapped into a private source that wraps the
 * response in a new Event. The UI reads the handlers and the Event streams through the getter
 * methods.
 */
package com.selravik.tortalio.ksa.view.recommendation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.api.ApiCall
import app.checkout.util.Event
import app.provider.ProductRepository
import com.selravik.base.products.model.RecommendationsResponse
import com.selravik.base.products.model.RecommendedItem
import com.selravik.shared.cart.CartRequests
import com.selravik.shared.cart.StockCheckRequestParams
import com.tortalio.api.base.BaseViewModel

class RecommendationDialogVM(productDetailRepository: ProductRepository) :
    BaseViewModel() {

    private val itemNoSource = MutableLiveData<String>()
    private val itemNoLiveData: LiveData<String> = itemNoSource

    private val titleSource = MutableLiveData<String>()
    private val titleData: LiveData<String> = titleSource

    private val errorMessageSource = MutableLiveData<String>()
    private val errorMessageData: LiveData<String> = errorMessageSource

    private val recommendedItemTypeSource = MutableLiveData<ArrayList<String>>()
    private val recommendedItemTypeData: LiveData<ArrayList<String>> =
        recommendedItemTypeSource

    private val recommendedProductListSource =
        MutableLiveData<ArrayList<RecommendedItem>>()
    val recommendedProductList: MutableLiveData<ArrayList<RecommendedItem>> =
        recommendedProductListSource

    private var fetchRecommendedProductHandler: ApiCall<RecommendationsResponse>?
    private var fetchRecommendedProductWithNavStockCheckHandler: ApiCall<RecommendationsResponse>?

    private val fetchRecommendedProductSuccessSource =
        MutableLiveData<Event<RecommendationsResponse>>()
    private val fetchRecommendedProductSuccess: LiveData<Event<RecommendationsResponse>>
    private val fetchRecommendedProductWithNavStockCheckSuccessSource =
        MutableLiveData<Event<RecommendationsResponse>>()
    private val fetchRecommendedProductWithNavStockCheckSuccess: LiveData<Event<RecommendationsResponse>>

    init {
        // Inputs are seeded before the repository calls below, so the LiveData passed to them
        // already hold a value when handed over.
        itemNoSource.value = ""
        titleSource.value = ""
        errorMessageSource.value = ""
        // Written through the public alias, which is the same object as
        // recommendedProductListSource.
        recommendedProductList.value = arrayListOf()
        recommendedItemTypeSource.value = arrayListOf()
        // The type list starts with the single entry "recommendations"; setRecommendedType
        // replaces that entry in place, so the list object stays the one that was passed to the
        // repository.
        recommendedItemTypeSource.value?.add("recommendations")
        fetchRecommendedProductHandler = productDetailRepository.getRecommendedProducts(
            itemNoLiveData,
            recommendedItemTypeData
        )

        fetchRecommendedProductSuccess =
            fetchRecommendedProductHandler!!.isSuccessful().switchMap {
                loadRecommendedProducts(it)
            }
        // Same wiring as above, plus a StockCheckRequestParams object that is built once here, at
        // construction time.
        fetchRecommendedProductWithNavStockCheckHandler =
            productDetailRepository.getRecommendedProductsWithNavStockCheck(
                itemNoLiveData,
                recommendedItemTypeData,
                StockCheckRequestParams(CartRequests.getAdditionalStockCheckParam())
            )
        fetchRecommendedProductWithNavStockCheckSuccess =
            fetchRecommendedProductWithNavStockCheckHandler!!.isSuccessful()
                .switchMap {
                    loadRecommendedProductsWithNavStockCheck(
                        it
                    )
                }
    }

    private fun loadRecommendedProducts(recommendationsResponse: RecommendationsResponse):
            LiveData<Event<RecommendationsResponse>> {
        // A fresh Event is set before the source is returned. switchMap gets the same source
        // object on every success, so it keeps its existing subscription and still sees the new
        // value.
        fetchRecommendedProductSuccessSource.value = Event(recommendationsResponse)
        return fetchRecommendedProductSuccessSource
    }

    private fun loadRecommendedProductsWithNavStockCheck(recommendationsResponse: RecommendationsResponse):
            LiveData<Event<RecommendationsResponse>> {
        fetchRecommendedProductWithNavStockCheckSuccessSource.value = Event(recommendationsResponse)
        return fetchRecommendedProductWithNavStockCheckSuccessSource
    }

    fun setErrorMessage(errorMessage: String) {
        errorMessageSource.value = errorMessage
    }

    fun setItemNo(itemNo: String) {
        itemNoSource.value = itemNo
    }

    fun getRecommendedItemType(): LiveData<ArrayList<String>> {
        return recommendedItemTypeData
    }

    fun setRecommendedType(recommendedType: String) {
        // Changes the existing list instead of assigning a new value, so observers of
        // getRecommendedItemType() are not notified. Readers see the new type only when they next
        // read the value. The ?. calls would skip a null value, but init sets the list and nothing
        // here clears it.
        recommendedItemTypeSource.value?.clear()
        recommendedItemTypeSource.value?.add(recommendedType)
    }

    fun getTitle(): LiveData<String> {
        return titleData
    }

    fun setTitle(title: String) {
        titleSource.value = title
    }

    fun getErrorMessage(): LiveData<String> {
        return errorMessageData
    }

    fun getFetchRecommendedProductHandler(): ApiCall<RecommendationsResponse>? {
        return fetchRecommendedProductHandler
    }

    fun getFetchRecommendedProductSuccess(): LiveData<Event<RecommendationsResponse>> {
        return fetchRecommendedProductSuccess
    }

    fun getFetchRecommendedProductWithNavStockCheckHandler():
            ApiCall<RecommendationsResponse>? {
        return fetchRecommendedProductWithNavStockCheckHandler
    }

    fun getFetchRecommendedProductWithNavStockCheckSuccess():
            LiveData<Event<RecommendationsResponse>> {
        return fetchRecommendedProductWithNavStockCheckSuccess
    }

    /**
     * Sets the list and returns the same LiveData that is exposed as recommendedProductList, so
     * callers can observe either one.
     */
    fun updateRecommendedProductsResponse(recommendations: ArrayList<RecommendedItem>):
            MutableLiveData<ArrayList<RecommendedItem>> {
        recommendedProductListSource.value = recommendations
        return recommendedProductListSource
    }
}
