/*
 * Turns a press on the product view into a one-shot signal. viewProductPressed posts a new Event
 * to the private mutable LiveData, which observers read through the read-only clickProductView.
 */
package com.garvatro.ui.fragments.payment

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.checkout.repository.PaymentRepository
import app.checkout.util.Event

import com.garvatro.ui.base.DeliveryViewModel

class ProductViewModel(
    paymentRepository: PaymentRepository, private val context: Context,
) : DeliveryViewModel() {

    private val mutableClickProductView = MutableLiveData<Event<Unit>>()
    val clickProductView: LiveData<Event<Unit>> = mutableClickProductView

    fun viewProductPressed() {
        mutableClickProductView.postValue(Event(Unit))
    }
}
