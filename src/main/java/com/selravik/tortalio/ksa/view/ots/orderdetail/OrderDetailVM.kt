/*
 * Loads one order's detail through the repository and exposes it to the screen as Compose state
 * and LiveData. The constructor picks up the session key. It then builds the API call from the
 * order-number and session-key LiveData, and maps the call's success and failure streams through
 * handleOrderDetail and handleFailedLocal. callApi starts a fetch. A success fills the order and
 * the shipping and billing addresses through setOrderDetail, while a failure raises the fail-view
 * flag and clears loading.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import app.checkout.util.Event
import checkout.CheckoutOrderResponse
import com.selravik.checkout.Order
import com.selravik.checkout.UserAddress
import com.selravik.tortalio.ksa.view.ots.repository.OtsRepository
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseViewModel

class OrderDetailVM(private val otsRepository: OtsRepository) : BaseViewModel() {

    /**
     * Holds the latest success event: handleOrderDetail writes it and returns it as the switchMap
     * output, and orderDetailResponse peeks into it.
     */
    private val orderDetailResult = MutableLiveData<Event<CheckoutOrderResponse>>()
    private val orderNumberInput: MutableLiveData<String> = MutableLiveData()
    private val orderNumber: LiveData<String> = orderNumberInput
    private val orderDetailState: MutableState<Order?> = mutableStateOf(null)
    private val orderDetailLive: State<Order?> = orderDetailState

    /**
     * Null until the first fetch, false while loading or after a success, and true after a
     * failure; it is read through isApiFailViewVisible.
     */
    private val apiFailedState: MutableState<Boolean?> = mutableStateOf(null)
    private val apiFailViewState: State<Boolean?> = apiFailedState

    /**
     * Starts empty, so the API call is given an empty key when no logged-in user with a key is
     * found.
     */
    private val sessionKeyInput: MutableLiveData<String> = MutableLiveData("")
    private val sessionKey: LiveData<String> = sessionKeyInput

    private val shippingAddressInput = MutableLiveData<UserAddress>()
    private val shippingAddress: LiveData<UserAddress> = shippingAddressInput
    private val billingAddressInput = MutableLiveData<UserAddress>()
    private val billingAddress: LiveData<UserAddress> = billingAddressInput

    private val orderDetailApi: ApiCall<CheckoutOrderResponse>
    private val orderDetailSuccess: LiveData<Event<CheckoutOrderResponse>>
    private val orderDetailFailed: LiveData<Event<Throwable>>
    private val failureResult = MutableLiveData<Event<Throwable>>()

    /**
     * The key is copied only when a user exists, has a non-empty session key and is logged in;
     * otherwise sessionKeyInput keeps its empty default.
     */
    init {
        UserService.getInstance().getUser()?.apply {
            if (!sessionKey.isNullOrEmpty() && isLoggedIn()) {
                sessionKeyInput.value = this.sessionKey
            }
        }
        orderDetailApi = otsRepository.getOrderDetail(orderNumber, sessionKey)
        // switchMap runs its function only while the resulting LiveData has an active observer, so
        // handleOrderDetail and handleFailedLocal fire only if fetchOrderDetailSuccess and
        // getOrderDetailFailed are observed.
        orderDetailSuccess = Transformations.switchMap(orderDetailApi.isSuccessful()) { handleOrderDetail(it) }
        orderDetailFailed = Transformations.switchMap(orderDetailApi.isFailed(), ::handleFailedLocal)
    }

    private fun handleFailedLocal(throwable: Throwable): LiveData<Event<Throwable>> {
        setIsLoading(false)
        apiFailedState.value = true
        // postValue delivers the event later on the main thread, so it reaches observers of the
        // returned LiveData after this method has returned.
        failureResult.postValue(Event(throwable))
        return failureResult
    }

    private fun handleOrderDetail(orderDetailsResponse: CheckoutOrderResponse): LiveData<Event<CheckoutOrderResponse>> {
        // The order and its addresses are stored before the event is published, so an observer
        // reacting to the event already sees them.
        setOrderDetail(orderDetailsResponse.order)
        orderDetailResult.value = Event(orderDetailsResponse)
        isLoading.set(false)
        apiFailedState.value = false
        return orderDetailResult
    }

    fun callApi() {
        // Clearing the fail flag first hides any earlier failure view while the new request runs.
        apiFailedState.value = false
        setIsLoading(true)
        orderDetailApi.callApi()
    }

    val fetchOrderDetailSuccess: LiveData<Event<CheckoutOrderResponse>>
        get() = orderDetailSuccess

    val getOrderDetailFailed: LiveData<Event<Throwable>>
        get() = orderDetailFailed

    val orderDetail: State<Order?>
        get() = orderDetailLive

    /** The last fetched response, null before the first fetch succeeds. */
    val orderDetailResponse: CheckoutOrderResponse?
        get() = orderDetailResult.value?.peekContent()

    /** A click-and-collect order: its delivery code holds "COL". */
    val isCnCOrder: Boolean
        get() = orderDetailState.value?.shippingInfo?.deliveryCode?.contains("COL", true) == true

    val userAddress: LiveData<UserAddress>
        get() = shippingAddress

    val isApiFailViewVisible: State<Boolean?>
        get() = apiFailViewState

    /**
     * orderNumberInput is the LiveData given to getOrderDetail in the constructor, so this is how
     * a new number reaches the API call.
     */
    fun setOrderNo(orderNumber: String?) {
        orderNumberInput.setValue(orderNumber)
    }

    fun setOrderDetail(order: Order) {
        orderDetailState.value = order
        shippingAddressInput.value = order?.shippingAddress
        // A "COL" delivery code uses the billing address; everything else reuses the shipping address
        val isClickCollect = order?.shippingInfo?.deliveryCode?.contains("COL", true)
        // isClickCollect is null when the order has no shipping info or delivery code, and == true
        // treats that as home delivery. For example, a code of "col01" matches case-insensitively
        // and takes the billing address.
        if (isClickCollect ==true) {
            billingAddressInput.setValue(order.billingAddress)
        } else {
            // In this branch both LiveData hold the same address object, so the home-delivery flag
            // set below also shows through the billing address.
            billingAddressInput.setValue(shippingAddressInput.value)
        }
        // The ?. skips the flag when there is no shipping address. A non-COL or missing code sets
        // home delivery to true, and a COL code sets it to false.
        shippingAddressInput.value?.setIsHomeDelivery(isClickCollect != true)
    }
}
