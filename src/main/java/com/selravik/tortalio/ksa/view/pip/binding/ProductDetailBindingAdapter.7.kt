package com.selravik.tortalio.ksa.view.pip.binding

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.BindingAdapter
import app.products.ui.ProductCommAttachmentInfo
import app.cart2.ProductUtils
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.GPRCommSelectionCriteria
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.utils.ProductTypeUtils
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM
import com.selravik.tortalio.ksa.view.pip.SelectedExpendChildType
import com.selravik.tortalio.util.StoreHoursUtil
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.selravik.network.util.NetworkUtil
import com.selravik.shared.util.ProductPriceHelper
import logging.Logger
import app.store2.StoreCache
import java.util.Collections

@BindingAdapter("tamaraKnowMoreImageSrc")
fun setTamaraKnowMoreIcon(imageView: AppCompatImageView, isArabic: Boolean) {
    if (isArabic) imageView.setImageResource(R.drawable.ic_tamara_arabic)
    else imageView.setImageResource(R.drawable.ic_tamara_english)
}

@BindingAdapter("tamaraKnowMoreText", "totalPrice", "contraintLayout", "clickedOnTamara")
fun setTamaraText(
    textView: TextView,
    totalPrice: Float?,
    constraintLayout: View,
    tamaraClick: () -> Unit
) {

    val resources: Resources = textView.context.resources
    val currency = AppConfigManager.getInstance().currencyForLanguages
    if (currency != null && currency.positiveFormat != null) {
        val positiveFormat: String = currency.positiveFormat
    }

    // Zero, negative or null totals return before any visibility change, so the Tamara layout
    // keeps whatever visibility it had from an earlier binding.
    if (totalPrice == null || totalPrice <= 0) {
        return
    }

    val tamaraPreferredInstallment = getTamaraPreferredInstallment(totalPrice)
    // The installment count arrives as a string. It must be non-empty and parse to a positive
    // integer, or the whole Tamara row is hidden.
    if (tamaraPreferredInstallment == null || tamaraPreferredInstallment.installments == null || tamaraPreferredInstallment.installments.isEmpty() || tamaraPreferredInstallment.installments.toInt() <= 0) {
        constraintLayout.visibility = GONE
        return
    }
    constraintLayout.visibility = VISIBLE

    // The two branches pass the same values in a different order. The RTL string is expected to
    // take the total and currency first and the installment count last, while the LTR string takes
    // the count first.
    val tamaraText: String = if (UiUtil.isLanguageRTLSupported()) {
        String.format(
            resources.getString(R.string.split_payment) + " " + resources.getString(R.string.read_more_text),
            totalPrice.toDouble(),
            AppConfigManager.getInstance().currencySymbol,
            tamaraPreferredInstallment.getInstallments()
        )
    } else {
        String.format(
            resources.getString(R.string.split_payment) + " " + resources.getString(R.string.read_more_text),
            tamaraPreferredInstallment.getInstallments(),
            totalPrice.toDouble(), AppConfigManager.getInstance().currencySymbol
        )
    }

    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(p0: View) {
            tamaraClick.invoke()
        }

        // This does not call super, so the default link colour and underline are dropped. The
        // "read more" span renders in plain black.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.BLACK
            ds.density = 2f
        }
    }
    textView.text =
        KSAUtils.makeSectionOfTextBold(tamaraText, resources.getString(R.string.read_more_text),clickableSpan)
    // Without LinkMovementMethod, taps on the ClickableSpan are not delivered and onClick never
    // fires.
    textView.movementMethod = LinkMovementMethod.getInstance()
}

@BindingAdapter("tamaraLayout", "tamaraInstallment", "price")
fun setTamaraView(buyNowLayout: View, tamaraInstallment: View, itemPrice: Float?) {
    val tamaraPreferredInstallment = getTamaraPreferredInstallment(itemPrice)
    // If neither branch below matches, for example an installment plan priced under
    // minBasketValue, both views keep their previous visibility.
    if (itemPrice != null && itemPrice > 0 && tamaraPreferredInstallment != null) {
        when {
            // Installment plans use the lower bound: a price equal to minBasketValue qualifies.
            // Pay-later plans, below, use the upper bound: a price equal to maxBasketValue still
            // qualifies.
            itemPrice >= tamaraPreferredInstallment.minBasketValue.toFloat() && tamaraPreferredInstallment.paymentSubType == "PAY_BY_INSTALMENTS" -> {
                tamaraInstallment.visibility = VISIBLE
                buyNowLayout.visibility = GONE
            }
            itemPrice <= tamaraPreferredInstallment.maxBasketValue.toFloat() && tamaraPreferredInstallment.paymentSubType == "PAY_BY_LATER" -> {
                tamaraInstallment.visibility = GONE
                buyNowLayout.visibility = VISIBLE
            }
        }
    } else {
        buyNowLayout.visibility = GONE
        tamaraInstallment.visibility = GONE
    }
}

@BindingAdapter("bindingUnderline")
fun setUnderlineText(textView: TextView, underline: Boolean) {
    // A false value never removes an existing underline, so a recycled view keeps one set earlier.
    if (underline) {
        textView.setPaintFlags(textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
    }
}

@BindingAdapter("underlineText")
fun setUnderlinedText(view: TextView, text: String) {
    view.text = text
    // This replaces all paint flags with underline only, clearing any other flags set on the view.
    view.paintFlags = Paint.UNDERLINE_TEXT_FLAG
}

@BindingAdapter(
    "productBenefitsViewMoreText",
    "productBenefitsLittleText",
    "vmProductDetailHome",
    "retailItemComm"
)
fun setViewMoreLessText(
    viewMoreTextView: TextView,
    textViewDesp: TextView,
    vm: ProductDetailHomeVM,
    communication: RetailItemCommunication?
) {
    // This flag is captured by the click listener, so it survives between clicks. It is reset to
    // collapsed every time the adapter rebinds.
    var isViewOpen = false
    communication?.let {
        val retailItemCustomerBenefit =
            (vm.retailItemCommunication.value as RetailItemCommunication?)?.retailItemCustomerBenefitList?.retailItemCustomerBenefit
        // The description starts at one line. The view-more link appears only when the view
        // model's communication has customer benefits.
        textViewDesp.maxLines = 1;
        textViewDesp.text = vm.productBenifitsLittleInfo
        if (retailItemCustomerBenefit != null && retailItemCustomerBenefit.isNotEmpty()) {
            viewMoreTextView.text =
                viewMoreTextView.context.resources.getString(R.string.view_more)
            viewMoreTextView.visibility = VISIBLE
        } else viewMoreTextView.visibility = GONE
    }

    viewMoreTextView.setOnClickListener {
        isViewOpen = toggleDescription(isViewOpen, textViewDesp, vm, viewMoreTextView, it)
    }

}

@BindingAdapter("showDeliveryCostFooter")
fun showDeliverCostFooter(textView: TextView, communication: RetailItemCommunication?) {
    // A null communication leaves the footer's visibility unchanged.
    communication?.let {
        if (it.isOnlineSellable) {
            textView.visibility = VISIBLE
        } else {
            textView.visibility = GONE
        }
    }
}

@BindingAdapter("showErrorView")
fun showErrorView(
    errorViewContainer: ConstraintLayout,
    errorTitle: TextView,
    errorDescription: TextView,
    errorIcon: ImageView
) {
    val resources: Resources = errorViewContainer.context.resources
    val title: String
    val description: String
    // With a connection present, the failure is shown as a network error. Without one, the offline
    // text varies by whether the device is in store with Wi-Fi enabled.
    if (NetworkUtil.isConnectionAvailable(errorViewContainer.context)) {
        title = resources.getString(R.string.network_error)
        description = resources.getString(R.string.try_again_message)
        errorIcon.setBackgroundResource(R.drawable.ic_error_no_connectivity)
    } else {
        title = resources.getString(R.string.you_are_offline)
        description = if (StoreCache.getInstance()
                .isInStore && AppConfigManager.getInstance().isWifiEnabled
        ) {
            resources.getString(R.string.offline_instore_full_page_error_msg)
        } else {
            resources.getString(R.string.offline_outstore_full_page_error_msg)
        }
        errorIcon.setBackgroundResource(R.drawable.ic_offline_grey)
    }
    errorTitle.text = title
    errorDescription.text = description
}

@BindingAdapter("showFreeDeliveryCard", "expressDeliveryInformation")
fun showFreeDeliveryCard(
    freeDeliveryCard: View, communication: RetailItemCommunication?, expressDeliveryView: View
) {
    communication?.let {
        // displayPriceInfo is computed on first use and stored on the communication, so later
        // adapters reuse it.
        if (it.displayPriceInfo == null) {
            ProductPriceHelper.updateDisplayPriceInfo(it)
        }
        val displayPriceInfo = it.displayPriceInfo
        // When the regular price is not displayed, neither card's visibility is touched.
        if (displayPriceInfo != null && displayPriceInfo.isDisplayRegPrice) {
            // The threshold is inclusive. With an eligibility amount of 500, a regular price of
            // exactly 500 shows the free-delivery card and hides express delivery.
            if (AppConfigManager.getInstance().enableFreeDelivery() && displayPriceInfo.regPrice.priceValue >= AppConfigManager.getInstance().freeDeliveryEligibilityAmount) {
                freeDeliveryCard.visibility = VISIBLE
                expressDeliveryView.visibility = GONE
            } else {
                freeDeliveryCard.visibility = GONE
                expressDeliveryView.visibility = VISIBLE
            }

        }
    }

}

@BindingAdapter("hideSeparator")
fun showHideSeparator(scrollView: NestedScrollView, view: View) {
    scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { nestedScrollView: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
        updateVisibilityOnScroll(view, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY)
    })
}

@BindingAdapter("showContainerTimeFooter")
fun showNLPTimeFooter(textView: TextView, communication: RetailItemCommunication?) {
    communication?.let {
        if (it.displayPriceInfo == null) {
            ProductPriceHelper.updateDisplayPriceInfo(it)
        }
        val resources: Resources = textView.context.resources
        val regularPrice = it.displayPriceInfo.regPrice
        if (ProductTypeUtils.showTimeFrame(it)) {
            val string = resources.getString(R.string.price_valid_or_while_supplies_last)
            // The footer string takes two dates, valid-from then valid-to, each formatted with the
            // configured calendar.
            val validUntil = String.format(
                string,
                StoreHoursUtil.formatDate(
                    regularPrice.validFromDateTime,
                    AppConfigManager.getInstance().calendar
                ),
                StoreHoursUtil.formatDate(
                    regularPrice.validToDateTime, AppConfigManager.getInstance().calendar
                )
            )
            textView.text = validUntil
            textView.visibility = VISIBLE
        } else {
            textView.visibility = GONE
        }
    }
}

@SuppressLint("SetTextI18n")
@BindingAdapter("showContainerTimeHeader")
fun showNLPTimeHeader(textView: TextView, communication: RetailItemCommunication?) {
    communication?.let {
        if (it.displayPriceInfo == null) {
            ProductPriceHelper.updateDisplayPriceInfo(it)
        }
        val resources: Resources = textView.context.resources
        val regularPrice = it.displayPriceInfo.regPrice
        if (ProductTypeUtils.showTimeFrame(it)) {
            // Online-sale configurations show an online-orders message. Otherwise a plain "valid
            // until" message is shown; both use only the end date.
            val isOnlineSale = AppConfigManager.getInstance().isOnlineSale
            if (isOnlineSale) {
                val string =
                    resources.getString(R.string.sale_applies_to_online_orders_until)
                val validUntil = String.format(
                    string,
                    StoreHoursUtil.formatDate(
                        regularPrice.validToDateTime,
                        AppConfigManager.getInstance().calendar
                    )
                )
                textView.text = validUntil
            } else {
                val string = resources.getString(R.string.valid_until)
                val validUntil = String.format(
                    string,
                    StoreHoursUtil.formatDate(
                        regularPrice.validToDateTime,
                        AppConfigManager.getInstance().calendar
                    )
                )
                textView.text = validUntil
            }
            textView.visibility = VISIBLE
        } else {
            textView.visibility = GONE
        }
    }
}

@BindingAdapter("option")
fun showOtherOptionButton(
    view: View,
    communication: RetailItemCommunication?
) {
    communication?.let {
        var have_options = false;
        try {
            val list: List<GPRCommSelectionCriteria?>? =
                it.gprCommSelectionCriteriaList?.gprCommSelectionCriteria

            // Only criteria other than COVER and COLOUR count. The button shows when at least one
            // of them has more than one value.
            if (!list.isNullOrEmpty()) {
                // Duplicate colour options are removed before the scan.
                ProductUtils.removeDuplicateColourOptions(list)
                for (i in list) {
                    if (i?.selectionCriteriaName.equals("COVER", ignoreCase = true)) continue
                    if (i?.selectionCriteriaName.equals("COLOUR", ignoreCase = true)) continue
                    var i1: Int
                    val list1 = i!!.gprCommSelectionCriteriaValueList.gprCommSelectionCriteriaValueList
                    val array = arrayOfNulls<String>(list1.size)
                    i1 = 0
                    while (i1 < list1.size) {
                        array[i1] = list1[i1].selectionCriteriaValue
                        i1++
                    }
                    if (array.size > 1) {
                        have_options = true
                    }
                }
            }

        } catch (e: Exception) {
            Logger.e(e, "Showing product options detail failed")
        }
        if (have_options) view.visibility = VISIBLE
        else view.visibility = GONE
    }

}

@BindingAdapter("show_sold_separately")
fun showSoldSeparatelyInformation(
    textView: TextView, ivProductInformation: ImageView, communication: RetailItemCommunication?,
    parentLayout: LinearLayout
) {
    communication?.let {
        val linkedHashSet = ArrayList<String>()
        if (it.retailItemGoodToKnowList != null) {
            val retailItemGoodToKnowArray =
                it.retailItemGoodToKnowList.retailItemGoodToKnow
            if (retailItemGoodToKnowArray != null && retailItemGoodToKnowArray.isNotEmpty()) {
                for (i in retailItemGoodToKnowArray.indices) {
                    // This matches on the English type name, ignoring case, so the filter does not
                    // depend on the display language. Duplicates are kept in their original order.
                    if ("Sold separately".equals(
                            retailItemGoodToKnowArray[i].goodToKnowTypeNameEn,
                            ignoreCase = true
                        )
                    ) linkedHashSet.add(retailItemGoodToKnowArray[i].goodToKnowText)
                }
            }
        }
        if (linkedHashSet.size != 0) {
            textView.text = TextUtils.join("\n", linkedHashSet)
            textView.visibility = VISIBLE
            ivProductInformation.visibility = VISIBLE
            parentLayout.visibility = VISIBLE
        } else {
            textView.visibility = GONE
            ivProductInformation.visibility = GONE
            parentLayout.visibility = GONE
        }

    }

}

fun sortList(retailItemCommAttachmentList: List<ProductCommAttachmentInfo>) {
    var comparisonFunction: (ProductCommAttachmentInfo, ProductCommAttachmentInfo) -> Int =
        SortListComparisonFunction()
    // This sorts the caller's list in place, so the list must be mutable at runtime.
    Collections.sort(retailItemCommAttachmentList) { o1: ProductCommAttachmentInfo, o2: ProductCommAttachmentInfo? ->
        compareViaFunction(
            comparisonFunction,
            o1,
            o2
        )
    }
}

private fun toggleGoodToKnowSection(
    vm: ProductDetailHomeVM,
    linearLayout: LinearLayout,
    view: View
) {
    // The view type is set before the toggle, whichever way the toggle goes.
    vm.setViewTypeForMaterialCare("GoodToKnow")

    // An open good-to-know section collapses and clears the selection. Any other state expands it
    // and records GOOD_TO_KNOW.
    if (vm.currentExpendChildType.value != null && vm.currentExpendChildType.value == SelectedExpendChildType.GOOD_TO_KNOW) {
        val goodToKnowlayout = linearLayout.findViewById<View>(R.id.ll_good_to_know)
            .findViewById<View>(R.id.good_to_know)

        handleAnimationForSubSections(
            goodToKnowlayout,
            false,
            SelectedExpendChildType.NO_CHILD_SELECTED,
            vm
        )
    } else {
        val goodToKnowlayout = linearLayout.findViewById<View>(R.id.ll_good_to_know)
            .findViewById<View>(R.id.good_to_know)
        handleAnimationForSubSections(
            goodToKnowlayout,
            true,
            SelectedExpendChildType.GOOD_TO_KNOW,
            vm
        )
    }
}

@BindingAdapter("captilizeFirstLetter")
fun textWithCaptlizeFirstLetter(textView: TextView, s: String?) {
    // A null value leaves the previous text in place. Only the first character is uppercased.
    if (s != null) textView.text = s.capitalize()
}
