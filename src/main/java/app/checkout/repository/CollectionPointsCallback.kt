/*
 * Delivers the collection points request's outcome to LiveData and records failures against the
 * collection points page. A network-level failure posts the raw throwable. A non-2xx response
 * posts a NotOkException made from the response, the CollectionPointsSource context and the error
 * text, and a 2xx response posts the body. Each failure goes to two analytics trackers, which take
 * their page constants from CheckoutPage and CheckoutPages respectively.
 */
package app.checkout.repository

import androidx.lifecycle.MutableLiveData
import com.selravik.checkout.CollectionPointsResponse
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.CheckoutPage
import com.selravik.shared.analytics.CheckoutPages
import com.selravik.shared.analytics.TealiumAnalytics
import com.tortalio.api.data.remote.NotOkException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CollectionPointsCallback(
    private val successLiveData: MutableLiveData<CollectionPointsResponse>,
    private val failureLiveData: MutableLiveData<Throwable>,
    private val dataSource: CollectionPointsSource
) : Callback<CollectionPointsResponse> {

    /**
     * Observers get the throwable itself, while analytics get its localized message, which may be
     * null.
     */
    override fun onFailure(call: Call<CollectionPointsResponse>, t: Throwable) {

        // 99 marks a failure without an HTTP status
        TealiumAnalytics.trackApiFailure(
            CheckoutPage.COLLECTION_POINTS.value,
            99,
            t.localizedMessage,
            call.request().url.toUri().toString()
        )
        AnalyticsTracker.trackApiFailureAndErrors(
            CheckoutPages.COLLECTION_POINTS.value,
            99.toString(),
            t.localizedMessage,
            call.request().url.toUri().toString()
        )

        failureLiveData.postValue(t)
    }

    override fun onResponse(
        call: Call<CollectionPointsResponse>,
        response: Response<CollectionPointsResponse>
    ) {
        if (response.isSuccessful) {
            successLiveData.postValue(response.body())
        } else {
            // Read into one local so the single-read error stream feeds both the exception and the
            // two trackers.
            val errorBody = response.errorBody()?.string()
            val exception = NotOkException.newFromResponse(response, dataSource.context, errorBody)
            failureLiveData.postValue(exception)

            TealiumAnalytics.trackApiFailure(
                CheckoutPage.COLLECTION_POINTS.value,
                response.code(),
                errorBody,
                call.request().url.toUri().toString()
            )
            // Sends the same data as the call above but with the status code as text, so 503
            // becomes "503".
            AnalyticsTracker.trackApiFailureAndErrors(
                CheckoutPages.COLLECTION_POINTS.value,
                response.code().toString(),
                errorBody,
                call.request().url.toUri().toString()
            )
        }
    }

}
