/*
 * Holds the state of the pick-up checkout step as LiveData and observable fields: the chosen
 * collection point, visibility flags for the selection, working hours and error views, the
 * customer contact form and a navigate-next signal. On creation it fills the form from the
 * checkout manager's stored customer details, or else from the logged-in user's profile. The
 * repository handlers for delivery price and collection points are chained through switchMap, so
 * each success is wrapped in an Event and republished on a private LiveData. Form validation fills
 * formErrors, and navigateNext posts a new Event.
 */
package com.garvatro.ui.fragments.pickup

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.garvatro.ui.base.DeliveryViewModel
import com.garvatro.ui.navigation.TriggerPoint
import com.garvatro.utils.FormErrors
import com.selravik.base.util.BaseAppUtil
import com.selravik.checkout.CollectionPoints
import com.selravik.checkout.CollectionPointsResponse
import com.selravik.checkout.CustomerInformation
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse
import com.tortalio.api.managers.CheckoutManager
import app.checkout.util.Event
import app.checkout.repository.CheckoutRepository
import app.binding.errors.EmailMobileValidator
import java.net.URLDecoder

class PickUpViewModel(checkoutRepository: CheckoutRepository) : DeliveryViewModel() {

    private val checkoutManager = CheckoutManager.getInstance()

    /**
     * Written only through setSelectedCollectionPoint; observers read it through
     * mSelectedCollectionPoint.
     */
    private val selectedCollectionPointSource = MutableLiveData<CollectionPoints>()
    val mSelectedCollectionPoint: LiveData<CollectionPoints> = selectedCollectionPointSource

    var mCustomerInformation: CustomerInformation = CustomerInformation()

    private val collectionPointsResult = MutableLiveData<Event<CollectionPointsResponse>>()

    private val deliveryPriceResult = MutableLiveData<Event<HDAndAssemblyResponse>>()


    private val collectionPointSelectedSource = MutableLiveData<Boolean>()
    private val collectionPointSelectedLive: LiveData<Boolean> get() = collectionPointSelectedSource

    fun isCollectionPointSelected(): LiveData<Boolean> {
        return collectionPointSelectedLive
    }

    private val workingHoursVisibleSource = MutableLiveData<Boolean>()
    private val workingHoursVisibleLive: LiveData<Boolean> get() = workingHoursVisibleSource


    private val errorViewVisibleSource = MutableLiveData<Boolean>()
    private val errorViewVisibleLive: LiveData<Boolean> get() = errorViewVisibleSource

    private val navigateNextSource = MutableLiveData<Event<Unit>>()
    val navigateNext: LiveData<Event<Unit>> = navigateNextSource

    val formErrors = ObservableArrayList<FormErrors>()

    val isRestoredFromBackStack = ObservableBoolean(false)

    /**
     * Kotlin runs initializers in declaration order, so this block runs before the handlers
     * declared below it, and checkoutManager and mCustomerInformation must stay above it. The
     * flags are set with value, not postValue, so they are already false before any observer
     * attaches.
     */
    init {
        collectionPointSelectedSource.value = false
        workingHoursVisibleSource.value = false
        errorViewVisibleSource.value = false

        // In both branches the stored checkout details take priority over the profile. A guest
        // with no stored details keeps an empty form.
        if (isUserLoggedIn()) {
            if (checkoutManager?.getCustomerInformation() != null) {
                prefillCustomerInformation()
            } else {
                mCustomerInformation.firstName = getLoggedInUserDetails().firstName
                mCustomerInformation.lastName = getLoggedInUserDetails().lastName
                // The profile number goes through the server-format conversion, and the email is
                // URL-decoded as UTF-8 before it reaches the form.
                mCustomerInformation.mobileNumber =
                    BaseAppUtil.convertServerFormatNoToNumber(
                        getLoggedInUserDetails().mobileNumber
                    )
                mCustomerInformation.email =
                    URLDecoder.decode(getLoggedInUserDetails().emailID, "UTF-8")
            }
        } else {
            if (checkoutManager?.getCustomerInformation() != null) {
                prefillCustomerInformation()
            }
        }
    }

    val fetchDeliveryPriceHandler = checkoutRepository.getDeliveryPriceAndStockInfoFromPickup()
    val fetchDeliveryPriceSuccess =
        Transformations.switchMap(fetchDeliveryPriceHandler.isSuccessful()) { postDeliveryPriceResponse(it) }
    val fetchDeliveryPriceFailed =
        Transformations.switchMap(fetchDeliveryPriceHandler.isFailed()) { handleFailed(it, orderType, "checkout", "pick up") }

    val fetchCollectionPointsHandler = checkoutRepository.fetchCollectionPoints()
    val fetchCollectionPointsSuccess =
        Transformations.switchMap(fetchCollectionPointsHandler.isSuccessful()) { postCollectionPointsResponse(it) }

    // Copies the customer details already held by the checkout manager into the form.
    private fun prefillCustomerInformation() {
        mCustomerInformation.firstName = checkoutManager?.getCustomerInformation()?.firstName
        mCustomerInformation.lastName = checkoutManager?.getCustomerInformation()?.lastName
        mCustomerInformation.mobileNumber = checkoutManager?.getCustomerInformation()?.mobileNumber
        mCustomerInformation.email = checkoutManager?.getCustomerInformation()?.email
    }

    private fun postCollectionPointsResponse(collectionPointsResponse: CollectionPointsResponse): LiveData<Event<CollectionPointsResponse>> {
        // postValue delivers later on the main thread, so the returned LiveData may still hold the
        // previous Event when switchMap subscribes.
        collectionPointsResult.postValue(Event(collectionPointsResponse))
        return collectionPointsResult
    }

    private fun postDeliveryPriceResponse(hdAndAssemblyResponse: HDAndAssemblyResponse): LiveData<Event<HDAndAssemblyResponse>> {
        deliveryPriceResult.postValue(Event(hdAndAssemblyResponse))
        return deliveryPriceResult
    }

    fun isCustomerInformationFormValid(): Boolean {
        // The list is cleared first so that errors from an earlier check do not stay in the bound
        // list.
        formErrors.clear()

        if (mCustomerInformation.firstName.isNullOrEmpty()) {
            formErrors.add(FormErrors.MISSING_FIRST_NAME)
        }

        if (mCustomerInformation.lastName.isNullOrEmpty()) {
            formErrors.add(FormErrors.MISSING_LAST_NAME)
        }

        // Missing and invalid are exclusive for each field, so each field adds at most one error.
        // For example, an empty first name and a null email with the other fields valid give
        // MISSING_FIRST_NAME and MISSING_EMAIL, and the method returns false.
        if (mCustomerInformation.mobileNumber.isNullOrEmpty()) {
            formErrors.add(FormErrors.MISSING_MOBILE_NUMBER)
        } else if (EmailMobileValidator.isMobileNumberInvalid(mCustomerInformation.mobileNumber)) {
            formErrors.add(FormErrors.INVALID_MOBILE_NUMBER)
        }

        if (mCustomerInformation.email.isNullOrEmpty()) {
            formErrors.add(FormErrors.MISSING_EMAIL)
        } else if (EmailMobileValidator.isEmailIdInvalid(mCustomerInformation.email)) {
            formErrors.add(FormErrors.INVALID_EMAIL)
        }

        return formErrors.isEmpty()
    }

    fun isErrorViewOnCollectionPointVisible(): LiveData<Boolean> {
        return errorViewVisibleLive
    }

    fun isWorkingHoursVisible(): LiveData<Boolean> {
        return workingHoursVisibleLive
    }

    fun setSelectedCollectionPoint(collectionPoint: CollectionPoints) {
        selectedCollectionPointSource.postValue(collectionPoint)
    }

    /**
     * Shares its name with the LiveData getter. This version posts, so it can be called from any
     * thread, but reading the value right afterwards may not show the new value yet.
     */
    fun isCollectionPointSelected(isCollectionPointSelected: Boolean) {
        collectionPointSelectedSource.postValue(isCollectionPointSelected)
    }

    fun isErrorViewOnCollectionPointVisible(isErrorViewOnCollectionPointVisible: Boolean) {
        errorViewVisibleSource.postValue(isErrorViewOnCollectionPointVisible)
    }
    fun isWorkingHoursVisible(isWorkingHoursVisible: Boolean) {
        workingHoursVisibleSource.postValue(isWorkingHoursVisible)
    }

    override fun setNavigationTriggerPoint(): TriggerPoint = TriggerPoint.FROM_PICKUP

    fun navigateNext() {
        navigateNextSource.postValue(Event(Unit))
    }
}
