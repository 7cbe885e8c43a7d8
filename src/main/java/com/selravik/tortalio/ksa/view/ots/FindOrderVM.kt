/*
 * Backs a Compose find-order form: it holds the typed order id and mobile number as state,
 * collects form errors and runs an order validation call. The call object is built once in init
 * from orderModel, and validateOrder only triggers it. Its success and failure LiveData become
 * one-shot Event values through switchMap. Loading is turned off in those mappings, which run only
 * while the result LiveData are observed.
 */
package com.selravik.tortalio.ksa.view.ots

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import checkout.CheckoutOrderResponse
import com.garvatro.utils.FormErrors
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.view.ots.repository.OtsRepository
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseViewModel
import app.checkout.util.Event

open class FindOrderVM(otsRepository: OtsRepository) : BaseViewModel() {
    val orderId = mutableStateOf("")
    val mobileNumber = mutableStateOf("")
    val isBtnEnabled = mutableStateOf(false)
    private var orderNote = ""
    private val formErrorsState = mutableStateListOf<FormErrors>()
    val formErrors: List<FormErrors>
        get() = formErrorsState
    var orderModel = FindOrderModel(orderId = null,mobileNo = null)
        private set
    private val orderDetailResult = MutableLiveData<Event<CheckoutOrderResponse>>()
    val handleFailed = MutableLiveData<Event<Throwable>>()
    private var orderValidationCall: ApiCall<CheckoutOrderResponse>

    init {
        // The session key is attached only for a logged-in user with a non-empty key; otherwise
        // irwCookie keeps its default.
        UserService.getInstance().user?.let {
            if (!it?.sessionKey.isNullOrEmpty() && it.isLoggedIn()) {
                orderModel.irwCookie = it?.sessionKey!!
            }
        }

        // Must be assigned here, because the property initializers declared below run after this
        // init block in declaration order and read orderValidationCall.
        orderValidationCall = otsRepository.validateOrder(orderModel)
    }

    val fetchOrderDetailSuccess: LiveData<Event<CheckoutOrderResponse>> =
        Transformations.switchMap(orderValidationCall.isSuccessful(), { productModel ->
            fetchOrderDetailResult(productModel)
        })

    private fun fetchOrderDetailResult(productModel: CheckoutOrderResponse):  LiveData<Event<CheckoutOrderResponse>> {
        // Clears the loading flag that validateOrder set, then wraps the response in an Event so
        // an observer handles it once.
        isLoading.set(false)
        orderDetailResult.setValue(Event(productModel))
        return orderDetailResult
    }

    val getOrderDetailDataFailed: LiveData<Event<Throwable>> =
        Transformations.switchMap(orderValidationCall.isFailed(), { throwable ->
            isLoading.set(false)
            // postValue delivers later on the main thread, so the returned LiveData may emit the
            // throwable after switchMap has returned it.
            handleFailed.postValue(Event(throwable))
            handleFailed
        })

    fun checkMobileValidation(): Boolean {
        // An empty number passes. Only a non-empty, badly formatted number adds
        // INVALID_MOBILE_NUMBER, and each failing call adds it again. The result also counts
        // errors already present, so an earlier ORDER_NOT_FOUND makes this return false.
        if (mobileNumber.value.isNotEmpty()) {
            if (!KSAUtils.isValidMobileFormat(mobileNumber.value))
                formErrorsState.add(FormErrors.INVALID_MOBILE_NUMBER)
        }
        return formErrorsState.isEmpty()
    }

    fun removeFieldError(formErrors: FormErrors) {
        // Removes only the first matching entry, so repeated entries of the same error need one
        // call each.
        formErrorsState.remove(formErrors)
    }

    fun validateOrder(){
        isLoading.set(true)
        orderValidationCall.callApi()
    }

    fun setOrderIsInvalid() {
        formErrorsState.add(FormErrors.ORDER_NOT_FOUND)
    }
}
