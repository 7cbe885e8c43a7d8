/*
 * Persistable wrapper for the popular list, keyed by its class name.
 */
package com.selravik.homescreen

import com.selravik.network.util.Persistable

data class PopularProductResponse(
    val popular: List<PopularProduct>
) : Persistable {
    override val id: String
        get() = this.javaClass.simpleName
}
