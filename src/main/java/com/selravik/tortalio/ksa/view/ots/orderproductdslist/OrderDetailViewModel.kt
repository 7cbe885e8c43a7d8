/*
 * Keeps the order shown on the detail screen as Compose state. Callers set it through
 * setOrderDetailData and observe it through the read-only orderDetail, which starts as null.
 */
package com.selravik.tortalio.ksa.view.ots.orderproductdslist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.selravik.checkout.Order
import com.tortalio.api.base.BaseViewModel

class OrderDetailViewModel : BaseViewModel() {

    private var _orderDetailState: MutableState<Order?> = mutableStateOf(null)
    val orderDetail: State<Order?> = _orderDetailState

    fun setOrderDetailData(order: Order?) {
        _orderDetailState.value = order
    }

}
