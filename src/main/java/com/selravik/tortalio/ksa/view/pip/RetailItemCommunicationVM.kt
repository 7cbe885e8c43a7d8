/*
 * Holds one retail item for binding. Reading mRetailItemCommunication before
 * setRetailItemCommunication assigns it throws, because it is lateinit.
 */
package com.selravik.tortalio.ksa.view.pip

import com.selravik.base.products.model.RetailItemCommunication
import com.tortalio.api.base.BaseViewModel

class RetailItemCommunicationVM : BaseViewModel() {

    lateinit var mRetailItemCommunication: RetailItemCommunication

    fun setRetailItemCommunication(retailItemCommunication: RetailItemCommunication) {
        this.mRetailItemCommunication = retailItemCommunication
    }
}
