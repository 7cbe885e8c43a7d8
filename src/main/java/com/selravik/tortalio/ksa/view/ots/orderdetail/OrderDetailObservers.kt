package com.selravik.tortalio.ksa.view.ots.orderdetail

import androidx.lifecycle.Observer
import app.checkout.util.Event
import checkout.CheckoutOrderResponse

/** Hands each fetched order response to onResponse while the fragment's view lives. */
internal fun OrderDetailFragment.observeOrderResponse(onResponse: (CheckoutOrderResponse) -> Unit) {
    viewModel.fetchOrderDetailSuccess.observe(viewLifecycleOwner) { onResponse(it.peekContent()) }
}

/** Hands each failed fetch to the observer while the fragment's view lives. */
internal fun OrderDetailFragment.observeErrorEvent(observer: Observer<Event<out Throwable>>) {
    viewModel.getOrderDetailFailed.observe(viewLifecycleOwner, observer)
}
