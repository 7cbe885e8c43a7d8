/*
 * Feeds a Paging list of orders one page at a time. Each load asks the repository for a 1-based
 * page number and writes the server's total order count into the Compose state the caller passed
 * in. It also sends view-list analytics and returns the page with a next key until a short page
 * ends the list. Paging only moves forward, because every page has a null previous key.
 */
package com.selravik.tortalio.ksa.view.ots.orderpaging

import androidx.compose.runtime.MutableState
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selravik.base.AppConfigManager
import com.selravik.tortalio.ksa.view.ots.repository.OtsRepository
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.selravik.shared.analytics.TealiumAnalytics
import com.selravik.userorderlist.Order

class OrderListPagingResource(
    private val otsRepository: OtsRepository,
    private val totalOrderCount: MutableState<Int>
) : PagingSource<Int, Order>() {

    /**
     * Read from the app config once, on first use, so a later config change is not seen by this
     * source.
     */
    private val enableViewOrdersEvent by lazy {
        AppConfigManager.getInstance().enableViewOrdersEvent()
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Order> {
        return try {
            // A null key means the first load, which starts at page 1; later keys come from
            // nextKey below.
            val offset = params.key ?: 1

            val response = otsRepository.getOrderListApiData(offset)

            if (response.isSuccessful) {
                val result = response.body()
                val orderList = result?.orders ?: emptyList()
                totalOrderCount.value = result?.totalOrderCount ?: 0

                // The list-view event goes out only for the first page, so scrolling doesn't
                // repeat it; the tracker below runs on every successful page.
                if (offset == 1 && isViewOrdersEventEnabled()) {
                    TealiumAnalytics.trackViewOrdersList(
                        ordersCount = result?.totalOrderCount.toString(),
                        activeOrdersCount = (result?.totalActiveOrderCount ?: 0).toString()
                    )
                }
                AnalyticsTracker.trackViewOrderList(
                    orderCount = result?.totalOrderCount,
                    activeOrderCount = result?.totalActiveOrderCount,
                    Pages.ORDER_HISTORY.value
                )

                // A page with fewer than 15 orders is the last one
                LoadResult.Page(
                    data = orderList,
                    prevKey = null,
                    nextKey = if (orderList.size < 15) null else offset + 1
                )
            } else
                LoadResult.Error(Exception())
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Finds the page nearest the last viewed position and works out that page's own key; for
     * example, a page with nextKey 4 was page 3. Since prevKey is always null here, the nextKey
     * branch decides, and the last page gives null, so a refresh restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Order>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }
    }

    private fun isViewOrdersEventEnabled(): Boolean {
        return enableViewOrdersEvent
    }

}
