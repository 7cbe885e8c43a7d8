/*
 * Keeps a flag and a chosen address for observers: setSelectedAddress posts the address, wrapped
 * in an Event, into a private MutableLiveData that is exposed only as the read-only mUserAddress.
 */
package com.selravik.tortalio.ksa.useraddress.addeditaddress

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selravik.checkout.UserAddress
import com.tortalio.api.base.BaseViewModel
import app.checkout.util.Event

class SharedAddressViewModel : BaseViewModel() {

    val isFromAddNewAddress = ObservableBoolean()

    private var mutableUserAddress = MutableLiveData<Event<UserAddress>>()
    var mUserAddress: LiveData<Event<UserAddress>> = mutableUserAddress
        private set
    fun setSelectedAddress(address : UserAddress?){
        // A null argument throws at the !! before anything is posted.
        mutableUserAddress.postValue(Event(address!!))
    }
}
