/*
 * Exposes the collection points request as an ApiCall that, once run, enqueues the Retrofit call
 * with a CollectionPointsCallback bound to the caller's LiveData. The class also holds the context
 * that the callback reads when it turns an error response into a NotOkException.
 */
package app.checkout.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api.ApiCall
import app.api.CheckoutService
import com.selravik.checkout.CollectionPointsResponse

class CollectionPointsSource(
    private val checkoutApiHelper: CheckoutService,
    internal val context: Context
) {

    /**
     * Each call returns a separate ApiCall; none is shared between callers.
     */
    fun fetchCollectionPoints(): ApiCall<CollectionPointsResponse> {
        return object : ApiCall<CollectionPointsResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<CollectionPointsResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {

                checkoutApiHelper.fetchCollectionPoints().enqueue(
                    CollectionPointsCallback(
                        successResponseLiveData,
                        failureResponseLiveData,
                        this@CollectionPointsSource
                    )
                )
            }
        }
    }
}
