/*
 * Wraps two asynchronous Retrofit requests as ApiCall objects whose request is built and enqueued
 * only when proceeedApiCall runs, not when the factory method returns. Each callback sends its
 * result to one of two LiveData. A successful HTTP response's body goes to the success LiveData. A
 * transport error, or a non-success status turned into a NotOkException using the stored context,
 * goes to the failure LiveData. Results are delivered with postValue, so the callbacks may run on
 * any thread.
 */
package app.tortalio

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiCall
import app.api.ApiRequests
import com.selravik.network.util.BaseResponse
import com.selravik.shared.cart.model.localcombination.LocalCombinationRequest
import com.selravik.shared.cart.model.localcombination.LocalCombinationResponse
import com.tortalio.api.data.remote.NotOkException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TelemetryApi(private val tortalioAPIHelper: ApiRequests, internal val context: Context) {


    fun callTelemetryAPI(
        carrier: String,
        scanType: String,
        action: String,
        storeNo: String,
        itemList: ArrayList<String>
    ): ApiCall<BaseResponse> {


        // The arguments are captured here and read later, each time proceeedApiCall runs.
        return object : ApiCall<BaseResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<BaseResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                tortalioAPIHelper.callTelemetryAPI(carrier, scanType, action, storeNo, itemList)
                    .enqueue(object : Callback<BaseResponse> {
                        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                            // Transport-level errors arrive here; HTTP error statuses reach
                            // onResponse instead.
                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<BaseResponse>,
                            response: Response<BaseResponse>
                        ) {
                            // isSuccessful covers codes 200 to 299, so a 404 takes the else
                            // branch.
                            if (response.isSuccessful)
                                // body() may be null for an empty successful response, and that
                                // null is posted as is.
                                successResponseLiveData.postValue(response.body())
                            else {
                                // The error body is not passed on directly; NotOkException builds
                                // the failure from the response and the context.
                                failureResponseLiveData.postValue(
                                    NotOkException.newFromResponse(
                                        response,
                                        context
                                    )
                                )
                            }
                        }
                    })
            }
        }
    }

    fun getLocalCombinationResponse(
        localCombinationRequest: LiveData<LocalCombinationRequest>
    ): ApiCall<LocalCombinationResponse> {
        return object : ApiCall<LocalCombinationResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<LocalCombinationResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // Reads the request LiveData's current value when the call proceeds, not when
                // getLocalCombinationResponse was called. Precondition: it must hold a value by
                // then, or the !! throws a NullPointerException before anything is enqueued.
                tortalioAPIHelper.getLocalCombinationProducts(
                    localCombinationRequest.value!!
                )
                    .enqueue(object : Callback<LocalCombinationResponse> {
                        override fun onFailure(call: Call<LocalCombinationResponse>, t: Throwable) {
                            failureResponseLiveData.postValue(t)
                        }

                        override fun onResponse(
                            call: Call<LocalCombinationResponse>,
                            response: Response<LocalCombinationResponse>
                        ) {
                            // Same routing as the telemetry call: 2xx bodies, possibly null, go to
                            // success and any other status goes to failure.
                            if (response.isSuccessful) successResponseLiveData.postValue(response.body())
                            else {
                                failureResponseLiveData.postValue(
                                    NotOkException.newFromResponse(
                                        response,
                                        context
                                    )
                                )
                            }
                        }
                    })
            }
        }
    }

}
