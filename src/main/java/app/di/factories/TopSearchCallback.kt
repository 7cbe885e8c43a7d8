/*
 * Delivers a top-search reply to LiveData: the body of a 2xx reply is posted as success, and
 * either a NotOkException for other statuses or the Throwable of a failed call is posted as
 * failure.
 */
package app.di.factories

import androidx.lifecycle.MutableLiveData

import com.selravik.shared.search.top.TopSearchResponse
import com.tortalio.api.data.remote.NotOkException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TopSearchCallback(
        private val successResponseLiveData: MutableLiveData<TopSearchResponse>,
        private val failureResponseLiveData: MutableLiveData<Throwable>,
        private val repository: SearchRepository) : Callback<TopSearchResponse> {
    override fun onResponse(call: Call<TopSearchResponse>, response: Response<TopSearchResponse>) {
        if(response.isSuccessful){
            successResponseLiveData.postValue(response.body())
        }else {
            // Any status outside 200–299 lands here, even when the server sent a body.
            failureResponseLiveData.postValue(NotOkException.newFromResponse(response, repository.context))
        }
    }
    override fun onFailure(call: Call<TopSearchResponse>, t: Throwable) {
        failureResponseLiveData.postValue(t)
    }
}
