/*
 * Most methods return an anonymous ApiCall whose proceeedApiCall asks the ApiRequests helper for a
 * Retrofit call and enqueues it, so no request is sent when the method returns, only when
 * proceeedApiCall runs. Transport failures are posted unchanged to the failure LiveData, non-2xx
 * responses become a NotOkException built with the stored Context, and 2xx bodies go to the
 * success LiveData. Many inputs arrive as LiveData and are unwrapped with !! only inside
 * proceeedApiCall, so the value they hold at that moment is the one sent. The notify-me path is
 * the one stateful flow: its Call is kept in a shared field so cancelNotifyMeApi can stop it.
 * getProductReviewsNew instead suspends and hands back the raw Response.
 */
package app.provider

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiCall
import app.api.ApiRequests
import app.product.compare.NotifyMeRequest
import com.selravik.base.products.model.RecommendationsResponse
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.StockAvailabilityResponse
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse
import com.selravik.network.util.BaseConstant
import com.selravik.shared.cart.StockCheckRequestParams
import com.selravik.shared.store.model.navigeraStore.NavigeraStoreApiResponse
import com.selravik.shared.user.model.FeedBackSubmitResponse
import com.tortalio.api.data.remote.NotOkException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Context is not used for requests; it is only handed to NotOkException.newFromResponse when a
 * response is not successful.
 */
class ProductRepository(private val tortalioAPIHelper: ApiRequests, private val context: Context) {
    /**
     * Holds only the most recent notify-me Call; each run of notifyMeApi's proceeedApiCall
     * overwrites it, so cancelNotifyMeApi can reach only the latest request. It stays null until
     * the first run and is public, so other code can also replace it.
     */
    var feedbackSubmitResponse: Call<FeedBackSubmitResponse>? = null
    /**
     * itemNo and itemType are passed on as LiveData, but sendPiaHeader is unwrapped here. The
     * default MutableLiveData(false) already holds a value, so omitting it is fine; a
     * caller-supplied LiveData that has no value yet makes the !! throw before any request is
     * made.
     */
    fun getProductDetailsFromMiddleWareApi(
        itemNo: LiveData<String>,
        itemType: LiveData<String>,
        sendPiaHeader: LiveData<Boolean> = MutableLiveData(false)
    ): ApiCall<RetailItemCommunication> {
        return object : ApiCall<RetailItemCommunication>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<RetailItemCommunication>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // The call is fetched from the helper on every invocation rather than kept, so
                // each run enqueues the Call it was just given.
                tortalioAPIHelper.getProductDetailsFromMiddleWareApi(
                    itemNo,
                    itemType,
                    sendPiaHeader.value!!
                )
                    .enqueue(object : Callback<RetailItemCommunication> {
                        // Network or conversion errors reach this path and are forwarded as they
                        // are, with no wrapping.
                        override fun onFailure(call: Call<RetailItemCommunication>, t: Throwable) {
                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<RetailItemCommunication>,
                            response: Response<RetailItemCommunication>
                        ) {
                            // isSuccessful covers HTTP codes 200 to 299; any other code, such as
                            // 404 or 500, goes to the else branch even though a response arrived.
                            if (response.isSuccessful) {
                                // body() can be null even on success, for example a 204 with no
                                // content, so observers of the success LiveData may receive null.
                                // postValue hands the value to the main thread; if two posts land
                                // before it runs, only the last is delivered.
                                successResponseLiveData.postValue(response.body())
                            } else {
                                // The failure is built from the whole error response so its code
                                // and error body are available to NotOkException.
                                failureResponseLiveData.postValue(
                                    NotOkException.newFromResponse(
                                        response,
                                        context
                                    )
                                )
                            }
                        }

                    })
            }
        }
    }

    /**
     * All four inputs are unwrapped with !! when proceeedApiCall runs, so each must hold a value
     * by then or a NullPointerException is thrown before the request starts. offSet and
     * itemsPerPage select the page, for example offset 20 with 10 items per page.
     */
    fun getProductReviews(
        itemNo: LiveData<String>,
        offSet: LiveData<Int>, itemsPerPage: LiveData<Int>,
        ratingFilter: LiveData<BaseConstant.ratingFilter>
    ): ApiCall<ReviewRatingResponse> {
        return object : ApiCall<ReviewRatingResponse>() {
            override fun proceeedApiCall(
                successResponseLiveDataProduct: MutableLiveData<ReviewRatingResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // Unlike the product details call, every argument here is read out of its
                // LiveData, so later changes to those LiveData do not affect a request already
                // enqueued.
                tortalioAPIHelper.getProductReviews(
                    itemNo.value!!,
                    offSet.value!!, itemsPerPage.value!!,
                    ratingFilter.value!!
                )
                    .enqueue(object : Callback<ReviewRatingResponse> {
                        override fun onFailure(call: Call<ReviewRatingResponse>, t: Throwable) {
                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<ReviewRatingResponse>,
                            responseProduct: Response<ReviewRatingResponse>
                        ) {
                            // Same split as the other callbacks: 2xx posts the body (possibly
                            // null) to the success LiveData, anything else posts a NotOkException.
                            if (responseProduct.isSuccessful) {
                                successResponseLiveDataProduct.postValue(responseProduct.body())
                            } else {
                                failureResponseLiveData.postValue(
                                    NotOkException.newFromResponse(
                                        responseProduct,
                                        context
                                    )
                                )
                            }
                        }

                    })
            }
        }
    }

    /**
     * Returns the raw Response, so the caller must check isSuccessful itself; no NotOkException is
     * built on this path, and anything the helper throws reaches the caller because nothing here
     * catches it.
     */
    suspend fun getProductReviewsNew(
        itemNo: String,
        offSet: LiveData<Int>, itemsPerPage: LiveData<Int>,
        data: LiveData<BaseConstant.ratingFilter>
    ): Response<ReviewRatingResponse> {
        // This calls getProductsReviews, a different helper method from the one used by
        // getProductReviews, with itemNo already a plain String while the paging and filter values
        // come from LiveData and must be set.
        return tortalioAPIHelper.getProductsReviews(
            itemNo,
            offSet.value!!, itemsPerPage.value!!,
            data.value!!
        )
    }

    /**
     * All three inputs are handed to the helper still wrapped in LiveData; no value is checked for
     * null here.
     */
    fun getProductStockDetails(
        itemNo: LiveData<String>,
        itemType: LiveData<String>,
        storeID: LiveData<String>
    ): ApiCall<StockAvailabilityResponse> {
        return object : ApiCall<StockAvailabilityResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<StockAvailabilityResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // storeID is passed as LiveData alongside the item, so an unset store is not
                // caught by this method.
                tortalioAPIHelper.getProductStockDetails(itemNo, itemType, storeID)
                    .enqueue(object : Callback<StockAvailabilityResponse> {
                        override fun onFailure(call: Call<StockAvailabilityResponse>, t: Throwable) {
                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<StockAvailabilityResponse>,
                            response: Response<StockAvailabilityResponse>
                        ) {
                            if (response.isSuccessful) {
                                successResponseLiveData.postValue(response.body())
                            } else {
                                failureResponseLiveData.postValue(
                                    NotOkException.newFromResponse(
                                        response,
                                        context
                                    )
                                )
                            }
                        }

                    })
            }
        }
    }

    /**
     * filterArray itself may be null, unlike every other LiveData parameter in this class.
     */
    fun getRecommendedProducts(
        itemNo: LiveData<String>,
        filterArray: LiveData<ArrayList<String>>?
    ): ApiCall<RecommendationsResponse> {
        return object : ApiCall<RecommendationsResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<RecommendationsResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // Filters are sent as one comma-separated value, or not at all when there are none
                var filterValue: String? = null
                // A null LiveData, a LiveData with no value and an empty list all leave
                // filterValue null; for ["a", "b"] the joined value is "a,b", and for ["a"] it is
                // just "a".
                if (filterArray?.value != null && filterArray.value!!.isNotEmpty()) {
                    filterValue = TextUtils.join(",", filterArray.value!!)
                }
                // itemNo stays wrapped while the filters have already been flattened to one
                // nullable string.
                tortalioAPIHelper.getRecommendedProducts(itemNo, filterValue)
                    .enqueue(object : Callback<RecommendationsResponse> {
                        override fun onFailure(
                            call: Call<RecommendationsResponse>,
                            t: Throwable
                        ) {
                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<RecommendationsResponse>,
                            response: Response<RecommendationsResponse>
                        ) {
                            if (response.isSuccessful) {
                                successResponseLiveData.postValue(response.body())
                            } else {
                                failureResponseLiveData.postValue(
                                    NotOkException.newFromResponse(
                                        response,
                                        context
                                    )
                                )
                            }
                        }

                    })
            }
        }
    }

    /**
     * Differs from getRecommendedProducts in that the filter LiveData is passed through unjoined
     * and possibly null, together with the stock check parameters.
     */
    fun getRecommendedProductsWithNavStockCheck(
        itemNo: LiveData<String>,
        filterArray: LiveData<ArrayList<String>>?,
        stockCheckParams: StockCheckRequestParams
    ): ApiCall<RecommendationsResponse> {
        return object : ApiCall<RecommendationsResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<RecommendationsResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {

                // No comma joining or empty-list check is done on this path, so any handling of
                // filterArray is left to the helper.
                tortalioAPIHelper.getRecommendedProductsWithNavStockCheck(
                    itemNo,
                    filterArray,
                    stockCheckParams
                )
                    .enqueue(object : Callback<RecommendationsResponse> {
                        override fun onFailure(
                            call: Call<RecommendationsResponse>,
                            t: Throwable
                        ) {
                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<RecommendationsResponse>,
                            response: Response<RecommendationsResponse>
                        ) {
                            if (response.isSuccessful) {
                                successResponseLiveData.postValue(response.body())
                            } else {
                                failureResponseLiveData.postValue(
                                    NotOkException.newFromResponse(
                                        response,
                                        context
                                    )
                                )
                            }
                        }

                    })
            }
        }
    }

    /**
     * storeList is a single string wrapped in LiveData, passed to the helper's preferred store
     * list request along with the item number and type.
     */
    fun getStoreList(
        itemNo: LiveData<String>,
        itemType: LiveData<String>,
        storeList: LiveData<String>
    ): ApiCall<NavigeraStoreApiResponse> {
        return object : ApiCall<NavigeraStoreApiResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<NavigeraStoreApiResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // As with the other item requests, the LiveData wrappers go to the helper
                // unchanged.
                tortalioAPIHelper.getPreferredStoreList(itemNo, itemType, storeList)
                    .enqueue(object : Callback<NavigeraStoreApiResponse> {
                        override fun onFailure(
                            call: Call<NavigeraStoreApiResponse>,
                            t: Throwable
                        ) {
                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<NavigeraStoreApiResponse>,
                            response: Response<NavigeraStoreApiResponse>
                        ) {
                            if (response.isSuccessful) {
                                successResponseLiveData.postValue(response.body())
                            } else {
                                failureResponseLiveData.postValue(
                                    NotOkException.newFromResponse(
                                        response,
                                        context
                                    )
                                )
                            }
                        }


                    })
            }
        }
    }

    /**
     * The request object is read with !! when proceeedApiCall runs, so the LiveData must already
     * hold a NotifyMeRequest or the call throws before anything is stored in the field.
     */
    fun notifyMeApi(notifyMeRequest: LiveData<NotifyMeRequest>): ApiCall<FeedBackSubmitResponse> {
        return object : ApiCall<FeedBackSubmitResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<FeedBackSubmitResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {

                // The Call is stored before it is enqueued so that cancelNotifyMeApi can reach it
                // even while it is still in flight.
                feedbackSubmitResponse = tortalioAPIHelper.notifyMeApi(notifyMeRequest.value!!)
                // The !! cannot fail here because the field was assigned on the line above, unless
                // other code clears it in between.
                feedbackSubmitResponse!!.enqueue(object : Callback<FeedBackSubmitResponse> {
                    override fun onFailure(call: Call<FeedBackSubmitResponse>, t: Throwable) {
                        // A call cancelled through cancelNotifyMeApi is not reported as a failure
                        if (!call.isCanceled) {
                            failureResponseLiveData.postValue(t)
                        }
                    }

                    // Cancellation is checked only in onFailure; a response that has already
                    // arrived is still posted.
                    override fun onResponse(
                        call: Call<FeedBackSubmitResponse>,
                        responseProduct: Response<FeedBackSubmitResponse>
                    ) {
                        if (responseProduct.isSuccessful) {
                            successResponseLiveData.postValue(responseProduct.body())
                        } else {
                            failureResponseLiveData.postValue(
                                NotOkException.newFromResponse(
                                    responseProduct,
                                    context
                                )
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * Does nothing before the first notify-me run. Because the field keeps only the last Call, an
     * earlier request that was replaced cannot be cancelled through this method.
     */
    fun cancelNotifyMeApi() {
        if (feedbackSubmitResponse != null) {
            // Cancelling makes the pending request end through onFailure with isCanceled set,
            // which the callback then ignores, so observers see neither success nor failure.
            feedbackSubmitResponse!!.cancel()
        }
    }

    /**
     * Takes no input; the request depends only on what the helper itself supplies.
     */
    fun getStoreListInProfile(): ApiCall<NavigeraStoreApiResponse> {
        return object : ApiCall<NavigeraStoreApiResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<NavigeraStoreApiResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // A fresh Call is requested from the helper on every proceeedApiCall, the same as
                // with the item-based store list.
                tortalioAPIHelper.getPreferredStoreListForProfile()
                    .enqueue(object : Callback<NavigeraStoreApiResponse> {
                        override fun onFailure(
                            call: Call<NavigeraStoreApiResponse>,
                            t: Throwable
                        ) {
                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<NavigeraStoreApiResponse>,
                            response: Response<NavigeraStoreApiResponse>
                        ) {
                            // Same outcome routing as getStoreList, so observers can share
                            // handling for both store list sources.
                            if (response.isSuccessful) {
                                successResponseLiveData.postValue(response.body())
                            } else {
                                failureResponseLiveData.postValue(
                                    NotOkException.newFromResponse(
                                        response,
                                        context
                                    )
                                )
                            }
                        }

                    })
            }
        }
    }

}
