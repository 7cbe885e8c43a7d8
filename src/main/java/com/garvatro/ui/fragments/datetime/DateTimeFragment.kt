/*
 * Runs the checkout step where the shopper gets a delivery or pickup date and time, then checks
 * stock before moving on. Time slots come from CheckoutManager's cached list, or from the
 * time-slot API call when that list is empty. handleTimeSlotInfo turns them into one of three
 * things: a fixed-window message with Next enabled, an express-delivery choice, or a calendar plus
 * time picker for delivery with assembly. Picks pass through the activity-scoped
 * DateTimeSharedViewModel into onTimeSlotSelected, which stores the slot in CheckoutManager and
 * enables Next. Either a navigateNext event or Next becoming enabled while
 * isNextButtonAutoTriggered is clear starts the stock-check call, and its result chooses the next
 * navigation action.
 */
package com.garvatro.ui.fragments.datetime

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import analytics.CheckoutAnalytics
import app.api.ApiCall
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.garvatro.calendar.CalendarDay
import com.garvatro.calendar.MaterialCalendarView
import com.garvatro.ui.activities.checkout.CheckoutActivity
import com.garvatro.ui.base.CheckoutBaseFragment
import com.garvatro.ui.fragments.editdeliveryaddress.EditDeliveryAddressViewModel
import com.garvatro.ui.navigation.TriggerPoint
import com.garvatro.utils.CheckoutUtils
import com.selravik.base.AppConfigManager
import com.selravik.checkout.TimeSlot
import com.selravik.checkout.TimeSlotInfo
import com.selravik.checkout.TimeSlotResponse
import com.selravik.checkout.phase2.model.BaseResponse
import com.selravik.checkout.phase2.model.StockCheckResponse
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.CheckoutPage
import com.selravik.shared.analytics.CheckoutPages
import com.selravik.shared.analytics.TealiumAnalytics
import com.tortalio.api.base.BaseDialogFragment
import com.tortalio.api.data.remote.NotOkException
import com.tortalio.api.managers.CheckoutManager
import com.tortalio.api.managers.DeliveryStockManager
import app.databinding2.CheckoutDateTimeBindingBase
import app.binding.errors.DateUtils
import java.util.ArrayList
import javax.inject.Inject
import app.di.LoadingView
import org.threeten.bp.format.DateTimeFormatter
import app.checkout.util.CheckoutTracker
import app.checkout.util.Event

/**
 * Relies on the base fragment's checkoutVM, viewDataBinding and checkoutBaseActivity for the
 * loading state, the views and the dialogs it shows.
 */
class DateTimeFragment : CheckoutBaseFragment<CheckoutDateTimeBindingBase, DateTimeViewModel>(), LoadingView {

    /**
     * Supplies both the fragment-scoped DateTimeViewModel and the activity-scoped shared view
     * models, so it must be injected before onCreateView runs.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private lateinit var viewModel: DateTimeViewModel
    override fun getViewModel() = viewModel
    /**
     * Kept so the same call object can both be observed and be started; it is only started when
     * CheckoutManager holds no cached time slots.
     */
    private var timeSlotApiCall: ApiCall<TimeSlotResponse>? = null
    /**
     * Created once per view and started again on each Continue, so its success and failure
     * observers see every attempt.
     */
    private var stockCheckApiCall: ApiCall<StockCheckResponse>? = null

    /**
     * Activity-scoped, so the time picker dialog and this fragment share the slot list and the
     * chosen slot, and the chosen slot is still there when this step's view is built again.
     */
    private lateinit var dateTimeSharedViewModel: DateTimeSharedViewModel
    /**
     * Activity-scoped view model of the address step; only its first user address is read here,
     * and only for orders that are not collection point.
     */
    private lateinit var mSharedVM: EditDeliveryAddressViewModel
    /**
     * Display format of the picked date: abbreviated month name, two-digit day, four-digit year.
     */
    private val FORMATTER = DateTimeFormatter.ofPattern("MMM dd, yyyy")
    /**
     * Format of strDateSelected: eight digits, year then month then day. The same string is the
     * key onDateSelected uses to look up a day's slots in hmapDateTime.
     */
    private val apiDateFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")

    override val bindingVariable: Int = BR.viewModel

    override val layoutId: Int = R.layout.fragment_date_time

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports checkout progress step 2 once per fragment creation, not on every view rebuild.
        CheckoutAnalytics.trackCheckoutProgress("2")
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // The base class's return value is dropped; the view handed back at the end is
        // viewDataBinding's root.
        super.onCreateView(layoutInflater, viewGroup, bundle)
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(DateTimeViewModel::class.java)
        // Clears any alert text before the branches below decide which message, if any, to show.
        viewModel.showAlertMessage("")
        dateTimeSharedViewModel = ViewModelProvider(requireActivity(), viewModelProviderFactory).get(
            DateTimeSharedViewModel::class.java
        )
        mSharedVM = ViewModelProvider(requireActivity(), viewModelProviderFactory).get(
            EditDeliveryAddressViewModel::class.java
        )
        // Collection-point orders take their data from CheckoutManager. Every other type reads the
        // address step's first address, which must be present here.
        val isCNCOrder = viewModel.deliveryType == "COLLECTION POINT"
        if (isCNCOrder) {
            viewModel.setCollectionPoint(CheckoutManager.getInstance().getCollectionPoints())
            viewModel.setCustomerInformation(CheckoutManager.getInstance().getCustomerInformation())
        } else {
            viewModel.setUserAddress(mSharedVM.firstUserAddress!!.get())
        }
        // Taken before the cache check so the else branch can start it and the observers below can
        // listen to it.
        timeSlotApiCall = viewModel.timeSlot

        val timeSlotInfoList = CheckoutManager.getInstance().getTimeSlotInfoList()
        // A cached list means the step was loaded before, so the slots are shown again without a
        // network call. The restore that follows applies only to delivery with assembly, whose
        // choice lives in the shared view model.
        if (!timeSlotInfoList.isNullOrEmpty()) {
            handleTimeSlotInfo()
            if (viewModel.getDeliveryTypeForDateTime() == "DELIVERY AND ASSEMBLY"
                && dateTimeSharedViewModel.timeSlotSelected.value?.peekContent() != null) {
                // peekContent reads the stored slot without marking the event handled, so the
                // timeSlotSelected observer registered below still receives it if nothing consumed
                // it earlier.
                val dateTime = DateUtils.getDateForCalendar(dateTimeSharedViewModel.timeSlotSelected.value!!.peekContent()!!.date)
                viewModel.pickDate(FORMATTER.format(dateTime!!.date))
                viewModel.pickTime(formatTimeRange(dateTimeSharedViewModel.timeSlotSelected.value!!.peekContent()))
                // The restored choice waits for Continue or another time (as in the express branch).
                viewModel.isNextButtonAutoTriggered = true
                viewModel.nextButtonEnabled(true)
                val cal = DateUtils.getDateForCalendar(dateTimeSharedViewModel.timeSlotSelected.value!!.peekContent()!!.date)
                // Setting strDateSelected marks a date as chosen, so scrollToDeliveryAssembly
                // reselects the calendar date instead of clearing it.
                viewModel.strDateSelected = apiDateFormatter.format(cal!!.date)
                // Runs after pickDate and pickTime because it reads both texts back from the view
                // model.
                keepPickedDateTime()
            }
        } else {
            // The loading state set here is cleared again by onTimeSlotResponse or
            // onTimeSlotError.
            timeSlotApiCall?.callApi()
            checkoutVM.isLoading.set(true)
        }
        // Every observer uses viewLifecycleOwner, so they are dropped with the view and registered
        // afresh on each onCreateView without piling up.
        timeSlotApiCall?.isSuccessful()?.observe(viewLifecycleOwner) { timeSlotResponse: TimeSlotResponse ->
            onTimeSlotResponse(timeSlotResponse)
        }
        timeSlotApiCall?.isFailed()?.observe(viewLifecycleOwner) { throwable: Throwable? ->
            onTimeSlotError(
                throwable
            )
        }
        // Every calendar tap goes to onDateSelected; the selected flag is passed along but not
        // checked there.
        viewDataBinding!!.dateTimeSubcomponent.calendarView.setOnDateChangedListener { widget: MaterialCalendarView, date: CalendarDay, selected: Boolean ->
            onDateSelected(
                widget,
                date,
                selected
            )
        }
        // Each new slot list opens the time picker dialog once, because onTimePickerListReady
        // consumes the Event.
        viewModel.alTimePicker.observe(viewLifecycleOwner) { timeSlots: Event<ArrayList<TimeSlot>?> ->
            onTimePickerListReady(
                timeSlots
            )
        }
        // Fires both for the first-slot default set in onDateSelected and for picks that arrive
        // through the shared view model.
        dateTimeSharedViewModel.timeSlotSelected.observe(viewLifecycleOwner) { timeSlot: Event<TimeSlot?> ->
            this.onTimeSlotSelected(
                timeSlot
            )
        }
        // Showing the calendar scrolls the page to it; hiding it does nothing here.
        viewModel.isCalendarShow.observe(viewLifecycleOwner) { aBoolean: Boolean ->
            onCalendarShownChanged(
                aBoolean
            )
        }
        // Copies the toolbar price-detail visibility into the view model's delivery-change click
        // flag; null values are ignored.
        checkoutVM.toolbarPriceDetailViewVisible.observe(viewLifecycleOwner) { aBoolean: Boolean? ->
            onDeliveryChangeClickEnableChanged(
                aBoolean
            )
        }
        // Consumed in onNavigateNext, one of the two paths that start the stock check.
        viewModel.navigateNext.observe(viewLifecycleOwner) { voidEvent: Event<Unit?> ->
            onNavigateNext(
                voidEvent
            )
        }
        // The call is created here but only started from onNavigateNext or
        // onNextButtonEnabledChanged.
        stockCheckApiCall = viewModel.stockCheck()
        stockCheckApiCall?.isSuccessful()?.observe(viewLifecycleOwner) { stockCheckResponse: StockCheckResponse ->
            onStockCheckResponse(
                stockCheckResponse
            )
        }
        stockCheckApiCall?.isFailed()?.observe(viewLifecycleOwner) { throwable: Throwable? ->
            onStockCheckError(
                throwable
            )
        }
        viewModel.assemblySelectedChangeEditClick.observe(viewLifecycleOwner) { booleanEvent: Event<Boolean?> ->
            onAssemblyEditClick(
                booleanEvent
            )
        }
        viewModel.isAddAssemblyClicked.observe(viewLifecycleOwner) { triggerPointEvent: Event<TriggerPoint?> ->
            onAddAssemblyClick(
                triggerPointEvent
            )
        }
        viewModel.navigateViewProducts.observe(viewLifecycleOwner) { triggerPointEvent: Event<TriggerPoint?> ->
            onViewProductsClick(
                triggerPointEvent
            )
        }
        // When express slots exist, a non-null option sends handleTimeSlotInfo into its branch
        // that rebuilds the price view instead of offering the options again. A null value is
        // ignored.
        viewModel.expressDeliveryOptionSelected.observe(viewLifecycleOwner) { timeSlotInfo: TimeSlotInfo? ->
            if (timeSlotInfo != null) {
                handleTimeSlotInfo()
            }
        }
        return viewDataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must be a CheckoutActivity, or this cast throws.
        viewDataBinding!!.setCheckoutActivity(baseActivity as CheckoutActivity)
        // Registered after onCreateView, so a Next state already set there, for example by
        // handleTimeSlotInfo on cached slots, is delivered once this observer becomes active.
        viewModel.isNextButtonEnabled.observe(viewLifecycleOwner) { nextButtonEnabled: Boolean ->
            onNextButtonEnabledChanged(
                nextButtonEnabled
            )
        }
    }

    private fun onCalendarShownChanged(isShown: Boolean) {
        if (isShown) {
            // The scroll runs 100 ms later on the current thread's looper instead of at once,
            // which gives the newly shown calendar a moment to be laid out first.
            Handler().postDelayed({ scrollToDeliveryAssembly() }, 100)
        }
    }

    private fun onDeliveryChangeClickEnableChanged(enableDeliveryChangeClick: Boolean?) {
        if (enableDeliveryChangeClick != null) {
            viewModel.setIsDeliveryChangeClickEnable(enableDeliveryChangeClick)
        }
    }

    private fun onNavigateNext(voidEvent: Event<Unit?>) {
        // getContentIfNotHandled returns the content only once, so a re-delivered event does not
        // start a second stock check.
        if (voidEvent.getContentIfNotHandled() != null) {
            checkoutVM.setIsLoading(true)
            stockCheckApiCall?.callApi()
        }
    }

    private fun onStockCheckResponse(stockCheckResponse: StockCheckResponse) {
        // Clears the loading state set by whichever path started the check.
        checkoutVM.isLoading.set(false)
        val stockCheckResponseList = stockCheckResponse.stockAvailability
        // A null or empty availability list goes straight on with checkout. Otherwise the result
        // is saved for the next step, and the delivery type picks between the pickup and delivery
        // routes.
        if (stockCheckResponseList.isNullOrEmpty()) {
            findNavController().navigate(R.id.action_continue_checkout)
        } else {
            //save the stock check result
            DeliveryStockManager.getInstance().updateStockProductListFromDateTime(stockCheckResponse)
            if (viewModel.deliveryType == "COLLECTION POINT") {
                findNavController().navigate(R.id.action_next_pickup)
            } else {
                findNavController().navigate(R.id.action_next_delivery)
            }
        }
    }

    private fun onStockCheckError(throwable: Throwable?) {
        checkoutVM.isLoading.set(false)
        var sessionExpire = false
        if (throwable is NotOkException) {
            // The business code is read from the exception's error body, which must be non-null
            // here.
            val businessCode = throwable.error!!.businessCode
            if (businessCode != null && businessCode == BaseResponse.ResponseCode.SESSION_EXPIRED.responseCode) {
                checkoutBaseActivity!!.commonSessionExpireDialog()
                sessionExpire = true
            } else if (businessCode != null && businessCode == BaseResponse.ResponseCode.IRW_SESSION_EXPIRED.responseCode) {
                checkoutBaseActivity!!.commonIRWSessionExpireDialog()
                sessionExpire = true
            }
        }
        // Any failure other than the two session codes ends here, including errors that are not
        // NotOkException. The app config chooses between the stock-check-failed dialog and
        // showStockCheckFailedReturnToCheckout.
        if (!sessionExpire) {
            if (!AppConfigManager.getInstance().needNoStockCheckContinue()) {
                showStockCheckFailedDialog()
            } else {
                showStockCheckFailedReturnToCheckout()
            }
        }
    }

    private fun onAssemblyEditClick(booleanEvent: Event<Boolean?>) {
        // The boolean's value is ignored; only the arrival of an unhandled event matters.
        val showCalendar = booleanEvent.getContentIfNotHandled()
        if (showCalendar != null) {
            viewModel.showCalendar(false)
            findNavController().navigate(R.id.action_assembly)
        }
    }

    private fun onAddAssemblyClick(triggerPointEvent: Event<TriggerPoint?>) {
        val triggerPoint = triggerPointEvent.getContentIfNotHandled()
        if (triggerPoint != null) {
            // Posting null clears the shared chosen slot, so the restore in onCreateView finds
            // nothing to bring back.
            dateTimeSharedViewModel.sharedTimeSlotSelected(null)
            viewModel.showCalendar(false)
            findNavController().navigate(R.id.action_assembly)
        }
    }

    private fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        viewModel.showCalendar(false)
        // The same day is kept in two formats: display text through FORMATTER and lookup key
        // through apiDateFormatter.
        val enabledDate = FORMATTER.format(date.date)
        viewModel.pickDate(enabledDate)
        viewModel.dateNotSelected(false)
        viewModel.strDateSelected = apiDateFormatter.format(date.date)
        // The calendar's enabled dates come from the same timeslots that built hmapDateTime in
        // handleTimeSlotInfo, so the tapped day is expected to be a key; a missing key throws
        // here.
        val timeSlotInfos = viewModel.hmapDateTime[viewModel.strDateSelected!!]!!
        if (timeSlotInfos.isNotEmpty()) {
            // The first slot of the chosen day becomes the default selection, which waits for
            // Continue or another time. An empty list leaves the previous time text in place.
            viewModel.isNextButtonAutoTriggered = true
            dateTimeSharedViewModel.sharedTimeSlotSelected(timeSlotInfos[0])
        }
    }

    private fun scrollToDeliveryAssembly() {
        // A null strDateSelected means no date is picked yet, or handleTimeSlotInfo reset it, so
        // the calendar is cleared rather than left showing an old highlight.
        if (viewModel.strDateSelected != null) {
            viewDataBinding!!.dateTimeSubcomponent.calendarView.setSelectedDate(viewDataBinding!!.dateTimeSubcomponent.calendarView.selectedDate)
        } else {
            viewDataBinding!!.dateTimeSubcomponent.calendarView.clearSelection()
        }
        // Scroll page to layout
        CheckoutUtils.scrollToView(
            viewDataBinding!!.scrollView,
            viewDataBinding!!.dateTimeSubcomponent.summaryCard
        )
        // The order total is collapsed only when the host is a CheckoutActivity.
        if (baseActivity is CheckoutActivity) {
            (baseActivity as CheckoutActivity).collapseOrderTotal()
        }
    }

    private fun onViewProductsClick(triggerPoint: Event<TriggerPoint?>) {
        val trigger = triggerPoint.getContentIfNotHandled()
        if (trigger != null) {
            // The trigger point is passed to the products screen as a serializable argument under
            // the key trigger_point.
            val bundle = Bundle()
            bundle.putSerializable("trigger_point", trigger)
            findNavController().navigate(R.id.action_view_products, bundle)
        }
    }

    private fun onTimePickerListReady(timeSlots: Event<ArrayList<TimeSlot>?>) {
        val alTimePicker = timeSlots.getContentIfNotHandled()
        if (alTimePicker != null) {
            // The list goes into the activity-scoped shared view model before the dialog is shown,
            // so the dialog can read it from there.
            dateTimeSharedViewModel.sharedTimeSlotList(alTimePicker)
            val timePicker = TimePickerFragmentCheckout()
            timePicker.show(baseActivity!!.supportFragmentManager, timePicker.tag)
        }
    }

    private fun onTimeSlotSelected(timeSlots: Event<TimeSlot?>) {
        val timeSlot = timeSlots.getContentIfNotHandled()
        if (timeSlot != null) {
            // With isNextButtonAutoTriggered clear, enabling Next here makes
            // onNextButtonEnabledChanged start the stock check. The default slot from
            // onDateSelected sets that flag first, so it does not.
            viewModel.nextButtonEnabled(true)
            viewModel.pickTime(formatTimeRange(timeSlot))
            CheckoutManager.getInstance().setSelectedTimeSlot(timeSlot)
            keepPickedDateTime()
        }
    }

    /** The later steps' collapsed date and time (and the confirmation) say the day and time picked. */
    private fun keepPickedDateTime() {
        CheckoutManager.getInstance().setDateTimeMessage(
            getString(R.string.expected_delivery_date_time, viewModel.getStrPickDate().value, viewModel.getStrPickTime().value))
    }

    /**
     * The flag suppresses exactly one automatic stock check. Example: onDateSelected sets it, the
     * default slot enables Next, and this method only clears it. A later real time pick then
     * enables Next with the flag clear and starts the check. Disabling Next also clears the flag.
     */
    private fun onNextButtonEnabledChanged(nextButtonEnabled: Boolean) {
        if (nextButtonEnabled && !viewModel.isNextButtonAutoTriggered) {
            checkoutVM.setIsLoading(true)
            stockCheckApiCall?.callApi()
            viewModel.isNextButtonAutoTriggered = true
        } else {
            viewModel.isNextButtonAutoTriggered = false
        }
    }

    private fun handleTimeSlotInfo() {
        // A missing list and a list whose slots the view model reports as unavailable both lead to
        // the same fallback.
        if (CheckoutManager.getInstance().getTimeSlotInfoList().isNullOrEmpty()
            || !viewModel.isTimeSlotAvailable(CheckoutManager.getInstance().getTimeSlotInfoList())
        ) {
            viewModel.resetAllData()
            // The config chooses between a blocking dialog that offers the other fulfilment method
            // and letting the shopper continue with an unavailability notice.
            if (AppConfigManager.getInstance().needNoTimeSlotAvailable()) {
                showTimeSlotDialog()
            } else {
                viewModel.nextButtonEnabled(true)
                if (viewModel.deliveryType == "COLLECTION POINT") {
                    viewModel.showAlertMessage(resources.getString(R.string.timeslot_unavailable_msg_for_collection_checkout))
                } else {
                    viewModel.showAlertMessage(resources.getString(R.string.timeslot_unavailable_msg_checkout))
                }
            }
        } else {
            val hasExpressCheckoutTimeSlot = viewModel.hasTimeSlotsExpressCheckout()
            if (hasExpressCheckoutTimeSlot) {
                //express checkout flow
                if (viewModel.expressDeliveryOptionSelected.value == null) {
                    viewModel.setExpDelOptions()
                } else {
                    //rebuild price view
                    checkoutVM.upatePriceViewExp(
                        DeliveryStockManager.getInstance().homeDeliveryAssemblyResponse,
                        viewModel.getDeliveryTypeForDateTime()
                    )
                    // Set before Next is enabled, so the express choice waits for Continue instead
                    // of starting the stock check at once.
                    viewModel.isNextButtonAutoTriggered = true
                    viewModel.nextButtonEnabled(true)
                    //reset calendar
                    viewModel.isDeliveryTypeHomeDeliveryAndAssembly(false)
                    viewModel.setEnabledDatesList(null)
                }
            } else {
                // Clearing the express selection and the flag lets onNextButtonEnabledChanged act
                // on the Next enable in the fixed-slot branches below.
                CheckoutManager.getInstance().expressDeliveryTimeSlot = null
                viewModel.setSelectedExpressDelivery(null)
                viewModel.isNextButtonAutoTriggered = false
                // Fixed pickup window: the configured slot becomes the selection, only a message
                // is shown, and the calendar stays hidden.
                if (viewModel.timeSlotInfo!!.type == "COLLECTION POINT") {
                    //collection point
                    if (viewModel.timeSlotInfo!!.systemConfigTimeSlot.showHourlyTimeslot != null) {
                        viewModel.timeSlotInfo!!.systemConfigTimeSlot.timeSlot.showHourlyTimeslot =
                            viewModel.timeSlotInfo!!.systemConfigTimeSlot.showHourlyTimeslot
                    }
                    CheckoutManager.getInstance().setSelectedTimeSlot(
                        viewModel.timeSlotInfo!!.systemConfigTimeSlot.timeSlot)
                    viewModel.nextButtonEnabled(true)
                    // A null hourly setting counts as not hourly.
                    if (viewModel.timeSlotInfo!!.systemConfigTimeSlot.showHourlyTimeslot != null
                        && viewModel.timeSlotInfo!!.systemConfigTimeSlot.showHourlyTimeslot!!
                    ) {
                        //hourly
                        val startTime = DateUtils.getDeliveryTime(
                            viewModel.timeSlotInfo!!.systemConfigTimeSlot.timeSlot.startTime
                        )
                        val endTime = DateUtils.getDeliveryTime(
                            viewModel.timeSlotInfo!!.systemConfigTimeSlot.timeSlot.endTime
                        )
                        val startDate = DateUtils.getDeliveryDate(
                            viewModel.timeSlotInfo!!.systemConfigTimeSlot.startDate
                        )
                        val endDate = DateUtils.getDeliveryDate(
                            viewModel.timeSlotInfo!!.systemConfigTimeSlot.endDate
                        )
                        // The comparison is on the formatted date strings. On the same day the
                        // message takes date, start time and end time; otherwise it takes start
                        // time and start date, then end time and end date.
                        if (startDate == endDate) {
                            //same day
                            viewModel.showAlertMessage(
                                java.lang.String.format(
                                    getString(R.string.pickup_hourly_same_day), startDate, startTime, endTime
                                )
                            )
                        } else {
                            //different days
                            viewModel.showAlertMessage(
                                java.lang.String.format(
                                    getString(R.string.pickup_hourly_different_days),
                                    startTime,
                                    startDate,
                                    endTime,
                                    endDate
                                )
                            )
                        }

                    } else {
                        // not hourly
                        viewModel.showAlertMessage(
                            java.lang.String.format(
                                getString(R.string.your_order_will_be_ready_for_pick_up),
                                DateUtils.getDeliveryDate(viewModel.timeSlotInfo!!.systemConfigTimeSlot.startDate),
                                DateUtils.getDeliveryDate(viewModel.timeSlotInfo!!.systemConfigTimeSlot.endDate)
                            )
                        )
                    }
                    viewModel.isDeliveryTypeHomeDeliveryAndAssembly(false)
                    viewModel.setEnabledDatesList(null)
                } else if (viewModel.timeSlotInfo!!.type == "DELIVERY") {
                    //Home delivery time slot
                    CheckoutManager.getInstance().setSelectedTimeSlot(
                        viewModel.timeSlotInfo!!.systemConfigTimeSlot.timeSlot)
                    // Home delivery also uses the configured slot as its selection, with only a
                    // date-range message and no hourly case.
                    viewModel.nextButtonEnabled(true)
                    viewModel.showAlertMessage(
                        java.lang.String.format(
                            getString(R.string.your_order_will_be_ready_for_delivery),
                            DateUtils.getDeliveryDate(viewModel.timeSlotInfo!!.systemConfigTimeSlot.startDate),
                            DateUtils.getDeliveryDate(viewModel.timeSlotInfo!!.systemConfigTimeSlot.endDate)
                        )
                    )
                    viewModel.isDeliveryTypeHomeDeliveryAndAssembly(false)
                    viewModel.setEnabledDatesList(null)
                } else if (viewModel.timeSlotInfo!!.systemConfigTimeSlot != null) {
                    //Other types with a configured time slot
                    CheckoutManager.getInstance().setSelectedTimeSlot(
                        viewModel.timeSlotInfo!!.systemConfigTimeSlot.timeSlot)
                    // Any other type that still carries a configured slot is handled like home
                    // delivery, with the same message string.
                    viewModel.nextButtonEnabled(true)
                    viewModel.showAlertMessage(
                        java.lang.String.format(
                            getString(R.string.your_order_will_be_ready_for_delivery),
                            DateUtils.getDeliveryDate(viewModel.timeSlotInfo!!.systemConfigTimeSlot.startDate),
                            DateUtils.getDeliveryDate(viewModel.timeSlotInfo!!.systemConfigTimeSlot.endDate)
                        )
                    )
                    viewModel.isDeliveryTypeHomeDeliveryAndAssembly(false)
                    viewModel.setEnabledDatesList(null)
                } else {
                    //HomeDelivery and Assembly
                    viewModel.isDeliveryTypeHomeDeliveryAndAssembly(true)
                    // Delivery with assembly gets a calendar. Slots are grouped by day into
                    // hmapDateTime, which onDateSelected reads, and the calendar enables only the
                    // dates that have slots.
                    viewModel.hmapDateTime =
                        viewModel.mapDateTimeSlots(viewModel.timeSlotInfo!!.timeslots)
                    viewModel.setEnabledDatesList(DateUtils.getEnabledDates(
                        viewModel.timeSlotInfo!!.timeslots
                    ))
                    // Next stays off until a time is chosen. The date, time and alert texts and
                    // strDateSelected are cleared so no earlier choice shows.
                    viewModel.nextButtonEnabled(false)
                    viewModel.showAlertMessage("")
                    viewModel.pickDate("")
                    viewModel.pickTime("")
                    viewModel.strDateSelected = null
                }
            }
            // Runs after every branch that had slots, the express ones included.
            checkoutVM.updateDeliveryFeeText()
        }
    }

    private fun onTimeSlotResponse(timeSlotResponse: TimeSlotResponse) {
        checkoutVM.isLoading.set(false)
        // Caching the list lets a later onCreateView take the cached path without calling the API
        // again.
        CheckoutManager.getInstance().setTimeSlotInfoList(timeSlotResponse.alTimeSlots)
        handleTimeSlotInfo()
    }

    private fun onTimeSlotError(throwable: Throwable?) {
        checkoutVM.isLoading.set(false)
        var sessionExpire = false
        // Same session-expiry handling as onStockCheckError.
        if (throwable is NotOkException) {
            val businessCode = throwable.error!!.businessCode
            if (businessCode != null && businessCode == BaseResponse.ResponseCode.SESSION_EXPIRED.responseCode) {
                checkoutBaseActivity!!.commonSessionExpireDialog()
                sessionExpire = true
            } else if (businessCode != null && businessCode == BaseResponse.ResponseCode.IRW_SESSION_EXPIRED.responseCode) {
                checkoutBaseActivity!!.commonIRWSessionExpireDialog()
                sessionExpire = true
            }
        }
        if (!sessionExpire) {
            // Here the config decides whether an unreachable time-slot service blocks with the
            // fulfilment-switch dialog or lets the shopper continue with an unavailability notice.
            if (AppConfigManager.getInstance().needTMSNotAccessible()) {
                showTimeSlotDialog()
            } else {
                viewModel.nextButtonEnabled(true)
                if (viewModel.deliveryType == "COLLECTION POINT") {
                    viewModel.showAlertMessage(resources.getString(R.string.timeslot_unavailable_msg_for_collection_checkout))
                } else {
                    viewModel.showAlertMessage(resources.getString(R.string.timeslot_unavailable_msg_checkout))
                }
            }
        }
    }

    private fun showTimeSlotDialog() {
        // The defaults suit home delivery; collection-point orders get the pickup message and a
        // button offering delivery instead.
        var message = getString(R.string.tms_info_home_delivery_checkout)
        var buyNowBtn = getString(R.string.change_to_pickup)
        if (viewModel.deliveryType == "COLLECTION POINT") {
            message = getString(R.string.tms_info_pay_collect_checkout)
            buyNowBtn = getString(R.string.change_to_delivery)
        }
        val title = getString(R.string.tms_info_title_checkout)
        // The same error code is sent to all three trackers, together with the dialog's title or
        // message.
        TealiumAnalytics.trackReceiveError(CheckoutPage.TIMESLOT.value, title, "1050073")
        AnalyticsTracker.trackApiFailureAndErrors(CheckoutPages.TIMESLOT.value, "1050073", title)
        CheckoutTracker.trackCheckoutErrorReporting("1050073", message, viewModel.orderType, "checkout", "timeslot")
        BaseDialogFragment.Builder(checkoutBaseActivity!!)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButtonText(buyNowBtn)
            .setNegativeButtonText(getString(R.string.return_to_bag))
            .setPositiveButtonCallback(DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                var nextScreen: Int
                // Switching from pickup to delivery: a logged-in shopper with saved addresses goes
                // to the address list, and anyone else goes to adding an address.
                if (viewModel.deliveryType == "COLLECTION POINT") {
                    CheckoutManager.getInstance()
                        .updateUserTriggerPoint(CheckoutManager.TriggerPoint.FROM_HOMEDELIVERY)
                    nextScreen = if (viewModel.isUserLoggedIn()) {
                        if (viewModel.isAddressListEmpty()) {
                            R.id.action_add_address
                        } else {
                            R.id.action_address_list
                        }
                    } else {
                        R.id.action_add_address
                    }
                } else {
                    CheckoutManager.getInstance().updateUserTriggerPoint(CheckoutManager.TriggerPoint.FROM_PICKUP)
                    nextScreen = R.id.action_pickup
                }
                // Checkout progress step 1 is reported for every target except the address list.
                if (nextScreen != R.id.action_address_list) {
                    CheckoutAnalytics.trackCheckoutProgress("1")
                }
                findNavController().navigate(nextScreen)
            })
            .setNegativeButtonCallback(DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                checkoutVM.invalidateOrder()
                // Return to bag invalidates the order first, then closes the whole checkout
                // activity.
                baseActivity!!.finish()
            }).setDialogTag("timeSlotDialog")
            .build().show()
    }

    private fun showStockCheckFailedDialog() {
        var message = getString(R.string.stock_check_failed_description_delivery)
        if (viewModel.deliveryType == "COLLECTION POINT") {
            message = getString(R.string.stock_check_failed_description_pickup)
        }
        val title = getString(R.string.stock_check_failed)
        val errorCode = BaseResponse.ResponseCode.STOCK_CHECK_FAILED.responseCode.toString()
        TealiumAnalytics.trackReceiveError(CheckoutPage.STOCK_CHECK.value, message, errorCode)
        AnalyticsTracker.trackApiFailureAndErrors(CheckoutPages.STOCK_CHECK.value, errorCode, message)
        CheckoutTracker.trackCheckoutErrorReporting(errorCode, message, viewModel.orderType, "checkout", "stock check")
        // Only Continue has a callback here, and it goes on with checkout despite the failed
        // check.
        BaseDialogFragment.Builder(checkoutBaseActivity!!)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButtonText(getString(R.string.continue_checkout))
            .setNegativeButtonText(getString(R.string.cancel))
            .setPositiveButtonCallback(DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                //Continue
                findNavController().navigate(R.id.action_continue_checkout)
            }).setDialogTag("stockCheckFailedDialog")
            .build().show()
    }

    private fun formatTimeRange(timeSlot: TimeSlot?): String {
        // The slot must be non-null. Both times go through convertTimeInAmPm and fill the
        // to_time_pick string's two placeholders, start first, then end.
        return java.lang.String.format(
            getString(R.string.to_time_pick),
            DateUtils.convertTimeInAmPm(timeSlot!!.startTime),
            DateUtils.convertTimeInAmPm(timeSlot.endTime)
        )
    }
}
