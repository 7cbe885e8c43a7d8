/*
 * Backs the checkout delivery address form: it fills the shared userAddress with the signed-in or
 * guest user's details, keeps city, district and area picks in step, validates the fields and
 * requests the delivery price. Construction order matters, because initUserAddress builds the
 * save-address call before init wires that call's failure stream, and the price call is built once
 * from the userAddress holder. Clicks are posted to private MutableLiveData and exposed read-only
 * for the fragment to observe. API results reach the fragment through switchMap streams, which
 * only run while something observes them.
 */
package com.garvatro.ui.fragments.deliveryaddress

import android.content.Context
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import com.garvatro.ui.base.DeliveryViewModel
import com.garvatro.ui.navigation.TriggerPoint
import com.garvatro.utils.FormErrors
import com.selravik.base.AppConfigManager
import com.selravik.base.util.RequestHeaders
import com.selravik.checkout.Areas
import com.selravik.checkout.BaseLocation
import com.selravik.checkout.LocationDataResponse
import com.selravik.checkout.UserAddress
import com.selravik.checkout.phase2.model.AddAddressResponse
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse
import com.selravik.shared.cart.ProductAvailabilityManager
import com.selravik.shared.user.service.UserService
import com.mivenix.mcommerce.MCommManager
import com.mivenix.mcommerce.UserAddressManager
import app.checkout.util.Event
import guest.GuestUserManager
import app.binding.errors.EmailMobileValidator
import app.binding.errors.ShippingAgentResolver
import java.net.URLDecoder
import app.checkout.repository.CheckoutRepository

class DeliveryAddressViewModel(
    private val checkoutRepository: CheckoutRepository,
    private val context: Context
) : DeliveryViewModel() {

    // MutableLiveData
    private val mNavigateChangeDeliveryOption = MutableLiveData<Boolean>()
    private val mNavigateNext = MutableLiveData<Boolean>()
    private val mClickOnCityToOpenBottomSheet = MutableLiveData<Boolean>()
    private val mClickOnDistrictToOpenBottomSheet = MutableLiveData<Boolean>()
    private val mViewProductOnClick = MutableLiveData<Boolean>()
    /**
     * Backs fetchDeliveryPriceSuccess, and each price result is posted here wrapped in Event.
     */
    private val mDeliveryPriceSuccess = MutableLiveData<Event<HDAndAssemblyResponse>>()

    // API requests
    var mSaveAddressResponse: ApiCall<AddAddressResponse>? = null
        private set
    /**
     * Built once in init and reused, so each callDeliveryPriceApi call reissues the same request
     * object.
     */
    private var fetchDeliveryPriceRequest: ApiCall<HDAndAssemblyResponse>

    // LiveData
    val navigateChangeDeliveryOption: LiveData<Boolean> get() = mNavigateChangeDeliveryOption
    val navigateNext: LiveData<Boolean> get() = mNavigateNext
    val clickOnCityToOpenBottomSheet: LiveData<Boolean> get() = mClickOnCityToOpenBottomSheet
    val clickOnDistrictToOpenBottomSheet: LiveData<Boolean> get() = mClickOnDistrictToOpenBottomSheet
    /**
     * Unlike its siblings this is typed MutableLiveData, so observers can also write it.
     */
    val viewProductOnclick: MutableLiveData<Boolean> get() = mViewProductOnClick
    val fetchDeliveryPriceSuccess: LiveData<Event<HDAndAssemblyResponse>>
    val fetchDeliveryPriceFailed: LiveData<Event<Throwable>>
    val mSaveAddressResponseFailed: LiveData<Event<Throwable>>
    /**
     * Shows the DELIVERY label until updateDeliveryCharge puts in a fee, and
     * resetTopDeliveryFeeMessage brings the label back.
     */
    val deliveryFeeText = ObservableField("DELIVERY")

    // Observable Array list
    private var areaList = ObservableArrayList<Areas>()

    // Others Variables
    val formErrors = ObservableArrayList<FormErrors>()
    /**
     * Starts false and is handed out only through isDistrictEnabled for binding.
     */
    private val districtEnabled: ObservableBoolean = ObservableBoolean(false)
    fun isDistrictEnabled(): ObservableBoolean = districtEnabled

    /**
     * initUserAddress must run first because it creates mSaveAddressResponse, which the last
     * switchMap dereferences with !!, so any other order throws.
     */
    init {
        initUserAddress()

        fetchDeliveryPriceRequest = checkoutRepository.getHomeDeliveryWithSelectedDistrict(this.userAddress)

        // Each success value is reposted into mDeliveryPriceSuccess, and that LiveData becomes the
        // switchMap source for the observer.
        fetchDeliveryPriceSuccess = Transformations.switchMap(fetchDeliveryPriceRequest.isSuccessful()) {
            onDeliveryPriceSuccess(it)
        }
        fetchDeliveryPriceFailed = Transformations.switchMap(fetchDeliveryPriceRequest.isFailed()) {
            onFetchDeliveryPriceFailed(it)
        }
        mSaveAddressResponseFailed = Transformations.switchMap(mSaveAddressResponse!!.isFailed()) {
            onSaveAddressFailed(it)
        }
    }

    private fun onDeliveryPriceSuccess(hdAndAssemblyResponse: HDAndAssemblyResponse)
            : LiveData<Event<HDAndAssemblyResponse>> {
        return postDeliveryPriceSuccess(hdAndAssemblyResponse)
    }

    private fun onFetchDeliveryPriceFailed(throwable: Throwable): LiveData<Event<Throwable>> {
        return handleFailed(
            throwable,
            orderType,
            "checkout",
            "address"
        )
    }

    private fun onSaveAddressFailed(throwable: Throwable): LiveData<Event<Throwable>> {
        return handleFailed(throwable, orderType, "checkout",
            "address")
    }

    private fun postDeliveryPriceSuccess(hdAndAssemblyResponse: HDAndAssemblyResponse)
            : LiveData<Event<HDAndAssemblyResponse>> {
        // postValue delivers on the main thread later, so the returned LiveData may not hold this
        // event yet at the moment it is returned.
        mDeliveryPriceSuccess.postValue(Event(hdAndAssemblyResponse))
        return mDeliveryPriceSuccess
    }

    /**
     * A logged-in user supplies the session key, user id, name, phone and email, while a guest
     * supplies only an id and cookies. With no guest, both values stay empty strings. userAddress
     * must already hold a value, since every write uses !!.
     */
    private fun initUserAddress() {
        var authToken = ""
        var userId = ""
        val user = UserService.getInstance().user

        if (user.isLoggedIn) {
            authToken = user.sessionKey
            userId = user.userId

            userAddress.value!!.firstName = user.firstName
            userAddress.value!!.lastName = user.lastName
            userAddress.value!!.primaryPhoneNumber = user.mobileNumber
            userAddress.value!!.email = URLDecoder.decode(user.emailID, "UTF-8")
        } else {
            val guestUser = GuestUserManager.getInstance().guestUser
            if (guestUser != null) {
                userId = guestUser.guestId
                authToken = guestUser.cookies
            }
        }
        userData(userId)
        // The token is sent under the irwCookie header, and the save call is bound to these
        // headers, this userId and the userAddress holder.
        val hdHeader = RequestHeaders.getHeaders("irwCookie", authToken)
        mSaveAddressResponse = checkoutRepository.addAddress(userId, hdHeader, userAddress)
    }

    /**
     * Resets optional fields to empty or zero, marks the address for shipping but not billing, and
     * stamps the user and country ids; the secondary phone takes the app's configured country
     * code.
     */
    private fun userData(userId: String) {

        userAddress.value!!.setSecondaryPhoneNumber("",
            AppConfigManager.getInstance().countryCode)
        userAddress.value!!.address2 = ""
        userAddress.value!!.additionalInfo = ""
        userAddress.value!!.faxNumber = 0
        userAddress.value!!.isPreferredAddressShipping = true
        userAddress.value!!.isPreferredAddressBilling = false
        // Set userId on user address
        userAddress.value!!.userId = userId
        val mCountryCode = MCommManager.getInstance().mCountryCode
        userAddress.value!!.countryId = mCountryCode
    }

    /**
     * Copies mergedCites into a new list typed as BaseLocation, and a null mergedCites throws.
     */
    fun addCityList(locationDataResponse: LocationDataResponse): ArrayList<BaseLocation> {
        val allLocation = ArrayList<BaseLocation>()

        for (cities in locationDataResponse.mergedCites!!) {
            allLocation.add(cities)
        }
        return allLocation
    }

    /**
     * Does nothing unless both city and district are chosen; the loading flag is only set when a
     * request is actually made. Returns whether a request was made.
     */
    fun callDeliveryPriceApi(): Boolean {
        if (userAddress.value!!.cityArea != null)  {
            if (userAddress.value!!.district != null &&
                !userAddress.value!!.district.displayName.isNullOrEmpty()) {
                // The loading flag is raised just before the call, and this method never clears
                // it.
                setIsLoading(true)
                fetchDeliveryPriceRequest.callApi()
                return true
            }
        }
        return false
    }

    fun checkForSameCity(): Boolean {
        // True only when the cached availability data holds a home-delivery address whose district
        // id equals the form's. The form's district must already be set, since its id is read
        // directly.
        if (ProductAvailabilityManager.getInstance()!!.productAvailabilityData.hdAddressWithCityDistrict
            != null && userAddress.value != null &&
            ProductAvailabilityManager.getInstance()!!.productAvailabilityData
                .hdAddressWithCityDistrict!!.district.id == userAddress.value!!.district.id) {
            return true
        }
        return false
    }

    /**
     * Clears and refills in place, so anything bound to areaList sees the same list with new
     * contents.
     */
    fun getAreaList(locationDataResponse: LocationDataResponse)  {
        areaList.clear()
        areaList.addAll(locationDataResponse.areas)
    }

    /**
     * Every check runs, so one pass can record several errors. A missing city or district is first
     * replaced by an empty BaseLocation so the display-name checks can read it.
     */
    fun isFormValid(): Boolean {
        formErrors.clear()
        if (userAddress.value!!.cityArea == null) {
            userAddress.value!!.cityArea = BaseLocation()
        }
        if (userAddress.value!!.district == null) {
            userAddress.value!!.district = BaseLocation()
        }
        if (userAddress.value!!.firstName.isNullOrEmpty()) {
            formErrors.add(FormErrors.MISSING_FIRST_NAME)
        }
        if (userAddress.value!!.lastName.isNullOrEmpty()) {
            formErrors.add(FormErrors.MISSING_LAST_NAME)
        }
        if (userAddress.value!!.cityArea.displayName.isNullOrEmpty()) {
            formErrors.add(FormErrors.MISSING_CITY)
        }
        if (userAddress.value!!.district.displayName.isNullOrEmpty()) {
            formErrors.add(FormErrors.MISSING_DISTRICT)
        }
        if (userAddress.value!!.address1.isNullOrEmpty()) {
            formErrors.add(FormErrors.MISSING_STREET_BUILDING)
        }
        // The trimmed address is validated here, but the length check below uses the raw text: 48
        // characters plus 3 trailing spaces count as 51 there and add STREET_BUILDING_MAX_LENGTH.
        if (!ShippingAgentResolver.isValidAddress(userAddress.value!!.address1.trim().toString())) {
            formErrors.add(FormErrors.INVALID_STREET_BUILDING)
        }
        if (userAddress.value!!.address1.length > 50) {
            formErrors.add(FormErrors.STREET_BUILDING_MAX_LENGTH)
        }
        // Missing and invalid are exclusive, so an empty number gets only MISSING_MOBILE_NUMBER,
        // and the same holds for email below.
        if (userAddress.value!!.primaryPhoneNumber.isNullOrEmpty()) {
            formErrors.add(FormErrors.MISSING_MOBILE_NUMBER)
        } else if (EmailMobileValidator.isMobileNumberInvalid(userAddress.value!!.primaryPhoneNumber)) {
            formErrors.add(FormErrors.INVALID_MOBILE_NUMBER)
        }
        if (userAddress.value!!.email.isNullOrEmpty()) {
            formErrors.add(FormErrors.MISSING_EMAIL)
        } else
            if (EmailMobileValidator.isEmailIdInvalid(userAddress.value!!.email)) {
            formErrors.add(FormErrors.INVALID_EMAIL)
        }
        return formErrors.isEmpty()
    }

    /**
     * response must be non-null. Nothing changes unless addressId is non-empty; then the id is
     * kept on the form, and only for logged-in users is the address also made default and added to
     * UserAddressManager.
     */
    fun saveAddress(response: AddAddressResponse?) {
        val isLoggedIn = UserService.getInstance().user.isLoggedIn

        if (!TextUtils.isEmpty(response!!.addressId)) {
            userAddress.value!!.addressId = response.addressId
            if (isLoggedIn) {
                userAddress.value!!.isDefaultAddress = true
                UserAddressManager.getInstance().addAddress(userAddress.value!!)
            }
        }
    }

    /**
     * Picking a city swaps in a new district BaseLocation, so the previous district does not carry
     * over.
     */
    fun setCityJsonData(cityLocation: BaseLocation) {
        val district = BaseLocation()
        userAddress.value!!.district = district
        userAddress.value!!.cityArea = cityLocation
        val district1 = BaseLocation()
        // Update area from the city's parent code
        val cityCode = cityLocation.parentCode

        // With no areas loaded, the area is left as it was. With areas loaded, a null result from
        // the lookup by the city's parentCode throws at the !! below.
        if (areaList.size > 0) {
            val selectedArea: BaseLocation = userAddress.value!!.
            getSelectedAreaFromAreaCode(cityCode, areaList)!!
            district1.id = selectedArea.id
            district1.name = selectedArea.displayName
            district1.localizedName = selectedArea.localizedName
            userAddress.value!!.area = district1
        }
    }

    /**
     * location must be non-null; its centre coordinates become the geo info and its code becomes
     * the zip/postal code.
     */
    fun setDistrictJsonData(location: BaseLocation?) {
        userAddress.value!!.district = location
        userAddress.value!!.geoInfoLat = location!!.centerLat
        userAddress.value!!.geoInfoLong = location.centerLong
        userAddress.value!!.zipPostalCode = location.code
    }

    /**
     * Copies the LiveData's current value once, so later fee changes are not followed, and a null
     * value sets the field to null.
     */
    fun updateDeliveryCharge(productDeliveryCharge: LiveData<String>) {
        deliveryFeeText.set(productDeliveryCharge.value)
    }

    fun resetTopDeliveryFeeMessage() {
        deliveryFeeText.set("DELIVERY")
    }

    fun resetViewProductClick() {
        mViewProductOnClick.postValue(false)
    }

    /**
     * postValue lets these setters run from any thread. Observers get the value later on the main
     * thread, and back-to-back posts may merge into the last one.
     */
    fun setCityClick(status: Boolean) {
        mClickOnCityToOpenBottomSheet.postValue(status)
    }

    fun setDeliveryOptionChangeClick(status: Boolean) {
        mNavigateChangeDeliveryOption.postValue(status)
    }

    fun setDistrictClick(status: Boolean) {
        mClickOnDistrictToOpenBottomSheet.postValue(status)
    }

    override fun setNavigationTriggerPoint(): TriggerPoint {
        return TriggerPoint.FROM_ADDRESS
    }

    fun setNextBtnClick(status: Boolean) {
        mNavigateNext.postValue(status)
    }

    fun setParticularUserAddressData(responseMAddress: UserAddress?) {
        setUserAddress(responseMAddress)
    }
}
