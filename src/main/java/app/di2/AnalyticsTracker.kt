package app.di2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiCall
import app.api.ApiRequests
import com.selravik.shared.browse.model.ProductListing
import com.tortalio.api.data.remote.NotOkException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The quick-add product lookup of QuickAddVM and CommonQuickAddCaptureVM (their "add product
 * repository"): the product listing of one typed or scanned item number.
 */
class AnalyticsTracker(private val tortalioAPIHelper: ApiRequests, private val context: Context) {

    /**
     * The number is read when the call runs; an empty or unset number sends nothing.
     */
    fun getAddProductInfo(productNo: LiveData<String>): ApiCall<ProductListing> {
        return object : ApiCall<ProductListing>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<ProductListing>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                val itemNo = productNo.value
                if (itemNo.isNullOrEmpty()) return
                tortalioAPIHelper.callQuickAddProductRequest(arrayListOf(itemNo))
                    .enqueue(object : Callback<ProductListing> {
                        override fun onResponse(call: Call<ProductListing>, response: Response<ProductListing>) {
                            if (response.isSuccessful) {
                                successResponseLiveData.postValue(response.body())
                            } else {
                                failureResponseLiveData.postValue(NotOkException.newFromResponse(response, context))
                            }
                        }

                        override fun onFailure(call: Call<ProductListing>, t: Throwable) {
                            failureResponseLiveData.postValue(t)
                        }
                    })
            }
        }
    }
}
