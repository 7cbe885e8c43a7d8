/*
 * Holds the state of the delivery date-and-time step as pairs of a private MutableLiveData and a
 * public read-only view, each with a setter. Slots are grouped by date with mapDateTimeSlots and
 * kept in hmapDateTime. onClickPickTime either flags that no date is picked or emits the slots for
 * the selected date. setExpDelOptions publishes the "EXPRESS-DELIVERY" and "DELIVERY" options and,
 * while nothing is chosen, picks one automatically. Choices are written to CheckoutManager, and
 * resetAllData clears them together with the picked date, time and alert.
 */
package com.garvatro.ui.fragments.datetime

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiCall
import com.garvatro.calendar.CalendarDay
import com.garvatro.ui.base.DeliveryViewModel
import com.garvatro.ui.navigation.TriggerPoint
import com.selravik.checkout.TimeSlot
import com.selravik.checkout.TimeSlotInfo
import com.selravik.checkout.TimeSlotResponse
import com.selravik.checkout.phase2.model.StockCheckResponse
import com.tortalio.api.managers.CheckoutManager
import app.checkout.repository.CheckoutDataSource
import app.checkout.util.CheckoutConstants
import app.checkout.util.Event

class DateTimeViewModel(private val dateTimeRepository: CheckoutDataSource) :
    DeliveryViewModel() {

    override fun setNavigationTriggerPoint(): TriggerPoint {
        return TriggerPoint.FROM_DATE_TIME;
    }

    /**
     * Passes the repository's call straight through; nothing about the result is stored in this
     * view model.
     */
    fun stockCheck(): ApiCall<StockCheckResponse> {
        return dateTimeRepository.stockCheck()
    }


    /*Calendar*/

    //get TimeSlot API call
    val timeSlot: ApiCall<TimeSlotResponse> get() = dateTimeRepository.timeSlot

    //Map the TimeSlot list with date
    fun mapDateTimeSlots(alTimeSlot: List<TimeSlot>): HashMap<String, ArrayList<TimeSlot>> {
        // The map is keyed by TimeSlot.date, and the slots under each key keep their input order.
        // For example, [a(d1), b(d2), c(d1)] gives {d1: [a, c], d2: [b]}, and an empty input gives
        // an empty map.
        val hMapDateSlots: HashMap<String, ArrayList<TimeSlot>> = HashMap();
        for (res in alTimeSlot) {
            // The run block executes only when the lookup returns null, so the list is created the
            // first time a date is seen.
            hMapDateSlots[res.date] ?: run {
                hMapDateSlots[res.date] = ArrayList<TimeSlot>()
            }
            hMapDateSlots[res.date]?.add(res)
        }
        return hMapDateSlots
    }

    // stores the selected date
    private var dateSelected: String? = null
    /**
     * onClickPickTime uses this value as the key into hmapDateTime, so it must match a
     * TimeSlot.date string.
     */
    var strDateSelected: String?
        get() = dateSelected
        set(strDateSelected) {
            this.dateSelected = strDateSelected
        }

    private val enabledDatesData = MutableLiveData<ArrayList<CalendarDay>>()
    private var enabledDatesLive: LiveData<ArrayList<CalendarDay>> = enabledDatesData

    fun setEnabledDatesList(enabledDates: ArrayList<CalendarDay>?) {
        enabledDatesData.value = enabledDates
    }

    fun getAlEnabledDates() = enabledDatesLive

    private val alertMessageData = MutableLiveData<String>()
    private var alertMessageLive: LiveData<String> = alertMessageData
    fun showAlertMessage(alertMessage: String) {
        // An empty message hides the alert and any other text shows it, so showAlertMessage("")
        // both clears and hides it.
        alertVisibleData.value = !TextUtils.isEmpty(alertMessage)
        alertMessageData.value = alertMessage
        // The later steps' collapsed date and time (and the confirmation) read it from here.
        CheckoutManager.getInstance().setDateTimeMessage(alertMessage)
    }

    fun getStrAlertMessage() = alertMessageLive

    private val calendarShowData = MutableLiveData(false)
    private var calendarShowLive: LiveData<Boolean> = calendarShowData
    fun showCalendar(showCalendar: Boolean) {
        calendarShowData.value = showCalendar
    }

    val isCalendarShow get() = calendarShowLive

    private val pickDateData = MutableLiveData("")
    private var pickDateLive: LiveData<String> = pickDateData
    fun pickDate(strDate: String) {
        pickDateData.value = strDate
    }

    fun getStrPickDate() = pickDateLive

    private val pickTimeData = MutableLiveData("")
    private var pickTimeLive: LiveData<String> = pickTimeData
    fun pickTime(strTime: String) {
        pickTimeData.value = strTime
    }

    fun getStrPickTime() = pickTimeLive

    private val nextButtonEnabledData = MutableLiveData(false)
    private var nextButtonEnabledLive: LiveData<Boolean> = nextButtonEnabledData
    /**
     * Set to true by setExpDelOptions whenever it selects an option without user input.
     */
    private var nextButtonAutoTriggered = false
    fun nextButtonEnabled(enabled: Boolean) {
        nextButtonEnabledData.value = enabled
    }

    val isNextButtonEnabled get() = nextButtonEnabledLive

    var isNextButtonAutoTriggered: Boolean
        get() = nextButtonAutoTriggered
        set(autoTriggered) {
            this.nextButtonAutoTriggered = autoTriggered
        }

    /**
     * onClickPickTime reads the selected date's slots from this map. Its keys are the same date
     * strings that mapDateTimeSlots produces.
     */
    var hmapDateTime: HashMap<String, ArrayList<TimeSlot>> = HashMap()

    private var alTimePickerData = MutableLiveData<Event<ArrayList<TimeSlot>>>()
    private val alTimePickerLive: LiveData<Event<ArrayList<TimeSlot>>> = alTimePickerData
    fun onClickPickTime() {
        // The check reads the picked-date text, but the lookup uses strDateSelected. Both must be
        // set before calling this, and strDateSelected must be a key in hmapDateTime, or the !!
        // throws a NullPointerException.
        if (getStrPickDate().value.isNullOrEmpty())
            isDateNoteSelectedData.value = true
        else {
            alTimePickerData.value = Event(hmapDateTime[dateSelected]!!)
        }
    }

    val alTimePicker get() = alTimePickerLive

    private val alertVisibleData = MutableLiveData(false)
    private var alertVisibleLive: LiveData<Boolean> = alertVisibleData

    private val deliveryHomeAssemblyData = MutableLiveData(false)
    private var deliveryHomeAssemblyLive: LiveData<Boolean> = deliveryHomeAssemblyData
    fun isDeliveryTypeHomeDeliveryAndAssembly(homeDeliveryAndAssembly: Boolean) {
        deliveryHomeAssemblyData.value = homeDeliveryAndAssembly
    }

    fun isDeliveryTypeHomeDeliveryAndAssembly() = deliveryHomeAssemblyLive

    private val navigateNextData = MutableLiveData<Event<Unit>>()
    private val navigateNextLive: LiveData<Event<Unit>> = navigateNextData
    fun navigateNext() {
        navigateNextData.value = Event(Unit)
    }

    val navigateNext get() = navigateNextLive

    private val isDateNoteSelectedData = MutableLiveData(false)
    private var isDateNoteSelectedLive: LiveData<Boolean> = isDateNoteSelectedData
    fun dateNotSelected(dateNotSelected: Boolean) {
        isDateNoteSelectedData.value = dateNotSelected
    }

    fun isDateNotSelected() = isDateNoteSelectedLive

    private val expressCheckoutData = MutableLiveData(false)
    private val expressCheckoutLive: LiveData<Boolean> = expressCheckoutData

    private val expTimeSlotData = MutableLiveData<TimeSlotInfo>()
    private val expTimeSlotLive: LiveData<TimeSlotInfo> = expTimeSlotData
    fun setExpTimeSlot(expTimeSlot: TimeSlotInfo) {
        // postValue may be called from any thread and applies the value later on the main thread.
        // A read of getExpTimeSlot().value straight after this call can still return the old
        // value.
        expTimeSlotData.postValue(expTimeSlot)
    }

    fun getExpTimeSlot(): LiveData<TimeSlotInfo> = expTimeSlotLive

    private val truckParcelTimeSlotData = MutableLiveData<TimeSlotInfo>()
    private val truckParcelTimeSlotLive: LiveData<TimeSlotInfo> = truckParcelTimeSlotData

    fun setTruckParcelTimeSlot(truckParcelTimeSlot: TimeSlotInfo) {
        // Only a null config calls isEmptyTimeSlot(true). A non-null config does not reset that
        // flag.
        if (truckParcelTimeSlot.systemConfigTimeSlot == null)
            isEmptyTimeSlot(true)
        truckParcelTimeSlotData.postValue(truckParcelTimeSlot)
    }

    fun getTruckParcelTimeSlot(): LiveData<TimeSlotInfo> = truckParcelTimeSlotLive

    /**
     * Case traced: if the express option exists, nothing is selected yet, and the DELIVERY option
     * has a null systemConfigTimeSlot, express is selected first. Whether the DELIVERY block below
     * then also selects depends on expressDeliveryOptionSelected still being null at that point.
     */
    fun setExpDelOptions() {
        val deliveryExpressDelivery =
            getExpDelOption("EXPRESS-DELIVERY")
        deliveryExpressDelivery?.let {
            setExpTimeSlot(it)
            val deliveryOption = getExpDelOption("DELIVERY")
            if (expressDeliveryOptionSelected.value == null && deliveryOption != null && deliveryOption.systemConfigTimeSlot == null) {
                isEmptyTimeSlot(true)
                onExpDeliveryOptionSelected(it)
                isNextButtonAutoTriggered = true
                isDeliveryTypeHomeDeliveryAndAssembly(false)
                // An empty list leaves the calendar with no enabled dates, because the
                // auto-selected option does not use date picking.
                setEnabledDatesList(ArrayList<CalendarDay>())
            }
        }
        val deliveryOption = getExpDelOption("DELIVERY")
        deliveryOption?.let {
            setTruckParcelTimeSlot(it)
            // When nothing has been chosen, the DELIVERY option is selected regardless of its slot
            // config.
            if (expressDeliveryOptionSelected.value == null) {
                onExpDeliveryOptionSelected(it)
                isNextButtonAutoTriggered = true
                isDeliveryTypeHomeDeliveryAndAssembly(false)
                setEnabledDatesList(ArrayList<CalendarDay>())
            }
        }
    }

    private val orderTypeData = MutableLiveData<String>()
    /**
     * Receives its value only from init, and only when CheckoutManager has a non-null order type.
     */
    val orderTypeDelivery: LiveData<String> = orderTypeData

    /**
     * Runs once, when the view model is constructed. postValue delivers the order type to
     * observers later, on the main thread.
     */
    init {

        val orderTypeValue =
            CheckoutManager.instance.orderType
        orderTypeValue?.let {
            orderTypeData.postValue(it)
        }
        isShowExpressCheckout(hasTimeSlotsExpressCheckout())
    }

    /**
     * The option is saved to CheckoutManager first, and the express slot is then read back from
     * it. Only when that read is non-null are both option streams refreshed and
     * setSelectedExpressDelivery called. expressCheckoutData becomes true in every case.
     */
    fun onExpDeliveryOptionSelected(expressDeliveryOption: TimeSlotInfo) {
        CheckoutManager.instance.updateSelectedTimeSlot(expressDeliveryOption)
        val selectedExpressDelivery =
            CheckoutManager.instance.expressDeliveryTimeSlot
        if (selectedExpressDelivery != null) {
            val deliveryOption = getExpDelOption(CheckoutConstants.DELIVERY)
            if (deliveryOption != null) {
                setTruckParcelTimeSlot(deliveryOption)
            }
            val deliveryExpressDelivery =
                getExpDelOption(CheckoutConstants.EXPRESS_DELIVERY)
            if (deliveryExpressDelivery != null) {
                setExpTimeSlot(deliveryExpressDelivery)
            }
            setSelectedExpressDelivery(selectedExpressDelivery)
        }
        expressCheckoutData.postValue(true)
    }

    /**
     * Clears the CheckoutManager selection and the visible inputs, and showAlertMessage("") also
     * hides the alert. hmapDateTime, isNextButtonAutoTriggered and the two option streams are left
     * unchanged.
     */
    fun resetAllData() {
        CheckoutManager.instance.setSelectedTimeSlot(null)
        isDeliveryTypeHomeDeliveryAndAssembly(false)
        setEnabledDatesList(ArrayList<CalendarDay>())
        nextButtonEnabled(false)
        showAlertMessage("")
        pickDate("")
        pickTime("")
        strDateSelected = null
    }

}
