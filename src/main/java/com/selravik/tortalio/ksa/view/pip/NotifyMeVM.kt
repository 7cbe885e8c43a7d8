/*
 * Backs a notify-me form for a product: it validates email or mobile input into an observable
 * error list, holds the border state and chosen notification as LiveData, and sends the request
 * through one repository call handle. A request reaches the API by being set on the request
 * LiveData that the handle was built from. Successful responses are republished as one-time
 * events.
 */
package com.selravik.tortalio.ksa.view.pip

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import app.binding.errors.EmailMobileValidator
import app.checkout.util.Event
import app.product.compare.NotifyMeRequest
import app.provider.ProductRepository
import com.selravik.tortalio.ksa.view.pip.util.BorderState
import com.selravik.tortalio.ksa.view.pip.util.Notification
import com.selravik.tortalio.ksa.view.profile.util.FormErrors
import com.selravik.shared.user.model.FeedBackSubmitResponse
import com.tortalio.api.base.BaseViewModel

class NotifyMeVM(private val productDetailRepository: ProductRepository) : BaseViewModel() {

    private var mutableRequest = MutableLiveData<NotifyMeRequest>()
    private val request: LiveData<NotifyMeRequest> = mutableRequest
    val showProgressBar = ObservableBoolean()
    val formErrors = ObservableArrayList<FormErrors>()

    private val mutableNotification = MutableLiveData<Notification>()
    val notification: LiveData<Notification> = mutableNotification
    private var mutableBorderState = MutableLiveData<BorderState>()
    val borderState: LiveData<BorderState> = mutableBorderState

    private var mutableFetchProductDetailsSuccess = MutableLiveData<Event<FeedBackSubmitResponse>>()
    /**
     * Built once from the request LiveData, so each call reads whatever request was last set.
     */
    var notifyMeHandler: ApiCall<FeedBackSubmitResponse> = productDetailRepository.notifyMeApi(request)
        private set

    fun callNotifyMeApi(notifyMeRequest: NotifyMeRequest) {
        showProgressBar.set(true)
        // Set before callApi so the handle sends this request rather than the previous one.
        mutableRequest.value = notifyMeRequest
        notifyMeHandler.callApi()
    }

    /**
     * Each successful response is wrapped in a new Event, so observers can consume it once even
     * after resubscribing.
     */
    val fetchProductDetailsSuccess: LiveData<Event<FeedBackSubmitResponse>> =
        Transformations.switchMap(notifyMeHandler.isSuccessful()) {
            mutableFetchProductDetailsSuccess.value = Event(it)
            mutableFetchProductDetailsSuccess
        }

    fun cancelNotifyMeApi() {
        productDetailRepository.cancelNotifyMeApi()
        showProgressBar.set(false)
    }

    /**
     * postValue lets this be called off the main thread; rapid posts deliver only the latest
     * state.
     */
    fun setBorderState(state: BorderState) {
        mutableBorderState.postValue(state)
    }

    fun setRadioBtnChecked(notification: Notification) {
        mutableNotification.postValue(notification)
    }

    /**
     * Each branch adds exactly one entry after the clear, so the result is true only for
     * CORRECT_EMAIL; a null or empty email yields MISSING_EMAIL and false.
     */
    fun validateEmail(email: String?): Boolean {
        formErrors.clear()
        if (email.isNullOrEmpty()) {
            formErrors.add(FormErrors.MISSING_EMAIL)
        } else if (EmailMobileValidator.isEmailIdInvalid(email!!)) {
            formErrors.add(FormErrors.INVALID_EMAIL)
        } else {
            formErrors.add(FormErrors.CORRECT_EMAIL)
        }
        return formErrors.isEmpty() || formErrors.contains(FormErrors.CORRECT_EMAIL)
    }

    /**
     * Same rule as validateEmail, and the clear also drops any email result from formErrors.
     */
    fun validateMobileNo(mobileNo: String?): Boolean {
        formErrors.clear()
        if (mobileNo.isNullOrEmpty()) {
            formErrors.add(FormErrors.MISSING_MOBILE_NUM)
        } else if (EmailMobileValidator.isMobileNumberInvalid(mobileNo!!)) {
            formErrors.add(FormErrors.INVALID_MOBILE_NUM)
        } else {
            formErrors.add(FormErrors.CORRECT_MOBILE_NUM)
        }
        return formErrors.isEmpty() || formErrors.contains(FormErrors.CORRECT_MOBILE_NUM)
    }
}
