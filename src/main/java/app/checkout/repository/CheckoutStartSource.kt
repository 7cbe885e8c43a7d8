/*
 * Wraps three CheckoutService requests, begin checkout, shopping bag sync and location data, as
 * ApiCall objects. Each object's proceeedApiCall enqueues the Retrofit call with a callback that
 * gets the two LiveData it was handed plus this source. The callbacks use this source's context to
 * build a NotOkException from an error response. Nothing is sent until proceeedApiCall runs, and
 * the request is asynchronous, so results arrive only through the posted LiveData values.
 */
package app.checkout.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api.ApiCall
import app.api.CheckoutService
import com.selravik.checkout.LocationDataResponse
import com.selravik.checkout.phase2.model.begincheckout.BeginCheckoutRes
import com.selravik.shared.guest.GuestUserBaseResponse

class CheckoutStartSource(
    private val checkoutApiHelper: CheckoutService,
    internal val context: Context
) {

    fun beginCheckout(): ApiCall<BeginCheckoutRes> {
        return object : ApiCall<BeginCheckoutRes>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<BeginCheckoutRes>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {

                // this@CheckoutStartSource is needed because a plain this inside the object
                // expression would be the anonymous ApiCall, not this source.
                checkoutApiHelper.beginCheckout().enqueue(
                    BeginCheckoutCallback(
                        successResponseLiveData,
                        failureResponseLiveData,
                        this@CheckoutStartSource
                    )
                )
            }
        }
    }

    /**
     * Results go through GuestUserCallback, which, unlike the callbacks used for the other two
     * requests, sends no analytics.
     */
    fun synShoppingBag(): ApiCall<GuestUserBaseResponse> {
        return object : ApiCall<GuestUserBaseResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<GuestUserBaseResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {

                checkoutApiHelper.synShoppingBag().enqueue(
                    GuestUserCallback(
                        successResponseLiveData,
                        failureResponseLiveData,
                        this@CheckoutStartSource
                    )
                )
            }
        }
    }

    /**
     * A getter rather than a stored value, so every access creates a separate ApiCall.
     */
    val locationData: ApiCall<LocationDataResponse>
        get() = object : ApiCall<LocationDataResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<LocationDataResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {

                checkoutApiHelper.getLocationData().enqueue(
                    LocationDataCallback(
                        successResponseLiveData,
                        failureResponseLiveData,
                        this@CheckoutStartSource
                    )
                )
            }
        }

}
