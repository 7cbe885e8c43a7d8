/*
 * Supplies the products and rooms catalogs to the explore screen, preferring responses held in
 * AppCacheManager. init creates one ApiCall per catalog and calls the API only when no cached
 * response exists; otherwise it publishes the cached list at once. Successful responses flow
 * through switchMap into handlers that publish the list, stamp the response with time and locale,
 * write it back to the cache and emit a one-shot Event.
 */
package com.selravik.tortalio.ksa.view.explore

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.api.ApiCall
import app.browse.catalog.CatalogDataSource
import app.checkout.util.Event
import com.selravik.base.browse.model.CatalogBaseResponse
import com.selravik.base.browse.model.CatalogElementList
import com.selravik.shared.AppCacheManager
import com.selravik.shared.util.LocaleWifiUtils
import com.tortalio.api.base.BaseViewModel

class ExploreProductsVM(exploreProductsRepository: CatalogDataSource) : BaseViewModel() {

    /**
     * Public so the fragment can observe isFailed and hide the products section.
     */
    val fetchProductsCatalogHandler: ApiCall<CatalogBaseResponse>
    /**
     * The same LiveData is returned from every switchMap call, so switchMap keeps one source and
     * only its value changes.
     */
    private val productsCatalogResult = MutableLiveData<Event<CatalogBaseResponse>>()

    private val mutableProductsCatalogList: MutableLiveData<ArrayList<CatalogElementList>>
    val mProductsCatalogList: LiveData<ArrayList<CatalogElementList>>
        get() = mutableProductsCatalogList

    /**
     * Read once when the view model is built, so later cache updates do not change which path init
     * takes.
     */
    private val cachedProductsCatalogResponse: CatalogBaseResponse? = AppCacheManager.getInstance().productsCatalogCachedResponse

    val fetchRoomsCatalogHandler: ApiCall<CatalogBaseResponse>
    private val roomsCatalogResult = MutableLiveData<Event<CatalogBaseResponse>>()

    private val mutableRoomsCatalogList: MutableLiveData<ArrayList<CatalogElementList>>
    val mRoomsCatalogList: LiveData<ArrayList<CatalogElementList>>
        get() = mutableRoomsCatalogList

    private val cachedRoomsCatalogResponse: CatalogBaseResponse? = AppCacheManager.getInstance().roomsCatalogCachedResponse

    /**
     * Starts false and is set true by the fragment when the fetch fails.
     */
    val hideProductsCatalogLayout = ObservableBoolean(false)

    val hideRoomsCatalogLayout = ObservableBoolean(false)

    /**
     * switchMap only runs its function while the result has an active observer, so the products
     * list is only updated and cached while something observes this.
     */
    internal val fetchProductsCatalogSuccess: LiveData<Event<CatalogBaseResponse>>

    internal val fetchRoomsCatalogSuccess: LiveData<Event<CatalogBaseResponse>>

    init {
        mutableProductsCatalogList = MutableLiveData()
        fetchProductsCatalogHandler = exploreProductsRepository.getProductsCatalog()
        // Use the cached catalog if there is one, otherwise fetch it
        if (cachedProductsCatalogResponse == null) {
            fetchProductsCatalogHandler.callApi()
        } else {
            // A cached response with a null or empty list leaves the LiveData without a value, so
            // the fragment then passes a null list.
            if (!cachedProductsCatalogResponse!!.catalogElementList.isNullOrEmpty()) {
                // The cast throws ClassCastException if the cached list is not an ArrayList.
                mutableProductsCatalogList.value = cachedProductsCatalogResponse!!.catalogElementList as ArrayList
            }
        }

        fetchProductsCatalogSuccess = fetchProductsCatalogHandler.isSuccessful().switchMap { response -> onProductsCatalogResponse(response) }

        mutableRoomsCatalogList = MutableLiveData()
        fetchRoomsCatalogHandler = exploreProductsRepository.getRoomsCatalog()
        // Mirrors the products flow: fetch only when nothing is cached.
        if (cachedRoomsCatalogResponse == null) {
            fetchRoomsCatalogHandler.callApi()
        } else {
            if (!cachedRoomsCatalogResponse!!.catalogElementList.isNullOrEmpty()) {
                mutableRoomsCatalogList.value = cachedRoomsCatalogResponse!!.catalogElementList as ArrayList
            }
        }

        fetchRoomsCatalogSuccess = fetchRoomsCatalogHandler.isSuccessful().switchMap { response -> onRoomsCatalogResponse(response) }
    }

    private fun onProductsCatalogResponse(response: CatalogBaseResponse?): LiveData<Event<CatalogBaseResponse>> {
        if (response != null) {
            // An empty or null list is neither published nor cached, but an Event is still emitted
            // below.
            if (!response.catalogElementList.isNullOrEmpty()) {
                mutableProductsCatalogList.value = response.catalogElementList as ArrayList
                // Stamps fetch time and the current country and language codes onto the response
                // before caching it, so the cache entry records when and for which locale it was
                // fetched.
                response.lastUpdatedTime = System.currentTimeMillis()
                response.countryCode = LocaleWifiUtils.getRetailCode()
                response.languageCode = LocaleWifiUtils.getLanguageCode()
                AppCacheManager.getInstance().updateProductsCatalogResponse(response)
            }
            // The Event wrapper lets EventObserver handle each response once. A null response
            // emits nothing.
            productsCatalogResult.value = Event(response)
        }
        return productsCatalogResult
    }

    private fun onRoomsCatalogResponse(response: CatalogBaseResponse?): LiveData<Event<CatalogBaseResponse>> {
        if (response != null) {
            // Same steps as the products handler, but writing to the rooms list and the rooms
            // cache slot.
            if (!response.catalogElementList.isNullOrEmpty()) {
                mutableRoomsCatalogList.value = response.catalogElementList as ArrayList
                response.lastUpdatedTime = System.currentTimeMillis()
                response.countryCode = LocaleWifiUtils.getRetailCode()
                response.languageCode = LocaleWifiUtils.getLanguageCode()
                AppCacheManager.getInstance().updateRoomsCatalogResponse(response)
            }
            roomsCatalogResult.value = Event(response)
        }
        return roomsCatalogResult
    }
}
