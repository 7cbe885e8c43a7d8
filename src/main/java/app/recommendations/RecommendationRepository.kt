/*
 * Builds API calls for recommended and popular products that run later. Each method returns an
 * ApiCall; the request is made only inside its proceeedApiCall. That method reads the current
 * LiveData inputs and enqueues a Retrofit request through the shared helper. It then posts one
 * outcome. A 2xx response posts its body to the success LiveData. Any other status posts a
 * NotOkException built from the response. A transport failure posts its Throwable to the failure
 * LiveData.
 */
package app.recommendations

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiCall
import app.api.RecommendationRepository as RecommendationApiHelper
import com.selravik.base.products.model.RecommendationsResponse
import com.selravik.homescreen.PopularProductResponse
import com.tortalio.api.data.remote.NotOkException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * RecommendedProduct Repository is responsible for retrieving recommended products for an
 * item using the service.
 */
class RecommendationRepository(recommendationAPIHelper: RecommendationApiHelper, private val context: Context) {

    private val recommendationApi: RecommendationApiHelper = recommendationAPIHelper

        fun getRecommendedProducts(itemNo: LiveData<String>, filterArray: LiveData<ArrayList<String>>): ApiCall<RecommendationsResponse> {
                return object : ApiCall<RecommendationsResponse>() {
                        public override fun proceeedApiCall(successResponseLiveData: MutableLiveData<RecommendationsResponse>, failureResponseLiveData: MutableLiveData<Throwable>) {
                        // Filters are read when the call runs, not when it is built. An unset or
                        // empty list leaves filterString null, while ["a","b"] becomes "a,b".
                        var filterString: String? = null
                        filterArray.value?.takeIf { it.isNotEmpty() }?.let {
                                filterString = TextUtils.join(",", it)
                        }
                        // itemNo is passed on as the LiveData itself rather than its current
                        // value.
                        recommendationApi.getRecommendedProducts(itemNo, filterString).enqueue(object : Callback<RecommendationsResponse> {
                                override fun onResponse(call: Call<RecommendationsResponse?>, response: Response<RecommendationsResponse?>) {
                                        if (response.isSuccessful) {
                                                // postValue can be called from any thread. A
                                                // successful response with no body posts null to the
                                                // success LiveData.
                                                successResponseLiveData.postValue(response.body())
                                        } else {
                                                // The response and context go to NotOkException, and
                                                // its result is posted as is, even if null.
                                                val throwable: Throwable? = NotOkException.newFromResponse(response, context)
                                                failureResponseLiveData.postValue(throwable)
                                        }
                                }

                                // Network errors and errors while building the request or reading
                                // the response arrive here and are posted unchanged.
                                override fun onFailure(call: Call<RecommendationsResponse?>, t: Throwable) {
                                        failureResponseLiveData.postValue(t)
                                }
                        })
                }
            }
        }

    /**
     * Gets popular product data.
     *
     */
    fun loadPopularProductData(prodType: LiveData<String>, productCount: LiveData<String>): ApiCall<PopularProductResponse> {
        // Same flow as getRecommendedProducts but without filters: both LiveData inputs go
        // straight to the helper.
        return object : ApiCall<PopularProductResponse>() {
            override fun proceeedApiCall(successResponseLiveData: MutableLiveData<PopularProductResponse>, failureResponseLiveData: MutableLiveData<Throwable>) {
                recommendationApi.getPopularProductData(prodType, productCount).enqueue(object : Callback<PopularProductResponse> {
                    override fun onResponse(call: Call<PopularProductResponse?>, response: Response<PopularProductResponse?>) {
                        // Only 2xx statuses count as success; for example, a 404 goes down the
                        // NotOkException branch.
                        if (response.isSuccessful) {
                            successResponseLiveData.postValue(response.body())
                        } else {
                            val throwable: Throwable? = NotOkException.newFromResponse(response, context)
                            failureResponseLiveData.postValue(throwable)
                        }
                    }

                    override fun onFailure(call: Call<PopularProductResponse?>, t: Throwable) {
                        failureResponseLiveData.postValue(t)
                    }
                })
            }
        }
    }
}
