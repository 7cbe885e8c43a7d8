/*
 * Relays the result of an order-detail Retrofit call into two LiveData holders. A transport error
 * goes to the failure holder as is, a non-2xx response goes there wrapped by NotOkException, and a
 * 2xx body goes to the success holder.
 */
package com.selravik.tortalio.ksa.view.ots.repository

import androidx.lifecycle.MutableLiveData
import checkout.CheckoutOrderResponse
import com.tortalio.api.data.remote.NotOkException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderDetailCallback(
    private val successResponseLiveData: MutableLiveData<CheckoutOrderResponse>,
    private val failureResponseLiveData: MutableLiveData<Throwable>,
    private val repository: OtsRepository
) : Callback<CheckoutOrderResponse> {
    override fun onFailure(call: Call<CheckoutOrderResponse>, t: Throwable) {
        // postValue can be called from Retrofit's callback thread; observers get the value later
        // on the main thread.
        failureResponseLiveData.postValue(t)
    }

    override fun onResponse(
        call: Call<CheckoutOrderResponse>,
        response: Response<CheckoutOrderResponse>
    ) {
        if (response.isSuccessful) {
            // A 2xx response with an empty body posts null, so success observers must handle null.
            successResponseLiveData.postValue(response.body())
        } else {
            failureResponseLiveData.postValue(
                NotOkException.newFromResponse(
                    response,
                    repository.context
                )
            )
        }
    }

}
