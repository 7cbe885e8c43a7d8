/*
 * Wraps the collection points request in an ApiCall so that callers get its outcome through two
 * LiveData channels instead of a Retrofit callback. fetchCollectionPoints only builds the wrapper.
 * The request is enqueued when proceeedApiCall runs, and its callback posts either the response
 * body to the success LiveData or a Throwable to the failure LiveData.
 */
package com.selravik.tortalio.shopping.productavaibility

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api.ApiCall
import app.api.ApiRequests
import com.selravik.checkout.CollectionPointsResponse
import com.tortalio.api.data.remote.NotOkException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CollectionPointsFetcher(
    private val tortalioAPIHelper: ApiRequests,
    private val context: Context
) {
    fun fetchCollectionPoints(): ApiCall<CollectionPointsResponse> {
        return object : ApiCall<CollectionPointsResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<CollectionPointsResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                tortalioAPIHelper.getCollectionPoints().enqueue(object :
                    Callback<CollectionPointsResponse> {
                    override fun onFailure(call: Call<CollectionPointsResponse>, t: Throwable) {
                        // Transport errors, such as a lost connection, are passed on unchanged.
                        failureResponseLiveData.postValue(t)
                    }

                    override fun onResponse(
                        call: Call<CollectionPointsResponse>,
                        response: Response<CollectionPointsResponse>
                    ) {
                        // An HTTP success with an empty body still counts as a failure, so the
                        // success LiveData only receives non-null bodies; a 200 with no body and a
                        // 404 both post a NotOkException built from the response and context.
                        if (response.isSuccessful && response.body() != null) {
                            successResponseLiveData.postValue(response.body()!!)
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
}
