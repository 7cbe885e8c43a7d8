/*
 * Holds one browse entry; Java serialization succeeds only if each field's runtime value is
 * serializable too.
 */
package com.selravik.shared.browse.model

import com.selravik.base.products.model.RetailItemCommunication
import java.io.Serializable

data class Item(
    val actionTokens: List<Any?>,
    val category: Category,
    val label: String,
    val type: String,
    val product: Product,

    val retailItemComm: RetailItemCommunication
) : Serializable
