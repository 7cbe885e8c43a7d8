/*
 * Routes an instant-search reply into two LiveData holders: a 2xx status posts the body to the
 * success holder, any other status posts a NotOkException built with the repository's context, and
 * a failed call posts its Throwable unchanged.
 */
package app.di.factories

import androidx.lifecycle.MutableLiveData

import com.selravik.shared.search.instant.InstantSearchResponse
import com.tortalio.api.data.remote.NotOkException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InstantSearchCallback(
        private val successResponseLiveData: MutableLiveData<InstantSearchResponse>,
        private val failureResponseLiveData: MutableLiveData<Throwable>,
        private val repository: SearchRepository) : Callback<InstantSearchResponse> {
    override fun onResponse(call: Call<InstantSearchResponse>, response: Response<InstantSearchResponse>) {
        if(response.isSuccessful){
            // postValue may be called from any thread; a 2xx reply with no body posts null.
            successResponseLiveData.postValue(response.body())
        }else {
            failureResponseLiveData.postValue(NotOkException.newFromResponse(response, repository.context))
        }
    }
    override fun onFailure(call: Call<InstantSearchResponse>, t: Throwable) {
        failureResponseLiveData.postValue(t)
    }
}
