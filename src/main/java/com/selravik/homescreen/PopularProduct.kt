/*
 * Persistable popular-product entry with its retail item data.
 */
package com.selravik.homescreen

import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.network.util.Persistable

data class PopularProduct(
    val itemNo: String?,
    val retailItemComm: RetailItemCommunication,
    val type: String?
) : Persistable {
    /**
     * Class name, so all instances share one id.
     */
    override val id: String
        get() = this.javaClass.simpleName
}
