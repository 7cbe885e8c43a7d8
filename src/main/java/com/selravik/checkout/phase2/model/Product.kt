/*
 * Holds one cart line's stock, quantity, assembly and price state and extends BaseResponse; the
 * error, removal and assembly-selected flags start false, and both prices start at zero.
 */
package com.selravik.checkout.phase2.model

data class Product(
    var assemblyCost: Double,
    var isAssemblyApplicable: Boolean,
    var isAvailableInMWDB: Boolean,
    val itemNo: String,
    var quantity: Int,
    var isQuantityError: Boolean = false,
    var isProductRemoved: Boolean = false,
    var quantityAvailableInStock: Int,
    var isAssemblySelected: Boolean = false,
    var productType: Boolean,
    var assemblyItemPrice: Float = 0f,
    var price: Float = 0f
): BaseResponse()
