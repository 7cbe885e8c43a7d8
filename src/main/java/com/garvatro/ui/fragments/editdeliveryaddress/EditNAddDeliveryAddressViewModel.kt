/*
 * Backs a form that creates or edits one delivery address, held in the inherited userAddress
 * LiveData. Construction fills fixed address fields, builds the add and update API calls with the
 * current session headers, and turns each call's failures into an error stream through
 * handleFailed; for a logged-in user it also prefills name, phone and email. The view picks a city
 * and then a district, which write location data into the address, and isFormValid gathers every
 * FormErrors entry before submission. After a successful response, saveAddress or updateAddress
 * copies the result into UserAddressManager's local list.
 */
package com.garvatro.ui.fragments.editdeliveryaddress

import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import app.binding.errors.EmailMobileValidator
import app.binding.errors.ShippingAgentResolver
import app.checkout.repository.CheckoutRepository
import app.checkout.util.Event
import guest.GuestUserManager
import com.garvatro.ui.base.DeliveryViewModel
import com.garvatro.utils.FormErrors
import com.selravik.base.AppConfigManager
import com.selravik.base.util.BaseAppUtil
import com.selravik.base.util.RequestHeaders
import com.selravik.checkout.Areas
import com.selravik.checkout.BaseLocation
import com.selravik.checkout.LocationDataResponse
import com.selravik.checkout.UserAddress
import com.selravik.checkout.phase2.model.AddAddressResponse
import com.selravik.shared.user.service.UserService
import com.mivenix.mcommerce.MCommManager
import com.mivenix.mcommerce.UserAddressManager
import java.net.URLDecoder

class EditNAddDeliveryAddressViewModel(private val checkoutRepository: CheckoutRepository) :
    DeliveryViewModel() {

    lateinit var mSaveAddressFailed: LiveData<Event<Throwable>>
    lateinit var mUpdateAddressFailed: LiveData<Event<Throwable>>
    /**
     * Areas from the last getArea call; it starts empty, so setCityJsonData skips the area lookup
     * until getArea has run.
     */
    private var areas: List<Areas>? = ArrayList()
    var mUpdateAddressResponse: ApiCall<AddAddressResponse>? = null
        private set
    var mSaveAddressResponse: ApiCall<AddAddressResponse>? = null
        private set
    private val _navigateSaveNReturn = MutableLiveData<Boolean>()
    val navigateSaveNReturn: LiveData<Boolean>
        get() = _navigateSaveNReturn
    val formErrors = ObservableArrayList<FormErrors>()
    /**
     * Reused by addCityList, which clears it each time, so every caller gets back this one
     * instance.
     */
    private var cityList = ArrayList<BaseLocation>()

    /**
     * This same ObservableField instance is handed to checkoutRepository.updateAddress, so later
     * set calls change the value that object holds instead of replacing it.
     */
    private var addressIdField = ObservableField("")
    private val _clickOnEditCityToOpenBottomSheet = MutableLiveData<Boolean>()
    val clickOnEditCityToOpenBottomSheet: LiveData<Boolean>
        get() = _clickOnEditCityToOpenBottomSheet


    private val _clickOnEditDistrictToOpenBottomSheet = MutableLiveData<Boolean>()
    val clickOnEditDistrictToOpenBottomSheet: LiveData<Boolean>
        get() = _clickOnEditDistrictToOpenBottomSheet

    /**
     * userAddress.value must already be non-null here, because every access uses !!. The prefill
     * runs after submitAddress and overwrites only the name, phone and email fields.
     */
    init {
        submitAddress()
        if (isUserLoggedIn()) {
            userAddress.value!!.firstName = getLoggedInUserDetails().firstName
            userAddress.value!!.lastName = getLoggedInUserDetails().lastName
            userAddress.value!!.primaryPhoneNumber =
                BaseAppUtil.convertServerFormatNoToNumber(getLoggedInUserDetails().mobileNumber)
            userAddress.value!!.email =
                URLDecoder.decode(getLoggedInUserDetails().emailID, "UTF-8")
        }
    }


    /**
     * Logged-in users supply their session key and user id; guests supply their guest id and
     * cookies. Both feed the headers and the userId passed to the two repository calls.
     */
    private fun submitAddress() {
        val sessionKey: String
        val userId: String
        val user = UserService.getInstance().user
        if (user.isLoggedIn) {
            sessionKey = user.sessionKey
            userId = user.userId
        } else {
            val guestUser = GuestUserManager.getInstance().guestUser
            userId = guestUser.guestId
            sessionKey = guestUser.cookies
        }
        userAddress.value!!.setSecondaryPhoneNumber(
            "",
            AppConfigManager.getInstance().countryCode
        )
        userAddress.value!!.address2 = ""
        userAddress.value!!.additionalInfo = ""
        userAddress.value!!.faxNumber = 0
        userAddress.value!!.isPreferredAddressShipping = true
        userAddress.value!!.isPreferredAddressBilling = false
        userAddress.value!!.userId = userId
        userAddress.value!!.countryId = MCommManager.getInstance().mCountryCode
        val headers = RequestHeaders.getHeaders(
            "irwCookie",
            sessionKey
        )
        mUpdateAddressResponse =
            checkoutRepository.updateAddress(userId, addressIdField, headers, userAddress)
        // Each Throwable that the update call's isFailed stream emits is passed to handleFailed,
        // and the view observes the LiveData it returns. The add call's failures are wired the
        // same way below.
        mUpdateAddressFailed =
            Transformations.switchMap(mUpdateAddressResponse!!.isFailed()) { e: Throwable ->
                handleFailed(
                    e,
                    orderType,
                    "checkout",
                    "address"
                )
            }
        mSaveAddressResponse =
            checkoutRepository.addAddress(userId, headers, userAddress)
        mSaveAddressFailed =
            Transformations.switchMap(mSaveAddressResponse!!.isFailed()) { e: Throwable ->
                handleFailed(
                    e,
                    orderType,
                    "checkout",
                    "address"
                )
            }
    }

    /**
     * The list is cleared and then refilled with mergedCites in order. An empty mergedCites yields
     * an empty list.
     */
    fun addCityList(locationData: LocationDataResponse): ArrayList<BaseLocation> {
        cityList.clear()
        for (location in locationData.mergedCites) {
            cityList.add(location)
        }
        return cityList
    }

    fun getArea(locationDataResponse: LocationDataResponse) {
        areas = locationDataResponse.areas
    }

    /**
     * Every check runs, so the user sees all errors at once instead of only the first. City and
     * district are replaced with a blank BaseLocation when null, so their displayName checks
     * report a missing value rather than dereferencing null. For example, a 51-character address1
     * adds STREET_BUILDING_MAX_LENGTH, while 50 characters passes that check.
     */
    fun isFormValid(): Boolean {
        formErrors.clear()

        if (userAddress.value!!.cityArea == null)
            userAddress.value!!.cityArea = BaseLocation()
        if (userAddress.value!!.district == null)
            userAddress.value!!.district = BaseLocation()

        if (userAddress.value!!.firstName.isNullOrEmpty())
            formErrors.add(FormErrors.MISSING_FIRST_NAME)
        if (userAddress.value!!.lastName.isNullOrEmpty())
            formErrors.add(FormErrors.MISSING_LAST_NAME)
        if (userAddress.value!!.cityArea.displayName.isNullOrEmpty())
            formErrors.add(FormErrors.MISSING_CITY)
        if (userAddress.value!!.district.displayName.isNullOrEmpty())
            formErrors.add(FormErrors.MISSING_DISTRICT)
        if (userAddress.value!!.address1.isNullOrEmpty())
            formErrors.add(FormErrors.MISSING_STREET_BUILDING)
        if (!ShippingAgentResolver
                .isValidAddress(userAddress.value!!.address1.toString().trim())
        ) formErrors.add(FormErrors.INVALID_STREET_BUILDING)
        if (userAddress.value!!.address1.length > 50)
            formErrors.add(FormErrors.STREET_BUILDING_MAX_LENGTH)
        // Format checks use else-if, so an empty phone or email reports only the missing error and
        // never the invalid one.
        if (userAddress.value!!.primaryPhoneNumber.isNullOrEmpty())
            formErrors.add(FormErrors.MISSING_MOBILE_NUMBER)
        else if (EmailMobileValidator.isMobileNumberInvalid(userAddress.value!!.primaryPhoneNumber))
            formErrors.add(FormErrors.INVALID_MOBILE_NUMBER)
        if (userAddress.value!!.email.isNullOrEmpty())
            formErrors.add(FormErrors.MISSING_EMAIL)
        else if (EmailMobileValidator.isEmailIdInvalid(userAddress.value!!.email))
            formErrors.add(FormErrors.INVALID_EMAIL)

        return formErrors.isEmpty()
    }


    /**
     * Nothing changes unless the response carries a non-empty addressId. That id is written into
     * the address and into addressIdField, which the update call already holds. Guests get only
     * the id; logged-in users also get the address added to the local list.
     */
    fun saveAddress(response: AddAddressResponse?) {
        val user = UserService.getInstance().user
        val isLoggedIn = user.isLoggedIn
        val addressId = response!!.addressId
        if (!TextUtils.isEmpty(addressId)) {
            userAddress.value!!.addressId = addressId
            addressIdField.set(addressId)

            if (isLoggedIn) {
                val userAddressList = UserAddressManager.getInstance().allAddress
                // The condition reads the edited address's flag, not each entry's. When it is the
                // default, every stored address loses its default flag; otherwise none are
                // touched.
                for (userAddress1 in userAddressList) {
                    if (userAddress.value!!.isDefaultAddress) {
                        userAddress1.isDefaultAddress = false
                        UserAddressManager.getInstance().updateAddress(userAddress1)
                    }
                }
                UserAddressManager.getInstance().addAddress(userAddress.value!!)
            }
        }

    }

    /**
     * The district is reset because the previous one belonged to the old city. The area is then
     * looked up by the city's parentCode among the stored areas, and the lookup's result is
     * asserted non-null.
     */
    fun setCityJsonData(cityData: BaseLocation) {
        userAddress.value!!.district = BaseLocation()
        userAddress.value!!.cityArea = cityData
        val area = BaseLocation()
        val parentCode = cityData.parentCode
        if (areas!!.size > 0) {
            val selectedArea = userAddress.value!!.getSelectedAreaFromAreaCode(parentCode, areas!!)!!
            area.id = selectedArea.id
            area.name = selectedArea.displayName
            area.localizedName = selectedArea.localizedName
            userAddress.value!!.area = area
        }
    }

    /**
     * The district also supplies the address's coordinates, from its center, and its zip code,
     * from its code.
     */
    fun setDistrictJsonData(locations: BaseLocation?) {
        userAddress.value!!.district = locations
        userAddress.value!!.setGeoInfoLat(locations!!.centerLat)
        userAddress.value!!.setGeoInfoLong(locations.centerLong)
        userAddress.value!!.setZipPostalCode(locations.code)
    }

    /**
     * The fields of an existing address are copied in for editing, and the district must be
     * non-null. Setting addressIdField points the update call at this address's id.
     */
    fun setUserData(userData: UserAddress) {
        userAddress.value!!.firstName = userData.firstName
        userAddress.value!!.addressId = userData.addressId
        userAddress.value!!.lastName = userData.lastName
        userAddress.value!!.address1 = userData.address1
        userAddress.value!!.email = userData.email
        userAddress.value!!.primaryPhoneNumber = userData.primaryPhoneNumber
        userAddress.value!!.cityArea = userData.cityArea
        userAddress.value!!.area = userData.area
        userAddress.value!!.district = userData.district
        userAddress.value!!.setGeoInfoLat(userData.district!!.centerLat)
        userAddress.value!!.setGeoInfoLong(userData.district.centerLong)
        userAddress.value!!.setZipPostalCode(userData.district.code)
        setUserAddress(userData)
        addressIdField.set(userData.addressId)

    }

    /**
     * Clears other stored defaults by the same rule as saveAddress, then writes the edited address
     * back through UserAddressManager.updateAddress.
     */
    fun updateAddress(response: AddAddressResponse?) {
        val userAddressList = UserAddressManager.getInstance().allAddress
        for (userAddress1 in userAddressList) {
            if (userAddress.value!!.isDefaultAddress) {
                userAddress1.isDefaultAddress = false
                UserAddressManager.getInstance().updateAddress(userAddress1)
            }
        }
        UserAddressManager.getInstance().updateAddress(userAddress.value!!)
    }


    /**
     * postValue allows this to be called from any thread; observers receive the value on the main
     * thread.
     */
    fun handleSaveReturnBtnClick(click: Boolean) {
        _navigateSaveNReturn.postValue(click)
    }


    /**
     * The checkbox state is stored in isPreferredAddressBilling; isDefaultAddress is not changed
     * here.
     */
    fun isDefaultDeliveryAddressChecked(isChecked: Boolean) {
        userAddress.value!!.isPreferredAddressBilling = isChecked

    }

    /**
     * Signals the view to open the city bottom sheet.
     */
    fun setCityClick(click: Boolean) {
        _clickOnEditCityToOpenBottomSheet.postValue(click)
    }

    /**
     * Signals the view to open the district bottom sheet; the chosen district is applied through
     * setDistrictJsonData.
     */
    fun setDistrictClick(click: Boolean) {
        _clickOnEditDistrictToOpenBottomSheet.postValue(click)
    }

}
