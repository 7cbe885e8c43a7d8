package com.selravik.tortalio.ksa.view.ots.orderdetail

import androidx.compose.runtime.Composable

/**
 * The compose content of the order detail screen: the fragment's detail list for the order its
 * view model holds (nothing until the order has loaded, a retry view when the call failed).
 */
@Composable
fun OrderDetailFragmentContent(fragment: OrderDetailFragment) {
    fragment.CreateOrderDetailView(fragment.viewModel.orderDetail)
}
