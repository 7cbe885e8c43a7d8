package com.selravik.tortalio.ksa.view.ots.orderdetail

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.selravik.checkout.Order
import com.selravik.tortalio.ksa.view.skapa.ShowRetryView
import com.selravik.tortalio.util.UiUtil
import com.tortalio.api.base.BaseFragment
import databinding.OrderDetailBinding
import listener.TrackOrderListener
import app.di.LoadingView
import order.text.OrderTextUtils

class OrderDetailFragment : BaseFragment<OrderDetailBinding, OrderDetailVM>(), View.OnClickListener,
    LoadingView {

    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var orderDetailVM: OrderDetailVM

    private val trackOrderListener = object : TrackOrderListener {
        override fun onTrackOrderButtonClick(order: Order) {
            UiUtil.launchExternalApplication(
                context,
                order.trackingURL
            )
        }
    }

    /**
     * This is held by the fragment rather than remembered in composition, so the payment section's
     * expanded flag outlives recompositions but is not kept in the arguments bundle.
     */
    private val expandedState = mutableStateOf(false)

    companion object {
        // Both values are stored as strings under "order_id" and "order_info". Anything reading
        // them back must use the same keys.
        fun newInstance(orderId: String, orderDetail: String): OrderDetailFragment {
            val fragment = OrderDetailFragment()
            val bundle = Bundle()
            bundle.putString("order_id", orderId)
            bundle.putString("order_info", orderDetail)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Composable
    private fun CreateOrderDetailView(order: State<Order?>) {
        // Until an order value arrives, none of the detail list is composed.
        order.value?.let { order ->

            val deliveryMode = order.shippingInfo?.deliveryCode?.trim().takeUnless {
                // A blank or whitespace-only delivery code becomes "", which does not start with
                // "COL", so such orders are treated as home delivery.
                it.isNullOrBlank()
            } ?: ""

            var totalQuantity = 0
            order.products?.forEach {
                totalQuantity += it.quantity ?: 0
            }

            // Any delivery code not starting with "COL" (collect) counts as home delivery
            val isHomeSelected = !deliveryMode.startsWith("COL", true)

            // This throws if the fragment is not attached to a context.
            val context = requireContext()
            val isVisaCardShow =
                OrderTextUtils.checkCardVisibility(context, order)

            LazyColumn {

                //Header
                item {
                    HeaderView(order)
                }

                //Order ID and Status
                item {
                    OrderIDView(isHomeSelected, order)
                }

                //Delivery time
                item {
                    DeliveryTimeView()
                }

                //Progress bar
                item {
                    OrderProgressBarView()
                }

                //Delivery address view
                item {
                    DeliveryAddressView(isHomeSelected)
                }

                //Shipping method
                item {
                    ShippingView(isHomeSelected)
                }

                //Payment method
                item {
                    PaymentMethodView(order, expandedState, this@OrderDetailFragment)
                }

                //store view
                item {
                    StoreView(order)
                }

                //Credit card view
                item {
                    CardView(order, isVisaCardShow)
                }

                //Bottom spacing
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }

        // This check sits outside the let block, so the retry view is drawn even while the order
        // is still null and the list is absent.
        if (viewModel.isApiFailViewVisible().value == true) {
            ShowRetryView(onClick = { viewModel.callApi() })
        }
    }
}
