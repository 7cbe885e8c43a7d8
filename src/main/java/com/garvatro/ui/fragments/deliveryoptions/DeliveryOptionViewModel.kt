/*
 * Holds the two delivery-option price labels and a one-shot signal for the home-delivery choice on
 * the delivery-option screen. The text setters write synchronously with value. The click handler
 * posts an Event wrapping Unit instead.
 */
package com.garvatro.ui.fragments.deliveryoptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.checkout.util.Event

import com.garvatro.ui.base.DeliveryViewModel
import com.garvatro.ui.navigation.TriggerPoint

class DeliveryOptionViewModel : DeliveryViewModel() {

    private var homeDeliveryTextMutable = MutableLiveData<String>()
    val homeDeliveryText: LiveData<String> = homeDeliveryTextMutable

    private var pickupDeliveryTextMutable = MutableLiveData<String>()
    val pickupDeliveryText: LiveData<String> = pickupDeliveryTextMutable

    private val navigateHomeDeliveryMutable = MutableLiveData<Event<Unit>>()
    val navigateHomeDelivery: LiveData<Event<Unit>> = navigateHomeDeliveryMutable

    fun setHomeDeliveryText(homeDeliveryText: String) {
        homeDeliveryTextMutable.value = homeDeliveryText
    }

    fun setPickupText(pickupDeliveryText: String) {
        pickupDeliveryTextMutable.value = pickupDeliveryText
    }

    fun handleHomeDeliveryClick() {
        // postValue may be called from any thread. The value reaches observers later on the main
        // thread, not during this call.
        navigateHomeDeliveryMutable.postValue(Event(Unit))
    }

    override fun setNavigationTriggerPoint(): TriggerPoint {
        return TriggerPoint.FROM_SELECT_DELIVERY_OPTION
    }

}
