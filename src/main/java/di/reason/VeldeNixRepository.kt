/*
 * Wraps the VeldeNix request endpoint and the product-rating call for callers that observe results
 * through ApiCall. The three get methods build identical ApiCall objects. When run, each sends the
 * current request data through callVSRequest and posts either the body or a Throwable into the
 * LiveData it is given. They differ only in which field keeps the Retrofit Call, and that field is
 * what the matching cancel method reaches. Rating lookups bypass all this and suspend on the
 * helper directly.
 */
package di.reason

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiCall
import app.api.ApiRequests
import com.selravik.shared.veldeNix.model.VSRequestData
import com.selravik.shared.veldeNix.model.VSResponse
import com.tortalio.api.data.remote.NotOkException
import model.rating.RatingResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VeldeNixRepository(private val tortalioAPIHelper: ApiRequests, private val context: Context) {

    /**
     * Each field holds only the most recent Call of its kind. Starting another replaces it, so
     * cancel reaches only that one and earlier calls keep running.
     */
    private var detectCall: Call<VSResponse>? = null
    private var identifyCall: Call<VSResponse>? = null
    private var textCall: Call<VSResponse>? = null




    fun getVeldeNixDetectResponse(
        vsRequestData: LiveData<VSRequestData>,
        veldeNixRequestType: String
    ): ApiCall<VSResponse> {
        return object : ApiCall<VSResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<VSResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // The request data is read when the call runs, not when the ApiCall is built. Its
                // LiveData must hold a value by then, or the !! throws.
                detectCall =
                    tortalioAPIHelper.callVSRequest(vsRequestData.value!!, veldeNixRequestType)

                detectCall!!.enqueue(object : Callback<VSResponse> {
                    override fun onFailure(call: Call<VSResponse>, t: Throwable) {
                        // Cancelling through cancelVeldeNixDetect makes Retrofit report a failure;
                        // this check keeps that from reaching failure observers.
                        if(!call.isCanceled)
                            failureResponseLiveData.postValue(t)

                    }

                    override fun onResponse(
                        call: Call<VSResponse>,
                        response: Response<VSResponse>
                    ) {
                        // Any non-2xx status becomes a NotOkException built from the response and
                        // context. A 2xx with an empty body posts null to the success LiveData.
                        if (response.isSuccessful) {
                            successResponseLiveData.postValue(response.body())
                        } else {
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


    fun getVeldeNixIdentifyResponse(
        vsRequestData: LiveData<VSRequestData>,
        veldeNixRequestType: String
    ): ApiCall<VSResponse> {
        return object : ApiCall<VSResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<VSResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // Same flow as the detect request; only the stored field differs, so
                // cancelVeldeNixIdentify affects this call alone.
                identifyCall =
                    tortalioAPIHelper.callVSRequest(vsRequestData.value!!, veldeNixRequestType)

                identifyCall!!.enqueue(object : Callback<VSResponse> {
                    override fun onFailure(call: Call<VSResponse>, t: Throwable) {
                        if(!call.isCanceled)
                            failureResponseLiveData.postValue(t)

                    }

                    override fun onResponse(
                        call: Call<VSResponse>,
                        response: Response<VSResponse>
                    ) {
                        if (response.isSuccessful) {
                            successResponseLiveData.postValue(response.body())
                        } else {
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


    fun getVeldeNixTextResponse(
        vsRequestData: LiveData<VSRequestData>,
        veldeNixRequestType: String
    ): ApiCall<VSResponse> {
        return object : ApiCall<VSResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<VSResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // Same flow again, stored in textCall so that cancelVeldeNixText can reach it.
                textCall =
                    tortalioAPIHelper.callVSRequest(vsRequestData.value!!, veldeNixRequestType)

                textCall!!.enqueue(object : Callback<VSResponse> {
                    override fun onFailure(call: Call<VSResponse>, t: Throwable) {
                        if(!call.isCanceled)
                            failureResponseLiveData.postValue(t)

                    }

                    override fun onResponse(
                        call: Call<VSResponse>,
                        response: Response<VSResponse>
                    ) {
                        if (response.isSuccessful) {
                            successResponseLiveData.postValue(response.body())
                        } else {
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

    /**
     * Each cancel returns null when no call of that kind has been started yet; otherwise it
     * cancels the stored Call.
     */
    fun cancelVeldeNixDetect() = detectCall?.cancel()
    fun cancelVeldeNixIdentify() = identifyCall?.cancel()
    fun cancelVeldeNixText() = textCall?.cancel()

    /**
     * Delegates straight to the helper with no error mapping, so any exception it throws reaches
     * the coroutine caller.
     */
    suspend fun getProductRating(itemNo: String): RatingResponse {
        return tortalioAPIHelper.getProductRating(itemNo)
    }
}
