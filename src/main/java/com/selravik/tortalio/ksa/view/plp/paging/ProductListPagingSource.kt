/*
 * Loads product-listing pages from the API, keyed by a one-based page index, and also posts each
 * response or failure to LiveData for the screen. Each load writes the page index and the shared
 * manager's skip token into the single request model. It swaps in an autocorrected term when the
 * stored first-page model has one. A successful first page resets and then refills the shared
 * manager, and the last page gets marker rows appended for the sections below the list.
 */
package com.selravik.tortalio.ksa.view.plp.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selravik.base.AppConfigManager
import com.selravik.tortalio.ksa.view.plp.ProductListFragment
import com.selravik.shared.browse.model.Product
import com.selravik.shared.browse.model.ProductModel
import com.selravik.shared.browse.model.ProductRequestModel
import com.tortalio.api.data.Quadruple
import com.tortalio.api.data.remote.NotOkException
import app.checkout.util.Event
import retrofit2.HttpException
import java.io.IOException
import app.api.ApiRequests
import kotlin.math.ceil

/**
 * Paging Source Class for Product Listing Pagination,
 * To process Api call and Result according to pagination.
 */

class ProductListPagingSource(
    private val tortalioApiHelper: ApiRequests,
    private var successResponseLiveData: MutableLiveData<Event<ProductModel>>,
    private var failureResponseLiveData: MutableLiveData<Event<Quadruple<Throwable, String?, String?, String?>>>,
    private var productRequestModel: ProductRequestModel
) : PagingSource<Int, Product>() {
    private val initialPageIndex = 1

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, Product> {
        // Paging passes a null key on the initial load, so the first request uses page 1.
        val pageIndex = params.key ?: initialPageIndex

        return try {
            // The request model is shared across loads and changed in place, so every field set
            // here carries into later calls.
            productRequestModel.pageIndex = pageIndex

            // 1st Current Page Load
            if (pageIndex == initialPageIndex) {
                // Starting at page 1 discards the previous session's model and token, so the token
                // read next is empty.
                PlpDataManager.createInstance()
            }
            productRequestModel.skipToken = PlpDataManager.getInstance().getSkipToken()
            // Api Call With Pagination

            if (PlpDataManager.getInstance().getProductModel()?.autocorrect != null &&
                !PlpDataManager.getInstance().getProductModel()?.autocorrect?.text.isNullOrEmpty()
            ) {
                // Once the first page's model has non-empty autocorrect text, every later request
                // uses that text as the catalog element id.
                productRequestModel.catalogElementId =
                    PlpDataManager.getInstance().getProductModel()?.autocorrect!!.text
            }
            val response = tortalioApiHelper.getUpdatedProductListing(productRequestModel)

            // Check Response and Assign data to the LiveData according to it's event response
            if (response.body() != null && response.body()!!.isSuccessful) {
                var totalPages: Int

                var nextKey: Int? = null
                // Page metadata is computed only when a total count exists and the page size is
                // positive. Otherwise nextKey stays null and this page is treated as the last.
                if (response.body()?.getTotalCount() != null && response.body()!!.getTotalCount().count != null && productRequestModel.productCount > 0) {
                    val count = response.body()!!.getTotalCount().count.toInt()
                    val pageSize = productRequestModel.productCount
                    val pages = (count / pageSize.toDouble())
                    // For example, 45 items at page size 20 gives 2.25, which rounds up to 3
                    // pages.
                    totalPages = if (pages.isNaN() || pages.isInfinite()) 0 else ceil(pages).toInt()


                    if (pageIndex == 1) {
                        // Only page 1's model is stored, so shelves, related searches and
                        // autocorrect all come from it.
                        PlpDataManager.getInstance().setProductModel(response.body()!!)
                    }
                    // The skip token is refreshed from every page and sent with the next request.
                    PlpDataManager.getInstance().setSkipToken(response.body()!!.skipToken)


                    // On page 3 of 3, 4 exceeds totalPages, so the result is null and forward
                    // loading ends.
                    nextKey = if (pageIndex + 1 <= totalPages) {
                        pageIndex + 1
                    } else {
                        null
                    }

                    val totalCount: Number = response.body()!!.getTotalCount().count
                    // Keeps the first-time flag only for a search-only listing whose total is at
                    // or below the configured threshold. Once the flag is cleared, this check
                    // cannot set it true again.
                    if (totalCount.toInt() <= AppConfigManager.getInstance().getPLPThreshold() &&
                        productRequestModel.isOnlyFromSearch &&
                        ProductListFragment.isPlpOpenFirstTime()
                    ) {
                        ProductListFragment.setPlpOpenFirstTime(true)
                    } else {
                        ProductListFragment.setPlpOpenFirstTime(false)
                    }

                    // Attach the response's filters and sort data to the first product
                    for (product in response.body()!!.getProducts()) {
                        product.filters = response.body()!!.getFilters()
                        product.sort = response.body()!!.getSort()
                        break
                    }


                    // The next key is also stored on the model that is posted to LiveData.
                    response.body()!!.pageIndex = nextKey
                    if (nextKey == null && response.body()!!.getProducts() != null) {
                        // Add Line Product Item With Product List.LastIndex
                        if (response.body()!!.getProducts().size > 0) {
                            // A LINE separator row is added only when the last page has products.
                            response.body()!!.getProducts().add(Product().apply {
                                viewType = Product.ItemType.LINE
                            })
                        }
                        // Repeats the earlier threshold test against the flag it just set, so it
                        // passes exactly when that test passed. In that case it appends three
                        // section rows.
                        if (totalCount.toInt() <= AppConfigManager.getInstance().getPLPThreshold() && productRequestModel.isOnlyFromSearch && ProductListFragment.isPlpOpenFirstTime()) {
                            ProductListFragment.setPlpOpenFirstTime(true)

                            // Add Similar Product Item With Product List.LastIndex
                            response.body()!!.getProducts().add(Product().apply {
                                viewType = Product.ItemType.SIMILAR
                            })

                            // Add Recommended Product Item With Product List.LastIndex
                            response.body()!!.getProducts().add(Product().apply {
                                viewType = Product.ItemType.RECOMMENDED
                            })

                            // Add Recently Searched Item With Product List.LastIndex
                            response.body()!!.getProducts().add(Product().apply {
                                viewType = Product.ItemType.RECENTLY_SEARCHED
                            })


                        } else {
                            ProductListFragment.setPlpOpenFirstTime(false)
                        }
                    }
                }
                // The success event is posted before the page is returned, and it includes the
                // appended marker rows.
                successResponseLiveData.postValue(Event(response.body()!!))
                return LoadResult.Page(
                    data = response.body()!!.getProducts(),
                    prevKey = if (pageIndex == initialPageIndex) null else pageIndex - 1,
                    nextKey = nextKey
                )
            } else if (NotOkException.newFromResponse(response) != null) {
                // Any unsuccessful response ends in an error result, but a failure event is posted
                // only when an exception can be built from the response.
                val exception = NotOkException.newFromResponse(response)!!
                val error =
                    Quadruple<Throwable, String?, String?, String?>(exception, null, null, null)
                failureResponseLiveData.postValue(Event(error))
            }
            // Reached for a null body, an unsuccessful body, or an error response. The generic
            // Throwable carries no message.
            LoadResult.Error(Throwable())

        } catch (exception: IOException) {
            // Network errors are posted with null extra strings and returned with the original
            // exception. HTTP errors below are handled the same way.
            val error = Quadruple<Throwable, String?, String?, String?>(
                exception,
                null,
                null,
                null
            )
            failureResponseLiveData.postValue(Event(error))
            return LoadResult.Error(exception)
        } catch (exception: HttpException) {
            val error = Quadruple<Throwable, String?, String?, String?>(
                exception,
                null,
                null,
                null
            )
            failureResponseLiveData.postValue(Event(error))
            return LoadResult.Error(exception)
        }

    }

    override fun getRefreshKey(state: PagingState<Int, Product>): Int? {
        // Refresh resumes near the anchor: the page after the closest page's prevKey, or else the
        // page before its nextKey. For example, an anchor in page 3 gives 2+1=3. With no anchor
        // the result is null, which restarts at page 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }


}
