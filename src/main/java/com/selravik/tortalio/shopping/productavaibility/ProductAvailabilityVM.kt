/*
 * Holds the state of the product availability screen and turns button presses into Event values
 * that the activity observes. The selected delivery type starts from the one stored in
 * ProductAvailabilityManager. Each change updates isHomeButtonSelected and may clear the stock
 * check error before it reaches the activity. Proceed clicks clear the error and go to the
 * activity, which collects the fragment data and calls proceedStockCheck; the repo then sets the
 * loading flag through the callback passed from here.
 */
package com.selravik.tortalio.shopping.productavaibility

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.selravik.shared.cart.ProductAvailabilityData
import com.selravik.shared.cart.ProductAvailabilityManager
import com.selravik.shared.cart.SelectedType
import com.tortalio.api.base.BaseViewModel
import app.checkout.util.Event

class ProductAvailabilityVM(
    application: Application,
    private val productAvailabilityRepo: ProductAvailabilityRepo
) : BaseViewModel() {
    private val selectedTypeSource: MutableLiveData<Event<SelectedType>> = MutableLiveData()

    private val selectedType: LiveData<Event<SelectedType>> = selectedTypeSource

    // Determines data type update on UI based on selected button type
    val selectedButtonHandler = Transformations.switchMap(selectedType) {
        // peekContent reads the type without consuming the event, so the activity still receives
        // it. Leaving the type stored in the manager clears any shown stock check error, for
        // example moving to home delivery when click and collect was saved.
        if (it.peekContent() == SelectedType.HOME_DELIVERY_BUTTON) {
            if (ProductAvailabilityManager.getInstance()?.productAvailabilityData?.selectedType == SelectedType.CLICK_AND_COLLECT_BUTTON)
                stockCheckError(false)
            isHomeButtonSelected.set(true)
        } else if (it.peekContent() == SelectedType.CLICK_AND_COLLECT_BUTTON) {
            if (ProductAvailabilityManager.getInstance()?.productAvailabilityData?.selectedType == SelectedType.HOME_DELIVERY_BUTTON)
                stockCheckError(false)
            isHomeButtonSelected.set(false)
        }
        // Rewraps the same event in a new LiveData for the observer. These side effects run only
        // while selectedButtonHandler has an active observer.
        MutableLiveData<Event<SelectedType>>().apply {
            value = it
        }
    }
    private val proceedButtonClickSource: MutableLiveData<Event<Unit>> = MutableLiveData()

    private val proceedButtonClick: LiveData<Event<Unit>> =
        Transformations.switchMap(proceedButtonClickSource) {
            // Each proceed click hides any earlier stock check error before the new check.
            stockCheckError(false)
            MutableLiveData<Event<Unit>>().apply { value = it }
        }

    val proceedButtonClickHandler: LiveData<Event<Unit>>
        get() = proceedButtonClick


    private val navigateBackSource: MutableLiveData<Event<Unit>> = MutableLiveData()
    val navigateBack: LiveData<Event<Unit>> = navigateBackSource

    init {
        // With nothing selected yet, home delivery is the default; otherwise the stored type is
        // restored, which requires the manager and its data to be present. postValue delivers the
        // value later on the main thread.
        if (ProductAvailabilityManager.getInstance()?.productAvailabilityData?.selectedType == SelectedType.NOTHING_SELECTED)
            selectedTypeSource.postValue(Event(SelectedType.HOME_DELIVERY_BUTTON))// Default when there is no previous selection
        else
            selectedTypeSource.postValue(Event(ProductAvailabilityManager.getInstance()?.productAvailabilityData?.selectedType!!))

    }

    val isHomeButtonSelected = ObservableBoolean(true)
    val showHideStockCheckError = ObservableBoolean(false)

    fun onButtonClick(selectedType: SelectedType) {
        selectedTypeSource.postValue(Event(selectedType))
    }

    fun getProductAvailablityData(): ProductAvailabilityData? {
        return ProductAvailabilityManager.getInstance()?.productAvailabilityData
    }

    fun handleBackPress() {
        navigateBackSource.postValue(Event(Unit))
    }

    fun onProceedClick() {
        proceedButtonClickSource.postValue(Event(Unit))
    }

    fun proceedStockCheck(productAvailabilityData: ProductAvailabilityData?) {
        // The repo calls this lambda with true only when it actually starts a check; the
        // activity's subscriber sets it back to false when the result arrives.
        productAvailabilityRepo.proceedStockCheck(productAvailabilityData) {
            setIsLoading(it)

        }
    }

    fun stockCheckError(status: Boolean) {
        showHideStockCheckError.set(status)
    }
}
