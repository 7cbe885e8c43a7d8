/*
 * Toolbar view model that turns the toolbar bottom divider off when it is created and keeps the
 * retail item and position it is given.
 */
package com.selravik.tortalio.ksa.view.pip

import com.selravik.base.products.model.RetailItemCommunication
import com.tortalio.api.base.BaseViewModel

class ProductToolbarVM : BaseViewModel() {

    /**
     * Stays 0 until a position is supplied.
     */
    private var position: Int = 0
    private var retailItemCommunication: RetailItemCommunication? = null

    init {
        showToolbarBottomDivider.set(false)
    }

    fun setRetailItemCommunication(
        retailItemCommunication: RetailItemCommunication,
        position: Int
    ) {
        this.position = position
        this.retailItemCommunication = retailItemCommunication
    }

}
