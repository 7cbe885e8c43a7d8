package app.checkout.summary

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.errors.MiscUtils
import app.checkout.util.Event
import com.garvatro.ui.base.DeliveryViewModel
import com.garvatro.ui.navigation.TriggerPoint

/**
 * The order-summary error screen: shows the draft order's number and offers two ways out, cancel
 * the order or go back to payment. The fragment acts on each event once.
 */
class ConfirmationViewModel : DeliveryViewModel() {

    val mOrderconfirmationNumber = ObservableField<String>()

    private val cancelOrderEvent = MutableLiveData<Event<Unit>>()
    val cancelOrder: LiveData<Event<Unit>> get() = cancelOrderEvent

    private val backToPaymentEvent = MutableLiveData<Event<Unit>>()
    val backToPayment: LiveData<Event<Unit>> get() = backToPaymentEvent

    fun setOrderConfirmationNumber(confirmationNumber: String) {
        mOrderconfirmationNumber.set(MiscUtils.getFormattedOrderID(confirmationNumber))
    }

    fun clickCancelOrder() {
        cancelOrderEvent.value = Event(Unit)
    }

    fun clickBackToPayment() {
        backToPaymentEvent.value = Event(Unit)
    }

    override fun setNavigationTriggerPoint(): TriggerPoint {
        return TriggerPoint.FROM_ORDER_SUMMARY
    }
}
