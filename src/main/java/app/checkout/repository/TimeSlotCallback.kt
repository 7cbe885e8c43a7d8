/*
 * Handles the time slot request's result for CheckoutDataSource, posting data or errors to the
 * given LiveData. Every failure is tagged with the time slot page in both analytics trackers. A
 * non-2xx response becomes a NotOkException built from the response, the data source's context and
 * the error body text, and that same text is the message sent to analytics. A transport failure
 * passes the throwable through and reports the status as 99.
 */
package app.checkout.repository

import androidx.lifecycle.MutableLiveData
import com.selravik.checkout.TimeSlotResponse
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.CheckoutPage
import com.selravik.shared.analytics.CheckoutPages
import com.selravik.shared.analytics.TealiumAnalytics
import com.tortalio.api.data.remote.NotOkException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TimeSlotCallback(
    private val successLiveData: MutableLiveData<TimeSlotResponse>,
    private val failureLiveData: MutableLiveData<Throwable>,
    private val dataSource: CheckoutDataSource
) : Callback<TimeSlotResponse> {


    override fun onFailure(call: Call<TimeSlotResponse>, t: Throwable) {

        // 99 marks a failure without an HTTP status
        TealiumAnalytics.trackApiFailure(
            CheckoutPage.TIMESLOT.value,
            99,
            t.localizedMessage,
            call.request().url.toUri().toString()
        )
        AnalyticsTracker.trackApiFailureAndErrors(
            CheckoutPages.TIMESLOT.value,
            99.toString(),
            t.localizedMessage,
            call.request().url.toUri().toString()
        )

        failureLiveData.postValue(t)
    }

    /**
     * For example, a 500 response posts a NotOkException, then sends 500 to TealiumAnalytics and
     * "500" to AnalyticsTracker, both with the error body text, while a 204 response posts a null
     * body to successLiveData.
     */
    override fun onResponse(call: Call<TimeSlotResponse>, response: Response<TimeSlotResponse>) {
        if (response.isSuccessful) {
            successLiveData.postValue(response.body())
        } else {
            val errorBody = response.errorBody()?.string()
            val exception = NotOkException.newFromResponse(response, dataSource.context, errorBody)
            failureLiveData.postValue(exception)

            TealiumAnalytics.trackApiFailure(
                CheckoutPage.TIMESLOT.value,
                response.code(),
                errorBody,
                call.request().url.toUri().toString()
            )
            AnalyticsTracker.trackApiFailureAndErrors(
                CheckoutPages.TIMESLOT.value,
                response.code().toString(),
                errorBody,
                call.request().url.toUri().toString()
            )
        }
    }
}
