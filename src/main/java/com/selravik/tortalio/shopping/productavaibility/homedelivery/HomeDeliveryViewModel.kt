/*
 * Holds the state of the home delivery choice: either a saved address picked from addressList, or
 * a city and district entered in a form address. The init block reads the product availability
 * state, loads the saved addresses and login state, and starts with an empty form. setCityJsonData
 * and setDistrictJsonData fill the form in place, and getAreaList must run before setCityJsonData
 * so that the area can be found. isFormValid and prepareDataToSave let a selected saved address
 * win over the form. setLastSelectedData restores an earlier choice by using clones.
 */
package com.selravik.tortalio.shopping.productavaibility.homedelivery

import android.annotation.SuppressLint
import android.os.Handler
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.checkout.repository.CheckoutRepository
import app.checkout.util.Event
import com.garvatro.utils.FormErrors
import com.selravik.checkout.Areas
import com.selravik.checkout.BaseLocation
import com.selravik.checkout.LocationDataResponse
import com.selravik.checkout.UserAddress
import com.selravik.shared.cart.ProductAvailabilityData
import com.selravik.shared.cart.ProductAvailabilityManager
import com.selravik.shared.cart.SelectedType
import com.selravik.shared.user.model.User
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseViewModel
import com.mivenix.mcommerce.UserAddressManager

class HomeDeliveryViewModel(private val checkoutRepository: CheckoutRepository) :
    BaseViewModel() {
    private val clickOnEditCityMutable = MutableLiveData<Boolean>()

    /*Click on edit text to open bottom sheet City  area*/
    val clickOnEditCityToOpenBottomSheet: LiveData<Boolean> get() = clickOnEditCityMutable
    fun setCityClick(isEditCityClick: Boolean) {
        // Uses postValue, so this can be called from any thread and the value reaches observers
        // later on the main thread.
        clickOnEditCityMutable.postValue(isEditCityClick)
    }

    private val hdNotSupportedMutable = MutableLiveData<Event<Boolean>>()
    val isHDNotSupported: LiveData<Event<Boolean>> get() = hdNotSupportedMutable

    /**
     * Only setLastSelectedData sets this, always to true, and nothing in this class sets it back
     * to false.
     */
    private val districtEnabled = ObservableBoolean(false)
    fun isDistrictEnabled(): ObservableBoolean {
        return districtEnabled
    }

    private val clickOnEditDistrictMutable = MutableLiveData<Boolean>()

    /*Click on edit text to open bottom sheet District*/
    val clickOnEditDistrictToOpenBottomSheet: LiveData<Boolean> get() = clickOnEditDistrictMutable
    fun setDistrictClick(isEditCityClick: Boolean) {
        clickOnEditDistrictMutable.postValue(isEditCityClick)
    }

    /**
     * Validation errors of the city and district form
     */
    val formErrors = ObservableArrayList<FormErrors>()

    private val formAddressMutable = MutableLiveData<UserAddress?>()
    val userAddress: LiveData<UserAddress?> get() = formAddressMutable


    /**
     * Null means no saved address is chosen, and then the form address is the one that gets
     * checked and saved.
     */
    private val selectedAddressMutable = MutableLiveData<UserAddress?>()
    private val selectedAddress: LiveData<UserAddress?> = selectedAddressMutable

    private val loggedIn = ObservableBoolean(false)
    fun isLogin(): ObservableBoolean {
        return loggedIn
    }

    val addressList = ObservableArrayList<UserAddress>()

    init {
        if (ProductAvailabilityManager.getInstance()!!.isCPorHDNotSupported) {
            // Handler() takes the looper of the thread that builds this view model, and the
            // not-supported event plus its reset run 250 ms later.
            Handler().postDelayed(
                { setHDNotSupported(true) }, 250
            )
        } else {
            hdNotSupportedMutable.postValue(Event(false))
        }

        selectedAddressMutable.value = null
        setAddressList(UserAddressManager.getInstance().allAddress)
        loggedIn.set(isUserLoggedIn)
        formAddressMutable.value = UserAddress()

    }

    fun setAddressList(arrayList: List<UserAddress>?) {
        addressList.clear()
        // A null list throws here, after addressList has already been cleared.
        addressList.addAll(arrayList!!)
    }

    fun updateSelectedAddress(position: Int) {
        // An index outside addressList throws.
        selectedAddressMutable.value = addressList[position]
    }

    fun getSelectedAddressPosition(): Int {
        return if (selectedAddress.value != null) {
            // indexOf compares with equals, so the result is -1 when nothing is selected and also
            // when the stored value matches no item in the list.
            addressList.indexOf(selectedAddress.value)
        } else -1
    }

    fun resetAddressSelection() {
        selectedAddressMutable.value = null
    }

    @SuppressLint("CheckResult")

    fun prepareDataToSave(): ProductAvailabilityData? {
        var productAvailabilityData: ProductAvailabilityData? = null
        if (isFormValid()) {
            // Only posts Event(false). The reset steps run only when the value passed is true.
            setHDNotSupported(false)
            val productAvailabilityInstance: ProductAvailabilityManager =
                ProductAvailabilityManager.getInstance()!!
            productAvailabilityInstance.resetProductAvailabilityData()
            productAvailabilityData = ProductAvailabilityData()
            productAvailabilityData.clearData()
            productAvailabilityData.selectedType = SelectedType.HOME_DELIVERY_BUTTON
            val userAddress: UserAddress? = selectedAddress.getValue()
            val userAddressWithDistricts: UserAddress? = formAddressMutable.value
            if (userAddress != null) {
                // For example, with a saved address selected, only hdSelectedAddress is filled and
                // the form is ignored.
                productAvailabilityData.hdSelectedAddress = userAddress
            } else if (userAddressWithDistricts != null) {
                if (userAddressWithDistricts.cityArea != null && formAddressMutable.value!!.cityArea != null) {
                    // Stores the live form object, not a copy, so later edits to the form also
                    // change this data.
                    productAvailabilityData.hdAddressWithCityDistrict = formAddressMutable.value
                }
            }
        }
        return productAvailabilityData
    }
    /*Posts whether home delivery is not supported; if so, clears the saved and entered selection*/

    fun setHDNotSupported(hdNotSupported: Boolean) {
        hdNotSupportedMutable.postValue(Event(hdNotSupported))
        if (hdNotSupported) {
            ProductAvailabilityManager.getInstance()?.resetProductAvailabilityData()

            setLastSelectedData(null)
            resetCityDistrict()

        }
    }


    /**
     * Returns true without any check when a saved address is selected. Otherwise it puts empty
     * BaseLocation objects in place of null fields, so the form itself changes. For example, with
     * a city chosen and no district, formErrors becomes [MISSING_DISTRICT] and the result is
     * false.
     */
    fun isFormValid(): Boolean {

        if (selectedAddress.value == null) {

            formErrors.clear()
            val userAddress = formAddressMutable.value!!

            if (userAddress.cityArea == null) {
                userAddress.cityArea = BaseLocation()
            }

            if (userAddress.district == null) {
                userAddress.district = BaseLocation()
            }

            val name = userAddress.cityArea!!.displayName
            if (name.isNullOrEmpty()) {

                formErrors.add(FormErrors.MISSING_CITY)
            }

            val district = userAddress.district!!.displayName
            if (district.isNullOrEmpty()) {
                formErrors.add(FormErrors.MISSING_DISTRICT)
            }

            return formErrors.isEmpty()
        } else return true

    }

    fun setLastSelectedData(lastSelectedProductAvailabilityData: ProductAvailabilityData?) {
        // A null value, or one of another selected type, leaves all the current state as it is.
        if (lastSelectedProductAvailabilityData != null &&
            lastSelectedProductAvailabilityData.selectedType === SelectedType.HOME_DELIVERY_BUTTON
        ) {
            val userAddress = lastSelectedProductAvailabilityData.hdSelectedAddress
            selectedAddressMutable.value =
                if (userAddress != null) userAddress.clone() as UserAddress else null
            val hdAddressWithDistricts =
                lastSelectedProductAvailabilityData.hdAddressWithCityDistrict
            if (hdAddressWithDistricts != null) {
                districtEnabled.set(true)
                formAddressMutable.value = hdAddressWithDistricts.clone() as UserAddress
            } else {
                formAddressMutable.value =
                    UserAddress()
            }
        }
    }


    val isUserLoggedIn: Boolean
        get() {
            val userService: UserService = UserService.getInstance()
            val user: User? = userService.user
            return user != null && user.isLoggedIn
        }

    private val cityList = ArrayList<BaseLocation>()
    /**
     * Clears and refills one shared list and returns it, so a list returned earlier changes on the
     * next call.
     */
    fun getCityList(locationDataResponse: LocationDataResponse): ArrayList<BaseLocation> {
        cityList.clear()
        for (baseLocation: BaseLocation in locationDataResponse.mergedCites!!) {

            cityList.add(baseLocation)
        }
        return cityList
    }

    private val areaList = ArrayList<Areas>()
    /**
     * Returns nothing and only fills areaList for setCityJsonData to use.
     */
    fun getAreaList(locationDataResponse:LocationDataResponse) {
        areaList.clear()
        areaList.addAll(locationDataResponse.areas)
    }


    fun setCityJsonData(cityData: BaseLocation) {
        // Picking a city puts an empty district in place of the old one, so a district from the
        // previous city is not kept.
        val selectedDistrict = BaseLocation()
        formAddressMutable.value!!.district = selectedDistrict
        formAddressMutable.value!!.cityArea = cityData
        val selectedArea = BaseLocation()
        val cityId = cityData.parentCode
        // With areaList empty, the area from before is kept. When areaList has items but no area
        // matches the parentCode, the !! below throws.
        if (areaList.size > 0) {
            val cityFromId =
                formAddressMutable.value!!.getSelectedAreaFromAreaCode(cityId, areaList)
            selectedArea.id = cityFromId!!.id
            selectedArea.name = cityFromId.displayName
            selectedArea.localizedName = cityFromId.localizedName
            formAddressMutable.value!!.area = selectedArea

        }
    }

    /**
     * Copies the district's center point into geoInfoLat/geoInfoLong and its code into
     * zipPostalCode, and throws on null.
     */
    fun setDistrictJsonData(selectedDistrict: BaseLocation?) {
        formAddressMutable.value!!.district = selectedDistrict
        formAddressMutable.value!!.geoInfoLat = selectedDistrict!!.centerLat
        formAddressMutable.value!!.geoInfoLong = selectedDistrict.centerLong
        formAddressMutable.value!!.zipPostalCode = selectedDistrict.code
    }

    fun resetCityDistrict() {
        // Clears only the form, and a selected saved address stays selected.
        formAddressMutable.value = UserAddress()
    }
}
