/*
 * Binding helpers that fill order-tracking views from an Order and its products: they choose
 * texts, colours, icons and visibility, inflate child rows, and open a map on tap. Several helpers
 * find the current state the same way, as the StatusHistory entry flagged isLastStatus. A trimmed
 * delivery code starting with "COL" (any case) switches output between the collect-point and
 * home-delivery variants. Apart from bindProduct, the view helpers that take a nullable Order do
 * nothing when it is null, and several only ever set a view to VISIBLE, or only to GONE, so the
 * starting visibility comes from the layout.
 */
@file:JvmName("OrderBindingsKt")

package app.order.view

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.binding.errors.MiscUtils
import extensions.infalteViewUsingDatabinding
import extensions.inflate
import app.ksa.helper.KsaAppHelper
import com.google.zxing.BarcodeFormat
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RetailItemCommChild
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.RetailItemImage
import com.selravik.base.util.BaseAppUtil
import com.selravik.checkout.Order
import com.selravik.checkout.Product
import com.selravik.checkout.StatusHistory
import com.selravik.checkout.UserAddress
import com.selravik.tortalio.ksa.view.ots.orderdetail.ProductAdapter
import com.selravik.tortalio.ksa.view.ots.orderlist.OrderListVM
import com.selravik.tortalio.ksa.view.ots.util.CompletionStatus
import com.selravik.tortalio.util.ImageLoader
import com.selravik.tortalio.util.StoreHoursUtil
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import app.databinding.StatusStepBinding as ListItemOrderTrackingInfoBinding
import databinding.OtsSprChildItemBinding
import com.selravik.shared.util.BarcodeGenerator
import order.text.getDeliveryTime
import order.text.getFormattedExpectedDate
import java.util.Locale

/**
 * Starts an ACTION_VIEW intent for a map query built from the address coordinates, using the text
 * view's context. A null address or an empty latitude or longitude makes the tap do nothing.
 */
private fun openAddressInMaps(address: UserAddress?, textView: TextView, view: View) {
    if (address != null
            && !TextUtils.isEmpty(address.geoInfoLat) && !TextUtils.isEmpty(
                    address.geoInfoLong)
    ) {
        // The two %s slots take latitude then longitude, so "1.5" and "2.5" give a query ending in
        // loc:1.5,2.5.
        val map = "http://maps.google.com/maps?q=loc:%s,%s"
        val geoLocation = String.format(map, address.geoInfoLat, address.geoInfoLong)
        val intent = Intent(
                android.content
                        .Intent.ACTION_VIEW, Uri.parse(geoLocation)
        )
        textView.context.startActivity(intent)
    }
}

/**
 * The list is hidden for a null order and shown for any non-null one, even one with no products. A
 * null product list becomes empty, and a null order is swapped for a fresh Order(), so the adapter
 * always gets non-null arguments.
 */
fun RecyclerView.bindProduct(
        order: Order?
){
    itemAnimator = DefaultItemAnimator()
    setHasFixedSize(true)
    visibility=View.GONE
    // A new list on each bind, so the adapter holds its own list rather than the order's.
    var productList = ArrayList<Product>()
    order?.let {
        productList.addAll(it.products ?: ArrayList())
        visibility=View.VISIBLE
    }


    adapter = ProductAdapter(productList, order ?: Order())
}

/**
 * The Int price is widened to Float before multiplying, so 150 and 2.5f give 375.0, which is then
 * formatted.
 */
fun calculateTotalProce(
        view: TextView,
        price: Int,
        quantity: Float
) {
    view.text = MiscUtils.getFractionDigitsFormattedPrice(price * quantity)
}

/**
 * True only when itemType equals "SPR" ignoring case and the child list exists and holds at least
 * one child. hanleSPRProductChilds relies on this to walk the children without null checks.
 */
fun isSPRProduct(mItem: RetailItemCommunication): Boolean {
    val itemType = mItem.itemType
    return (itemType.equals("SPR", ignoreCase = true)
            && mItem.retailItemCommChildList != null && mItem.retailItemCommChildList.retailItemCommChild != null) && mItem.retailItemCommChildList.retailItemCommChild.isNotEmpty()
}

/**
 * Returns the first entry flagged isLastStatus, or null when the history is empty or none is
 * flagged. setOrderDeliveryType and setOrderStatus scan for the last flagged entry instead, so
 * results differ only when several are flagged.
 */
fun getCurrentOrderStatus(order: Order): StatusHistory? {
    val statusHistories: MutableList<StatusHistory> = order.statusHistory

    for (statusHistory in statusHistories) {
        if (statusHistory.isLastStatus) {
            return statusHistory
        }
    }
    return null
}

// Lists the child items of an SPR product, or hides the section for other products
fun hanleSPRProductChilds(linearLayout: LinearLayout, sprTextView: TextView,
                          communication: RetailItemCommunication?, sprItemContainer: LinearLayout) {
    if (communication != null && isSPRProduct(communication)) {
        sprTextView.text = sprTextView.context.resources.getString(R.string.ots_includes_str)
        // Clearing first stops a rebind from adding a second set of child rows.
        sprItemContainer.removeAllViews()
        for (child in communication.retailItemCommChildList.retailItemCommChild) {
            // Each child gets its own data-bound row, bound through its product variable and added
            // in list order.
            val sprChildLayout = infalteViewUsingDatabinding(inflate(sprItemContainer), R.layout.ots_spr_child_item) as OtsSprChildItemBinding
            sprChildLayout.product = child
            sprItemContainer.addView(sprChildLayout.root)
        }
    } else {
        // The SPR branch never sets linearLayout to VISIBLE, so when the section shows, its
        // visibility comes from the layout.
        linearLayout.visibility = View.GONE
    }
}

/**
 * True only when the current status has an English customer description of exactly "Cancelled" or
 * "Returned". This comparison is case-sensitive, unlike the ignore-case check in
 * setOrderTrackingInformation. A null order, no flagged status or a null description all give
 * false.
 */
fun isOrderCancelOrReturned(order: Order?): Boolean {
    var isOrderCancelOrReturned = false
    order?.let {
        val statusHistory: StatusHistory? = getCurrentOrderStatus(it)
        var currentOrderStatus: String? = null
        statusHistory?.let { status ->
            currentOrderStatus = status.orderStatusCustomerDescriptionEnglish
        }

        currentOrderStatus?.let { orderStatus ->
            if (orderStatus.contentEquals("Cancelled") || orderStatus.contentEquals(
                            "Returned")
            ) {
                isOrderCancelOrReturned = true
            }
        }
    }
    return isOrderCancelOrReturned
}

fun ImageView.setOrderBarcode(
        order: Order?
) {
    order?.let {
        // Encodes orderNumber as a CODE_39 barcode, sized from the size_280 and size_60 dimensions
        // cut to whole pixels. The bitmap is set for every non-null order.
        val orderBarcode = BarcodeGenerator.createBarcode(it.orderNumber, BarcodeFormat.CODE_39, context.resources.getDimension(R.dimen.size_280).toInt(), context.resources.getDimension(R.dimen.size_60).toInt(), true, 0)
        this.setImageBitmap(orderBarcode)
        val deliveryCode = order.shippingInfo?.deliveryCode?.trim()
        deliveryCode?.let { code: String ->
            if (code.uppercase(Locale.ROOT).startsWith("COL") && !BaseAppUtil.isLocker(order.ocpType)) {
                visibility = View.VISIBLE
            }
        }
    }
}


/**
 * Sums each product's quantity, with a null quantity counted as 0, and fills ots_item_includes
 * with the total. For example, quantities 2, null and 3 give 5, and a null product list gives 0.
 */
fun TextView.setOrderItemCounts(
        order: Order?
) {
    order?.let {
        val productsList: MutableList<Product>? = it.products
        var totalProducts = 0
        productsList?.let { products ->

            for (product in products) {
                totalProducts = (totalProducts + (product.quantity ?: 0))
            }
        }

        text = String.format(resources.getString(R.string.ots_item_includes), totalProducts)
    }
}

fun ImageView.loadOTSImage(url: List<RetailItemImage>?) {
    // MiscUtils.getHighResolutionUrl picks the URL from the image list, and ImageLoader loads it
    // asynchronously into this view.
    ImageLoader.loadImageAsync(this, MiscUtils.getHighResolutionUrl(url))
}

/**
 * Both branches set visibility, so a recycled row never keeps the out-of-stock marker of an
 * earlier product.
 */
fun ImageView.loadOutOfStockView(product: Product?) {
    if (product != null && product.outOfStock) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

fun TextView.openMap(address: UserAddress?) {
    // Only registers the listener. The address is captured now, and the coordinate checks run at
    // tap time.
    setOnClickListener { view -> openAddressInMaps(address, this, view) }
}

fun TextView.productStatusMsg(
        product: Product,
        order: Order,
        type: Int
) {
    // type selects the message: 1 assembly, 2 out of stock, 3 cancellation, 4 return. Any other
    // value leaves the view untouched. Each branch only hides the view in its negative case and
    // never sets it back to VISIBLE.
    when (type) {
        //Assembly
        1 -> {
            if (product.isAssemblySelected) {
                text = (context.resources.getString(R.string.ots_assembly_included))
                setTextColor(resources.getColor(R.color.black_secondary))
            } else {
                visibility = View.GONE
            }
        }
        //Out Of Stock
        2 -> {
            if (product.outOfStock) {
                text = (context.resources.getString(R.string.ots_product_out_of_stock))
                setTextColor(resources.getColor(R.color.magenta))
            } else {
                visibility = View.GONE
            }
        }
        //cancel
        3 -> {
            // Per-product cancel text is suppressed when the whole order's current status is
            // Cancelled or Returned. When both flags are set, the partial message wins. A
            // quantityCancelled of 1 uses the singular string, and any other count, e.g. 3, fills
            // ots_multi_cancel.
            if (!isOrderCancelOrReturned(order) && (product.partiallyCancelled || product.fullyCancelled)) {
                if (product.partiallyCancelled) {
                    if (product.quantityCancelled == 1) {
                        text = (context.resources.getString(R.string.ots_single_cancel))
                    } else {
                        text = (String.format(
                                context.resources.getString(R.string.ots_multi_cancel),
                                product.quantityCancelled)
                                )
                    }
                } else {
                    text = (context.resources.getString(R.string.ots_all_item_cancelled))
                }
                setTextColor(resources.getColor(R.color.ots_cancel_item_clr))
            } else {
                visibility = View.GONE
            }
        }
        //product Return
        4 -> {
            // Same rules as the cancel branch, driven by the returned flags and quantityReturned.
            if (!isOrderCancelOrReturned(order) && (product.partiallyReturned || product.fullyReturned)) {
                if (product.partiallyReturned) {
                    if (product.quantityReturned == 1) {
                        text = (context.resources.getString(R.string.ots_single_returned))
                    } else {
                        val returnedItem = String.format(
                                context.resources.getString(R.string.ots_multi_returned),
                                product.quantityReturned)
                        text = (returnedItem)
                    }
                } else {
                    text = (context.resources.getString(R.string.ots_product_returned))
                }

                setTextColor(resources.getColor(R.color.ots_cancel_item_clr))
            } else {
                visibility = View.GONE
            }
        }
    }
}

fun TextView.productStatusMsgSPR(
        product: RetailItemCommChild
) {
    //Out Of Stock
    if (product.outOfStock) {
        text = (context.resources.getString(R.string.ots_product_out_of_stock))
        setTextColor(resources.getColor(R.color.magenta))
    } else {
        visibility = View.GONE
    }
}


/**
 * Joins with ", " at most two parts: the "COLOUR" value or, failing that, validDesignText, then
 * the measurement for AppConfigManager's isMetric setting. An empty colour or "-" in any case
 * counts as missing. For example, "red" and "60x120 cm" give "Red, 60x120 cm". productTypeName is
 * set on productTypeView, capitalised, independently of these parts.
 */
fun TextView.setItemDeescription(productTypeView: TextView, communication: RetailItemCommunication?) {
    communication?.let {
        var listOfString: MutableList<CharSequence> = ArrayList()
        it.productTypeName?.let {
            productTypeView.text = it.capitalize()
        }

        if (it.getColor("COLOUR") != null && it.getColor("COLOUR").isNotEmpty() && !"-".equals(it.getColor("COLOUR"), true)) {
            listOfString.add(it.getColor("COLOUR"))
        } else if (it.validDesignText != null && it.validDesignText.isNotEmpty()) {
            listOfString.add(it.validDesignText)
        }

        if ((it.getMeasurement(AppConfigManager.getInstance().isMetric()) != null
                        && it.getMeasurement(AppConfigManager.getInstance().isMetric()).isNotEmpty())) {
            listOfString.add(it.getMeasurement(AppConfigManager.getInstance().isMetric()))
        }

        // With no parts the description view is hidden. A null communication leaves both views
        // untouched.
        if (listOfString.size != 0) {
            var filteredString = TextUtils.join(", ", listOfString)
            this.text = filteredString.capitalize()
            this.visibility = View.VISIBLE
        } else {
            this.visibility = View.GONE
        }
    }
}


fun setFindYourOrderText(textView: TextView, vm: OrderListVM) {
}

fun setTotalOrderCount(textView: TextView, orderListProfileVM: OrderListVM) {
}


/**
 * Fills an order summary row: number, purchase date, total, delivery-type label and icon, and an
 * expected-date message.
 */
fun setOrderDeliveryType(tvOrderType: TextView, ivOrderTypeIcon: ImageView,
                         tvOrderPurchaseDate: TextView, tvOrderNumber: TextView,
                         tvOrderTotal: TextView, tvOrderTimeslot: TextView, viewOrderTimeslot: View,
                         order: Order?) {
    order?.let {

        val resources = tvOrderType.context.resources
        tvOrderNumber.text = it.orderNumber
        tvOrderPurchaseDate.text = StoreHoursUtil.getFormattedDateAndTimeIn12HrWithOutDash(it.orderDate)
        tvOrderTotal.text = UiUtil.getFractionDigitsFormattedPrice(it.totalPrice)

        // takeIf turns an empty code into null before trimming, so it takes the home-delivery
        // path. A code of only spaces survives as "", fails the "COL" test and also gets home
        // delivery.
        val deliveryCode = order.shippingInfo?.deliveryCode?.takeIf { code -> code.isNotEmpty() }?.trim()
        val isExpressDelivery = isExpressDelivery(deliveryCode)

        var index: Int = 0;
        // Codes starting with "COL" get the collect_point label and icon. Every other code, and a
        // missing one, gets home delivery.
        deliveryCode?.let { code: String ->

            if (code.uppercase(Locale.ROOT).startsWith("COL")) {
                tvOrderType.text = resources.getString(R.string.collect_point);
                ivOrderTypeIcon.setImageResource(R.drawable.ic_ots_delivery_type_cnc)
            } else {
                tvOrderType.text = resources.getString(R.string.ots_home_delivery)
                ivOrderTypeIcon.setImageResource(R.drawable.ic_ots_delivery_type_hd)
            }
        }
        if (deliveryCode == null) {
            tvOrderType.text = resources.getString(R.string.ots_home_delivery)
            ivOrderTypeIcon.setImageResource(R.drawable.ic_ots_delivery_type_hd)
        }
        var statusHistories = it.statusHistory
        // Keeps the index of the last entry flagged isLastStatus. If none is flagged, index stays
        // 0.
        for (i in statusHistories.indices) {
            if (statusHistories[i].isLastStatus) {
                index = i;
            }
        }

        // Hidden for express delivery, when either expected date is 0, or when the current entry
        // is the final one in the history. For example, with 5 entries and entry 4 flagged, 4
        // equals size-1 and the row hides, while entry 2 flagged shows it. An empty history gives
        // size-1 = -1, which never matches.
        if (isExpressDelivery || order.getmExpectedDateFrom() == 0L || order.getmExpectedDateTo() == 0L ||
                index == statusHistories.size - 1
        ) {
            tvOrderTimeslot.visibility = View.GONE
            viewOrderTimeslot.visibility = View.GONE
        } else {
            tvOrderTimeslot.visibility = View.VISIBLE
            viewOrderTimeslot.visibility = View.VISIBLE
            var msg: String = "";


            if (deliveryCode != null && deliveryCode.uppercase(Locale.ROOT).startsWith("COL")) {
                // A null showHourlyTimeslot counts as false, which gives the date-only message.
                if (order.timeslot.showHourlyTimeslot != null && order.timeslot.showHourlyTimeslot) {
                    val startTimeSlot: String = getDeliveryTime(order.timeslot.startTime)
                    val startExpectedDate: String? = getFormattedExpectedDate(order.getmExpectedDateFrom())
                    val endTimeSlot: String = getDeliveryTime(order.timeslot.endTime)
                    val endExpectedDate: String? = getFormattedExpectedDate(order.getmExpectedDateTo())
                    // The two hourly formats take their arguments in different orders, so each
                    // string resource's placeholders must match its own call. When both dates
                    // format the same, the date is named once, before the two times.
                    if (startExpectedDate != endExpectedDate) {
                        msg = resources.getString(R.string.your_order_will_be_ready_for_pick_up_with_time)
                        msg = String.format(msg, startTimeSlot, startExpectedDate, endTimeSlot, endExpectedDate)
                    } else {
                        msg = resources.getString(R.string.your_order_will_be_ready_for_pick_up_with_same_start_end_time)
                        msg = String.format(msg, startExpectedDate, startTimeSlot, endTimeSlot)
                    }
                } else {
                    msg = resources.getString(R.string.your_order_will_be_ready_for_pick_up)
                    msg = String.format(msg, getFormattedExpectedDate(order.getmExpectedDateFrom()),
                            getFormattedExpectedDate(order.getmExpectedDateTo()))
                }
            } else {
                // Every code not starting with "COL", including a null one, gets the delivery
                // wording with the two expected dates.
                msg = resources.getString(R.string.your_order_will_be_ready_for_delivery)
                msg = String.format(msg, getFormattedExpectedDate(order.getmExpectedDateFrom()),
                        getFormattedExpectedDate(order.getmExpectedDateTo()))

            }
            tvOrderTimeslot.text = msg
        }
    }
}

fun setOrderStatus(tvOrderStatus: TextView, ivOrderStatusIcon: ImageView, tvOrderStatusDetail: TextView, order: Order?) {
    order?.let {

        var status: String = ""
        var statusDetail: String = ""

        // A non-empty tempStatusHistory takes precedence. Its first entry supplies both texts,
        // each picked per language by KsaAppHelper.getCurrentLocalValue, and the status icon is
        // shown.
        if (it.tempStatusHistory != null && it.tempStatusHistory.size > 0) {
            val statusHistory: StatusHistory = it.tempStatusHistory.get(0) as StatusHistory
            status = KsaAppHelper.getCurrentLocalValue(statusHistory.orderStatusCustomerDescriptionEnglish,
                    statusHistory.orderStatusCustomerDescriptionArabic)
            statusDetail = KsaAppHelper.getCurrentLocalValue(statusHistory.orderStatusCustomerMessageEnglish,
                    statusHistory.orderStatusCustomerMessageArabic)
            ivOrderStatusIcon.visibility = View.VISIBLE
        } else {
            // Otherwise the last flagged entry wins. Its detail is used only when both language
            // messages are non-null.
            var statusHistories = order.statusHistory
            for (i in statusHistories.indices) {
                if (statusHistories[i].isLastStatus) {
                    status = KsaAppHelper.getCurrentLocalValue(statusHistories[i].orderStatusCustomerDescriptionEnglish,
                            statusHistories[i].orderStatusCustomerDescriptionArabic)
                    if (statusHistories[i].orderStatusCustomerMessageEnglish != null && statusHistories[i].orderStatusCustomerMessageArabic != null) {
                        statusDetail = KsaAppHelper.getCurrentLocalValue(statusHistories[i].orderStatusCustomerMessageEnglish,
                                statusHistories[i].orderStatusCustomerMessageArabic)

                    }
                }
            }
        }
        // Views are only ever made visible here, so an empty text keeps the layout's visibility.
        if (status.isNotEmpty()) {
            tvOrderStatus.text = status
            tvOrderStatus.visibility = View.VISIBLE
        }
        if (statusDetail.isNotEmpty()) {
            tvOrderStatusDetail.text = statusDetail
            tvOrderStatusDetail.visibility = View.VISIBLE
        }
    }
}

/**
 * Adds one step row for each history entry with isShowInApp set, then reveals the carrier tracking
 * fields. Position and total count are taken over the whole history, hidden entries included.
 */
fun setOrderTrackingInformation(linearLayout: LinearLayout, ivTrackingIcon: ImageView,
                                tvServiceProviderLabel: TextView, tvServiceProvider: TextView,
                                tvTrackingNumberLabel: TextView, tvTrackingNumber: TextView,
                                btOrderTracking: Button, order: Order?) {
    order?.let {
        var statusHistories: MutableList<StatusHistory> = order.statusHistory
        // index stays -1 until the current entry is reached, so rows before it are COMPLETED.
        // Afterwards it holds that entry's orderStatusCustomerId, and later rows, whose id is
        // other than -1, are PENDING. For example, four shown entries with the second flagged give
        // COMPLETED, CURRENT, PENDING, PENDING.
        var index: Int = -1;
        // Clearing first keeps rebinding from appending a second copy of the status rows.
        linearLayout.removeAllViews()
        for (i in statusHistories.indices) {

            if (statusHistories[i].isShowInApp) {
                // Progress status
                val binding = inflate(linearLayout)
                val trackingLayout = infalteViewUsingDatabinding(binding, R.layout.list_item_order_tracking_info) as ListItemOrderTrackingInfoBinding
                trackingLayout.setStatusHistory(statusHistories.get(i))
                trackingLayout.setPosition(i)
                trackingLayout.setTotalStatus(statusHistories.size)

                if (statusHistories[i].isLastStatus) {
                    // Current status

                    if (statusHistories.size - 1 != i) {
                        trackingLayout.setCompletionStatus(CompletionStatus.CURRENT)

                        trackingLayout.titleView.typeface = ResourcesCompat.getFont(linearLayout.context, R.font.noto_bold)
                    }
                    // When the current entry is also the final one, it is not marked CURRENT. It
                    // shows its change date when that is non-zero. It becomes ATTENTION for
                    // Cancelled or Returned in any case, or when the first temp status has
                    // isTempStatus set.
                    if (statusHistories.size - 1 == i) {
                        if (statusHistories[i].statusChangeDate != 0L) {
                            trackingLayout.subtitleView.text = StoreHoursUtil.getFormattedDate(statusHistories[i].statusChangeDate)
                            trackingLayout.subtitleView.visibility = View.VISIBLE
                        }

                        var isOrderUntentionalIc = false;
                        if (order.tempStatusHistory != null && order.tempStatusHistory.size > 0) {
                            if (order.tempStatusHistory.get(0) != null) {
                                var status = order.tempStatusHistory.get(0) as StatusHistory
                                isOrderUntentionalIc = status.isTempStatus;
                            }
                        }

                        if ("Cancelled".equals(statusHistories[i].orderStatusCustomerDescriptionEnglish, true) || "Returned".equals(statusHistories[i].orderStatusCustomerDescriptionEnglish, true) || isOrderUntentionalIc) {
                            trackingLayout.setCompletionStatus(CompletionStatus.ATTENTION)
                        }
                    }
                    index = statusHistories[i].orderStatusCustomerId

                } else if (index == -1) {
                    // Completed status
                    trackingLayout.setCompletionStatus(CompletionStatus.COMPLETED)

                } else {
                    // Pending status
                    trackingLayout.setCompletionStatus(CompletionStatus.PENDING)
                }
                linearLayout.addView(trackingLayout.root)
            }
        }
        // Order Tracking block
        val deliveryCode = order.shippingInfo?.deliveryCode?.trim()
        // Only non-empty codes not starting with "COL" reveal tracking details.
        deliveryCode?.let { code: String ->
            if (code.isNotEmpty() && !code.uppercase(Locale.ROOT).startsWith("COL")) {

                // Each missing field stops the reveal there. No provider shows nothing, no
                // tracking number shows only the provider, and no URL leaves the button hidden.
                // return exits the whole function, which has nothing left to do at this point.
                if (order.serviceProvider.isNullOrEmpty()) return

                ivTrackingIcon.visibility = View.VISIBLE

                tvServiceProvider.text = order.serviceProvider
                tvServiceProvider.visibility = View.VISIBLE
                tvServiceProviderLabel.visibility = View.VISIBLE

                if (order.trackingNumber.isNullOrEmpty()) return
                tvTrackingNumber.text = order.trackingNumber
                tvTrackingNumber.visibility = View.VISIBLE
                tvTrackingNumberLabel.visibility = View.VISIBLE

                if (order.trackingURL.isNullOrEmpty()) return
                btOrderTracking.visibility = View.VISIBLE
            }
        }
    }
}


fun setTextStatusColor(textView: TextView, status: CompletionStatus?) {

    // All statuses get the same colour. PENDING also sets alpha to 0.4, and other statuses leave
    // alpha as it was.
    if (status == CompletionStatus.PENDING) {
        textView.setTextColor(textView.context.resources.getColor(R.color.text_color_111111))
        textView.alpha = 0.4f
    } else {
        textView.setTextColor(textView.context.resources.getColor(R.color.text_color_111111))
    }

}

fun setpriceQantity(view: TextView, quantityTv: TextView, qntity: Int, price: Float) {

    // Quantity is formatted with Locale.ENGLISH and a leading space, so 2 becomes " 2". The price
    // gets a trailing " x", so the pair reads as unit price times count.
    quantityTv.setTextLocale(Locale.ENGLISH)

    quantityTv.setText(
            String.format(Locale.ENGLISH," %s", qntity))

    view.text = MiscUtils.getFractionDigitsFormattedPrice(price) + " x"
}
