package com.selravik.tortalio.ksa.view.ots.orderdetail

import app.ksa.helper.KsaAppHelper
import checkout.CheckoutOrderResponse
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.checkout.Order
import com.selravik.checkout.PaymentOption
import com.selravik.checkout.Product
import com.selravik.checkout.StatusHistory
import com.selravik.checkout.UserAddress
import com.selravik.tortalio.util.StoreHoursUtil
import com.selravik.tortalio.util.UiUtil
import order.text.getFormattedExpectedDate
import java.util.Locale

/**
 * The order information section reads the fetched order through these views of the response: each
 * one is worked out from the response's order when read, and is empty when there is no order.
 */
internal val CheckoutOrderResponse.deliveryAddress: UserAddress? get() = order?.shippingAddress

internal val CheckoutOrderResponse.confirmationNumber: String? get() = order?.webOrderNumber

internal val CheckoutOrderResponse.invoiceNumber: String? get() = order?.orderNumber

internal val CheckoutOrderResponse.payment: OrderPayment get() = OrderPayment(order?.paymentOption)

internal val CheckoutOrderResponse.grandTotal: OrderAmount? get() = order?.let { OrderAmount(it.totalPrice) }

internal val CheckoutOrderResponse.orderEntries: List<RetailItemCommunication>? get() = order?.retailComList

internal val CheckoutOrderResponse.orderDetailStatus: OrderDetailStatus get() = OrderDetailStatus(order)

/** A missing number equals nothing. */
internal fun Int?.equals(other: Int): Boolean = this != null && this == other

/** Two decimals, as prices are shown. */
internal const val PRICE_FORMAT = "%.2f"

/** A missing amount reads as zero. */
internal fun Float?.getString(format: String): String = String.format(Locale.ENGLISH, format, this ?: 0f)

/** The amount with the currency symbol on the side the language reads it. */
class OrderAmount(val value: Float) {
    val formattedValue: String? get() = UiUtil.getFormattedPrice(value.getString(PRICE_FORMAT))
}

/** How the order was paid: the option's localized name (else its name, else its type) and card. */
class OrderPayment(option: PaymentOption?) {
    val paymentMethodName: String? = option?.paymentDescLocalized?.takeUnless { it.isBlank() }
        ?: option?.paymentDesc?.takeUnless { it.isBlank() } ?: option?.paymentType
    val cardNumber: String? = option?.cardNo
}

/**
 * The status card's view of an order: its current status (the entry flagged last, else the order's
 * own current status) with the dates the card shows.
 */
class OrderDetailStatus(order: Order?) {
    /** The status whose card shows no detail line: nothing is left to follow once it is reached. */
    val STATUS_DETAIL_MARKER = "Delivered"
    /** The status whose detail line tells when the order arrives. */
    val IN_TRANSIT = "Out for delivery"

    val history: List<StatusHistory> = order?.statusHistory.orEmpty().filter { it.isShowInApp }
    private val current: StatusHistory? = history.lastOrNull { it.isLastStatus } ?: history.lastOrNull()

    val status: String? = current?.orderStatusCustomerDescriptionEnglish ?: order?.currentStatus
    /** 1 once the order is delivered, else 0. */
    val deliveryStatus: Int = if (STATUS_DETAIL_MARKER.equals(status, true)) 1 else 0
    val reservationDate: String = order?.let { StoreHoursUtil.getDateAndTimeIn12HrMDYHMFormat(it.orderDate) }.orEmpty()
    val arrivalDate: String? = order?.getmExpectedDateFrom()?.takeIf { it > 0 }?.let { getFormattedExpectedDate(it) }
    val arrivalInterval: String? = order?.getmExpectedDateTo()?.takeIf { it > (order.getmExpectedDateFrom()) }
        ?.let { getFormattedExpectedDate(it) }
    val statusDetailMessage: String? = current?.let {
        KsaAppHelper.getCurrentLocalValue(it.orderStatusCustomerMessageEnglish, it.orderStatusCustomerMessageArabic)
    }?.takeUnless { it.isBlank() }
}

/** The shown title of a status of the order: its localized description, null when the order has no such status. */
internal fun getStatusTitle(status: String?, response: CheckoutOrderResponse): String? =
    response.orderDetailStatus.history.lastOrNull { it.orderStatusCustomerDescriptionEnglish == status }?.let {
        KsaAppHelper.getCurrentLocalValue(it.orderStatusCustomerDescriptionEnglish, it.orderStatusCustomerDescriptionArabic)
    }

/** The shown message of a status of the order, null when the order has no such status. */
internal fun getStatusDetail(status: String?, response: CheckoutOrderResponse): String? =
    response.orderDetailStatus.history.lastOrNull { it.orderStatusCustomerDescriptionEnglish == status }?.let {
        KsaAppHelper.getCurrentLocalValue(it.orderStatusCustomerMessageEnglish, it.orderStatusCustomerMessageArabic)
    }

/** The address on one line: street lines, then area, city and district; null without an address. */
internal fun formatAddress(address: UserAddress?): String? = address?.let {
    listOf(it.address1, it.address2, it.displayAreaCityDistrict).filterNot { part -> part.isNullOrBlank() }
        .joinToString(", ")
}

/** Order lines become products for the image row: each keeps its line as the product's item. */
object ProductTransformer {
    fun toProduct(item: RetailItemCommunication): Product =
        Product().apply { retailCommItem = item }
}
