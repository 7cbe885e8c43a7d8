/*
 * Top-level binding helpers that turn an Order into the text, icons and visibility of an
 * order-summary screen. Payment helpers treat a case-insensitive "TAMARA" payment type apart from
 * card payments and build brand-plus-last-four card text. Delivery helpers start from
 * getShippingType, the trimmed delivery code, which getDeliveryType maps to 101 for click and
 * collect or 102 otherwise. Fee titles, labels, icons, the assembly check and the charge
 * description are all chosen from that code. Amount getters return a formatted price or an empty
 * string, and the view setters show their row only when that string is non-empty; nothing is
 * cached between calls.
 */
@file:JvmName("OrderBindings")

package app.order.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import app.binding.errors.MiscUtils.getCardType
import app.binding.errors.MiscUtils.getLastFourDigitCard
import app.binding.errors.MiscUtils.isLanguageRTLSupported

import com.selravik.base.AppConfigManager
import com.selravik.checkout.Order
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils.isLoyaltyVerifiedUser
import com.selravik.tortalio.util.UiUtil.getFractionDigitsFormattedPrice
import com.selravik.tortalio.util.UiUtil.getSpannableString
import com.selravik.ksa.tortalio.R

import java.util.Locale

import net.selravik.skapa.icons.SkapaIcons

// set payment card icon
fun setCardIcon(imageView: AppCompatImageView, order: Order?) {
    // A null order or payment option leaves the view with whatever icon it already had; the Arabic
    // Tamara artwork is chosen whenever the language is right-to-left.
    order?.paymentOption?.let { paymentOption ->
        if (paymentOption.paymentType != null && paymentOption.paymentType.equals(
                "TAMARA",
                ignoreCase = true
            )
        ) {
            if (isLanguageRTLSupported()) {
                imageView.setImageResource(R.drawable.ic_tamara_arabic)
            } else {
                imageView.setImageResource(R.drawable.ic_tamara_english)
            }
        } else {
            imageView.setImageResource(R.drawable.ic_credit_card)
        }
    }
}

// set payment card details
fun setCardDetail(textView: TextView, order: Order?) {
    // With neither a Tamara payment nor a non-empty card number, the text is left untouched.
    order?.paymentOption?.let { paymentOption ->
        if (paymentOption.paymentType != null && paymentOption.paymentType.equals(
                "TAMARA",
                ignoreCase = true
            )
        ) {
            textView.text = textView.context.resources.getString(R.string.paid_using_tamara)
        } else if (paymentOption.cardNo != null && paymentOption.cardNo.isNotEmpty()) {
            textView.text = getCardNumberText(textView.context, paymentOption.cardNo)
        }
    }
}

// show the view only for a known card type or a Tamara payment
fun checkcardVisibility(view: View, order: Order?) {
    val resources = view.context.resources
    val paymentOption = order?.paymentOption
    // The card branch is checked first, so a non-empty card number decides visibility even when
    // the payment type is Tamara.
    if (paymentOption != null && !paymentOption.cardNo.isNullOrEmpty()) {
        var stringText: String
        var cardType = getCardType(paymentOption.cardNo)
        when (cardType) {
            "AMEX" -> stringText = resources.getString(R.string.amex)
            "VISA" -> stringText = resources.getString(R.string.visa)
            "MADA" -> stringText = resources.getString(R.string.mada_card)
            "MASTERCARD" -> stringText = resources.getString(R.string.master_card)
            else -> stringText = ""
        }
        // Only the four brands getCardType can name produce text; any other type maps to "" and
        // hides the view.
        if (stringText.trim().isEmpty()){
            view.visibility = View.GONE
        }else{
            view.visibility = View.VISIBLE
        }
    }else if (paymentOption != null && !paymentOption.paymentType.isNullOrEmpty() && paymentOption.paymentType.equals("TAMARA", ignoreCase = true)) {
        view.visibility = View.VISIBLE
    }else {
        // Reached for a null order or option, or for no card number and a payment type other than
        // Tamara.
        view.visibility = View.GONE
    }
}

/**
 * An unrecognised card type leaves the brand empty, so the result still carries the last four
 * digits with a blank brand.
 */
fun getCardNumberText(context: Context, cardNumber: String): String {
    val resources = context.resources
    var stringText = ""
    when (getCardType(cardNumber)) {
        "AMEX" -> stringText = resources.getString(R.string.amex)
        "VISA" -> stringText = resources.getString(R.string.visa)
        "MADA" -> stringText = resources.getString(R.string.mada_card)
        "MASTERCARD" -> stringText = resources.getString(R.string.master_card)
    }
    // getString has already filled the brand and the last four digits into card_ending_with before
    // String.format sees the result.
    return String.format(
        resources.getString(
            R.string.card_ending_with,
            stringText,
            getLastFourDigitCard(cardNumber)
        )
    )
}

// set the assembly / Delivery charge according to delivery type
fun serviceTaxAmount(
    serviceTaxValueView: TextView, serviceTaxTitle: TextView,
    serviceTaxDes: TextView, assemblyFeeTitle: TextView, assemblyFee: TextView, assemblyView: RelativeLayout,
    order: Order?
) {
    // A null order leaves every view untouched.
    if (order != null) {
        // All three costs stay zero when the order has no shipping info.
        var assemblyCost = 0f
        var shippingCost = 0f
        var minCost = 0f
        val info = order.shippingInfo
        if (info != null) {
            shippingCost = info.shippingCost
            assemblyCost = info.assemblyCost
            minCost = info.minCost
        }
        setDeliveryChargesAndDescription(
            serviceTaxDes.context, getDeliveryType(getShippingType(order)),minCost, assemblyCost,
            shippingCost, serviceTaxDes, serviceTaxValueView, assemblyFeeTitle, assemblyFee, assemblyView, order
        )
        // The title is derived from the order on its own, independently of the charges written
        // just above.
        serviceTaxTitle.text = getDeliveryFeeTitle(serviceTaxTitle.context, order)
    }
}

// 101 for click and collect (shipping type starting with "COL"), 102 otherwise
fun getDeliveryType(shippingType: String?): Int {
    // Upper-cases with the default locale before the prefix test, so "col-std" gives 101, while
    // null, "" or "EXP1" give 102.
    return if (shippingType != null && !shippingType.isEmpty() && shippingType.uppercase(
            Locale.getDefault()).startsWith("COL")
    )
        101
    else
        102
}

fun isExpressDelivery(deliveryCode: String?): Boolean {
    // Case-insensitive prefix test; a null code is false.
    return deliveryCode?.startsWith("EXP", ignoreCase = true) ?: false
}

/**
 * Branch order sets priority: fees-with-assembly, then click and collect, express, pallet, parcel.
 * isAssemblySelected is false for click and collect, so the first branch never applies to it.
 */
fun getDeliveryFeeTitle(context: Context, order: Order?): String {
    return if (order == null) {
        ""
    } else if (order.isServiceFeesEnabled && isAssemblySelected(order)) {
        context.getString(R.string.delivery_and_assembly_fees)
    } else if (getDeliveryType(getShippingType(order)) == 101) {
        context.getString(R.string.click_and_collect_fee)
    } else if(isExpressDelivery(getShippingType(order))){
        context.getString(R.string.express_delivery_fee)
    } else if (order.isPalletOrder) {
        context.getString(R.string.truck_delivery_fee)
    }else {
        context.getString(R.string.parcel_delivery_fee)
    }
}

// formatted total discount of the order, empty when there is none
fun getDiscount(order: Order?): String {
    // Adds the order's total discount and total instant discount, and returns "" unless the final
    // figure is positive.
    if (order != null) {
        val tdisc = order.totalDiscount
        var itdisc = order.totalInstantDiscount
        val info = order.shippingInfo
        var shippingCost = 0f
        var rowAssemblyCost = 0f
        var minAssembly = 0f
        if (info != null) {
            shippingCost = info.shippingCost
            rowAssemblyCost = info.assemblyCost
            minAssembly = info.minCost
        }
        // Uses the higher of minimum and row assembly cost plus shipping, e.g. shipping 50,
        // assembly 20, minimum 30 gives 80.
        val assemblyCost =
            if (minAssembly > rowAssemblyCost) shippingCost + minAssembly else shippingCost + rowAssemblyCost
        val discTotalPrice = tdisc + itdisc
        // On a zero-priced order the total discount cancels out, leaving instant discount +
        // product total + assemblyCost - redeemed points; e.g. instant 5, products 100,
        // assemblyCost 80, no points gives 185.
        if (order.totalPrice == 0f) {
            itdisc = discTotalPrice + (order.productTotal + assemblyCost - tdisc - order.redeemedPoint)
        }  else {
            itdisc = discTotalPrice
        }
        if (itdisc > 0) {
            return getFractionDigitsFormattedPrice(itdisc)
        }
    }
    return ""
}


/**
 * vat is held as a string; a non-numeric value makes toFloat throw, and zero or negative gives "".
 */
fun getEstimatedVat(order: Order?): String {
    if (order != null) {
        if (!order.vat.isNullOrEmpty()) {
            if (order.vat.toFloat() > 0) {
                return getFractionDigitsFormattedPrice(order.vat.toFloat())
            }
        }
    }
    return ""
}

/**
 * Points are truncated to a whole number (12.7 becomes "12"), and the resource text is lower-cased
 * with the default locale before formatting.
 */
fun getEarnedPoint(order: Order?, context: Context): String {
    if (order != null && order.rewardLoyaltyPoint > 0) {
        return String.format(
            context.getString(R.string.sl_loyality_points)
                .lowercase(Locale.getDefault()),
            order.rewardLoyaltyPoint.toInt().toString()
        )
    }
    return ""
}

fun getRefundAmount(order: Order?): String {
    if (order != null && order.refundAmount > 0) {
        return getFractionDigitsFormattedPrice(order.refundAmount)
    }
    return ""
}

fun getRedeemPoint(order: Order?): String {
    if (order != null && order.redeemedPoint > 0) {
        // Points are divided by 100 before formatting, so 2500 points show as 25.
        return getFractionDigitsFormattedPrice(order.redeemedPoint / 100)
    }
    return ""
}

/**
 * When both exist, the first coupon's amount replaces the discount; null is returned when there is
 * neither.
 */
fun getDiscountAndCouponAmt(order: Order?) : String? {
    var discount: String? = null
    if (order != null) {
        if(getDiscount(order).isNotBlank()){
            discount = "- " + getDiscount(order)
        }
        if (!order.orderCoupons.isNullOrEmpty()) {
            discount = "- " + getFractionDigitsFormattedPrice(order.orderCoupons[0].amount)
        }
    }
    return discount
}

fun setDeliveryChargesAndDescription(
    context: Context,
    deliveryType: Int,
    minCostValue: Float,
    assemblyCostValue: Float,
    shippingCostValue: Float,
    mTvServiceChargeDescription: TextView, mTvServiceChargeValue: TextView, mTvAssemblyChargeTitle: TextView, mTvAssemblyCharge: TextView, rlAssemblyCharge: RelativeLayout,
    order: Order
) {

    // Local copies because the costs are adjusted below and parameters cannot be reassigned.
    var minCost = minCostValue
    var assemblyCost = assemblyCostValue
    var shippingCost = shippingCostValue

    mTvServiceChargeDescription.isAllCaps = false
    mTvServiceChargeValue.isAllCaps = false


    // Picks the description from whether any assembly or minimum assembly cost exists, then
    // whether delivery is charged.
    if (assemblyCost > 0 || minCost > 0) {
        // The minimum raises the assembly cost used for the rest of this call. Without delivery
        // the raw float is shown, so 30f prints as "30.0".
        if (minCost > assemblyCost) {
            assemblyCost = minCost
            val serviceDescriptionMessage = if (shippingCost != 0f) {
                context.getString(R.string.msg_min_assembly_cost_with_delivery_description)
                    .format(getFractionDigitsFormattedPrice(assemblyCost))
            } else {
                context.getString(R.string.msg_min_assembly_cost_without_delivery_description)
                    .format(assemblyCost.toString())
            }
            mTvServiceChargeDescription.text = serviceDescriptionMessage
        }
        else {
            if (shippingCost != 0f) {
                mTvServiceChargeDescription.text =
                    context.getString(R.string.msg_include_delivery_assembly)
            } else {
                val message =
                    context.getString(R.string.msg_include_free_delivery_assembly)
                // Colours the "free" word inside the message green.
                mTvServiceChargeDescription.text = getSpannableString(message, context.getString(R.string.free),
                    ContextCompat.getColor(context, R.color.green_txt)
                )
               }
        }
    }
   else {
      mTvServiceChargeDescription.text = context.getString(R.string.msg_include_delivery_only)
    }


    // Hidden first so each call resets the row before deciding.
    rlAssemblyCharge.visibility = View.GONE
    // The assembly fee gets its own row only when service fees are off and assembly is selected.
    // Otherwise it is folded into the delivery fee, e.g. shipping 50 plus raised assembly 30 shows
    // 80.
    if (!order.isServiceFeesEnabled && isAssemblySelected(order)) {
        if (assemblyCost > 0) {
            mTvAssemblyCharge.text = getFractionDigitsFormattedPrice(assemblyCost)
        } else {
            mTvAssemblyCharge.text = context.getString(R.string.free)
        }
        rlAssemblyCharge.visibility = View.VISIBLE
    }
    else {
        shippingCost += assemblyCost
    }


    // A zero combined fee reads "free", and for click and collect the description is hidden.
    if (shippingCost == 0f) {
        val message = context.getString(R.string.free)
        mTvServiceChargeValue.text = message
        if (deliveryType == 101) {
            mTvServiceChargeDescription.visibility = View.GONE
        }
    } else {
        mTvServiceChargeValue.text = getFractionDigitsFormattedPrice(shippingCost)
        if (deliveryType == 101) {
            // For a charged click and collect order, a configured service-fee message replaces the
            // description; without one the description is hidden.
            val messageCnC = AppConfigManager.getInstance().serviceFeeMessage
            if (!TextUtils.isEmpty(messageCnC)) {
                mTvServiceChargeDescription.text = messageCnC
            } else {
                mTvServiceChargeDescription.visibility = View.GONE
            }
        }
    }
}

// delivery type label and icon of the order
fun getDeliveryTypeWithIcon(context: Context, order: Order?): Pair<String, Int> {
    // A null order yields an empty label with the truck icon.
    var deliveryType = ""
    @DrawableRes var deliveryIcon = SkapaIcons.DeliveryTruck.drawableId
    if (order != null) {
        if (getDeliveryType(getShippingType(order)) == 101) {
            deliveryType = context.getString(R.string.pick_up)
            deliveryIcon = SkapaIcons.ClickAndCollect.drawableId
        } else if(isExpressDelivery(getShippingType(order))){
            deliveryType = context.getString(R.string.express_delivery_txt)
            deliveryIcon = SkapaIcons.BoxExpress.drawableId
        }else if (order.isPalletOrder()) {
            deliveryType = context.getString(R.string.truck_delivery)
            deliveryIcon = SkapaIcons.DeliveryTruck.drawableId
        } else {
            deliveryType = context.getString(R.string.parcel_delivery)
            deliveryIcon = R.drawable.ic_express_parcel_option
        }
    }
    return Pair(deliveryType, deliveryIcon)
}

// true when a product has assembly selected and applicable, never for click and collect
fun isAssemblySelected(order: Order?): Boolean {
    // A null order gives shipping type "", hence 102, so it passes this check and returns false
    // below.
    if (getDeliveryType(getShippingType(order)) == 101) {
        return false
    }
    order?.let {
        // A product counts only when assembly is both selected and applicable; a null product list
        // gives false.
        val assemblyProducts = it.products?.filter { product ->
            product.isAssemblySelected && product.isAssemblyApplicable
        }
        return assemblyProducts?.isNotEmpty() ?: false
    }
    return false
}

fun getShippingType(order: Order?): String {
    var shippingType = ""
    // Trims every character at or below a space, covering spaces and control characters.
    if (order != null && order!!.shippingInfo != null && !TextUtils.isEmpty(order!!.shippingInfo.deliveryCode)) {
        shippingType = order!!.shippingInfo.deliveryCode.trim { it <= ' ' }
    }
    return shippingType
}

fun refundOrderAmount(textView: TextView, order: Order?, rlEarnedPointOrder : RelativeLayout) {
    // The row is shown only when the order has a positive refund amount.
    if (getRefundAmount(order).length > 0) {
        textView.text = getRefundAmount(order)
        rlEarnedPointOrder.visibility = View.VISIBLE
    } else {
        rlEarnedPointOrder.visibility = View.GONE
    }
}

fun earnedPoint(textView: TextView, order: Order?, rlEarnedPointOrder : RelativeLayout) {
    // The row is shown only when reward points are positive.
    if (getEarnedPoint(order, textView.context).length > 0) {
        textView.text = getEarnedPoint(order, textView.context)
        rlEarnedPointOrder.visibility = View.VISIBLE
    } else {
        rlEarnedPointOrder.visibility = View.GONE
    }
}

fun estimatedVat(textView: TextView, order: Order?, rlEstimatedOrder : RelativeLayout) {
    // The row is shown only when the order's VAT parses to a positive amount.
    if (getEstimatedVat(order).length > 0) {
        textView.text = getEstimatedVat(order)
        rlEstimatedOrder.visibility = View.VISIBLE
    } else {
        rlEstimatedOrder.visibility = View.GONE
    }
}


/**
 * A null order leaves the views untouched. The discount is written first, and any coupon then
 * overwrites the text with its own amount.
 */
fun discountAmount(textView: TextView, discountView: RelativeLayout, discountTitle: TextView, order: Order?) {
    if (order != null) {
        if (getDiscount(order).isNotEmpty()) {
            discountView.visibility = View.VISIBLE
            textView.text = "- " + getDiscount(order)
            // The secondary colour applies only in the discount branch, not when a coupon replaces
            // the text.
            if (isLoyaltyVerifiedUser()) {
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.black_secondary))
            }
        } else {
            discountView.visibility = View.GONE
        }
        if (!order.orderCoupons.isNullOrEmpty()) {
            discountView.visibility = View.VISIBLE
            textView.text = "- " + getFractionDigitsFormattedPrice(order.orderCoupons[0].amount)

        } else if (getDiscount(order).isEmpty()) {
            discountView.visibility = View.GONE
        }
    }
}

fun redeemPoint(textView: TextView, order: Order?, rootView: RelativeLayout) {
    // Shown with a leading minus only when points were redeemed; the amount is the points divided
    // by 100.
    if (getRedeemPoint(order).isNotEmpty()) {
        textView.text = "- " + getRedeemPoint(order)
        rootView.visibility = View.VISIBLE
    } else {
        rootView.visibility = View.GONE
    }
}
