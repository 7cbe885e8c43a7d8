/*
 * Holds toolbar and navigation state for the user address screens as LiveData, each mutable source
 * kept private and exposed read-only, except isToolbarVisible. Every setter uses postValue, so it
 * may be called off the main thread and the value reaches observers later on the main thread; if
 * several posts land before delivery, observers see only the last one.
 */
package com.selravik.tortalio.ksa.useraddress.activity

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.checkout.repository.CheckoutRepository
import app.checkout.util.Event
import com.tortalio.api.base.BaseViewModel

class UserAddressViewModel(private val checkoutRepository: CheckoutRepository): BaseViewModel() {
    private val toolbarTitleData = MutableLiveData<String>()
    val toolbarTitle: LiveData<String> = toolbarTitleData

    private val toolbarActionButtonTitleData = MutableLiveData<String>()
    val tvToolbarActionButton: LiveData<String> = toolbarActionButtonTitleData

    private val toolbarActionButtonClickListenerData = MutableLiveData<android.view.View.OnClickListener>()
    val toolbarActionButtonClickListener: LiveData<android.view.View.OnClickListener> = toolbarActionButtonClickListenerData

    private val toolbarLeftIconData = MutableLiveData<Drawable>()
    val toolbarLeftIcon: LiveData<Drawable> = toolbarLeftIconData

    private val toolbarLeftIconVisibleData = MutableLiveData<Boolean>()
    val toolbarLeftIconVisible: LiveData<Boolean> = toolbarLeftIconVisibleData

    /**
     * Wrapped in Event so a back request reaches the activity through EventObserver rather than as
     * plain state.
     */
    private val navigateBackData = MutableLiveData<Event<Unit>>()
    val navigateBack: LiveData<Event<Unit>> = navigateBackData

    /**
     * Public and mutable, so callers can post to it directly; the activity hides the action bar on
     * false and shows it on true.
     */
    val isToolbarVisible = MutableLiveData<Boolean>()

    init {
        // Starts as true so the action bar is shown unless a caller posts false.
        isToolbarVisible.postValue(true)
    }

    /**
     * Title and listener are posted as two separate values, so an observer may see one updated
     * before the other.
     */
    fun setToolbarActionButtonTitle(title: String?, toolbarActionButtonClickListener: View.OnClickListener) {
        toolbarActionButtonTitleData.postValue(title)
        toolbarActionButtonClickListenerData.postValue(toolbarActionButtonClickListener)
    }

    fun setToolbarLeftIcon(toolbarRightIcon: Drawable) {
        toolbarLeftIconData.postValue(toolbarRightIcon)
    }

    fun setToolbarTitle(title: String) {
        toolbarTitleData.postValue(title)
    }

    fun handleBackPress() {
        // Each call posts a new Event, so repeated back requests are distinct values.
        navigateBackData.postValue(Event(Unit))
    }

    fun setToolbarLeftIconVisibility(visible: Boolean) {
        toolbarLeftIconVisibleData.postValue(visible)
    }
}
