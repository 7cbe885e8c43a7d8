/*
 * Loads a product's reviews page by page and keeps two copies of the paging state. The pending
 * offset and filter are handed as LiveData to the repository call. The committed offset and
 * currentRatingFilterVal take the pending values after a success. After a failure, the pending
 * values are rolled back to the committed ones. Callers set the item number and pending values,
 * then call callProductReviewsAPI.
 */
package com.selravik.tortalio.ksa.view.pip

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import app.checkout.util.Event
import app.provider.ProductRepository
import com.selravik.base.products.model.reviewRating.Review
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse
import com.selravik.network.util.BaseConstant.ratingFilter
import com.tortalio.api.base.BaseViewModel

class ReviewRatingVM(productDetailRepository: ProductRepository) : BaseViewModel() {

    /**
     * Callers set this while a further page loads. Both success and failure clear it, together
     * with isLoading.
     */
    val isPaginationLoading = ObservableBoolean(false)
    var reviewRatingList: ArrayList<Review> = ArrayList()
    var isLastPage = false

    private val productReviewsSuccessSource = MutableLiveData<Event<ReviewRatingResponse>>()
    private val productReviewsFailureSource = MutableLiveData<Event<Throwable>>()

    private val itemNoSource = MutableLiveData<String>()
    private val itemNo: LiveData<String> = itemNoSource

    private val itemsPerPageSource = MutableLiveData<Int>()
    val itemsPerPage: LiveData<Int> = itemsPerPageSource

    /**
     * Pending offset that the repository call reads. offset below is the committed copy.
     */
    private val tempOffSetSource = MutableLiveData<Int>()
    private val offsetLive: LiveData<Int> = tempOffSetSource

    val offset = MutableLiveData<Int>()

    private val tempRatingFilterSource = MutableLiveData<ratingFilter>()
    val tempRatingFilter: LiveData<ratingFilter> = tempRatingFilterSource

    val currentRatingFilterVal = MutableLiveData<ratingFilter>()

    private val reviewRatingResponseSource = MutableLiveData<ReviewRatingResponse>()
    val reviewRatingResponse: LiveData<ReviewRatingResponse> = reviewRatingResponseSource


    private var productReviews: ApiCall<ReviewRatingResponse>
    val fetchProductReviewsSuccess: LiveData<Event<ReviewRatingResponse>>
    val fetchProductReviewsFailed: LiveData<Event<Throwable>>

    /**
     * The defaults are set first (offset 0, 10 per page, MOST_RECENT), so the committed copies
     * start equal to them. handleFailure dereferences both committed values with !!, so it would
     * throw if they were null.
     */
    init {
        tempOffSetSource.value = 0
        itemsPerPageSource.value = 10
        tempRatingFilterSource.value = ratingFilter.MOST_RECENT
        currentRatingFilterVal.value = tempRatingFilter.value
        offset.value = offsetLive.value
        productReviews = productDetailRepository.getProductReviews(
            itemNo,
            offsetLive,
            itemsPerPage,
            tempRatingFilter
        )

        // switchMap runs these handlers only while the resulting LiveData has an active observer.
        // Commits and rollbacks therefore happen only when the UI is observing.
        fetchProductReviewsSuccess = Transformations.switchMap(productReviews.isSuccessful()) {
            handleProductReviewsResponse(it)
        }
        fetchProductReviewsFailed = Transformations.switchMap(productReviews.isFailed()) {
            handleFailure(it)
        }
    }
    /**
     * A null response changes nothing and returns the source, which still holds the last event.
     * Otherwise the pending values become committed: for example, a request with pending offset 20
     * sets offset to 20.
     */
    private fun handleProductReviewsResponse(reviewRatingResponse: ReviewRatingResponse?): LiveData<Event<ReviewRatingResponse>> {
        if (reviewRatingResponse != null) {
            isLoading.set(false)
            isPaginationLoading.set(false)
            currentRatingFilterVal.value = tempRatingFilter.value // update current filter value after getting the data
            offset.value =
                offsetLive.value // update current offset value after getting the data
            reviewRatingResponseSource.value = reviewRatingResponse
            productReviewsSuccessSource.value = Event(reviewRatingResponse)
        }
        return productReviewsSuccessSource
    }

    fun setItemNo(itemNo: String) {
        itemNoSource.value = itemNo
    }
    /**
     * Example: with committed offset 10, a failed request for 20 resets the pending offset to 10.
     */
    private fun handleFailure(throwable: Throwable): LiveData<Event<Throwable>> {
        handleFailed(throwable)

        /*To reload data on same temp offset*/
        setTempOffSet(offset.value!!)

        setTempRatingFilter(currentRatingFilterVal.value!!)
        isPaginationLoading.set(false)
        isLoading.set(false)
        productReviewsFailureSource.value = Event(throwable)
        return productReviewsFailureSource
    }

    /**
     * Seeds the pending offset and page size from an already loaded response. The committed offset
     * and filter stay unchanged.
     */
    fun setProductReviewsResponse(reviewRatingResponse: ReviewRatingResponse) {
        reviewRatingResponseSource.value = reviewRatingResponse
        setTempOffSet(reviewRatingResponse.pagination.offset)
        setItemsPerPage(reviewRatingResponse.pagination.limit)
    }

    fun setTempRatingFilter(filter: ratingFilter) {
        tempRatingFilterSource.value = filter
    }

    /**
     * Sends whatever values the LiveData given to the repository in init hold at this moment.
     */
    fun callProductReviewsAPI() {
        productReviews.callApi()
    }

    fun setIsPaginationLoading(loading: Boolean) {
        isPaginationLoading.set(loading)
    }

    fun setItemsPerPage(limit: Int) {
        itemsPerPageSource.value = limit
    }

    fun setTempOffSet(tempOffset: Int) {
        tempOffSetSource.value = tempOffset
    }

}
