/*
 * Backs an address-deletion screen. At construction it wires a repository delete request and turns
 * that request's failures into events. It then keeps the address list, the selected address id,
 * the apply-button state and the click flags that the UI observes.
 */
package checkout.address

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import app.checkout.repository.CheckoutRepository
import app.checkout.util.Event
import com.garvatro.ui.base.DeliveryViewModel
import com.selravik.base.util.RequestHeaders
import com.selravik.checkout.UserAddress
import com.selravik.checkout.phase2.model.AddAddressResponse
import com.selravik.shared.user.service.UserService
import com.mivenix.mcommerce.UserAddressManager

class DeleteAddressViewModel(private val checkoutRepository: CheckoutRepository) : DeliveryViewModel() {

    //Delete address Response
    var mDeleteAddressResponse: ApiCall<AddAddressResponse>? = null
    private set

    lateinit var mDeleteAddressFailed: LiveData<Event<Throwable>>

    private val addNewAddressClick = MutableLiveData<Boolean>()
    val navigateAddNewAddress: LiveData<Boolean> = addNewAddressClick

    private val applyBtnClick = MutableLiveData<Boolean>()
    val navigateApplyBtn: LiveData<Boolean> = applyBtnClick

    val addressList = ObservableArrayList<UserAddress>()

    val addressId = ObservableField("")

    private val applyButtonEnabledState = MutableLiveData(true)
    private val applyButtonEnabledData: LiveData<Boolean> = applyButtonEnabledState
    val isApplyButtonEnabled: LiveData<Boolean>
        get() = applyButtonEnabledData


    /**
     * This block must stay below the addressId declaration. Initializers run in text order, so
     * moving it higher would hand deleteAddress a null field.
     */
    init {
        observeDeleteResult()
    }

    private fun observeDeleteResult() {
        val headers = RequestHeaders.getHeaders(
            "irwCookie", UserService.getInstance().user.sessionKey
        )
        // The ObservableField itself is passed, not its current value, so later setAddressId calls
        // change what this same object holds.
        mDeleteAddressResponse =
            checkoutRepository.deleteAddress(
                UserService.getInstance().user.userId,addressId,headers)
        // switchMap re-maps each Throwable from isFailed through handleFailed, tagged with
        // orderType and the checkout and address labels.
        mDeleteAddressFailed = Transformations.switchMap(mDeleteAddressResponse!!.isFailed()) {
            handleDeleteFailureEvent(it)
        }
    }

    private fun handleDeleteFailureEvent(failed: Throwable) =
        handleFailed(failed, orderType, "checkout", "address")

    fun deleteData(position: Int, mUserAddressList: ObservableArrayList<UserAddress>){
        // Removes the address only through UserAddressManager and leaves addressList untouched. A
        // position outside mUserAddressList throws.
        UserAddressManager.getInstance().removeAddress(mUserAddressList[position].addressId)
    }

    fun setAddressId(position: Int,mUserAddressList: ObservableArrayList<UserAddress>){
        addressId.set(mUserAddressList[position].addressId)
    }

    fun setAddressList(list: List<UserAddress>?) {
        // Requires a non-null list. Observers see the clear and the add as two separate changes.
        addressList.clear()
        addressList.addAll(list!!)
    }

    fun applyButtonEnabled(isEnabled: Boolean) {
        applyButtonEnabledState.value = isEnabled
    }

    fun handleAddNewAddressClick() {
        // postValue delivers on the main thread later. If the reset method posts false before that
        // happens, observers see only the last value.
        addNewAddressClick.postValue(true)
    }

    fun handleApplyBtnClick() {
        applyBtnClick.postValue(true)
    }

    fun resetAddNewAddressClick(){
        addNewAddressClick.postValue(false)
    }

    fun resetApplyBtnClick(){
        applyBtnClick.postValue(false)
    }

}
