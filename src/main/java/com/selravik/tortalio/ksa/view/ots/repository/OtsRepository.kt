/*
 * Gives the OTS screens access to order data: a paged order list and two single-order lookups. The
 * Pager calls its PagingSource, which calls back into getOrderListApiData for each page and writes
 * into the shared totalOrderCount state. Each lookup returns an ApiCall that does nothing until
 * proceeedApiCall is invoked with success and failure LiveData. Only then is the request enqueued,
 * with a callback that posts into those holders. The context is internal so that those callbacks
 * can build NotOkException from error responses.
 */
package com.selravik.tortalio.ksa.view.ots.repository

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.ApiCall
import app.api.ApiRequests
import checkout.CheckoutOrderResponse
import com.selravik.tortalio.ksa.view.ots.FindOrderModel
import com.selravik.tortalio.ksa.view.ots.orderpaging.OrderListPagingResource
import com.selravik.userorderlist.Order
import com.selravik.userorderlist.OrderListResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

/*
Repository class to handle remote order data
*/
class OtsRepository(private val tortalioAPIHelper: ApiRequests, internal val context: Context) {
    companion object

    /**
     * The factory makes a new OrderListPagingResource each time the pager needs a fresh source,
     * for example after invalidation; every source writes into the same totalOrderCount state.
     */
    fun getUserOrderListPagingData(totalOrderCount: MutableState<Int>): Flow<PagingData<Order>> {
        return Pager(
            config = PagingConfig(
                pageSize = 15
            ),
            pagingSourceFactory = { OrderListPagingResource(this, totalOrderCount) }).flow
    }

    // Page size matches the pager config above
    suspend fun getOrderListApiData(pageIndex: Int): Response<OrderListResponse> {
        return tortalioAPIHelper.getUserOrderListData(
            pageIndex, 15
        )
    }


    /**
     * Both values are read from the LiveData only when proceeedApiCall runs, not when this method
     * returns; either can be null if nothing has been set yet.
     */
    fun getOrderDetail(orderId: LiveData<String>,irwCookie: LiveData<String>): ApiCall<CheckoutOrderResponse> {

        return object : ApiCall<CheckoutOrderResponse>() {
            override fun proceeedApiCall(successResponseLiveData: MutableLiveData<CheckoutOrderResponse>, failureResponseLiveData: MutableLiveData<Throwable>) {
                // If getOrderDetails returns null, the safe call skips enqueue, and neither
                // LiveData receives a value.
                tortalioAPIHelper.getOrderDetails(orderId.value,irwCookie.value)
                    ?.enqueue(OrderDetailCallback(successResponseLiveData, failureResponseLiveData, this@OtsRepository))

            }
        }
    }


    /**
     * The model's fields are read only when proceeedApiCall runs, so those are the values sent.
     */
    fun validateOrder(findOrderModel: FindOrderModel): ApiCall<CheckoutOrderResponse> {
        return object : ApiCall<CheckoutOrderResponse>() {
            override fun proceeedApiCall(successResponseLiveData: MutableLiveData<CheckoutOrderResponse>, failureResponseLiveData: MutableLiveData<Throwable>) {
                // The outcome reaches the LiveData asynchronously through ValidateOrderCallback,
                // with the same success and failure split as the order-detail call.
                tortalioAPIHelper.validateAndGetOrder(findOrderModel.orderId,findOrderModel.mobileNo,findOrderModel.irwCookie)
                    .enqueue(
                        ValidateOrderCallback(
                            successResponseLiveData,
                            failureResponseLiveData,
                            this@OtsRepository
                        )
                    )

            }
        }
    }


}
