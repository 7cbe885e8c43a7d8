/*
 * Holds screen state shared by view models: two observable flags set directly for data binding,
 * plus LiveData channels that views observe for toolbar titles, close and back clicks, dialog
 * dismissal and failures. Each channel pairs a private mutable source with a read-only public
 * view, except _failedResponse, which is itself public. Click and failure signals are wrapped in
 * Event before posting.
 */
package com.tortalio.api.base

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.checkout.util.Event
import com.tortalio.api.data.Quadruple

abstract class BaseViewModel: ViewModel() {

    public val isLoading: ObservableBoolean = ObservableBoolean(false)
    public val showToolbarBottomDivider: ObservableBoolean = ObservableBoolean(true)
    private val filterTextVisible: ObservableBoolean = ObservableBoolean(false)


    val _failedResponse = MutableLiveData<Event<Quadruple<Throwable, String?, String?, String?>>>()
    val failedResponse: LiveData<Event<Quadruple<Throwable, String?, String?, String?>>> = _failedResponse

    /**
     * Posts the error with its three optional context strings to failedResponse, and the bare
     * throwable to a separate stream, which it returns so a caller can observe only the throwable.
     * postValue lets this run from any thread; observers get the value later on the main thread.
     */
    fun handleFailed(throwable: Throwable, deliveryType: String? = null, pageType: String? = null, pageName: String? = null): LiveData<Event<Throwable>> {
        _failedResponse.postValue(Event(Quadruple(throwable, deliveryType, pageType, pageName)))
        failure.postValue(Event(throwable))
        return failure
    }

    private val dismissLoadingDialogData = MutableLiveData<Event<Unit>>()
    val dismissLoadingDialog: LiveData<Event<Unit>> = dismissLoadingDialogData

    private val crossIconToolbarTitleData = MutableLiveData<String>()
    val crossIconToolbarTitle: LiveData<String> = crossIconToolbarTitleData

    private val closeButtonClickData = MutableLiveData<Event<Unit>>()
    val closeButton: LiveData<Event<Unit>> = closeButtonClickData

    private val titleOnToolbarData = MutableLiveData<String>()
    val titleOnToolbar: LiveData<String> = titleOnToolbarData

    private val showFilterTextOnPlpData = MutableLiveData<Boolean>()
    val showFilterTextOnPlp: LiveData<Boolean> = showFilterTextOnPlpData

    private val showPlpToolbarTitleData = MutableLiveData<Boolean>()
    val showPlpToolbarTitle: LiveData<Boolean> = showPlpToolbarTitleData


    private val backButtonClickData = MutableLiveData<Event<Unit>>()
    val onBackButtonClick: LiveData<Event<Unit>> = backButtonClickData

    private val failure = MutableLiveData<Event<Throwable>>()

    fun updateTitleOnToolbar(title: String) {
        crossIconToolbarTitleData.postValue(title)
    }

    fun clickOnCrossButtonIconToolbar() {
        closeButtonClickData.postValue(Event(Unit))
    }

    /**
     * Assigns the value directly instead of posting it, so this must be called on the main thread.
     */
    fun dismissLoadingDialog() {
        dismissLoadingDialogData.value = Event(Unit)
    }

    fun onBackButtonClick() {
        backButtonClickData.postValue(Event(Unit))
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun setIsLoading(isLoading: Boolean) {
        this.isLoading.set(isLoading)
    }
}
