/*
 * Turns the result of the begin-checkout request into LiveData updates and analytics events for
 * the checkout entry page. A transport failure passes the throwable on unchanged. A non-2xx
 * response is wrapped in a NotOkException built from the response, the source's context and the
 * error body text. Both failure paths send the same report to two trackers, one taking the status
 * as an Int and the other as a String, while a 2xx response posts only its body.
 */
package app.checkout.repository

import androidx.lifecycle.MutableLiveData
import com.selravik.checkout.phase2.model.begincheckout.BeginCheckoutRes
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.CheckoutPage
import com.selravik.shared.analytics.CheckoutPages
import com.selravik.shared.analytics.TealiumAnalytics
import com.tortalio.api.data.remote.NotOkException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BeginCheckoutCallback(
    private val successLiveData: MutableLiveData<BeginCheckoutRes>,
    private val failureLiveData: MutableLiveData<Throwable>,
    private val dataSource: CheckoutStartSource
) : Callback<BeginCheckoutRes> {

    /**
     * Runs when no HTTP response arrived, so observers get the throwable itself rather than a
     * NotOkException.
     */
    override fun onFailure(call: Call<BeginCheckoutRes>, t: Throwable) {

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

    override fun onResponse(call: Call<BeginCheckoutRes>, response: Response<BeginCheckoutRes>) {
        // isSuccessful covers codes 200 to 299; the body of such a response can still be null, and
        // it is posted as is.
        if (response.isSuccessful) {
            successLiveData.postValue(response.body())
        } else {
            // Read once into a local because string() consumes the stream; the same text then
            // feeds the exception and both trackers.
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
