/*
 * Models one order as a data class whose constructor parameters all have defaults, so an order can
 * be built with no arguments or from partial data.
 */
package com.selravik.userorderlist

/**
 * Every constructor property, including the mutable viewType, feeds the generated equals, hashCode
 * and copy, so changing viewType on an order held in a hash-based collection changes its hash.
 * String fields default to an empty string and the others to null, except viewType, which starts
 * at 1.
 */
data class Order(
    val billingAddress: BillingAddress? = null,
    val cartValue: String? = "",
    val documentType: Int? = null,
    val expectedDelDateFrom: Long? = null,
    val expectedDelDateTo: Long? = null,
    val fullfilledFromStoreNumber: String? = "",
    val isRefundPaymentInProcess: Boolean? = null,
    val loyaltyDetails: LoyaltyDetails? = null,
    val orderDate: Long? = null,
    val orderNumber: String? = "",
    val orderPlacedTime: String? = "",
    val orderType: String? = "",
    val paymentOption: PaymentOption? = null,
    val serviceProvider: String? = "",
    val shippingAddress: ShippingAddress? = null,
    val shippingInfo: ShippingInfo? = null,
    val statusHistory: List<StatusHistory>? = null,
    val tempStatusHistory: List<StatusHistory>? = null,
    val taxes: String? = "",
    val products: List<Product>? = null,
    val timeslot: Timeslot? = null,
    val totalDiscount: Double? = null,
    val totalPrice: String? = "",
    val trackingNumber: String? = "",
    val trackingURL: String? = "",
    val type: String? = "",
    val webOrderNumber: String? = "",
    val workingHours: String? = "",
    val workingHoursLocalized: String? = "",
    var viewType: Int? = 1
)
