/*
 * Holds the product listing screen's state: the paged product stream, the request parameters it is
 * built from, the catalog element, category and product details, and the visibility flags for the
 * list, loading, empty, no-network and error views. Callers first set the search, filter, sort and
 * element fields, then call getProductList. That method copies those fields into the shared
 * productRequestModel and hands the model to the repository, together with the success and failure
 * LiveData the repository reports results through. Screen views observe the LiveData and
 * ObservableField members, and the setters push new values into them.
 */
package com.selravik.tortalio.ksa.view.plp

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import app.checkout.util.Event

import app.browse.util.generateFilterQueryString
import app.browse.util.generateSortQueryString

import com.selravik.base.browse.model.CatalogElementTree
import com.selravik.tortalio.browse.event.PerformPlpClickType
import com.selravik.tortalio.ksa.view.plp.repository.ProductListingRepository
import com.selravik.shared.browse.model.Filters
import com.selravik.shared.browse.model.Product
import com.selravik.shared.browse.model.ProductModel
import com.selravik.shared.browse.model.ProductRequestModel
import com.selravik.shared.browse.model.Type
import com.tortalio.api.base.BaseViewModel

import kotlinx.coroutines.flow.Flow

class ProductListingViewModel(val productListingRepository: ProductListingRepository) : BaseViewModel() {
    var onlyFromSearch = false
    var query: String? = null
    var requestType: String? = null
    var campaignPhrase: String? = null
    var filterData: Filters? = null
    var sortData: Type? = null
    var skipToken: String? =null
    /**
     * The last paged stream built by getProductList, already cached in viewModelScope; it is
     * replaced only when a non-null query is passed or when no stream exists yet.
     */
    private var cachedProductList: Flow<PagingData<Product>>? = null
    var searchedText: String = ""
    var nestedViewClickedPosition = 0
    var rootViewClickedPosition = 0
    var plpViewType: PerformPlpClickType? = null
    private var lastQueryString: ProductRequestModel? = null
    private val productListResultMutable = MutableLiveData<Event<ProductModel>>()
    val fetchProductListSuccess: LiveData<Event<ProductModel>> = productListResultMutable

    private val catalogElementTreeMutable =
        MutableLiveData<CatalogElementTree>()
    val catalogElementTree: LiveData<CatalogElementTree> = catalogElementTreeMutable
    private val elementIdMutable: MutableLiveData<String?> = MutableLiveData()
    val elementId: LiveData<String?> = elementIdMutable
    private val categoryKeyMutable: MutableLiveData<String?> = MutableLiveData()
    val categoryKey: LiveData<String?> = categoryKeyMutable

    private val loadingMutable: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean> = loadingMutable

    private val productModelMutable: MutableLiveData<ProductModel> = MutableLiveData()
    val productModel: LiveData<ProductModel> = productModelMutable

    /**
     * Starts at 1 and is copied into the request each time getProductList runs.
     */
    var pageIndex = 1
    val totalProductCount = MutableLiveData<Int?>(0)
    val visibleProductCount = MutableLiveData<Int?>(0)
    val uiVisibleProductCount = MutableLiveData<Int?>(0)
    val showFilterList = MutableLiveData<Boolean?>()
    private val showSortList = MutableLiveData<Boolean?>()
    val showNoProductFound = ObservableField<Boolean>(false)
    val showNoNetworkAvailable = ObservableField<Boolean>(false)
    val showTechnicalIssue = ObservableField<Boolean?>()

    private val showLoading = ObservableField(true)
    val showProductList = ObservableField(true)
    private val productTitleMutable = MutableLiveData<String>()
    val productTitle: LiveData<String> = productTitleMutable
    private val productDesMutable = MutableLiveData<String>()
    val productDes: LiveData<String> = productDesMutable

    private val productImageMutable = MutableLiveData<String>()
    val productImage: LiveData<String> = productImageMutable
    val showProductCountLoadingView = ObservableField(true)
    val showProductCountView = ObservableField(false)

    var alProduct: MutableList<Product> = ArrayList()

    private val openNetworkMutable = MutableLiveData<Event<Unit>>()
    val openNetwork: LiveData<Event<Unit>> = openNetworkMutable

    /**
     * postValue lets this be called from any thread, and each call posts a new Event instance.
     */
    fun openNetworkScreen() {
        openNetworkMutable.postValue(Event(Unit))
    }

    val visibleItemsMap: MutableMap<String, Int> = HashMap()
    var productRequestModel: ProductRequestModel? = null

    init {
        // This must run before the request model is built so the request's catalog element id
        // starts as "" rather than null.
        elementIdMutable.value = ""
        totalProductCount.value = 0
        visibleProductCount.value = 0
        uiVisibleProductCount.value = 0
        showTechnicalIssue.set(false)
        // The first request asks for page 1 with 24 items sorted by "relevance". Query,
        // requestType, campaignPhrase and skipToken are still null here because init runs during
        // construction, before any caller can assign them. The model must not be null when
        // getProductList runs.
        productRequestModel = ProductRequestModel(
            elementId.value,
            pageIndex,
            24,
            "relevance",
            query,
            requestType,
            campaignPhrase,
            skipToken
        )
    }

    // Reuses the cached stream unless a new query is given.
    fun getProductList(queryString: ProductRequestModel?): Flow<PagingData<Product>> {
        // This runs on every call, even when the cached stream is returned. It mutates the same
        // instance the repository received, so the current filter, sort and paging values are
        // written into the model the existing stream holds.
        productRequestModel!!.apply {
            catalogElementId = elementId.value
            pageIndex = this@ProductListingViewModel.pageIndex
            filter = filterData?.let { generateFilterQueryString(it) }
            campaignPhrase = this@ProductListingViewModel.campaignPhrase
            requestType = this@ProductListingViewModel.requestType
            // When sortData is null, or the sort string it produces is null, the sort falls back
            // to "relevance".
            sortBy = sortData?.let { generateSortQueryString(it) } ?: "relevance"
            skipToken = this@ProductListingViewModel.skipToken
        }

        val lastResult = cachedProductList
        // Example: on the first call with null, nothing is cached, so a stream is built. A later
        // call with null returns that same stream even after filterData changes, and only a
        // non-null queryString forces a new stream.
        if (queryString != null || lastResult == null) {
            lastQueryString = queryString
            // cachedIn shares one paging state among all collectors and keeps it for the
            // ViewModel's lifetime, so a re-subscribing screen does not reload from page 1.
            cachedProductList = productListingRepository.getPlpProductResultStream(
                productRequestModel!!,
                productListResultMutable,
                _failedResponse
            ).cachedIn(viewModelScope)
            return cachedProductList as Flow<PagingData<Product>>
        }
        return lastResult
    }


    /**
     * Every flag defaults to false, so each call sets all five views. For example,
     * updateViewVisibility(showLoading = true) shows only loading and hides the list, no-product,
     * no-network and technical-issue views.
     */
    fun updateViewVisibility(
        showNoNetworkAvailable: Boolean = false,
        showNoProductFound: Boolean = false,
        showLoading: Boolean = false,
        showProductList: Boolean = false,
        showTechnicalIssue: Boolean = false,
    ) {
        this.showNoNetworkAvailable.set(showNoNetworkAvailable)
        this.showNoProductFound.set(showNoProductFound)
        this.showLoading.set(showLoading)
        this.showProductList.set(showProductList)
        this.showTechnicalIssue.set(showTechnicalIssue)
    }

    /**
     * Returns true for null, "" and whitespace-only text such as "  ", and false for " a ".
     */
    fun isStringEmptyOrNull(str: String?): Boolean = str.isNullOrEmpty() || str.isBlank()

    fun setCatalogElementTree(mTreeElem: CatalogElementTree?) {
        catalogElementTreeMutable.value = mTreeElem
    }

    fun setCategoryKey(mCategoryId: String?) {
        categoryKeyMutable.value = mCategoryId
    }

    fun setElementId(mCatalogElementId: String?) {
        elementIdMutable.value = mCatalogElementId
    }

    /**
     * Unlike the other setters, this uses postValue, so it can be called off the main thread and
     * observers receive the value later on the main thread.
     */
    fun setProductModel(productModel: ProductModel?) {
        productModelMutable.postValue(productModel)
    }

    fun showProductDes(productDes: String?) {
        productDesMutable.value = productDes
    }

    fun showProductImage(productImage: String?) {
        productImageMutable.value = productImage
    }

    fun showProductTitle(productTitle: String?) {
        productTitleMutable.value = productTitle
    }

}
