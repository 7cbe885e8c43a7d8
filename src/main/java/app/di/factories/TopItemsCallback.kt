/*
 * Delivers a top-items reply to LiveData: a 2xx body goes to the success holder, while a non-2xx
 * status, wrapped in a NotOkException using the repository's context, and a failed call both go to
 * the failure holder.
 */
package app.di.factories

import androidx.lifecycle.MutableLiveData

import com.selravik.base.products.model.TopItemsResponse
import com.tortalio.api.data.remote.NotOkException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TopItemsCallback(
        private val successResponseLiveData: MutableLiveData<TopItemsResponse>,
        private val failureResponseLiveData: MutableLiveData<Throwable>,
        private val repository: SearchRepository) : Callback<TopItemsResponse> {
    override fun onResponse(call: Call<TopItemsResponse>, response: Response<TopItemsResponse>) {
        if(response.isSuccessful){
            successResponseLiveData.postValue(response.body())
        }else {
            // The repository is held only to reach its context here.
            failureResponseLiveData.postValue(NotOkException.newFromResponse(response, repository.context))
        }
    }
    override fun onFailure(call: Call<TopItemsResponse>, t: Throwable) {
        failureResponseLiveData.postValue(t)
    }
}
