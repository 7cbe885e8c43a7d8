/*
 * Retrofit callback that routes the products catalog result into two LiveData: the parsed body on
 * success and a Throwable otherwise.
 */
package app.browse.catalog

import androidx.lifecycle.MutableLiveData
import com.selravik.base.browse.model.CatalogBaseResponse
import com.tortalio.api.data.remote.NotOkException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductsCatalogCallback(
    private val successResponseLiveData: MutableLiveData<CatalogBaseResponse>,
    private val failureResponseLiveData: MutableLiveData<Throwable>,
    private val dataSource: CatalogDataSource
) : Callback<CatalogBaseResponse> {
    override fun onFailure(call: Call<CatalogBaseResponse>, t: Throwable) {
        // Transport or conversion errors arrive here and are posted unchanged.
        failureResponseLiveData.postValue(t)
    }

    override fun onResponse(call: Call<CatalogBaseResponse>, response: Response<CatalogBaseResponse>) {
        // A 2xx body is posted as-is, even when null; any other status becomes a NotOkException
        // built with the data source's context.
        if (response.isSuccessful()) {
            successResponseLiveData.postValue(response.body())
        } else {
            failureResponseLiveData.postValue(
                NotOkException.newFromResponse(
                    response,
                    dataSource.context
                )
            )
        }
    }
}
