/*
 * Holds the state of an add, edit or delete delivery-address form and wires its server calls.
 * While the object is being built, initRequests picks the user id and cookie, from the logged-in
 * session or else the guest. It then fills the shared UserAddress with fixed defaults and gets the
 * add, update and delete calls from CheckoutRepository, passing them the apiUserAddress and
 * addressId holders. Each call's failure stream goes through handleFailed into Event LiveData. The
 * screen copies userAddress into the Compose text states with setInitialViewData, sets the city
 * and district through the two set…JsonData methods, and validates with isFormValid, while
 * removeErrorFromForm clears errors as fields change. After a server response, saveAddress or
 * updateAddress mirror the result into UserAddressManager.
 */
package com.selravik.tortalio.ksa.useraddress.addeditaddress

import android.text.TextUtils
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.api.ApiCall
import app.binding.errors.EmailMobileValidator
import app.binding.errors.ShippingAgentResolver
import app.checkout.repository.CheckoutRepository
import app.checkout.util.Event
import com.garvatro.utils.CheckoutUtils
import com.garvatro.utils.FormErrors
import com.selravik.base.AppConfigManager
import com.selravik.base.util.BaseAppUtil
import com.selravik.base.util.RequestHeaders
import com.selravik.checkout.Areas
import com.selravik.checkout.BaseLocation
import com.selravik.checkout.LocationDataResponse
import com.selravik.checkout.UserAddress
import com.selravik.checkout.phase2.model.AddAddressResponse
import com.selravik.shared.user.model.User
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseViewModel
import com.mivenix.mcommerce.MCommManager
import com.mivenix.mcommerce.UserAddressManager
import guest.GuestUserManager
import java.net.URLDecoder

/**
 * The init block runs initRequests before copying the name, phone and email of a logged-in user
 * into userAddress. A guest keeps whatever UserAddress() holds for those fields.
 */
class EditDeliveryAddressVM(private val checkoutRepository: CheckoutRepository) : BaseViewModel() {

    /**
     * Set once in initRequests and never replaced. It is nullable only because it is assigned
     * after the declarations.
     */
    var mSaveAddressResponse: ApiCall<AddAddressResponse>? = null
        private set
    /**
     * Assigned in initRequests during init, so it is ready once the object exists.
     */
    lateinit var mSaveAddressFailed: LiveData<Event<Throwable>>
    var mUpdateAddressResponse: ApiCall<AddAddressResponse>? = null
        private set
    lateinit var mUpdateAddressFailed: LiveData<Event<Throwable>>

    var mDeleteAddressResponse: ApiCall<AddAddressResponse>? = null
        private set
    /**
     * Each successful delete response is wrapped in an Event and re-emitted through addressResult.
     */
    var deleteAddressSuccess: LiveData<Event<AddAddressResponse>>? = null
        private set

    var mDeleteAddressFailed: LiveData<Event<Throwable>>? = null
        private set

    /**
     * Starts empty, so setCityJsonData skips the area lookup until getArea stores the response's
     * list. setCityJsonData needs this to be non-null.
     */
    private var areas: List<Areas>? = ArrayList<Areas>()
    /**
     * The one list that addCityList clears, refills and returns.
     */
    private val cityList: ArrayList<BaseLocation> = ArrayList()

    /**
     * The same field is passed to the update and delete calls. setUserData and saveAddress write
     * it.
     */
    val addressId: ObservableField<String?> = ObservableField("")
    private val cityClickTrigger = MutableLiveData<Boolean>()
    val clickOnEditCityToOpenBottomSheet: LiveData<Boolean> = cityClickTrigger

    private val districtClickTrigger = MutableLiveData<Boolean>()
    val clickOnEditDistrictToOpenBottomSheet: LiveData<Boolean> = districtClickTrigger

    /**
     * The backing holder that postAddressResult posts into and returns.
     */
    private val addressResult = MutableLiveData<Event<AddAddressResponse>>()
    /**
     * Handed to the add and update calls. This class never posts to it.
     */
    val apiUserAddress = MutableLiveData<UserAddress>()
    /**
     * The working address model. Its fields are changed in place, and that does not notify Compose
     * observers, because the state still holds the same object; only setUserData replaces the
     * object itself.
     */
    var userAddress = mutableStateOf(UserAddress())
        private set
    private var isProcessing = mutableStateOf(false)
    /**
     * isFormValid appends here without clearing first, so an entry stays until removeErrorFromForm
     * takes it out.
     */
    private val formErrorsList = mutableStateListOf<FormErrors>()
    val formErrors: List<FormErrors> = formErrorsList
    /**
     * The editable text states bound to the form. They are separate from userAddress, and
     * removeErrorFromForm compares the two.
     */
    val city = mutableStateOf("")
    val district = mutableStateOf("")
    val isDefaultAddress = mutableStateOf(false)
    val street = mutableStateOf("")
    val firstName = mutableStateOf("")
    val lastName = mutableStateOf("")
    val primaryPhoneNumber = mutableStateOf("")
    val email = mutableStateOf("")


    init {
        initRequests()
        if (isUserLoggedIn()) {
            userAddress.value.firstName = loggedInUserDetails.firstName
            userAddress.value.lastName = loggedInUserDetails.lastName
            userAddress.value.primaryPhoneNumber =
                BaseAppUtil.convertServerFormatNoToNumber(
                    loggedInUserDetails.mobileNumber
                )
            userAddress.value.email =
                URLDecoder.decode(loggedInUserDetails.emailID, "UTF-8")
        }
    }

    /**
     * Posts the Event and returns the same LiveData every time, so the delete switchMap keeps one
     * source. postValue delivers on the main thread later, not right away.
     */
    private fun postAddressResult(response: AddAddressResponse): LiveData<Event<AddAddressResponse>> {
        addressResult.postValue(Event(response))
        return addressResult
    }

    private fun initRequests() {
        var cookies = ""
        var userId = ""
        val user = UserService.getInstance().getUser()
        // A logged-in user's session key is the cookie; otherwise the guest id and guest cookies
        // are used.
        if (user.isLoggedIn) {
            cookies = user.sessionKey
            userId = user.userId
        } else {
            val guestUser = GuestUserManager.getInstance().guestUser
            userId = guestUser.guestId
            cookies = guestUser.cookies
        }

        // Fixed defaults sent with every address: an empty secondary phone with the configured
        // country code, blank extra lines, and marked as the shipping address, not the billing
        // one.
        userAddress.value.setSecondaryPhoneNumber(
            "",
            AppConfigManager.getInstance().countryCode
        )
        userAddress.value.address2 = ""
        userAddress.value.additionalInfo = ""
        userAddress.value.faxNumber = 0
        userAddress.value.isPreferredAddressShipping = true
        userAddress.value.isPreferredAddressBilling = false
        userAddress.value.setUserId(userId)
        val countryCode = MCommManager.getInstance().mCountryCode
        userAddress.value.countryId = countryCode
        val headers = RequestHeaders.getHeaders("irwCookie", cookies)
        mSaveAddressResponse = checkoutRepository.addAddress(
            userId, headers, apiUserAddress
        )
        // Each failure Throwable from the add call is mapped by handleFailed into the Event stream
        // the screen observes.
        mSaveAddressFailed = mSaveAddressResponse!!.isFailed().switchMap { failed: Throwable ->
            handleFailed(
                failed
            )
        }
        mUpdateAddressResponse = checkoutRepository.updateAddress(
            userId, addressId, headers, apiUserAddress
        )
        mUpdateAddressFailed = mUpdateAddressResponse!!.isFailed().switchMap { failed: Throwable ->
            handleFailed(
                failed
            )
        }

        // Delete takes the id from UserService directly, not the userId chosen above, so a guest
        // session still sends the UserService user's id.
        val mUserId = UserService.getInstance().user.userId
        mDeleteAddressResponse = checkoutRepository.deleteAddress(
            mUserId, addressId, headers
        )
        deleteAddressSuccess = mDeleteAddressResponse!!.isSuccessful().switchMap { response: AddAddressResponse ->
            postAddressResult(response)
        }
        mDeleteAddressFailed = mDeleteAddressResponse!!.isFailed().switchMap { failed: Throwable ->
            handleFailed(
                failed
            )
        }
    }

    private fun isUserLoggedIn(): Boolean {
        val user = UserService.getInstance().user
        return user != null && user.isLoggedIn
    }

    /**
     * Copies the response's mergedCites, which must not be null, into cityList. The list returned
     * is the field itself, so the next call clears the list an earlier caller holds.
     */
    fun addCityList(it: LocationDataResponse): ArrayList<BaseLocation> {
        cityList.clear()
        // This local name shadows the field, so the loop reads the response list and writes
        // through this.cityList.
        val cityList = it.mergedCites!!
        for (i in cityList.indices) {
            val eInCity = cityList[i]
            this.cityList.add(eInCity)
        }
        return this.cityList
    }

    fun getArea(locationDataResponse: LocationDataResponse) {
        areas = locationDataResponse.areas
    }

    /**
     * Fills a null cityArea or district with an empty BaseLocation first, so the displayName reads
     * below are safe. City and district are checked on userAddress; the other fields are checked
     * on the text states. Returns true only when no error was added and none was left over from
     * earlier.
     */
    fun isFormValid(): Boolean {
        if (userAddress.value.cityArea == null) {
            userAddress.value.cityArea = BaseLocation()
        }
        if (userAddress.value.district == null) {
            userAddress.value.district = BaseLocation()
        }
        if (firstName.value.isBlank()) {
            formErrorsList.add(FormErrors.MISSING_FIRST_NAME)
        }
        if (lastName.value.isBlank()) {
            formErrorsList.add(FormErrors.MISSING_LAST_NAME)
        }
        if (userAddress.value.cityArea.displayName.isNullOrBlank()) {
            formErrorsList.add(FormErrors.MISSING_CITY)
        }
        if (userAddress.value.district.displayName.isNullOrBlank()) {
            formErrorsList.add(FormErrors.MISSING_DISTRICT)
        }
        if (street.value.isBlank()) {
            formErrorsList.add(FormErrors.MISSING_STREET_BUILDING)
        }
        // Runs even on a blank street, so a blank street may add INVALID_STREET_BUILDING as well
        // as MISSING_STREET_BUILDING.
        if (!ShippingAgentResolver
                .isValidAddress(street.value.trim())
        ) {
            formErrorsList.add(FormErrors.INVALID_STREET_BUILDING)
        }
        // Counts the untrimmed text, so 48 letters plus 3 trailing spaces (51) adds
        // STREET_BUILDING_MAX_LENGTH.
        if (street.value.length > 50) {
            formErrorsList.add(FormErrors.STREET_BUILDING_MAX_LENGTH)
        }
        // else-if means a phone or email gets either the missing error or the invalid error, never
        // both.
        if (primaryPhoneNumber.value.isBlank()) {
            formErrorsList.add(FormErrors.MISSING_MOBILE_NUMBER)
        } else if (EmailMobileValidator
                .isMobileNumberInvalid(primaryPhoneNumber.value)
        ) {
            formErrorsList.add(FormErrors.INVALID_MOBILE_NUMBER)
        }
        if (email.value.isBlank()) {
            formErrorsList.add(FormErrors.MISSING_EMAIL)
        } else if (EmailMobileValidator
                .isEmailIdInvalid(email.value)
        ) {
            formErrorsList.add(FormErrors.INVALID_EMAIL)
        }

        return formErrorsList.isEmpty()
    }

    /**
     * City and district errors clear once the selection has a name. The other errors clear as soon
     * as the text state differs from the stored userAddress value, even if it is still invalid.
     * For example, stored firstName "" and typed "A" removes MISSING_FIRST_NAME, and the next
     * isFormValid checks it again.
     */
    fun removeErrorFromForm() {
        if (userAddress.value.cityArea != null && !userAddress.value.cityArea.displayName.isNullOrBlank()) {
            if (formErrorsList.contains(FormErrors.MISSING_CITY)) {
                formErrorsList.remove(FormErrors.MISSING_CITY)
            }
        }

        if (userAddress.value.district != null && !userAddress.value.district.displayName.isNullOrBlank()) {
            if (formErrorsList.contains(FormErrors.MISSING_DISTRICT)) {
                formErrorsList.remove(FormErrors.MISSING_DISTRICT)
            }
        }

        if (userAddress.value.address1 != street.value) {
            if (formErrorsList.contains(FormErrors.MISSING_STREET_BUILDING)) {
                formErrorsList.remove(FormErrors.MISSING_STREET_BUILDING)
            }
            if (formErrorsList.contains(FormErrors.INVALID_STREET_BUILDING)) {
                formErrorsList.remove(FormErrors.INVALID_STREET_BUILDING)
            }
            if (formErrorsList.contains(FormErrors.STREET_BUILDING_MAX_LENGTH)) {
                formErrorsList.remove(FormErrors.STREET_BUILDING_MAX_LENGTH)
            }
        }
        if (userAddress.value.firstName != firstName.value) {
            if (formErrorsList.contains(FormErrors.MISSING_FIRST_NAME)) {
                formErrorsList.remove(FormErrors.MISSING_FIRST_NAME)
            }
        }
        if (userAddress.value.lastName != lastName.value) {
            if (formErrorsList.contains(FormErrors.MISSING_LAST_NAME)) {
                formErrorsList.remove(FormErrors.MISSING_LAST_NAME)
            }
        }
        if (userAddress.value.primaryPhoneNumber != primaryPhoneNumber.value) {
            if (formErrorsList.contains(FormErrors.MISSING_MOBILE_NUMBER)) {
                formErrorsList.remove(FormErrors.MISSING_MOBILE_NUMBER)
            }
            if (formErrorsList.contains(FormErrors.INVALID_MOBILE_NUMBER)) {
                formErrorsList.remove(FormErrors.INVALID_MOBILE_NUMBER)
            }
        }

        if (userAddress.value.email != email.value) {
            if (formErrorsList.contains(FormErrors.MISSING_EMAIL)) {
                formErrorsList.remove(FormErrors.MISSING_EMAIL)
            }
            if (formErrorsList.contains(FormErrors.INVALID_EMAIL)) {
                formErrorsList.remove(FormErrors.INVALID_EMAIL)
            }
        }
    }

    /**
     * response must not be null. Nothing changes unless the response has an addressId, and only a
     * logged-in user's local address list is updated.
     */
    fun saveAddress(response: AddAddressResponse?) {
        val isUserLoggedIn = UserService.getInstance().user.isLoggedIn
        if (!TextUtils.isEmpty(response!!.addressId)) {
            userAddress.value.setAddressId(response.addressId)
            addressId.set(response.addressId)
            if (isUserLoggedIn) {
                for (address in UserAddressManager.getInstance().allAddress) {
                    // This condition does not depend on the loop variable, so either every stored
                    // address loses its default flag or none does.
                    if (userAddress.value.isDefaultAddress) {
                        address.isDefaultAddress = false
                        UserAddressManager.getInstance().updateAddress(address)
                    }
                }
                UserAddressManager.getInstance().addAddress(userAddress.value)
            }
        }
    }

    /**
     * Resets the district, because it belonged to the previous city. The area is looked up from
     * the city's parentCode and must be found whenever areas is non-empty.
     */
    fun setCityJsonData(it: BaseLocation) {
        userAddress.value.district = BaseLocation()
        userAddress.value.cityArea = it
        val area = BaseLocation()
        val code = it.parentCode
        if (areas!!.size > 0) {
            val selectedAreaFromAreaCode =
                userAddress.value.getSelectedAreaFromAreaCode(code, areas!!)!!
            area.id = selectedAreaFromAreaCode.id
            area.name = selectedAreaFromAreaCode.displayName
            area.localizedName = selectedAreaFromAreaCode.localizedName
            userAddress.value.area = area
        }
        city.value = userAddress.value.cityArea.displayName
        // Shows the district that was just reset above, so it follows the new, empty selection.
        district.value = userAddress.value.district.displayName
    }

    /**
     * location must not be null. Its centre coordinates become the geo info, and its code becomes
     * the zip code.
     */
    fun setDistrictJsonData(location: BaseLocation?) {
        userAddress.value.district = location
        userAddress.value.geoInfoLat = location!!.centerLat
        userAddress.value.geoInfoLong = location.centerLong
        userAddress.value.zipPostalCode = location.code
        district.value = userAddress.value.district.displayName
    }

    /**
     * A null city or district shows as an empty string, not an error.
     */
    fun setInitialViewData() {
        city.value = CheckoutUtils.toTrim(userAddress.value.cityArea?.displayName ?: "")
        district.value = CheckoutUtils.toTrim(userAddress.value.district?.displayName ?: "")
        street.value = CheckoutUtils.toTrim(userAddress.value.address1)
        firstName.value = CheckoutUtils.toTrim(userAddress.value.firstName)
        lastName.value = CheckoutUtils.toTrim(userAddress.value.lastName)
        primaryPhoneNumber.value = CheckoutUtils.toTrim(userAddress.value.primaryPhoneNumber)
        email.value = CheckoutUtils.toTrim(userAddress.value.email)
    }

    /**
     * Replaces the whole state object, which Compose observers see, and syncs addressId for the
     * update and delete calls.
     */
    fun setUserData(userData: UserAddress) {
        this.isDefaultAddress.value = userData.isDefaultAddress
        addressId.set(userData.addressId)
        userAddress.value = userData
    }

    /**
     * Clears the default flag on all stored addresses when this one is the default, then stores
     * this one.
     */
    fun updateAddress() {
        for (address in UserAddressManager.getInstance().allAddress) {
            if (userAddress.value.isDefaultAddress) {
                address.isDefaultAddress = false
                UserAddressManager.getInstance().updateAddress(address)
            }
        }
        UserAddressManager.getInstance().updateAddress(userAddress.value)
    }

    /**
     * Reads the current user on each access. The init block uses it only after checking that the
     * user is logged in.
     */
    private val loggedInUserDetails: User
        get() = UserService.getInstance().user

    /**
     * postValue lets this be called off the main thread. The observer gets the latest value later.
     */
    fun setCityClick(clicked: Boolean) {
        cityClickTrigger.postValue(clicked)
    }

    fun setDistrictClick(clicked: Boolean) {
        districtClickTrigger.postValue(clicked)
    }


}
