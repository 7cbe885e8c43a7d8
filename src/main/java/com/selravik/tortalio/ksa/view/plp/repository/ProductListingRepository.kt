package com.selravik.tortalio.ksa.view.plp.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.ApiCall
import app.api.ApiRequests
import app.checkout.util.Event
import com.selravik.tortalio.ksa.view.plp.paging.ProductListPagingSource
import com.selravik.shared.browse.model.Product
import com.selravik.shared.browse.model.ProductModel
import com.selravik.shared.browse.model.ProductRequestModel
import com.tortalio.api.data.Quadruple
import kotlinx.coroutines.flow.Flow
import model.rating.RatingResponse

class ProductListingRepository constructor(
    private val tortalioApiHelper: ApiRequests,
    internal val context: Context
) {

    //    region Fields
    var pagingSource: ProductListPagingSource? = null
        private set
    //    endregion


    //    region Helper Methods
    fun getPlpProductResultStream(
        productRequestModel: ProductRequestModel,
        _fetchProductListSuccess: MutableLiveData<Event<ProductModel>>,
        _failedResponse: MutableLiveData<Event<Quadruple<Throwable, String?, String?, String?>>>
    ): Flow<PagingData<Product>> {
        // The Pager below builds a fresh source on every refresh and keeps it here.
        // With pageSize 1 each page requests one item, and initialLoadSize defaults to 3 ×
        // pageSize, so the first load asks for 3. Placeholders are off, so the list never holds
        // null entries.
        return Pager(
            config = PagingConfig(
                pageSize = 1, enablePlaceholders = false
            ),
            pagingSourceFactory = {
                ProductListPagingSource(
                    tortalioApiHelper,
                    _fetchProductListSuccess,
                    _failedResponse,
                    productRequestModel
                ).also { pagingSource = it }
            }
        ).flow
    }

    /*Fetch product listing API*/
    fun getProductListing(productRequestModel: ProductRequestModel): ApiCall<ProductModel> {
        // Nothing is sent here; the request goes out only when proceeedApiCall runs.
        return object : ApiCall<ProductModel>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<ProductModel>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {
                // enqueue returns at once, and the result arrives later through
                // ProductListCallback.
                tortalioApiHelper.getProductListing(productRequestModel).enqueue(
                    ProductListCallback(
                        successResponseLiveData,
                        failureResponseLiveData,
                        this@ProductListingRepository
                    )
                )
            }
        }
    }

    /**
     * The caller's coroutine suspends here, and any error from the request is thrown to it.
     */
    suspend fun getProductRating(itemNo: String): RatingResponse{
        return tortalioApiHelper.getProductRating(itemNo)
    }

    //    endregion
}
