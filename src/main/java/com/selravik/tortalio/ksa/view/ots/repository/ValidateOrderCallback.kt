/*
 * Posts the result of the order-validation call into two LiveData holders. Transport errors and
 * non-2xx responses go to the failure holder, with non-2xx responses wrapped by NotOkException
 * using the repository's context. A 2xx body, possibly null, goes to the success holder.
 */
package com.selravik.tortalio.ksa.view.ots.repository

import androidx.lifecycle.MutableLiveData
import checkout.CheckoutOrderResponse
import com.tortalio.api.data.remote.NotOkException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ValidateOrderCallback(
    private val successResponseLiveData: MutableLiveData<CheckoutOrderResponse>,
    private val failureResponseLiveData: MutableLiveData<Throwable>,
    private val repository: OtsRepository
) : Callback<CheckoutOrderResponse> {
    override fun onFailure(call: Call<CheckoutOrderResponse>, t: Throwable) {
        failureResponseLiveData.postValue(t)
    }

    override fun onResponse(
        call: Call<CheckoutOrderResponse>,
        response: Response<CheckoutOrderResponse>
    ) {
        if (response.isSuccessful) {
            successResponseLiveData.postValue(response.body())
        } else {
            failureResponseLiveData.postValue(
                NotOkException.newFromResponse(response, repository.context)
            )
        }
    }
}
