/*
 * Fills the order summary screen's data-binding fields from the shared checkout manager when the
 * view model is built, and takes the product list from the stock manager. Order totals become
 * formatted price strings, and two charges also keep their raw numbers. The confirmation number
 * only arrives later, when the screen calls setOrderConfirmationNumber. Button clicks and the
 * rating check post Event values to LiveData for the view to act on.
 */
package app.checkout.summary

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.binding.errors.DateUtils
import app.binding.errors.MiscUtils
import app.checkout.repository.CheckoutStartSource
import app.checkout.util.Event
import timber.log.Timber
import app.prefs.PreferenceStore
import com.garvatro.ui.base.DeliveryViewModel
import com.garvatro.ui.navigation.TriggerPoint
import com.selravik.base.AppConfigManager
import com.selravik.checkout.phase2.model.Product
import com.tortalio.api.managers.CheckoutManager
import com.tortalio.api.managers.DeliveryStockManager

class OrderSummaryViewModel(
    private val checkoutRepository: CheckoutStartSource,
    private val preferencesHelper: PreferenceStore
) : DeliveryViewModel() {


    lateinit var mOrderconfirmationNumber: ObservableField<String>
    lateinit var mCardType: ObservableField<String>
    lateinit var mProductTotal: ObservableField<String>
    lateinit var mDeliveryCharges: ObservableField<String>
    lateinit var mDeliveryChargesAmnt: ObservableField<Float>
    lateinit var mAssemblyCharges: ObservableField<String>
    lateinit var mOrderTotal: ObservableField<String>

    val mTotalAssembleCharges = ObservableField<Float>()

    val makeCall =
        MutableLiveData<Event<Boolean>>()
    val makeReciptPdf =
        MutableLiveData<Event<Boolean>>()
    val showRatingPopup = MutableLiveData<Event<Boolean>>()

    private lateinit var mCheckoutManager: CheckoutManager

    val mProductsList: ArrayList<Product?>

    init {
        isChangeIconVisible.set(false)
        mProductTotal = ObservableField()
        mDeliveryCharges = ObservableField()
        mDeliveryChargesAmnt = ObservableField()
        mAssemblyCharges = ObservableField()
        mOrderTotal = ObservableField()
        mCardType = ObservableField()
        // This must be assigned before updateOrderSummary runs two lines below, because that call
        // reads the lateinit manager and would throw if it were unset; mCardType is created just
        // above for the same reason.
        mCheckoutManager = CheckoutManager.getInstance()
        mOrderconfirmationNumber = ObservableField()
        updateOrderSummary()
        mProductsList = DeliveryStockManager.getInstance().productList as ArrayList<Product?>
    }


    private fun updateOrderSummary() {
        mProductTotal.set(
            MiscUtils.getFractionDigitsFormattedPrice(
                mCheckoutManager.ksamComOrderInfo.totalProductAmntIncludingTaxes.toFloat()
            )
        )

        // The raw delivery amount is kept next to its formatted string, so bindings can check the
        // number, for example whether it is zero, without parsing text.
        mDeliveryChargesAmnt.set(mCheckoutManager.ksamComOrderInfo.totalDeliveryCharges)

        mDeliveryCharges.set(
            MiscUtils.getFractionDigitsFormattedPrice(
                mCheckoutManager.ksamComOrderInfo.totalDeliveryCharges.toFloat()
            )
        )

        mTotalAssembleCharges.set(mCheckoutManager.ksamComOrderInfo.totalAssemblyCharges)

        mAssemblyCharges.set(
            MiscUtils.getFractionDigitsFormattedPrice(
                mCheckoutManager.ksamComOrderInfo.totalAssemblyCharges.toFloat()
            )
        )
        // Unlike the other totals, payableAmount is passed to the formatter without a toFloat
        // conversion.
        mOrderTotal.set(
            MiscUtils.getFractionDigitsFormattedPrice(
                mCheckoutManager.ksamComOrderInfo.payableAmount
            )
        )
        // Tamara payments show the payment type instead of a card type
        val paymentOption = mCheckoutManager.getPaymentOption()
        // With no payment option, a null payment type, or any type other than exactly "TAMARA"
        // (the check is case-sensitive), the card type comes from the manager.
        if (paymentOption != null) {
            if (paymentOption.paymentType != null) {
                val paymentMethod = paymentOption.paymentType
                if (paymentMethod == "TAMARA") {
                    mCardType.set("TAMARA")
                } else {
                    mCardType.set(mCheckoutManager.getCardType())
                }
            } else {
                mCardType.set(mCheckoutManager.getCardType())
            }
        } else {
            mCardType.set(mCheckoutManager.getCardType())
        }

    }

    fun setOrderConfirmationNumber(confirmationNumber: String) {
        // Until this is called, the confirmation field stays empty because init never sets it.
        mOrderconfirmationNumber.set(MiscUtils.getFormattedOrderID(confirmationNumber))
    }

    /**
     * The popup needs rating enabled, both config values present, and a saved success count at or
     * above the threshold. The first time it shows right away. After that it shows only when
     * DateUtils.getDateDiffference of the last shown time reaches inAppRatingDays. Example:
     * threshold 3, days 30 and a count of 3 shows the popup if the gap is 30 or more.
     */
    fun showAppRatingPopup() {
        val inAppRatingDays = AppConfigManager.getInstance().inAppRatingDays
        val inAppOrderSuccessCount = AppConfigManager.getInstance().inAppOrderSuccessCount
        Timber.d("Config InAppRating Data : $inAppRatingDays")

        val isInAppRatingEnabled = AppConfigManager.getInstance().isInAppRatingEnabled
        if (isInAppRatingEnabled && inAppRatingDays != null && inAppOrderSuccessCount != null) {
            if (preferencesHelper.savedOrderSuccessCount >= inAppOrderSuccessCount.toInt()) {
                if (preferencesHelper.lastDateRatingPopUpShown == 0L) {
                    // The time is stamped and the count reset before posting, so the next popup
                    // needs a fresh run of successes and a new gap. This method never increments
                    // the count.
                    preferencesHelper.lastDateRatingPopUpShown = System.currentTimeMillis()
                    preferencesHelper.savedOrderSuccessCount = 0
                    showRatingPopup.setValue(Event(true))
                } else if (DateUtils.getDateDiffference(preferencesHelper.lastDateRatingPopUpShown) >= inAppRatingDays.toInt()) {
                    preferencesHelper.lastDateRatingPopUpShown = System.currentTimeMillis()
                    preferencesHelper.savedOrderSuccessCount = 0
                    showRatingPopup.setValue(Event(true))
                }
            }
        }
    }

    fun onClickCallUs() {
        makeCall.setValue(Event(true))
    }

    fun onClickCreateRecipt() {
        makeReciptPdf.setValue(Event(true))
    }

    /**
     * Tells the base class that navigation from here comes from the order summary.
     */
    override fun setNavigationTriggerPoint(): TriggerPoint {
        return TriggerPoint.FROM_ORDER_SUMMARY
    }

}
