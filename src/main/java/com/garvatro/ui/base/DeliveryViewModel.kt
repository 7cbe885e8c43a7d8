/*
 * Shared base for checkout delivery screens: it exposes address, collection point, customer
 * details, time-slot state and one-shot navigation events as LiveData for the UI to observe. The
 * init block reads singleton checkout managers once to fix the order type, collection point name,
 * shipping agent and express-checkout flag. Later queries such as the time-slot checks, delivery
 * price and item totals read those managers again on each call rather than caching them.
 * isTimeSlotAvailable depends on getDeliveryTypeForDateTime, which also posts the express-checkout
 * visibility flag as a side effect.
 */
package com.garvatro.ui.base

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.CheckoutAnalytics
import app.binding.errors.MiscUtils
import app.binding.errors.ShippingAgentResolver
import app.checkout.util.Event
import com.garvatro.ui.navigation.TriggerPoint
import com.selravik.checkout.CollectionPoints
import com.selravik.checkout.CustomerInformation
import com.selravik.checkout.TimeSlotInfo
import com.selravik.checkout.UserAddress
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse
import com.selravik.shared.cart.OrderTypeDataManager
import com.selravik.shared.cart.ProductAvailabilityManager
import com.selravik.shared.cart.SelectedType
import com.selravik.shared.user.model.User
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseViewModel
import com.tortalio.api.managers.CheckoutManager
import com.tortalio.api.managers.DeliveryStockManager
import com.mivenix.mcommerce.UserAddressManager

/**
 * Private MutableLiveData backs each public read-only LiveData, so only this class and its methods
 * can change the values that observers see.
 */
abstract class DeliveryViewModel : BaseViewModel() {
    private val userAddressData = MutableLiveData<UserAddress>()
    val userAddress: LiveData<UserAddress> get() = userAddressData

    private val collectionPointData = MutableLiveData<CollectionPoints>()
    val collectionPoint: LiveData<CollectionPoints> get() = collectionPointData

    private val customerInformationData = MutableLiveData<CustomerInformation>()
    val customerInformation: LiveData<CustomerInformation> get() = customerInformationData

    private val navigateChangeCollectionPointEvent = MutableLiveData<Event<TriggerPoint>>()
    val navigateChangeCollectionPoint: LiveData<Event<TriggerPoint>> get() = navigateChangeCollectionPointEvent

    private val navigateChangeCustomerInformationEvent = MutableLiveData<Event<TriggerPoint>>()
    val navigateChangeCustomerInformation: LiveData<Event<TriggerPoint>> get() = navigateChangeCustomerInformationEvent

    private val navigateChangeDateTimeEvent = MutableLiveData<Event<TriggerPoint>>()
    val navigateChangeDateTime: LiveData<Event<TriggerPoint>> get() = navigateChangeDateTimeEvent

    private val navigateViewProductsEvent = MutableLiveData<Event<TriggerPoint>>()
    val navigateViewProducts: LiveData<Event<TriggerPoint>> get() = navigateViewProductsEvent

    val assemblySelectedChangeEditClick = MutableLiveData<Event<Boolean>>()

    private val addAssemblyEvent = MutableLiveData<Event<TriggerPoint>>()
    val isAddAssemblyClicked: LiveData<Event<TriggerPoint>> get() = addAssemblyEvent

    private val dateTimeMessageData = MutableLiveData<String>()
    val strDateTimeMessage: LiveData<String> get() = dateTimeMessageData

    private val returnToCartEvent = MutableLiveData<Event<Unit>>()
    val returnToCart: LiveData<Event<Unit>> get() = returnToCartEvent

    /**
     * Set to true in init; setIsDeliveryChangeClickEnable stores the inverse of its argument.
     */
    val isDeliveryChangeClickEnable: ObservableField<Boolean> = ObservableField()
    val isChangeIconVisible: ObservableBoolean = ObservableBoolean()
    /**
     * Stays NOTHING_SELECTED unless product availability data exists when the view model is built.
     */
    var preSelectedTypeValue: SelectedType = SelectedType.NOTHING_SELECTED
    private val showExpressCheckoutData = MutableLiveData<Boolean>(false)
    val showExpressCheckout: LiveData<Boolean>
        get() = showExpressCheckoutData

    /**
     * Fixed at construction, so a later change of trigger point does not alter the order type sent
     * to analytics.
     */
    val orderType: String
    private var cityName: String? = null
    private var districtName: String? = null
    private var postalCode: String? = null
    /**
     * Captured once in init from the current collection points, and null when there are none.
     */
    private val collectionPointName: String?
    private val strDeliveryTypeEvent: MutableLiveData<Event<String>> = MutableLiveData()
    val strDeliveryType: LiveData<Event<String>>
        get() = strDeliveryTypeEvent

    private var serviceFeesEnabled: Boolean = false
    /**
     * Posted only in init, so isExpressCheckout reflects the state at construction.
     */
    private val expressCheckoutData = MutableLiveData<Boolean>(false)

    private val expressCheckout: LiveData<Boolean> = expressCheckoutData

    private val expressDeliveryTimeSlotData = MutableLiveData<Boolean>(false)

    val isExpressDeliveryTimeSlot: LiveData<Boolean>
        get() = expressDeliveryTimeSlotData

    private val expressDeliveryOptionSelectedData = MutableLiveData<TimeSlotInfo?>()

    val expressDeliveryOptionSelected: LiveData<TimeSlotInfo?>
        get() = expressDeliveryOptionSelectedData

    private val emptyTimeSlotData = MutableLiveData<Boolean>(false)

    val isEmptyTimeSlot: LiveData<Boolean>
        get() = emptyTimeSlotData

    private val orderSummaryData = MutableLiveData<Boolean>(false)

    /**
     * Written only by isTimeSlotAvailable, and it keeps the last matching entry between calls.
     */
    var timeSlotInfo: TimeSlotInfo? = null
        private set

    val isOrderSummary: LiveData<Boolean>
        get() = orderSummaryData

    private var shippingAgent: String? = null

    /**
     * Subclasses override this to supply their trigger point; the base returns null.
     */
    open fun setNavigationTriggerPoint(): TriggerPoint? = null

    private val navigateChangeDeliveryAddressEvent = MutableLiveData<Event<Unit>>()
    val navigateChangeDeliveryAddress: LiveData<Event<Unit>> get() = navigateChangeDeliveryAddressEvent

    init {
        // deliveryType is a computed getter with no backing field, so calling it here before its
        // declaration still reads the live trigger point.
        orderType = if (deliveryType == "DELIVERY") "delivery" else "pickup"
        collectionPointName = CheckoutManager.getInstance().getCollectionPoints()?.name
        expressCheckoutData.postValue(getExpressCheckout())
        isDeliveryChangeClickEnable.set(true)
        serviceFeesEnabled = CheckoutManager.getInstance().serviceFeesEnabled
        val triggerPoint = CheckoutManager.getInstance().getUserTriggerPoint()
        // The non-null assertion throws if the order type manager is not yet available at
        // construction.
        val agent = OrderTypeDataManager.getInstance()!!.orderTypeData.shipping_agent
        val productList = DeliveryStockManager.getInstance().productList
        val selectedAssemblyList = productList.filter { it.isAssemblySelected }
        // The resolver receives whether any product in the stock list has assembly selected, so
        // the agent is fixed for the lifetime of this view model.
        shippingAgent = ShippingAgentResolver.getShippingAgent(triggerPoint, agent, selectedAssemblyList.isNotEmpty())
        CheckoutManager.getInstance().expressDeliveryTimeSlot?.let {
            // This comparison is case-sensitive, unlike the ignore-case check in
            // getDeliveryOrderType; when no express slot exists, the flag keeps its initial false.
            if (it.type.equals("EXPRESS-DELIVERY")) {
                expressDeliveryTimeSlotData.postValue(true)
            } else {
                expressDeliveryTimeSlotData.postValue(false)
            }
        }
        // Starts from an empty address so observers get a non-null value before a real address is
        // chosen.
        setUserAddress(UserAddress())
        isChangeIconVisible.set(true)
        ProductAvailabilityManager.getInstance()?.productAvailabilityData?.let {
            preSelectedTypeValue = it.selectedType
        }
    }

    // Check delivery price diff
    fun checkPriceUpdated(
        responseDeliveryPrice: HDAndAssemblyResponse,
        deliveryPriceFromBag: Double?,
        type: String,
    ): Boolean {
        // With no bag price there is nothing to compare, so the price is treated as unchanged.
        if (deliveryPriceFromBag == null) return false

        // deliveryChargesInfo must be non-null or the assertion throws. Only the first entry of
        // the matching type decides the result; for example, charges 10.0 against a bag price of
        // 12.0 returns true, and no matching type returns false.
        responseDeliveryPrice.deliveryChargesInfo!!.forEach {
            if (it.type == type) return (it.charges != deliveryPriceFromBag)
        }
        return false
    }

    //Get Default shipping address / use first one
    fun getAddressListFirstObject(): UserAddress {
        var defaultAddress: UserAddress? = null

        // When several addresses are flagged as default, the last one in the list wins.
        UserAddressManager.getInstance().allAddress.forEach {
            if (it.isDefaultAddress)
                defaultAddress = it
        }

        if (defaultAddress == null) {
            // Throws on an empty address list, so the list must hold at least one address.
            defaultAddress = UserAddressManager.getInstance().allAddress[0]
        }

        return defaultAddress!!
    }

    fun getDeliveryOrderType(): String {
        // Only home delivery can yield an express or stored order type; every other trigger point
        // maps to COLLECTION POINT.
        if (CheckoutManager.getInstance().getUserTriggerPoint() == CheckoutManager.TriggerPoint.FROM_HOMEDELIVERY) {

            if (CheckoutManager.getInstance()
                    .expressDeliveryTimeSlot != null && CheckoutManager.getInstance()
                    .expressDeliveryTimeSlot?.type.equals("EXPRESS-DELIVERY", true)
            ) {
                return "EXPRESS-DELIVERY"
            }

            // A null or empty stored order type falls back to DELIVERY.
            return if (CheckoutManager.getInstance().orderType == null || CheckoutManager.getInstance().orderType?.isEmpty() == true) {
                "DELIVERY"
            } else
                CheckoutManager.getInstance().orderType!!
        } else return "COLLECTION POINT"
    }


    fun getDeliveryPrice(): String {
        val fee: String =
            if (CheckoutManager.getInstance().deliveryCharges > 0f) MiscUtils.getFractionDigitsFormattedPrice(
                CheckoutManager.getInstance().deliveryCharges
            )!! else "0"
        return fee
    }

    fun getDeliveryTypeForDateTime(): String {
        return if (CheckoutManager.getInstance().getUserTriggerPoint() == CheckoutManager.TriggerPoint.FROM_HOMEDELIVERY) {
            // The flag is first posted false and then reposted true only on the express path; the
            // observer receives the latest posted value.
            isShowExpressCheckout(false)
            // Selected assembly takes priority over express delivery, so any assembly count above
            // zero forces DELIVERY AND ASSEMBLY.
            if ((DeliveryStockManager.getInstance().updatedSelectedAssemblyData.selectedAssemblyCount > 0)) {
                "DELIVERY AND ASSEMBLY"
            } else if (hasTimeSlotsExpressCheckout()) {
                isShowExpressCheckout(true)
                if (CheckoutManager.getInstance().expressDeliveryTimeSlot != null) {
                    // Returns the stored express slot's own type string, which may be any type the
                    // manager holds.
                    CheckoutManager.getInstance().expressDeliveryTimeSlot!!.type
                } else {
                    "DELIVERY"
                }
            } else
                "DELIVERY"
        } else "COLLECTION POINT"
    }

    fun getExpDelOption(type: String): TimeSlotInfo? {
        val timeSlotInfo: ArrayList<TimeSlotInfo>? = CheckoutManager.getInstance().getTimeSlotInfoList()
        if (timeSlotInfo != null && timeSlotInfo.isNotEmpty()) {
            // Returns the first entry whose type matches ignoring case, or null for a null or
            // empty list or when nothing matches.
            for (data in CheckoutManager.getInstance().getTimeSlotInfoList()) {
                if (data.type.equals(type, true)) {
                    return data
                }
            }
        }
        return null
    }

    fun getExpressCheckout(): Boolean {
        // True only when an express slot exists and no assembly is selected, the same condition
        // that hasTimeSlotsExpressCheckout also requires.
        return CheckoutManager.getInstance().expressDeliveryTimeSlot != null && DeliveryStockManager.getInstance().updatedSelectedAssemblyData.selectedAssemblyCount == 0
    }

    fun getRelevantAddress(): List<UserAddress> {
        val allAddress = UserAddressManager.getInstance().allAddress
        // Copies the manager's list into a new ArrayList, so callers can add or remove items
        // without changing it; the address objects themselves are shared.
        val address = ArrayList<UserAddress>()

        allAddress.forEach {
            address.add(it)
        }
        return address
    }

    fun getTotalItems(): String {
        var totalQuantity = 0
        // A null minimum assembly charge selects the checkout manager's updated list; otherwise
        // the assembly response products are counted, and these must be non-null. Quantities 2 and
        // 3 give "5".
        return if (DeliveryStockManager.getInstance().homeDeliveryAssemblyResponse.minimumAssemblyCharges == null) {
            CheckoutManager.getInstance().updatedProductList.forEach { totalQuantity += it.quantity }
            "$totalQuantity"
        } else {
            val products =
                DeliveryStockManager.getInstance().homeDeliveryAssemblyResponse.products!!
            products.forEach { totalQuantity += it.quantity }
            "$totalQuantity"
        }
    }

    fun hasTimeSlotsExpressCheckout(): Boolean {
        val timeSlotInfo: ArrayList<TimeSlotInfo>? = CheckoutManager.getInstance().getTimeSlotInfoList()
        var hasTimeSlots = false
        if (timeSlotInfo != null && timeSlotInfo.isNotEmpty()) {
            for (data in CheckoutManager.getInstance().getTimeSlotInfoList()) {
                // The loop stops at the first EXPRESS-DELIVERY entry, and the result comes from
                // that entry alone; with any assembly selected, no entry matches and the result is
                // false.
                if (data.type.equals("EXPRESS-DELIVERY", true) && DeliveryStockManager.getInstance().updatedSelectedAssemblyData.selectedAssemblyCount == 0) {
                    // Needs a positive delivery-hour estimate and a configured slot; for example,
                    // 4 hours with a slot gives true, while 0 hours gives false.
                    if (data.estimatedDeliveryHours > 0 && data.systemConfigTimeSlot.timeSlot != null)
                        hasTimeSlots = true
                    break
                }
            }
        }
        return hasTimeSlots
    }

    fun isAddressListEmpty(): Boolean {
        val allAddress = UserAddressManager.getInstance().allAddress
        return allAddress.isEmpty()
    }

    // Picks the slot info for the current delivery type and checks that it carries usable slots
    fun isTimeSlotAvailable(alTimeSlotInfo: ArrayList<TimeSlotInfo>): Boolean {

        // getDeliveryTypeForDateTime runs once per entry and reposts the express-checkout flag
        // each time.
        for (info in alTimeSlotInfo) {
            if (info.type == getDeliveryTypeForDateTime()) {
                this.timeSlotInfo = info
                break
            }
        }
        // With no stored slot info, the result is false.
        timeSlotInfo?.let {
            return if (it.type == "COLLECTION POINT")
                // Collection point needs a config with slot, start date and end date all present.
                !(it.systemConfigTimeSlot == null || it.systemConfigTimeSlot.timeSlot == null
                        || it.systemConfigTimeSlot.startDate == null || it.systemConfigTimeSlot.endDate == null)
            else if (it.type == "DELIVERY")
                // Delivery passes when the config is complete, or when express delivery has usable
                // slots even if the config is missing or incomplete. For example, a null config
                // with an express entry of 4 hours and a slot gives true.
                !((it.systemConfigTimeSlot == null && hasTimeSlotsExpressCheckout() == false) || (it.systemConfigTimeSlot != null && (it.systemConfigTimeSlot.timeSlot == null
                        || it.systemConfigTimeSlot.startDate == null
                        || it.systemConfigTimeSlot.endDate == null) && hasTimeSlotsExpressCheckout() == false))
            else if (it.type == "DELIVERY AND ASSEMBLY")
                // Assembly fails when there are neither explicit timeslots nor a config, or when a
                // config is present but lacks a slot, start date or end date.
                !(((it.timeslots.isNullOrEmpty() && it.systemConfigTimeSlot == null)
                    || (it.systemConfigTimeSlot != null && (it.systemConfigTimeSlot.timeSlot == null || it.systemConfigTimeSlot.startDate == null || it.systemConfigTimeSlot.endDate == null))))
            else if (it.type == "EXPRESS-DELIVERY")
                // Express needs a non-zero hour estimate and a configured slot; any other type
                // counts as available.
                !((it.estimatedDeliveryHours == 0) || it.systemConfigTimeSlot?.timeSlot == null)
            else true
        } ?: return false
    }

    fun isUserLoggedIn(): Boolean {
        val user = UserService.getInstance().user
        return user != null && user.isLoggedIn
    }

    fun navigateChangeCollectionPoint(triggerPoint: TriggerPoint) {
        // These navigation setters use setValue, so they must run on the main thread; each call
        // wraps the trigger point in a new Event.
        navigateChangeCollectionPointEvent.value = Event(triggerPoint)
    }

    fun navigateChangeCustomerInformation(triggerPoint: TriggerPoint) {
        navigateChangeCustomerInformationEvent.value = Event(triggerPoint)
    }

    fun navigateChangeDateTime(triggerPoint: TriggerPoint) {
        navigateChangeDateTimeEvent.value = Event(triggerPoint)
    }

    fun navigateViewProducts(triggerPoint: TriggerPoint) {
        navigateViewProductsEvent.value = Event(triggerPoint)
    }

    fun onClickAddAssembly(triggerPoint: TriggerPoint) {
        addAssemblyEvent.value = Event(triggerPoint)
    }

    fun setSelectedExpressDelivery(expressDelivery: TimeSlotInfo?) {
        expressDeliveryOptionSelectedData.value = expressDelivery
        // A null selection clears the option but leaves the express flag unchanged; the flag
        // comparison is case-sensitive.
        expressDelivery?.let {
            if (it.type.equals("EXPRESS-DELIVERY")) {
                expressDeliveryTimeSlotData.postValue(true)
            } else {
                expressDeliveryTimeSlotData.postValue(false)
            }

        }
    }

    fun showDeliveryTypeChangeDialog(strDeliveryType: String) {
        strDeliveryTypeEvent.value = Event(strDeliveryType)
    }

    //Analytics - User Perceived Waiting Time
    fun trackUserPerceivedLeadTime(
        minTime: Int,
        maxTime: Int
    ) {

        // City, district and postal code stay null unless their setters ran before this call.
        CheckoutAnalytics.trackUserPerceivedLeadTime(
            minTime,
            maxTime,
            orderType,
            collectionPointName,
            cityName,
            districtName,
            postalCode,
            shippingAgent
        )
    }

    fun isEmptyTimeSlot(isNull: Boolean) {
        // Posted, so it can be called from any thread.
        emptyTimeSlotData.postValue(isNull)
    }

    val deliveryType: String get() =
        if (CheckoutManager.getInstance().getUserTriggerPoint() == CheckoutManager.TriggerPoint.FROM_HOMEDELIVERY) {
            "DELIVERY"
        } else {
            "COLLECTION POINT"
        }

    /**
     * Returns the service's user as is, without checking login state, unlike isUserLoggedIn.
     */
    fun getLoggedInUserDetails(): User = UserService.getInstance().user

    fun isExpressCheckout(): LiveData<Boolean> = expressCheckout

    fun isShowExpressCheckout(show: Boolean) {
        showExpressCheckoutData.postValue(show)
    }

    fun onAssemblySelectedChangeClicked() {
        // Posted, so it can be called off the main thread; observers see true wrapped in a new
        // Event.
        assemblySelectedChangeEditClick.postValue(Event(true))
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun resetAddress() {
        setUserAddress(UserAddress())
    }

    fun returnToCart() {
        returnToCartEvent.value = Event((Unit))
    }

    fun setCityName(cityName: String?) {
        this.cityName = cityName
    }

    fun setCollectionPoint(collectionPoint: CollectionPoints?) {
        collectionPointData.value = collectionPoint
    }

    fun setCustomerInformation(customerInformation: CustomerInformation?) {
        customerInformationData.value = customerInformation
    }

    fun setDateTimeMessage(message: String?) {
        dateTimeMessageData.value = message
    }

    fun setDistrictName(districtName: String?) {
        this.districtName = districtName
    }

    fun setIsDeliveryChangeClickEnable(value: Boolean) {
        // Stores the inverse, so passing true disables the change click.
        isDeliveryChangeClickEnable.set(!value)
    }

    fun setIsOrderSummary(orderSummary: Boolean) {
        orderSummaryData.postValue(orderSummary)
    }

    fun setNavChangeDeliveryAddressClick() {
        // Posted rather than set, so it can be called off the main thread.
        navigateChangeDeliveryAddressEvent.postValue(Event(Unit))
    }

    fun setPostalCode(postalCode: String?) {
        this.postalCode = postalCode
    }

    fun setUserAddress(userAddress: UserAddress?) {
        // Uses setValue, so it must run on the main thread; a null address is accepted and passed
        // to observers.
        userAddressData.value = userAddress
    }

    fun showDeliveryAndAssemblyView(includeAssemblyCount: Boolean): Boolean {
        // Delegates the decision to the checkout manager and passes the flag through unchanged.
        return CheckoutManager.getInstance().showDeliveryAndAssemblyView(includeAssemblyCount)
    }


    fun trackNoTimeslots() {
        // Sends whatever city and district were last set, together with the shipping agent fixed
        // in init.
        CheckoutAnalytics.trackNoTimeslot(cityName, districtName, shippingAgent)
    }
}
