/*
 * Backs a recommendations view with three request pipelines: recommended products keyed by item
 * number and view type, wishlist items from a request model, and popular products by category and
 * page size. Inputs are MutableLiveData seeded in init and passed to repository methods that
 * return ApiCall handlers. Wishlist successes, popular-product successes and popular-product
 * failures are switchMapped into Event-wrapped streams, while the recommended-products handler is
 * exposed directly. callPopularProductApi is the only method here that both sets inputs and starts
 * a call; the other setters only update inputs.
 */
package com.selravik.tortalio.ksa.view.recommendation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.api.ApiCall
import app.checkout.util.Event
import app.di3.WishlistRepository
import app.recommendations.RecommendationRepository
import com.selravik.base.products.model.RecommendationsResponse
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.homescreen.PopularProductResponse
import com.selravik.shared.browse.model.RetailItemComListing
import com.selravik.shared.cart.model.MultiWishListResponse
import com.selravik.shared.cart.model.RequestWishlistModel
import com.tortalio.api.base.BaseViewModel

class RecommendationVM(
    recommendationRepository: RecommendationRepository,
    wishlistRepository: WishlistRepository
) : BaseViewModel() {

    private val itemNoSource = MutableLiveData<String>()
    private val itemNoLiveData: LiveData<String> = itemNoSource
    private val viewTypeSource = MutableLiveData<ArrayList<String>>()
    private val viewTypeData: LiveData<ArrayList<String>> = viewTypeSource
    private val pageSizeSource = MutableLiveData<String>()
    private val pageSizeData: LiveData<String> = pageSizeSource

    private val categoryIdSource = MutableLiveData<String>()
    private val categoryId: LiveData<String> = categoryIdSource

    private val homeScreenComponentSource = MutableLiveData<HomeScreenComponent>()
    private val homeScreenComponent: LiveData<HomeScreenComponent> = homeScreenComponentSource
    /**
     * Starts as an alias of the source; init replaces it with the switchMap result, and the
     * private setter stops other classes from reassigning it.
     */
    private var popularProductCardResponseSource = MutableLiveData<Event<PopularProductResponse>>()
    var popularProductCardResponseSuccess: LiveData<Event<PopularProductResponse>> =
        popularProductCardResponseSource
        private set
    /**
     * Assigned unconditionally in init, so reading it after construction does not throw.
     */
    lateinit var popularProductResponse: ApiCall<PopularProductResponse>
    val getPopularProductDataFailed: LiveData<Event<Throwable>>

    private var retailItemComListingResponse =
        MutableLiveData<RetailItemComListing>()

    private var retailItemComListingResponseSuccess: LiveData<RetailItemComListing> =
        retailItemComListingResponse

    private var requestWishlistModel =
        MutableLiveData<RequestWishlistModel>()

    private var requestWishlist: LiveData<RequestWishlistModel> =
        requestWishlistModel

    lateinit var multipleWishlistHandler: ApiCall<MultiWishListResponse>

    /**
     * Has no initializer; init assigns it before building the switchMap that writes to it through
     * publishMultipleWishlist.
     */
    private val multipleWishlistSuccessSource: MutableLiveData<Event<MultiWishListResponse>>
    val multipleWishlistSuccess: LiveData<Event<MultiWishListResponse>>

    /**
     * A null response posts nothing, but the source is still returned, so the previous value stays
     * in place. postValue delivers the value to the main thread later, unlike the setValue used in
     * publishPopularProducts.
     */
    private fun publishMultipleWishlist(multiWishLIstResponse: MultiWishListResponse?): LiveData<Event<MultiWishListResponse>> {
        multiWishLIstResponse?.let {
            multipleWishlistSuccessSource.postValue(Event(it))
        }
        return multipleWishlistSuccessSource
    }

    val recommendedProductAPI: ApiCall<RecommendationsResponse>

    init {
        itemNoSource.value = ""
        viewTypeSource.value = arrayListOf()
        categoryIdSource.value = ""
        pageSizeSource.value = ""
        // Kept as a public handler with no switchMap, so callers use its own streams and trigger
        // it themselves.
        recommendedProductAPI = recommendationRepository.getRecommendedProducts(
            itemNoLiveData,
            viewTypeData
        )

        // An empty request model seeds the wishlist input, so getWishlistItems receives a LiveData
        // that already holds a value.
        var wishlistItem = RequestWishlistModel("", emptyList())
        requestWishlistModel.value = wishlistItem

        multipleWishlistSuccessSource = MutableLiveData()

        multipleWishlistHandler = wishlistRepository.getWishlistItems(requestWishlist)
        multipleWishlistSuccess = multipleWishlistHandler.isSuccessful().switchMap {
            publishMultipleWishlist(it)
        }

        popularProductResponse = recommendationRepository.loadPopularProductData(
            categoryId,pageSizeData
        )
        popularProductCardResponseSuccess = popularProductResponse.isSuccessful().switchMap {
            publishPopularProducts(it)
        }
        // Only the popular-products pipeline gets a failure stream here; the wishlist and
        // recommendation handlers expose none.
        getPopularProductDataFailed = popularProductResponse.isFailed().switchMap {
            handleFailed(it)
        }
    }

    private fun publishPopularProducts(popularProductResponse: PopularProductResponse): LiveData<Event<PopularProductResponse>> {
        popularProductCardResponseSource.value = Event(popularProductResponse)
        return popularProductCardResponseSource
    }

    // A missing or zero page size falls back to 10.
    fun callPopularProductApi(categoryId: String?, pageSize: String?) {
        // Examples: "20" is kept, while null, "" and "0" all become "10". "00" is kept, because
        // only the exact string "0" is compared. The else-if is the exact complement of the if, so
        // one branch always assigns.
        if(pageSize.isNullOrEmpty().not() && !pageSize.equals("0")) {
            this.pageSizeSource.value = pageSize
        } else if (pageSize.equals("0") || pageSize.isNullOrEmpty()) {
            this.pageSizeSource.value = "10"
        }
        // categoryId is stored as given, null included, and both inputs are set before callApi()
        // runs.
        this.categoryIdSource.value = categoryId
        popularProductResponse.callApi()
    }

    fun getRetailItemComListingResponseSuccess(): LiveData<RetailItemComListing> {
        return retailItemComListingResponseSuccess
    }

    fun setItemNo(itemNo: String) {
        itemNoSource.value = itemNo
    }

    fun setProductListingData(retailItemComListing: RetailItemComListing) {

        // This value is only stored and republished through
        // getRetailItemComListingResponseSuccess; no request in this class reads it.
        retailItemComListingResponse.value = retailItemComListing
    }

    fun setViewType(viewType: String) {
        // Changes the existing list in place without assigning a new value, so observers of the
        // view-type LiveData are not notified of the change.
        viewTypeSource.value?.clear()
        viewTypeSource.value?.add(viewType)
    }
}
