/*
 * Supplies the paged order list for the order list screen, extending FindOrderVM. The paging flow
 * is built once and cached in the view model scope. A total-count state and an observable loading
 * flag for data binding are held alongside it.
 */
package com.selravik.tortalio.ksa.view.ots.orderlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.selravik.tortalio.ksa.view.ots.FindOrderVM
import com.selravik.tortalio.ksa.view.ots.repository.OtsRepository
import com.selravik.userorderlist.Order
import kotlinx.coroutines.flow.Flow

class OrderListVM constructor(private val otsRepository: OtsRepository) : FindOrderVM(otsRepository) {
    private val totalOrderCountState: MutableState<Int> = mutableStateOf(0)
    private val orderListPagingData: Flow<PagingData<Order>>
    private val orderLoading = ObservableBoolean(false)

    init {
        // cachedIn keeps loaded pages in viewModelScope, so a new collector, such as one after a
        // configuration change, receives the cached pages instead of starting a fresh load.
        orderListPagingData = otsRepository.getUserOrderListPagingData(totalOrderCountState)
            .cachedIn(viewModelScope)
    }

    val isOrderLoading: ObservableBoolean
        get() = orderLoading

    fun setOrderListLoading(loading:Boolean) {
        orderLoading.set(loading)
    }
    fun getOrderListPagingResult(): Flow<PagingData<Order>> {
        return orderListPagingData
    }

    /**
     * Returns the same state object that was handed to the repository, not a copy, so a write from
     * either side is visible to both.
     */
    fun getTotalOrderCount(): MutableState<Int> {
        return totalOrderCountState
    }
}
