/*
 * Runs a search screen's data flow: top searches are requested once at construction, and
 * instant-search results come from a repository call that receives the searchText LiveData fed by
 * setSearchedText. Each ApiCall's success LiveData is switch-mapped through a handle method that
 * posts the response, wrapped in Event, into a private MutableLiveData and returns it for
 * observers. The recent-search methods read the stored list from RecentSearchManager, put the new
 * entry first, keep at most SearchConstants.recentlySearchedCount entries where they trim, and
 * save the list back.
 */
package com.selravik.tortalio.ksa.view.search.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.api.ApiCall
import app.checkout.util.Event
import app.di.factories.SearchRepository
import com.selravik.tortalio.ksa.utils.SearchConstants
import com.selravik.tortalio.util.RecentSearchManager
import com.selravik.shared.search.BaseSearchResponse
import com.selravik.shared.search.instant.Category
import com.selravik.shared.search.instant.InstantSearchResponse
import com.selravik.shared.search.instant.Product
import com.selravik.shared.search.instant.Word
import com.selravik.shared.search.top.TopSearchModel
import com.selravik.shared.search.top.TopSearchResponse
import com.tortalio.api.base.BaseViewModel

class SearchVM(searchRepository: SearchRepository) : BaseViewModel() {

    private val topSearchLiveData: MutableLiveData<Event<TopSearchResponse>> = MutableLiveData()
    private val instantSearchLiveData: MutableLiveData<Event<InstantSearchResponse>> =
        MutableLiveData()
    /**
     * Only setSearchedText writes here; the read-only searchText view is what the instant-search
     * call is given.
     */
    private val searchTextLiveData: MutableLiveData<Event<String>> = MutableLiveData()
    val searchText: LiveData<Event<String>> = searchTextLiveData
    val topSearchHandler: ApiCall<TopSearchResponse>
    /**
     * Declared lateinit but assigned in init, so it is set before any caller can read it.
     */
    lateinit var topSearchSucess: LiveData<Event<TopSearchResponse>>
    val instantSearchResponseHandler: ApiCall<InstantSearchResponse>
    lateinit var instantSearchSucess: LiveData<Event<InstantSearchResponse>>

    init {
        topSearchHandler = searchRepository.getTopSearch()
        // Kotlin runs property initializers and init in the order they are written, so searchText
        // is already non-null when it is passed here.
        instantSearchResponseHandler = searchRepository.getInstantSearch(searchText)
        // Only the top-search call is started here; nothing in this class starts the
        // instant-search call.
        topSearchHandler.callApi()
        topSearchSucess =
            topSearchHandler.isSuccessful().switchMap { topSearchResponse ->
                handleTopSearchResponse(topSearchResponse)
            }
        instantSearchSucess =
            instantSearchResponseHandler.isSuccessful().switchMap { searchResponseCall ->
                handleInstantSearchResponse(
                    searchResponseCall
                )
            }
    }

    fun handleTopSearchResponse(topSearchResponse: TopSearchResponse): LiveData<Event<TopSearchResponse>> {
        // postValue delivers on the main thread later, so the returned LiveData may not yet hold
        // this response when it is returned.
        topSearchLiveData.postValue(Event(topSearchResponse))
        return topSearchLiveData
    }

    fun handleInstantSearchResponse(instantSearchResponse: InstantSearchResponse): LiveData<Event<InstantSearchResponse>> {
        instantSearchLiveData.postValue(Event(instantSearchResponse))
        return instantSearchLiveData
    }

    fun setSearchedText(string: String) {
        searchTextLiveData.postValue(Event(string))
    }

    fun isAutoCompleteAvailable(instantSearchResponse: InstantSearchResponse): Boolean {
        // True only when the words list exists and has at least one entry; unlike the two checks
        // below, this one takes a non-null response.
        return (instantSearchResponse.autoCompleteWords != null
                && instantSearchResponse.autoCompleteWords.words != null) && instantSearchResponse.autoCompleteWords.words.size > 0
    }

    fun isCategoriesAvailable(instantSearchResponse: InstantSearchResponse?): Boolean {
        return instantSearchResponse?.categorySuggestions != null && instantSearchResponse.categorySuggestions.categories != null && instantSearchResponse.categorySuggestions.categories.size > 0
    }

    fun isProductsAvailable(instantSearchResponse: InstantSearchResponse?): Boolean {
        // Counts only products that have both adapterTitle and itemNo; for example, three products
        // where one lacks itemNo leave two, so the result is true.
        return instantSearchResponse?.products != null && filterProductsWithTitleAndItemNo(
            instantSearchResponse.products
        ).size > 0
    }

    private fun filterProductsWithTitleAndItemNo(products: List<Product>): List<Product> {
        val filterProducts: MutableList<Product> = ArrayList()
        for (product in products) {
            if (product.adapterTitle != null && product.itemNo != null) {
                filterProducts.add(product)
            }
        }
        return filterProducts
    }

    fun handleRecentSearch(baseSearchResponse: BaseSearchResponse) {
        var recentSearchArray: MutableList<BaseSearchResponse>? =
            RecentSearchManager.getInstance().recentSearch
        // A missing stored list is treated as empty.
        if (recentSearchArray == null) {
            recentSearchArray = ArrayList<BaseSearchResponse>()
        }
        // contains uses equals, so an entry already present is neither added nor moved. A type
        // code other than 1, 5 or 2 adds nothing, yet the list is still saved. A cast throws if
        // the object's class does not match its type code.
        if (!recentSearchArray.contains(baseSearchResponse)) {
            // Item types: 1 = top search, 5 = suggested word, 2 = category
            if (baseSearchResponse.typeOfItem == 1) {
                recentSearchArray.add(
                    0,
                    baseSearchResponse as TopSearchModel
                )
            } else if (baseSearchResponse.typeOfItem == 5) {
                recentSearchArray.add(0, baseSearchResponse as Word)
            } else if (baseSearchResponse.typeOfItem == 2) {
                recentSearchArray.add(
                    0,
                    baseSearchResponse as Category
                )
            }
            val recentlySearchedCount = SearchConstants.recentlySearchedCount
            // If the limit were 5 and the list now held 6, subList(0, 5) would keep the five
            // newest, since new items go in at index 0.
            val recentSearchList = if (recentSearchArray.size > recentlySearchedCount)
                recentSearchArray.subList(0, recentlySearchedCount)
            else recentSearchArray
            RecentSearchManager.getInstance().saveRecentSearch(recentSearchList)
        }
    }

    fun handleRecentSearchForProduct(baseSearchResponse: BaseSearchResponse) {
        var recentSearchArray: MutableList<BaseSearchResponse>? =
            RecentSearchManager.getInstance().recentSearch
        if (recentSearchArray == null) {
            recentSearchArray = ArrayList<BaseSearchResponse>()
        }
        if (!recentSearchArray.contains(baseSearchResponse)) {
            recentSearchArray.add(
                0,
                baseSearchResponse as Product
            )
            val recentlySearchedCount = SearchConstants.recentlySearchedCount
            val recentSearchList = if (recentSearchArray.size > recentlySearchedCount) recentSearchArray.subList(0, recentlySearchedCount) else recentSearchArray
            RecentSearchManager.getInstance().saveRecentSearch(recentSearchList)
        } else if (findRecentProductIndex(baseSearchResponse) != -1) {
            recentSearchArray.removeAt(findRecentProductIndex(baseSearchResponse))
            recentSearchArray.add(0, baseSearchResponse)
            // Moving an entry keeps the size unchanged, so this path saves without trimming.
            RecentSearchManager.getInstance().saveRecentSearch(recentSearchArray)
        } else {
            // An equal entry exists but no product matched its itemNo, so it is added again at the
            // front and saved without trimming.
            recentSearchArray.add(0, baseSearchResponse)
            RecentSearchManager.getInstance().saveRecentSearch(recentSearchArray)
        }
    }

    private fun findRecentProductIndex(baseSearchResponse: BaseSearchResponse): Int {
        var counter = 0
        val recentSearchArray: MutableList<BaseSearchResponse> =
            RecentSearchManager.getInstance().recentSearch
                ?: ArrayList()
        // counter goes up for every entry, not only products, so the result is a position in the
        // whole list.
        for (response in recentSearchArray) {
            // Item type 3 = product
            if (response.typeOfItem == 3) {
                // itemNo values are compared ignoring case.
                if (response.itemNo.equals(baseSearchResponse.itemNo, ignoreCase = true)) {
                    return counter
                }
            }
            counter++
        }
        return -1
    }
}
