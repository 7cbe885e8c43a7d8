/*
 * Routes a Retrofit product listing result into two LiveData streams. Network failures and non-2xx
 * responses go to the failure stream, and 2xx bodies go to the success stream. The repository is
 * used only for the Context that NotOkException needs.
 */
package com.selravik.tortalio.ksa.view.plp.repository

import androidx.lifecycle.MutableLiveData
import com.selravik.shared.browse.model.ProductModel
import com.tortalio.api.data.remote.NotOkException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ProductListCallback constructor(
    private val successResponseLiveData: MutableLiveData<ProductModel>,
    private val failureResponseLiveData: MutableLiveData<Throwable>,
    private val repository: ProductListingRepository
) : Callback<ProductModel> {

    override fun onFailure(call: Call<ProductModel>, t: Throwable) {
        failureResponseLiveData.postValue(t)
    }

    override fun onResponse(call: Call<ProductModel>, response: Response<ProductModel>) {
        if (response.isSuccessful) {
            // A 2xx response without a body posts null.
            successResponseLiveData.postValue(response.body())
        } else {
            failureResponseLiveData.postValue(NotOkException.newFromResponse(response,repository.context))
        }
    }
}
