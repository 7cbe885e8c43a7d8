/*
 * Holds the state of the delivery checkout stock-check step. intializeData copies the stock
 * status, the list counts and the trigger point from the repository into LiveData, and the view
 * observes those fields. Click handlers set Boolean LiveData flags to true, and several of these
 * flags have reset methods that set them back to false once the event has been handled. The apply
 * and adjust clicks can be limited to a single emission through private handled flags. The next
 * button state is an ObservableField that starts as false.
 */
package app.checkout.stock

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garvatro.ui.base.DeliveryViewModel
import com.garvatro.ui.navigation.TriggerPoint
import com.selravik.checkout.UserAddress
import com.tortalio.api.managers.CheckoutManager
import com.tortalio.api.managers.DeliveryStockManager

class DeliveryStockViewModel(private val deliveryStockRepository: DeliveryStockRepository) :
    DeliveryViewModel() {

    //LiveData fields
    private val productStockStatusData = MutableLiveData<DeliveryStockManager.StockStatusType>()
    private val stockStatusTitle: MutableLiveData<String> = MutableLiveData()
    private val lowInStockProductCountData = MutableLiveData<Int>()
    private val adjustProductTitleData: MutableLiveData<String> = MutableLiveData()
    private val productStatusOnClickData = MutableLiveData<Boolean>()
    private val applyButtonOnClickData = MutableLiveData<Boolean>()
    private val stockFailedAlertState = MutableLiveData<Boolean>()
    private val stockFailedAlertLive: LiveData<Boolean> = stockFailedAlertState
    private val stockFailedAlertVisible = MutableLiveData<Boolean>()
    private val stockFailedDialogState = MutableLiveData<Boolean>()
    /**
     * Read-only view of the dialog flag, exposed through showStockFailedAlertDialog so that
     * outside code can only change it through the show and reset methods.
     */
    private val stockFailedDialogLive: LiveData<Boolean> = stockFailedDialogState
    private val viewProductOnClickData = MutableLiveData<Boolean>()
    /**
     * Stays empty until intializeData sees the home delivery or pickup trigger point.
     */
    private val fromPickUpState = MutableLiveData<Boolean>()
    private val fromPickUpLive: LiveData<Boolean> = fromPickUpState
    private val outAndAvailableStockViewTitleData = MutableLiveData<String>()
    private val outAndAvailableStockViewDesData = MutableLiveData<String>()
    private val assemblyChangeEditClickData = MutableLiveData<Boolean>()

    //Boolean fields
    private var applyClickHandled: Boolean = false
    private var adjustClickHandled: Boolean = false
    /**
     * Public and writable from outside; intializeData sets it back to false.
     */
    var isNoAssemblyRequired: Boolean = false

    //Integer fields
    private var assemblyProductCount = 0

    //Observable fields
    private val nextButtonEnabledField: ObservableField<Boolean> = ObservableField()

    init {
        // Starts as false rather than null, so a binding reads a defined value before any update.
        nextButtonEnabledField.set(false)
    }

    /**
     * Until this runs, the status, count and pickup LiveData hold no value. It uses setValue, so
     * it must be called on the main thread. The counts are list sizes, so three low-in-stock
     * products give 3.
     */
    fun intializeData() {
        isNoAssemblyRequired = false
        productStockStatusData.value = deliveryStockRepository.getProductStockStatus()
        stockFailedDialogState.value = false
        productStatusOnClickData.value = false
        assemblyProductCount = deliveryStockRepository.getAssemblyProductList().size
        lowInStockProductCountData.value = deliveryStockRepository.getLowInStockProductList().size
        // Any other trigger point leaves fromPickUpState as it was, which on the first call means
        // it has no value.
        when (deliveryStockRepository.getTriggerPoint()) {
            CheckoutManager.TriggerPoint.FROM_HOMEDELIVERY -> {
                fromPickUpState.value = false
            }

            CheckoutManager.TriggerPoint.FROM_PICKUP -> fromPickUpState.value = true
            else -> {
            }
        }
    }

    /**
     * Returns the mutable instance itself, so callers can set the value as well as observe it.
     */
    val productStockStatus: MutableLiveData<DeliveryStockManager.StockStatusType> get() =
        productStockStatusData

    val lowInStockProductCount: MutableLiveData<Int> get() = lowInStockProductCountData

    val adjustProductTitle: MutableLiveData<String> get() = adjustProductTitleData

    val productStatusOnClick: MutableLiveData<Boolean> get() = productStatusOnClickData

    val applyButtonOnClick: MutableLiveData<Boolean> get() = applyButtonOnClickData

    val showStockFailedAlertDialog: LiveData<Boolean> get() = stockFailedDialogLive

    fun isFromPickUp(): LiveData<Boolean> = fromPickUpLive

    val outAndAvailabeStockViewTitle: MutableLiveData<String> get() =
        outAndAvailableStockViewTitleData

    val outAndAvailabeStockViewDes: MutableLiveData<String> get() = outAndAvailableStockViewDesData

    val assemblyChangeEditClick: MutableLiveData<Boolean> get() = assemblyChangeEditClickData

    val isNextButtonEnabled: ObservableField<Boolean> get() = nextButtonEnabledField

    //Emits the click; when the flag is set, only the first such click is emitted
    fun onClickAdjustProduct(
        viewModel: DeliveryStockViewModel,
        onlyAdjustClick: Boolean
    ) {
        // With onlyAdjustClick false every call emits. With it true only the first such call
        // emits, so calls made with true, true and false emit on the first and the third.
        if (!onlyAdjustClick)
            productStatusOnClickData.value = true
        if (onlyAdjustClick && !adjustClickHandled) {
            productStatusOnClickData.value = true
            adjustClickHandled = onlyAdjustClick
        }
    }


    //Emits the click; when the flag is set, only the first such click is emitted
    fun onClickApplyButtonClicked(onlyApplyClick: Boolean) {
        if (!onlyApplyClick)
            applyButtonOnClickData.value = true

        if (onlyApplyClick && !applyClickHandled) {
            applyButtonOnClickData.value = true
            applyClickHandled = onlyApplyClick
        }
    }

    fun assemblyEditChangeClick() {
        // postValue lets this be called from any thread, and observers receive the value later on
        // the main thread. The reset below applies at once.
        assemblyChangeEditClickData.postValue(true)
    }

    val viewProductOnclick get() = viewProductOnClickData

    /**
     * After a reset, an observer that attaches later and receives the last value gets false, so
     * the old click does not fire again.
     */
    fun resetViewProductClick() {
        viewProductOnClickData.value = false
    }

    fun resetAssemblyEditChange() {
        assemblyChangeEditClickData.value = false
    }

    fun resetShowStockFailedAlertDialog() {
        stockFailedDialogState.value = false
    }

    fun showStockFailedAlertDialog() {
        // Posted rather than set, so it can be raised from a background thread.
        stockFailedDialogState.postValue(true)
    }


    /**
     * Reports this step to the base class navigation as the stock check trigger point.
     */
    override fun setNavigationTriggerPoint() = TriggerPoint.FROM_STOCK_CHECK

    fun setParticularUserAddressData(address: UserAddress?) {
        // Passes the address, which may be null, to the base class setUserAddress.
        setUserAddress(address)
    }

}
