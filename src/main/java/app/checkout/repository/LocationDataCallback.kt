/*
 * Reports the location data request's outcome to LiveData and to analytics. Errors are tagged with
 * the checkout entry page, the same page constants BeginCheckoutCallback uses, so failures from
 * either request land on one page in analytics. Transport failures post the throwable, non-2xx
 * responses post a NotOkException carrying the error body text, and 2xx responses post the body,
 * which may be null.
 */
package app.checkout.repository

import androidx.lifecycle.MutableLiveData
import com.selravik.checkout.LocationDataResponse
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.CheckoutPage
import com.selravik.shared.analytics.CheckoutPages
import com.selravik.shared.analytics.TealiumAnalytics
import com.tortalio.api.data.remote.NotOkException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocationDataCallback(
    private val successLiveData: MutableLiveData<LocationDataResponse>,
    private val failureLiveData: MutableLiveData<Throwable>,
    private val dataSource: CheckoutStartSource
) : Callback<LocationDataResponse> {

    /**
     * Analytics are sent before the throwable is posted, the reverse of the order in onResponse.
     */
    override fun onFailure(call: Call<LocationDataResponse>, t: Throwable) {

        // 99 marks a failure without an HTTP status
        TealiumAnalytics.trackApiFailure(
            CheckoutPage.CHECKOUT_ENTRY.value,
            99,
            t.localizedMessage,
            call.request().url.toUri().toString()
        )
        AnalyticsTracker.trackApiFailureAndErrors(
            CheckoutPages.CHECKOUT_ENTRY.value,
            99.toString(),
            t.localizedMessage,
            call.request().url.toUri().toString()
        )

        failureLiveData.postValue(t)
    }

    override fun onResponse(
        call: Call<LocationDataResponse>,
        response: Response<LocationDataResponse>
    ) {
        if (response.isSuccessful) {
            successLiveData.postValue(response.body())
        } else {
            // Kept in a local because ResponseBody.string() consumes the stream; a missing error
            // body leaves this null, and both trackers then receive null.
            val errorBody = response.errorBody()?.string()
            val exception = NotOkException.newFromResponse(response, dataSource.context, errorBody)
            failureLiveData.postValue(exception)

            TealiumAnalytics.trackApiFailure(
                CheckoutPage.CHECKOUT_ENTRY.value,
                response.code(),
                errorBody,
                call.request().url.toUri().toString()
            )
            AnalyticsTracker.trackApiFailureAndErrors(
                CheckoutPages.CHECKOUT_ENTRY.value,
                response.code().toString(),
                errorBody,
                call.request().url.toUri().toString()
            )
        }
    }

}
