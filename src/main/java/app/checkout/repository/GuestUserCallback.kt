/*
 * Maps the shopping bag sync response onto LiveData and sends no analytics. A 2xx response posts
 * its body, and a non-2xx response posts a NotOkException built from the response and the
 * CheckoutStartSource context. A transport failure posts the throwable.
 */
package app.checkout.repository

import androidx.lifecycle.MutableLiveData
import com.selravik.shared.guest.GuestUserBaseResponse
import com.tortalio.api.data.remote.NotOkException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GuestUserCallback(
    private val successLiveData: MutableLiveData<GuestUserBaseResponse>,
    private val failureLiveData: MutableLiveData<Throwable>,
    private val dataSource: CheckoutStartSource
) : Callback<GuestUserBaseResponse> {

    override fun onFailure(call: Call<GuestUserBaseResponse>, t: Throwable) {
        failureLiveData.postValue(t)
    }

    override fun onResponse(
        call: Call<GuestUserBaseResponse>,
        response: Response<GuestUserBaseResponse>
    ) {
        if (response.isSuccessful) {
            successLiveData.postValue(response.body())
        } else {
            // No error body text is read or passed here; the exception gets only the response and
            // the context.
            val exception =
                NotOkException.newFromResponse(
                    response,
                    dataSource.context
                )
            failureLiveData.postValue(exception)
        }
    }

}
