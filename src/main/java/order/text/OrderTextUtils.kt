/*
 * Builds display text for an order screen from checkout data: card labels, delivery times,
 * expected dates, product descriptions, order-history subtitles and per-product status notes. All
 * functions are top-level and keep no state, and each one that needs text reads string resources
 * through the Context it is passed. Both card helpers classify the card number with getCardType.
 * productStatusMsg uses findLastStatus and isCancelledOrReturned to hide per-product cancel or
 * return notes when the order as a whole ended that way. Several functions return an empty string
 * for null or unmatched input rather than failing.
 */
@file:JvmName("OrderTextUtils")

package order.text

import android.content.Context
import android.text.TextUtils
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.checkout.Order
import com.selravik.checkout.Product
import com.selravik.checkout.StatusHistory
import com.selravik.ksa.tortalio.R
import com.selravik.shared.user.service.UserService
import app.binding.errors.MiscUtils.getCardType
import app.binding.errors.MiscUtils.getLastFourDigitCard
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Maps the card type to its ots_* label and fills the ots_card_end_with placeholders with that
 * label and the last four digits. An unrecognised type still gets a string, with an empty label in
 * place of the brand name.
 */
private fun getCardEndingLabel(context: Context, cardNumber: String): String {
    val type = getCardType(cardNumber)
    val cardLabel = when (type) {
        "AMEX" -> context.resources.getString(R.string.amex)
        "VISA" -> context.resources.getString(R.string.ots_visa)
        "MASTERCARD" -> context.resources.getString(R.string.ots_master_card)
        "MADA" -> context.resources.getString(R.string.mada_card)
        else -> ""
    }
    return String.format(
        context.resources.getString(
            R.string.ots_card_end_with, cardLabel,
            getLastFourDigitCard(cardNumber)
        )
    )
}

/**
 * Walks statusHistory in list order and returns the first entry flagged isLastStatus, so the
 * earliest of several flagged entries wins. Returns null when the order is null or no entry is
 * flagged.
 */
private fun findLastStatus(order: Order?): StatusHistory? {
    if (order != null) {
        for (history in order.statusHistory) {
            if (history.isLastStatus) {
                return history
            }
        }
    }

    return null
}

private fun isCancelledOrReturned(order: Order?): Boolean {
    order?.let {
        // The match is exact and case-sensitive on the English description, so "cancelled" in
        // lower case does not count.
        val english = findLastStatus(it)?.orderStatusCustomerDescriptionEnglish
        if (english != null && (english.contentEquals("Cancelled") || english.contentEquals("Returned"))
        ) {
            return true
        }
    }
    return false
}

/**
 * Returns true when the card number maps to a known brand, or when there is no card number and the
 * payment type is TAMARA in any case. A non-empty card number of unknown type returns false even
 * for a TAMARA payment, because the else-if branch is never reached.
 */
fun checkCardVisibility(context: Context, order: Order?): Boolean {
    if (order != null && order.paymentOption != null) {
        if (!TextUtils.isEmpty(order.paymentOption.cardNo)) {
            val type = getCardType(order.paymentOption.cardNo)
            val cardLabel = when (type) {
                "AMEX" -> context.resources.getString(R.string.amex)
                "VISA" -> context.resources.getString(R.string.visa)
                "MASTERCARD" -> context.resources.getString(R.string.master_card)
                "MADA" -> context.resources.getString(R.string.mada_card)
                else -> ""
            }

            // Only emptiness matters here. The trim means a label resource that holds only
            // whitespace also hides the card.
            return cardLabel.trim().isNotEmpty()
        } else if (order != null && order.paymentOption != null && !TextUtils.isEmpty(order.paymentOption.paymentType)
            && order.paymentOption.paymentType.equals("TAMARA", ignoreCase = true)
        ) {
            return true
        }
    }

    return false
}

/**
 * Parses a server time in HHmmss form and rebuilds it as 12-hour time plus a marker. For example,
 * "143000" becomes "02:30" plus "PM" in an English locale, giving "02:30 PM". The digits use
 * Locale.US, while the AM/PM marker follows the device locale. Unparseable input returns "".
 */
fun getDeliveryTime(time: String): String {
    try {
        val serverTimeFormatter = SimpleDateFormat("HHmmss")
        val localTimeFormatter = SimpleDateFormat("hh:mm", Locale.US)
        val localAmFormatter = SimpleDateFormat("a", Locale.getDefault())
        val serverTime = serverTimeFormatter.parse(time)
        val formattedTime = localTimeFormatter.format(serverTime)
        val localAmTime = localAmFormatter.format(serverTime)
        return String.format("%s %s", formattedTime, localAmTime)
    } catch (e: java.text.ParseException) {
        e.printStackTrace()
    }

    return ""
}

/**
 * Formats epoch milliseconds as "<weekday> <dd> <month>, <yyyy>". The weekday and the abbreviated
 * month follow the device locale, while the day and year use US digits.
 */
fun getFormattedExpectedDate(date: Long): String? {
    try {
        val d = Date(date)
        val sdfDay = SimpleDateFormat("EEEE")
        val sdfDate = SimpleDateFormat("dd", Locale.US)
        val sdfMonth = SimpleDateFormat("MMM", Locale.getDefault())
        val sdfYear = SimpleDateFormat("yyyy", Locale.US)
        return String.format("%s %s %s, %s", sdfDay.format(d),
                sdfDate.format(d),
                sdfMonth.format(d),
                sdfYear.format(d)
        )
    } catch (e: java.text.ParseException) {
        e.printStackTrace()
    }

    return null
}


// return userName
fun getLoggedUserName(): String? {
    // Reads the current user from the UserService singleton and returns its userName without a
    // null check on the user.
    val user = UserService.getInstance().user
    return user.userName
}

// get product name-productDesc
fun getProductTypeNameAndDesc(retailCommItem: RetailItemCommunication?): Pair<String, String> {
    // Both parts default to empty, so a null item yields ("", "").
    var productTypeName = ""
    var productDesc = ""
    retailCommItem?.let {

        productTypeName = it.productTypeName ?: ""
        // Collect colour (or designator when there is no usable colour) and measurement into list
        val arrColorDesg: ArrayList<String> = ArrayList()
        // The colour is used unless it is null, empty or "-" in any case. Otherwise the design
        // text is used, if present. At most one of the two enters the list.
        if (it.getColor("COLOUR") != null && it.getColor("COLOUR").isNotEmpty() && !"-".equals(
                it.getColor("COLOUR"),
                ignoreCase = true
            )
        ) {
            arrColorDesg.add(it.getColor("COLOUR"))
        } else if (it.validDesignText != null && it.validDesignText.isNotEmpty()) {
            arrColorDesg.add(it.validDesignText)
        }

        // The measurement is picked as metric or not from AppConfigManager's current setting. For
        // example, colour "Red" and measurement "120 x 60 cm" join into "Red, 120 x 60 cm".
        if (it.getMeasurement(AppConfigManager.getInstance().isMetric) != null &&
            it.getMeasurement(AppConfigManager.getInstance().isMetric).isNotEmpty()
        ) {
            arrColorDesg.add(it.getMeasurement(AppConfigManager.getInstance().isMetric))
        }

        // Joining only a non-empty list keeps productDesc as "" when nothing was collected.
        if (arrColorDesg.size != 0) {
            productDesc = TextUtils.join(", ", arrColorDesg)
        }
    }
    return Pair(productTypeName, productDesc)
}

/**
 * Maps the exact English status description to a localised subtitle. A null order or an unlisted
 * description returns "". The "Delivered" case fills the user's name into its format string.
 */
fun getSubStringForOrderHistory(
    context: Context,
    order: Order?,
    orderStatusCustomerDescriptionEnglish: String
): String {
    var orderHistorySubString = ""
    order?.let {
        when (orderStatusCustomerDescriptionEnglish) {
            "Order placed" -> {
                orderHistorySubString =
                    context.resources.getString(R.string.order_placed_substr)
            }
            "Preparing your order" -> {
                orderHistorySubString =
                    context.resources.getString(R.string.preparing_your_order_substr)
            }
            "Out for delivery" -> {
                orderHistorySubString =
                    context.resources.getString(R.string.out_for_del_substr)
            }
            "Delivered" -> {
                orderHistorySubString = String.format(
                    context.resources.getString(R.string.order_delivered_substr),
                    getLoggedUserName()
                )
            }
            "Returned" ->
                orderHistorySubString =
                    context.resources.getString(R.string.returned_substr)
            "Cancelled" ->
                orderHistorySubString =
                    context.resources.getString(R.string.cancelled_substr)
            "Received by courier" ->
                orderHistorySubString =
                    context.resources.getString(R.string.recived_bycourier_substr)
            "Picked up" ->
                orderHistorySubString =
                    context.resources.getString(R.string.pickup_substr)
            "Ready for Pick up" ->
                orderHistorySubString =
                    context.resources.getString(R.string.ready_for_pickup_substr)
        }
    }
    return orderHistorySubString
}

/* this method show product Status Message
    TYPE_PRODUCT_ASSEMBLY_REQUIRED -> 1
    TYPE_PRODUCT_OUT_OF_STOCK -> 2
    TYPE_PRODUCT_CANCELLED -> 3
    TYPE_PRODUCT_RETURNED -> 4
 */
fun productStatusMsg(
    context: Context,
    product: Product,
    order: Order,
    type: Int
): String {
    // Each type code returns text only when its product flag holds. Otherwise control falls
    // through to the final "".
    when (type) {
        1 -> {
            if (product.isAssemblySelected) {
                return context.resources.getString(R.string.ots_assembly_included)
            }
        }
        2 -> {
            if (product.outOfStock) {
                return context.resources.getString(R.string.ots_product_out_of_stock)
            }
        }
        3 -> {
            // Skips the note when the order's last status is already Cancelled or Returned.
            // Partial cancellation is checked before full cancellation, so the partial message
            // wins if both flags are set. A quantity of 1 gives the single message, and any other
            // count, such as 3, is formatted into ots_multi_cancel.
            if (!isCancelledOrReturned(order) && (product.partiallyCancelled || product.fullyCancelled)) {
                when {
                    product.partiallyCancelled -> {
                        when {
                            product.quantityCancelled == 1 -> {
                                return context.resources.getString(R.string.ots_single_cancel)
                            }
                            else -> {
                                return String.format(
                                    context.resources.getString(R.string.ots_multi_cancel),
                                    product.quantityCancelled
                                )
                            }
                        }
                    }
                    product.fullyCancelled -> {
                        return context.resources.getString(R.string.ots_all_item_cancelled)
                    }
                }
            }
        }
        4 -> {
            // Follows the same rules as the cancellation branch, using the return flags and
            // quantityReturned.
            if (!isCancelledOrReturned(order) && (product.partiallyReturned || product.fullyReturned)) {
                when {
                    product.partiallyReturned -> {
                        when {
                            product.quantityReturned == 1 -> {
                                return context.resources.getString(R.string.ots_single_returned)
                            }
                            else -> {
                                return String.format(
                                    context.resources.getString(R.string.ots_multi_returned),
                                    product.quantityReturned
                                )
                            }
                        }
                    }
                    product.fullyReturned -> {
                        return context.resources.getString(R.string.ots_product_returned)
                    }
                }
            }
        }
    }
    return ""
}

/**
 * TAMARA takes precedence here over any card number, the reverse of the order used in
 * checkCardVisibility. A null order, a null payment option, or no card number and no TAMARA type
 * all return "".
 */
fun setCardDetail(context: Context, order: Order?): String {
    var cardDetail = ""
    order?.let {
        it.paymentOption?.let {
            if (it.paymentType != null && "TAMARA".equals(it.paymentType, ignoreCase = true)) {
                cardDetail = context.getString(R.string.ots_paid_with_tamara)
            } else if (!TextUtils.isEmpty(it.cardNo)) {
                cardDetail = getCardEndingLabel(context, it.cardNo)
            }
        }
    }
    return cardDetail
}
