/*
 * Describes one product entry by article number and quantity, with regular and discounted prices
 * and totals, assembly cost and flags, and refund amount. Its retail communication item may be
 * null, so readers must handle its absence.
 */
package com.selravik.userorderlist

import com.selravik.base.products.model.RetailItemCommunication

data class Product(
    val articleNum: String,
    val assemblyCost: Double,
    val discountedPrice: Double,
    val discountedTotal: Double,
    val isAssemblyApplicable: Boolean,
    val isAssemblySelected: Boolean,
    val lineNo: String,
    val price: Double,
    val productId: Int,
    val productType: String,
    val quantity: Int,
    val refundAmount: Double,
    val retailCommItem: RetailItemCommunication?,
    val total: Double
)
