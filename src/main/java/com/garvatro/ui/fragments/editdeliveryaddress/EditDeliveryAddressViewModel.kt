/*
 * Holds address state shared across delivery screens: observable flags and fields for data
 * binding, plus SingleLiveEvent holders for addresses. setSharedUserAddress updates several of
 * them together.
 */
package com.garvatro.ui.fragments.editdeliveryaddress

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import app.binding.errors.SingleLiveEvent

import com.garvatro.ui.base.DeliveryViewModel
import com.selravik.checkout.UserAddress

class EditDeliveryAddressViewModel : DeliveryViewModel() {

    val isFromAddNewAddress = ObservableBoolean()
    var isAddress = ObservableBoolean()
    val isEditOrAddAddress = ObservableBoolean()
    val mUserAddress = SingleLiveEvent<UserAddress>()
    val isSetUserAddress = ObservableBoolean()
    var firstUserAddress = ObservableField<UserAddress>()
    var lastUserAddress = ObservableField<UserAddress>()
    val selectedUserAddress = SingleLiveEvent<UserAddress>()
    var newAddress = SingleLiveEvent<UserAddress>()
    var mUserAddressList = ObservableArrayList<UserAddress>()

    /**
     * isSetUserAddress and firstUserAddress change immediately, while mUserAddress is posted and
     * reaches observers later. A null address is passed through to every target, including
     * setUserAddress.
     */
    fun setSharedUserAddress(address: UserAddress?) {
        isSetUserAddress.set(true)
        mUserAddress.postValue(address)
        firstUserAddress.set(address)
        setUserAddress(address)
    }

}
