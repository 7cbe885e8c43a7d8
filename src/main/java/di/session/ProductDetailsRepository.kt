/*
 * Builds deferred network requests for product data. Each method returns an ApiCall whose
 * proceeedApiCall reads the current values of the given LiveData inputs and enqueues a Retrofit
 * request through ApiRequests. It then posts the body to the success LiveData or an error to the
 * failure LiveData. Inputs are read when the call proceeds, not when the method is called.
 */
package di.session

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiCall
import app.api.ApiRequests
import com.selravik.network.util.BaseConstant
import com.selravik.shared.browse.model.ProductListing
import com.selravik.shared.cart.model.ugc.UGCDetailResponse
import com.tortalio.api.data.remote.NotOkException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductDetailsRepository(tortalioAPIHelper: ApiRequests, context: Context) {
    private val apiHelper: ApiRequests = tortalioAPIHelper
    private val context: Context = context

    /**
     * Requests listings for the product numbers held in productNoList. If the list is null or
     * empty at proceed time, nothing is enqueued and neither LiveData receives a value.
     */
    fun getProductListDetails(productNoList: LiveData<ArrayList<String>>): ApiCall<ProductListing> {
        return object : ApiCall<ProductListing>() {
            override fun proceeedApiCall(successResponseLiveData: MutableLiveData<ProductListing>, failureResponseLiveData: MutableLiveData<Throwable>) {
                if(!productNoList.value.isNullOrEmpty()) {
                    val listCall: Call<ProductListing> = apiHelper.callQuickAddProductRequest(productNoList.value!!)
                    listCall.enqueue(object : Callback<ProductListing> {
                        override fun onResponse(call: Call<ProductListing?>, response: Response<ProductListing?>) {
                            if (response.isSuccessful) {
                                // postValue works from any thread. A successful response with no
                                // body posts null as the success value.
                                successResponseLiveData.postValue(response.body())
                            } else {
                                // A non-2xx response becomes a NotOkException built from the
                                // response and context.
                                failureResponseLiveData.postValue(NotOkException.newFromResponse(response, context))
                            }
                        }

                        override fun onFailure(call: Call<ProductListing?>, t: Throwable) {
                            // Transport errors are passed through unchanged.
                            failureResponseLiveData.postValue(t)
                        }
                    })
                }
            }
        }
    }

    /**
     * Fetches user-generated content details for one view type and value, paged by offset and
     * itemsPerPage. All four LiveData must hold values when the call proceeds, since each read
     * uses a non-null assertion that throws otherwise.
     */
    fun getUGCComponentDetails(viewType: LiveData<BaseConstant.ugcViewType>,
                               typeValue : LiveData<String>,
                               offset: LiveData<Int>,
                               itemsPerPage: LiveData<Int>): ApiCall<UGCDetailResponse>{

        return object : ApiCall<UGCDetailResponse>(){
            override fun proceeedApiCall(successResponseLiveData: MutableLiveData<UGCDetailResponse>, failureResponseLiveData: MutableLiveData<Throwable>) {
                val listCall: Call<UGCDetailResponse> =
                        apiHelper.getUGCComponentDetails(
                                viewType.value!!,
                                typeValue.value!!,
                                offset.value!!,
                                itemsPerPage.value!!)
                // Response handling mirrors the product listing request above.
                listCall.enqueue(object : Callback<UGCDetailResponse> {
                    override fun onResponse(call: Call<UGCDetailResponse?>, response: Response<UGCDetailResponse?>) {
                        if (response.isSuccessful) {
                            successResponseLiveData.postValue(response.body())
                        } else {
                            failureResponseLiveData.postValue(NotOkException.newFromResponse(response, context))
                        }
                    }

                    override fun onFailure(call: Call<UGCDetailResponse?>, t: Throwable) {
                        failureResponseLiveData.postValue(t)
                    }
                })
            }

        }

    }
}
