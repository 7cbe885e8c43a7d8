/*
 * Builds the products and rooms catalog requests as ApiCall objects for callers to run. Each
 * returned object overrides proceeedApiCall to enqueue the matching request on the injected
 * ApiRequests. The callback it enqueues gets the success and failure LiveData passed in, plus this
 * data source, whose context the callback uses to build error objects.
 */
package app.browse.catalog

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api.ApiCall
import app.api.ApiRequests
import com.selravik.base.browse.model.CatalogBaseResponse

class CatalogDataSource(private val tortalioAPIHelper: ApiRequests, internal val context: Context) {

    fun getProductsCatalog(): ApiCall<CatalogBaseResponse> {
        return object : ApiCall<CatalogBaseResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<CatalogBaseResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // The enqueue sits inside the override, so the request goes out when
                // proceeedApiCall runs, not when the getter returns.
                tortalioAPIHelper.productsCatalog
                    .enqueue(
                        ProductsCatalogCallback(
                            successResponseLiveData,
                            failureResponseLiveData,
                            this@CatalogDataSource
                        )
                    )
            }
        }
    }

    fun getRoomsCatalog(): ApiCall<CatalogBaseResponse> {
        return object : ApiCall<CatalogBaseResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<CatalogBaseResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                tortalioAPIHelper.roomsCatalog
                    .enqueue(
                        RoomsCatalogCallback(
                            successResponseLiveData,
                            failureResponseLiveData,
                            this@CatalogDataSource
                        )
                    )
            }
        }
    }
}
