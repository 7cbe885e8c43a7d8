package com.selravik.tortalio.ksa.view.pip.binding

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.BindingAdapter
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.ReStockModel
import com.selravik.base.products.model.RetailItemAvailability
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.StockAvailability
import com.selravik.base.products.model.StockAvailabilityResponse
import com.selravik.base.products.model.reviewRating.SecondaryRatingData
import com.selravik.base.products.model.reviewRating.SecondaryRatings
import com.selravik.checkout.PaymentOption
import com.selravik.tortalio.TypefaceUtil
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM
import com.selravik.tortalio.ksa.view.pip.SelectedExpendChildType
import com.selravik.tortalio.ksa.view.pip.SelectedExpendType
import com.selravik.tortalio.util.StoreHoursUtil
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.mivenix.mcommerce.MCommManager
import app.databinding.SecondaryRatingBinding
import extensions.infalteViewUsingDatabinding
import extensions.inflate

@BindingAdapter("toggleDescription")
fun toggleDescription(
    viewMoreTextView: TextView,
    isViewOpen: Boolean,
    vm: ProductDetailHomeVM
) {
    // The toggle is hidden when there is no full benefits text to expand to.
    if (vm.productBenifitsInfo == null) {
        viewMoreTextView.visibility = View.GONE
    } else {
        viewMoreTextView.visibility = View.VISIBLE
    }
    // This is a local copy so both click listeners share one mutable flag and stay in step. Every
    // rebinding installs new listeners whose state starts from the bound value.
    var isViewOpen = isViewOpen
    val textViewDesp: TextView = viewMoreTextView.findViewById(R.id.textViewDesp)

    textViewDesp.setOnClickListener {
        // Expanded shows the full benefits text in up to 30 lines; collapsed shows the short text
        // in one line.
        if (!isViewOpen) {
            textViewDesp.maxLines = 30
            textViewDesp.text = vm.productBenifitsInfo
            viewMoreTextView.text =
                viewMoreTextView.context.resources.getString(R.string.view_less)
            isViewOpen = true
        } else {
            textViewDesp.text = vm.productBenifitsLittleInfo
            textViewDesp.maxLines = 1
            viewMoreTextView.text =
                viewMoreTextView.context.resources.getString(R.string.view_more)
            isViewOpen = false
        }
    }

    viewMoreTextView.setOnClickListener {
        if (!isViewOpen) {
            textViewDesp.maxLines = 30
            textViewDesp.text = vm.productBenifitsInfo
            viewMoreTextView.text =
                viewMoreTextView.context.resources.getString(R.string.view_less)
            isViewOpen = true
        } else {
            textViewDesp.text = vm.productBenifitsLittleInfo
            textViewDesp.maxLines = 1
            viewMoreTextView.text =
                viewMoreTextView.context.resources.getString(R.string.view_more)
            isViewOpen = false
        }
    }
}

/**
 * onScrollChange Listener for NestedScrollview
 */
@BindingAdapter("updateVisibilityOnScroll")
fun updateVisibilityOnScroll(view: View, scrollView: View) {

    // Scroll-driven visibility needs a NestedScrollView; any other view is ignored.
    if (scrollView !is NestedScrollView) {
        return
    }
    scrollView.setOnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, _: Int ->
        if (scrollY == 0) {
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
        }
    }
}

@BindingAdapter("bindReviewCategoryListView", "isWriteYourReviewClicked", "imgArrow")
fun bindReviewCategoryListView(
    linearLayout: LinearLayout,
    secondaryRatings: SecondaryRatings,
    isWriteYourReviewClicked: Boolean,
    labelOrIcon: View
) {
    val listSecondaryRatings: MutableList<SecondaryRatingData?> = ArrayList()
    // Ratings are listed in this fixed order, and only those with a value above zero are included.
    if (secondaryRatings.easyOfUse.ratingValue > 0) listSecondaryRatings.add(secondaryRatings.easyOfUse)
    if (secondaryRatings.valueForMoney.ratingValue > 0) listSecondaryRatings.add(secondaryRatings.valueForMoney)
    if (secondaryRatings.durability.ratingValue > 0) listSecondaryRatings.add(secondaryRatings.durability)
    if (secondaryRatings.design.ratingValue > 0) listSecondaryRatings.add(secondaryRatings.design)
    if (secondaryRatings.workAsExpected.ratingValue > 0) listSecondaryRatings.add(secondaryRatings.workAsExpected)
    if (secondaryRatings.foodEaseOfPreparing.ratingValue > 0) listSecondaryRatings.add(secondaryRatings.foodEaseOfPreparing)
    if (secondaryRatings.taste.ratingValue > 0) listSecondaryRatings.add(secondaryRatings.taste)
    if (secondaryRatings.sustainabilitySortWaste.ratingValue > 0) listSecondaryRatings.add(
        secondaryRatings.sustainabilitySortWaste
    )
    if (secondaryRatings.sustainabilitySaveEnergyOrWater.ratingValue > 0) listSecondaryRatings.add(
        secondaryRatings.sustainabilitySaveEnergyOrWater
    )

    // Clearing first keeps a rebind from duplicating rows.
    linearLayout.removeAllViews()
    if (listSecondaryRatings.isNotEmpty()) {
        for (secondaryRatingData in listSecondaryRatings) {
            val binding: SecondaryRatingBinding = linearLayout.inflate().infalteViewUsingDatabinding(
                R.layout.item_rv_review_rating_category
            )
            binding.secondaryRatingData = secondaryRatingData
            linearLayout.addView(binding.root)
        }
        // Rows are built even while hidden; the list is shown only after "write your review" is
        // clicked. The label or icon stays visible whenever at least one rating exists.
        if (isWriteYourReviewClicked) {
            linearLayout.visibility = View.VISIBLE
        } else {
            linearLayout.visibility = View.GONE
        }
        labelOrIcon.visibility = View.VISIBLE
    } else {
        // With no ratings, both the list and its label or icon are hidden.
        linearLayout.visibility = View.GONE
        labelOrIcon.visibility = View.GONE
    }
}

@BindingAdapter("itemsInStock", "storeAvailabilityResponse")
fun getItemsInStock(
    textView: TextView,
    communication: RetailItemCommunication?,
    stockAvailabilityResponse: StockAvailabilityResponse?
) {
    // When the communication, the response or the availability list is null, the text view is left
    // unchanged.
    if (communication != null && stockAvailabilityResponse != null) {
        val stockAvailabilityList =
            communication.getStockAvailability()
        if (stockAvailabilityList != null) {
            val stockAvailabilities: Collection<StockAvailability>? =
                stockAvailabilityList.getStockAvailability()
            if (stockAvailabilities != null && stockAvailabilities.isNotEmpty()) {
                // Only the first stock-availability entry is used.
                if (stockAvailabilityList.getStockAvailability().size > 0) {
                    val retailItemAvailability: RetailItemAvailability? =
                        stockAvailabilityList.getStockAvailability()[0]
                            .retailItemAvailability
                    val inStockQty: Int? =
                        retailItemAvailability?.quantity?.toInt()
                    // A quantity of zero, or a missing one, falls through to the restock message.
                    if (inStockQty != null && inStockQty > 0) {
                        val storeName = UiUtil.getStoreNameWithIkeaAppended(
                            textView.context,
                            AppConfigManager.getInstance().getFavStoreName()
                        )
                        val itemsAvailable: String = String.format(
                            textView.resources
                                .getString(R.string.there_are_in_stock),
                            inStockQty.toString(), storeName
                        )
                        // The quantity is rendered in the bold font inside the message.
                        textView.text = (TypefaceUtil.getStringSpannedWithFont(
                            textView.context,
                            itemsAvailable,
                            inStockQty.toString(),
                            "noto_bold"
                        ))
                    } else {
                        val retailItemAvailability1 =
                            stockAvailabilityList.getStockAvailability()[0]
                                .retailItemAvailability
                        val listOfRestockItems: List<ReStockModel>? =
                            retailItemAvailability1?.restocks
                        // Only the first restock window is shown.
                        if (listOfRestockItems != null && listOfRestockItems.isNotEmpty()) {
                            val earliestFormatDate = StoreHoursUtil.formatDate(
                                listOfRestockItems[0].earliestDate,
                                AppConfigManager.getInstance().getCalendar()
                            )
                            val latestFormatDate = StoreHoursUtil.formatDate(
                                listOfRestockItems[0].latestDate,
                                AppConfigManager.getInstance().getCalendar()
                            )
                            val inStockTextWarning: String = String.format(
                                textView.resources
                                    .getString(R.string.expect_product_in_stock),
                                earliestFormatDate, latestFormatDate
                            )
                            val spannableString =
                                SpannableStringBuilder(inStockTextWarning)
                            // indexOf finds the first occurrence, so if both dates format to the
                            // same text, both spans cover the same range.
                            spannableString.setSpan(
                                StyleSpan(Typeface.BOLD),
                                inStockTextWarning
                                    .indexOf(earliestFormatDate), inStockTextWarning.indexOf(
                                    earliestFormatDate
                                ) + earliestFormatDate.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                StyleSpan(Typeface.BOLD),
                                inStockTextWarning
                                    .indexOf(latestFormatDate), inStockTextWarning.indexOf(
                                    latestFormatDate
                                ) + latestFormatDate.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            textView.text = spannableString
                        } else {
                            textView.text = ""
                            textView.visibility = View.GONE
                        }
                    }
                } else {
                    textView.text = ""
                    textView.visibility = View.GONE
                }
            } else {
                textView.text = ""
                textView.visibility = View.GONE
            }
        }
    }
}

fun getTamaraPreferredInstallment(finalCartPrice: Float?): PaymentOption? {
    // Returns null when no payment options are loaded or the price is null, zero or negative.
    if (MCommManager.getInstance().getPaymentOptionResponse() != null && MCommManager.getInstance()
            .getPaymentOptionResponse().getPaymentOptions() != null && finalCartPrice != null && finalCartPrice > 0.0f
    ) {
        val paymentOptions =
            MCommManager.getInstance().getPaymentOptionResponse().getPaymentOptions()
        val optionTamara: PaymentOption? =
            paymentOptions.firstOrNull { it.paymentType == "TAMARA" }
        val tamaraPayLaterOption = optionTamara?.subPaymentTypes?.firstOrNull({ it.paymentSubType == "PAY_BY_LATER" })
        val listPayByInstPaymentSubtypes =
            optionTamara?.subPaymentTypes?.filter { it.paymentSubType == "PAY_BY_INSTALMENTS" }
        val listPayByInsPaymentSubtypesSorted: List<PaymentOption>? =
            listPayByInstPaymentSubtypes?.sortedByDescending { it.installments }
        // Plans are sorted by instalment count, highest first, so this picks the longest plan
        // whose basket range covers the price. With a 6-instalment plan for 500–5000 and a
        // 3-instalment plan for 100–2000, a price of 800 gets 6 and 300 gets 3.
        var tamaraApplicableOption: PaymentOption? = listPayByInsPaymentSubtypesSorted?.firstOrNull { paymentOption ->
            paymentOption.minBasketValue.toFloat() <= finalCartPrice && paymentOption.maxBasketValue.toFloat() >= finalCartPrice
        }
        if (tamaraApplicableOption == null) {
            // Below the smallest instalment plan the pay-later option is offered instead
            val minInstallmentOption = listPayByInsPaymentSubtypesSorted?.lastOrNull()
            if (minInstallmentOption != null && finalCartPrice < minInstallmentOption.minBasketValue.toFloat()) {
                tamaraApplicableOption = PaymentOption()
                tamaraApplicableOption.minBasketValue =
                    minInstallmentOption.minBasketValue
                tamaraApplicableOption.maxBasketValue =
                    minInstallmentOption.maxBasketValue
                tamaraApplicableOption.paymentSubType = "PAY_BY_LATER"

                val tamaraWidgetUrl =
                    buildTamaraWidgetUrl(tamaraApplicableOption.widgetUrl)

                val listTamaraTypes: ArrayList<String> =
                    ArrayList<String>()
                val listInstalments =
                    ArrayList<Int?>()
                val listMinBasketValues =
                    ArrayList<String?>()
                // optionTamara cannot be null here, because minInstallmentOption was taken from
                // its sub-types.
                for (payOption in optionTamara!!.subPaymentTypes) {
                    if (payOption.paymentSubType == "PAY_BY_LATER") {
                        listTamaraTypes.add("paylater")
                    } else if (payOption.paymentSubType == "PAY_BY_INSTALMENTS") {
                        if (!listTamaraTypes.contains("installment")) {
                            listTamaraTypes.add("installment")
                        }
                        listInstalments.add(payOption.installments)
                        listMinBasketValues.add(payOption.minBasketValue)
                    }
                }
                // The float is appended as Kotlin prints it, so a price of 800 becomes
                // "?total=800.0".
                tamaraApplicableOption.finalTamaraPaymentWebUrl =
                    tamaraWidgetUrl + "?total=" + finalCartPrice
                return tamaraApplicableOption
            }
            // This is reached when the price lies above the smallest plan's minimum but no plan's
            // range covers it, or when there are no instalment plans at all. Pay-later applies
            // only strictly below its own maximum; otherwise null is returned.
            if (tamaraPayLaterOption != null && finalCartPrice < tamaraPayLaterOption.maxBasketValue.toFloat()) {
                tamaraApplicableOption = PaymentOption()
                tamaraApplicableOption.minBasketValue =
                    tamaraPayLaterOption.minBasketValue
                tamaraApplicableOption.maxBasketValue =
                    tamaraPayLaterOption.maxBasketValue
                tamaraApplicableOption.paymentSubType = "PAY_BY_LATER"
                tamaraApplicableOption.finalTamaraPaymentWebUrl =
                    buildTamaraWidgetUrl(tamaraApplicableOption.widgetUrl) + "?total=" + finalCartPrice
                return tamaraApplicableOption
            }
            return null
        }
        tamaraApplicableOption.finalTamaraPaymentWebUrl =
            buildTamaraWidgetUrl(tamaraApplicableOption.widgetUrl) + "?total=" + finalCartPrice
        return tamaraApplicableOption
    }
    return null
}

@BindingAdapter("handleAnimation", "clickEvent", "viewModel")
fun handleAnimation(
    view: View, isExpand: Boolean, selectExpandType: SelectedExpendType,
    vm: ProductDetailHomeVM
) {
    if (isExpand) {
        // The flag is set before the slide-down starts so the section is visible while it animates
        // in.
        when (selectExpandType) {
            SelectedExpendType.MORE_INFO -> vm.isMoreInfoExpanded.set(true)
            SelectedExpendType.SIZING -> vm.isProductSizingExpanded.set(true)
            else -> {}
        }
        val hide = AnimationUtils.loadAnimation(view.context, R.anim.anim_slide_down)

        view.startAnimation(hide)
    } else {

        val hide = AnimationUtils.loadAnimation(view.context, R.anim.anim_slide_up)
        view.startAnimation(hide)
        // The listener is attached after startAnimation; this still works because the animation
        // does not run until the next frame.
        hide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // The flag is cleared only when the slide-up ends, so the section stays visible for
            // the whole animation. Other expand types are animated but change no flag.
            override fun onAnimationEnd(animation: Animation) {
                when (selectExpandType) {
                    SelectedExpendType.MORE_INFO -> vm.isMoreInfoExpanded.set(false)
                    SelectedExpendType.SIZING -> vm.isProductSizingExpanded.set(false)
                    else -> {}
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }
}

@BindingAdapter("handleAnimationForSubSections", "clickEventForSubSections", "viewModel")
fun handleAnimationForSubSections(
    view: View, isExpand: Boolean, selectExpandType: SelectedExpendChildType,
    vm: ProductDetailHomeVM
) {
    if (isExpand) {
        // Both branches set the same child type; only the timing differs. On collapse it changes
        // after the slide-up ends.
        vm.currentExpendChildType = selectExpandType
        val hide = AnimationUtils.loadAnimation(view.context, R.anim.anim_slide_down)
        view.startAnimation(hide)
    } else {
        val hide = AnimationUtils.loadAnimation(view.context, R.anim.anim_slide_up)
        view.startAnimation(hide)
        hide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                vm.currentExpendChildType = selectExpandType
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }
}

@BindingAdapter(
    "regAssemblyLayout",
    "productInfoViewmodel",
    "retailItemCommunication",
    "productScrollView",
    "viewMoreInfo",
    "lineView"
)
fun handleAssemblyState(
    linearLayout: LinearLayout, vm: ProductDetailHomeVM,
    communication: RetailItemCommunication?, scrollView: NestedScrollView,
    moreInfoParentView: ConstraintLayout,
    descriptionLine: View
) {
    // The click handler is attached only once the communication is loaded. A later null binding
    // does not remove a listener that is already set.
    if (communication != null) {
        linearLayout.setOnClickListener { view: View ->
            handleAssemblyAndDocsAnimation(
                vm, linearLayout, view
            )
        }
    }
}

@BindingAdapter(
    "regCareLayout",
    "productInfoViewmodel",
    "retailItemCommunication",
    "linearGoodToKnow",
    "productScrollView",
    "viewMoreInfo",
    "lineView"
)
fun handleCareState(
    linearLayout: LinearLayout, vm: ProductDetailHomeVM,
    communication: RetailItemCommunication?, goodToKnowView: LinearLayout,
    scrollView: NestedScrollView,
    moreInfoParentView: ConstraintLayout,
    descriptionLine: View
) {
    // The click handler is attached only once the communication is loaded.
    if (communication != null) {
        linearLayout.setOnClickListener { view: View ->
            handleMaterialCareAnimation(vm, linearLayout, view)
        }
    }
}

@BindingAdapter(
    "productInfoViewmodel",
    "retailItemCommunication",
    "productScrollView",
    "viewMoreInfo",
    "lineView"
)
fun handleGoodToKnowState(
    linearLayout: LinearLayout, vm: ProductDetailHomeVM,
    communication: RetailItemCommunication?, scrollView: NestedScrollView,
    moreInfoParentView: ConstraintLayout,
    descriptionLine: View
) {
    // The click handler is attached only once the communication is loaded.
    if (communication != null) {
        linearLayout.setOnClickListener { view ->
            toggleGoodToKnowSection(
                vm, linearLayout, view
            )
        }
    }
}

@BindingAdapter("infoLayout", "vModel", "retailItemCommunication", "parentView", "childView")
fun handleMoreInfoState(
    constraintLayout: ConstraintLayout,
    vm: ProductDetailHomeVM,
    communication: RetailItemCommunication?,
    nestedScrollView: NestedScrollView,
    productSizingView: ConstraintLayout,
    baseView: ConstraintLayout
) {
    // The click handler is attached only once the communication is loaded.
    if (communication != null) {
        constraintLayout.setOnClickListener { view: View ->
            onMoreInfoClick(
                vm, constraintLayout, view
            )
        }
    }
}

@BindingAdapter("sizeLayout", "vModel", "retailItemCommunication", "parentView", "childView")
fun handleSizeState(
    constraintLayout: ConstraintLayout,
    vm: ProductDetailHomeVM,
    communication: RetailItemCommunication?,
    nestedScrollView: NestedScrollView,
    clProductInfo: ConstraintLayout
) {
    // The click handler is attached only once the communication is loaded.
    if (communication != null) {
        constraintLayout.setOnClickListener { view: View ->
            onSizingClick(
                vm, constraintLayout, view
            )
        }
    }
}
