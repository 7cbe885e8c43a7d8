/*
 * Supplies the address list screen with addresses read from the UserAddressManager singleton, and
 * with a navigation signal. getAllAddressAddress fills a Compose state list with the default
 * address first. getRelevantAddress returns a plain copy in manager order.
 * handleAddNewAddressClick posts an Event to observers of navigateAddNewAddress.
 */
package com.selravik.tortalio.ksa.useraddress.addresslist

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selravik.checkout.UserAddress
import com.tortalio.api.base.BaseViewModel
import com.mivenix.mcommerce.UserAddressManager
import app.checkout.repository.CheckoutRepository
import app.checkout.util.Event

class AddressListViewModel(private val checkoutRepository: CheckoutRepository) : BaseViewModel() {

    private val navigateAddNewAddressEvent = MutableLiveData<Event<Unit>>()
    val navigateAddNewAddress: LiveData<Event<Unit>> = navigateAddNewAddressEvent
    var addressList = mutableStateOf(emptyList<UserAddress>())
        private set

    fun getAllAddressAddress(){
        var allList=  UserAddressManager.getInstance().allAddress
        val index = allList.indexOfFirst { address ->
            address.isDefaultAddress
        }
        val list = mutableListOf<UserAddress>()
        // Only the first default address is put at the head, and the filter below drops every
        // default one. For example, [A, B*, C] becomes [B, A, C], and a second default address
        // would not appear at all.
        if (index != -1)
            list.add(allList[index])
        list.addAll(allList.filter { address ->
            !address.isDefaultAddress
        })
        addressList.value = emptyList()
        addressList.value = list
    }

    fun getRelevantAddress(): List<UserAddress> {
        val allAddress = mutableListOf<UserAddress>()
        UserAddressManager.getInstance().allAddress.forEach { address ->
            allAddress.add(address)
        }
        return allAddress
    }

    fun handleAddNewAddressClick() {
        navigateAddNewAddressEvent.postValue(Event(Unit))
    }
}
