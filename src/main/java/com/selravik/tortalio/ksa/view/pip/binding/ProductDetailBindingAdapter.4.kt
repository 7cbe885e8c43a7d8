package com.selravik.tortalio.ksa.view.pip.binding

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.errors.DateUtils
import util.infalteViewUsingDatabinding
import util.inflate
import app.category.CategoryClickListener
import com.selravik.ksa.tortalio.databinding.LayoutTitleDimensionBinding
import com.selravik.ksa.tortalio.databinding.LayoutItemMaterialCareBinding
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.GPRCommSelectionCriteria
import com.selravik.base.products.model.GPRCommSelectionCriteriaValue
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.RetailItemLongBenefit
import com.selravik.base.products.model.reviewRating.Review
import com.selravik.tortalio.TypefaceUtil
import com.selravik.tortalio.ksa.utils.ProductTypeUtils
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM
import com.selravik.tortalio.ksa.view.pip.adapter.OtherOptionsCategoryDetailAdapter
import com.selravik.tortalio.util.PriceViewUtil
import com.selravik.ksa.tortalio.R
import com.selravik.shared.util.ProductPriceHelper
import products.ui.CategoryAdapter
import logging.Logger
import java.util.Locale

@BindingAdapter("bind:setCurrencySymbolRegPrice")
fun setCurrencySymbol(
    textView: TextView,
    retailItemCommunication: RetailItemCommunication?
) {
    // With a null item the view keeps its previous text, colour and visibility.
    if (retailItemCommunication != null) {
        // The price info is filled in lazily, because the colour check below reads it without a
        // null check.
        if (retailItemCommunication.getDisplayPriceInfo() == null) {
            ProductPriceHelper.updateDisplayPriceInfo(retailItemCommunication)
        }
        val resources = textView.context.resources
        if (retailItemCommunication.getDisplayPriceInfo().isDisplayTRODisclaimer) {
            textView.setTextColor(resources.getColor(R.color.price_tro_color_new))
        } else {
            textView.setTextColor(resources.getColor(R.color.color_111111))
        }
        textView.text = AppConfigManager.getInstance().getCurrencySymbol()
        textView.visibility = View.GONE
    }
}

@BindingAdapter("bind:setFormattedDateOnRating")
fun setFormattedDateOnRating(
    textView: TextView,
    review: Review
) {
    var formattedDate: String =
        textView.context.resources.getString(R.string.review_rating_date)
    // The format receives the reviewer name and then the date. The date is lowercased with
    // Locale.ROOT so the result does not depend on the device locale, and a null date becomes an
    // empty string.
    formattedDate = String.format(
        formattedDate, review.reviewerDisplayName,
        DateUtils.getFormattedDateForRating(
            review.latestModificationDatetime, review.contentLocale
        )?.lowercase(Locale.ROOT) ?: ""
    )
    textView.text = formattedDate
}

@BindingAdapter("bind:setItemRegularPriceWithLineSeparator")
fun setItemRegularPriceWithLineSeparator(
    textView: TextView, mItem: RetailItemCommunication
) {
    // The price info must be populated before it is read below, because its flags and regular
    // price are used without null checks.
    if (mItem.displayPriceInfo == null) {
        ProductPriceHelper.updateDisplayPriceInfo(mItem)

    }
    val res = textView.context.resources
    val displayPriceInfo = mItem.displayPriceInfo
    if (ProductTypeUtils.showRegularPriceInRed(mItem)) {
        textView.setTextColor(res.getColor(R.color.price_tro_color_new))
    } else {
        textView.setTextColor(res.getColor(R.color.color_111111))
    }
    //setting background
    if (ProductTypeUtils.isProductBTI(mItem)) {
        textView.background = res.getDrawable(R.drawable.bti_drawable)
        textView.setPadding(
            textView.context.resources.getDimension(R.dimen.padding_6dp).toInt(),
            textView.context.resources.getDimension(R.dimen.padding_6dp).toInt(),
            textView.context.resources.getDimension(R.dimen.padding_6dp).toInt(),
            textView.context.resources.getDimension(R.dimen.padding_6dp).toInt(),
        )
    } else {
        textView.background = null
        textView.setPadding(0, 0, 0, 0)
    }
    val appConfigManager = AppConfigManager.getInstance()
    val applicationCurrencyFormat = appConfigManager.currencyForLanguages
    var positiveFormat: String? = null
    // Falls back to "%s %n" (symbol, space, price) when no language currency format is configured.
    positiveFormat = if (applicationCurrencyFormat?.positiveFormat != null) {
        applicationCurrencyFormat.positiveFormat
    } else "%s %n"
    if (displayPriceInfo.isDisplayRegPrice) {
        var priceSuffix: String? = null
        val regPriceObj = displayPriceInfo.regPrice
        val priceValue = regPriceObj.priceValue
        priceSuffix = regPriceObj.priceSuffix
        // The format is filled by plain text replacement, not String.format, so "%n" stands for
        // the price here rather than a line separator. For example, with the default "%s %n", a
        // symbol of "€" and a formatted price of "9.99", the text becomes "€ 9.99".
        positiveFormat = positiveFormat!!.replace(
            "%s", appConfigManager.currencySymbol
        )
        val formattedValue = ProductPriceHelper.formatPrice(priceValue)
        positiveFormat = positiveFormat.replace("%n", formattedValue)
        // A price without a suffix is shown as plain multi-line text. A price with a suffix is
        // drawn on a single line, with the suffix at 10sp.
        if (TextUtils.isEmpty(priceSuffix)) {
            textView.isSingleLine = false
            textView.text = positiveFormat
        } else {
            if (!priceSuffix.isNullOrEmpty()) {
                priceSuffix?.let {
                    // An "AREA" token in the suffix is replaced with the localized package text.
                    // All other suffixes are shown unchanged.
                    if (it.contains("AREA")) {
                        priceSuffix =
                            priceSuffix!!.replace(
                                "AREA",
                                res.getString(R.string.package_text)
                            )
                    }
                }
            }
            val priceSize = res.getDimension(R.dimen.text_size_10sp).toInt()
            textView.isSingleLine = true
            PriceViewUtil.setPriceUnitFontWithLineSeparator(
                priceSize, positiveFormat,
                priceSuffix, textView
            )
        }
        textView.visibility = View.VISIBLE
    } else {
        textView.visibility = View.GONE
    }
}

@BindingAdapter("bind:setLocationText")
fun setLocationText(
    view: TextView,
    locationName: String?
) {
    val res = view.context.resources
    val staffInStore = res.getString(
        R.string.contact_staff_in_store_for_purchase_information,
        res.getString(R.string.contact_staff)
    )
    val styledString = TypefaceUtil.getStringSpannedWithFont(
        view.context, staffInStore,
        res.getString(R.string.contact_staff), "noto_bold"
    )
    val serverSelf = res.getString(R.string.self_serve)
    val nonSelfEligible =
        res.getString(R.string.art_sales_place_location_department, serverSelf)
    val styledEligble = TypefaceUtil.getStringSpannedWithFont(
        view.context, nonSelfEligible,
        serverSelf, "noto_bold"
    )
    // This is an exact, case-sensitive match. A null or any other location shows the contact-staff
    // text.
    if ("Self-Service" == locationName) {
        view.text = styledEligble
    } else {
        view.text = styledString
    }
}

@BindingAdapter("bind:setMaterial")
fun setMaterial(
    constraintLayout: ConstraintLayout,
    mCommunication: RetailItemCommunication?, title: TextView, question: TextView,
    description: TextView
) {
    // The layout is hidden first, so it stays hidden unless a benefit with subject exactly
    // "Material" exists. Only the first such benefit is shown.
    constraintLayout.visibility = View.GONE
    if (mCommunication != null && mCommunication.retailItemLongBenefitList != null && mCommunication.retailItemLongBenefitList.retailItemLongBenefit != null) {
        val tempList = mCommunication.retailItemLongBenefitList.retailItemLongBenefit
        val material: RetailItemLongBenefit? = tempList.find { it.getLongBenefitSubject() == "Material" };
        if (material != null) {
            constraintLayout.visibility = View.VISIBLE
            title.text = material.longBenefitSubject
            question.text = material.longBenefitHeader
            description.text = material.longBenefitText
        }
    }
}

@BindingAdapter("bind:setMaterialInformation")
fun setMaterialInformation(
    linearLayout: LinearLayout,
    retailItemCommunication: RetailItemCommunication?
) {
    /*
     * Material information
     * */
    if (retailItemCommunication != null) {
        // Existing rows are cleared so a rebind does not append duplicates. A null item skips this
        // and leaves the previous rows in place.
        linearLayout.removeAllViews()
        val customerMaterials =
            retailItemCommunication.retailItemCustomerMaterialList?.retailItemCustomerMaterial
        try {
            if (customerMaterials == null || customerMaterials.isEmpty()) {
                return
            }
            for (i in customerMaterials.indices) {
                val retailItemPartMaterialList =
                    customerMaterials[i].retailItemPartMaterialList?.retailItemPartMaterial
                val headerDimensionBinding = infalteViewUsingDatabinding(
                    linearLayout.inflate(),
                    R.layout.layout_title_dimension
                ) as LayoutTitleDimensionBinding
                val productTypeText = customerMaterials[i].productTypeText

                if (!productTypeText.isNullOrEmpty()) {
                    // The header's container is shown only for the second and later materials, so
                    // the first header never shows it.
                    if (i >= 1) {
                        headerDimensionBinding.container.visibility = View.VISIBLE
                    } else {
                        headerDimensionBinding.container.visibility = View.GONE
                    }
                    headerDimensionBinding.storeNameText.text = productTypeText
                    linearLayout.addView(headerDimensionBinding.root)
                } else {
                    // A header with no product type text is inflated but never added to the
                    // layout.
                    headerDimensionBinding.container.visibility = View.GONE
                    headerDimensionBinding.storeNameText.visibility = View.GONE
                }
                // A failure in one part list is logged and the next material is still shown
                try {
                    if (retailItemPartMaterialList != null) {
                        for (j in retailItemPartMaterialList.indices) {
                            val part = retailItemPartMaterialList[j].partText
                            val materialText = retailItemPartMaterialList[j].materialText

                            // Parts with neither a part name nor a material text produce no row.
                            if (part.isNullOrEmpty() && materialText.isNullOrEmpty()) {
                                continue
                            }
                            val itemMaterialDimensionBinding =
                                infalteViewUsingDatabinding(
                                    linearLayout.inflate(),
                                    R.layout.layout_item_material_care
                                ) as LayoutItemMaterialCareBinding

                            // Only the non-empty side of a part row is shown. A part name alone
                            // hides the subtitle, and a material text alone hides the title.
                            if (part.isNullOrEmpty()) {
                                if (materialText.isNullOrEmpty()) {
                                    itemMaterialDimensionBinding.titleText.visibility = View.VISIBLE
                                    itemMaterialDimensionBinding.subtitleText.visibility = View.VISIBLE
                                } else {
                                    itemMaterialDimensionBinding.titleText.visibility = View.GONE
                                    itemMaterialDimensionBinding.subtitleText.visibility = View.VISIBLE

                                }
                            } else {
                                if (materialText.isNullOrEmpty()) {
                                    itemMaterialDimensionBinding.subtitleText.visibility = View.GONE
                                    itemMaterialDimensionBinding.titleText.visibility = View.VISIBLE
                                } else {
                                    itemMaterialDimensionBinding.titleText.visibility = View.VISIBLE
                                    itemMaterialDimensionBinding.subtitleText.visibility = View.VISIBLE
                                }
                            }
                            itemMaterialDimensionBinding.titleText.text = part
                            itemMaterialDimensionBinding.subtitleText.text = materialText
                            linearLayout.addView(itemMaterialDimensionBinding.root)
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                }
            }
        } catch (e: Exception) {
            // A failure outside a part list stops the remaining materials, but rows already added
            // stay on screen.
            Logger.e(e)
        }
    }
}

@BindingAdapter(value = ["setMustBuyProductAdapter", "categoryClickListener"], requireAll = true)
fun setMustBuyProductAdapter(
    recyclerView: RecyclerView,
    listItem: ArrayList<GPRCommSelectionCriteria>?,
    categoryClickListener: CategoryClickListener?
) {
    var categoryAdapter: CategoryAdapter? = null
    // A null or empty list still gets an empty adapter, so any list from an earlier binding is
    // replaced.
    if (listItem != null && !listItem.isEmpty()) {
        categoryAdapter = CategoryAdapter(listItem, categoryClickListener)
    } else {
        categoryAdapter = CategoryAdapter(ArrayList(), categoryClickListener)
    }
    val mLayoutManager = LinearLayoutManager(recyclerView.context)
    mLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
    recyclerView.layoutManager = mLayoutManager
    recyclerView.adapter = categoryAdapter

}

@BindingAdapter("bind:indexPosition")
fun setOnlinePurchaseText(
    view: TextView,
    first: String, second: String
) {
    // The two strings are joined with a single space and only the first is set in bold. For
    // example, "Buy" and "online" give "Buy online" with "Buy" bold.
    val stringToDisplay = String.format("%s %s", first, second)
    val styledString = TypefaceUtil.getStringSpannedWithFont(
        view.context, stringToDisplay, first,
        "noto_bold"
    )
    view.text = styledString
}

@BindingAdapter(value = ["setVariantProductAdapter", "otherOptionsClickListener", "categorySelectionId"], requireAll = true)
fun setOtherOptionProductAdapter(
    recyclerView: RecyclerView,
    listItem: ArrayList<GPRCommSelectionCriteriaValue>?,
    categoryClickListener: CategoryClickListener?,
    categorySelectionId: String
) {
    var categoryAdapter: OtherOptionsCategoryDetailAdapter? = null
    if (listItem != null && !listItem.isEmpty()) {
        categoryAdapter = OtherOptionsCategoryDetailAdapter(
            listItem, categoryClickListener,
            categorySelectionId
        )
    } else {
        // With no values, the selection id is passed as an empty string instead of
        // categorySelectionId.
        categoryAdapter = OtherOptionsCategoryDetailAdapter(
            ArrayList(),
            categoryClickListener, ""
        )
    }
    val mLayoutManager = LinearLayoutManager(recyclerView.context)
    mLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
    recyclerView.layoutManager = mLayoutManager
    recyclerView.adapter = categoryAdapter
    if (listItem != null && listItem.isNotEmpty()) {
        // Returns -1 when no value is selected. A null valueSelected counts as not selected.
        val indexPosition: Int = listItem.indexOfFirst {
            it.valueSelected ?: false
        }
        recyclerView.scrollToPosition(indexPosition)
    }

}

/**
 * Setting must be completed product details
 */
@BindingAdapter(value = ["otherProductDetails", "productDetailHomeVM"])
fun setOtherProductDetails(
    cl: ConstraintLayout,
    retailItemCommunication: RetailItemCommunication?,
    productDetailHomeVM: ProductDetailHomeVM
) {
    // Only the first complementary item of type MUST_BE_COMPLETED_WITH is used. A missing item or
    // item key triggers no fetch, and the layout itself is never changed here.
    val mustCompletedItem = retailItemCommunication?.complementaryItemList?.complementaryItems?.firstOrNull { it?.type == "MUST_BE_COMPLETED_WITH" }
    mustCompletedItem?.let { it ->
        it.itemKey?.let {
            val articleNumber = it.itemNo
            val itemType = it.itemType
            productDetailHomeVM.fetchProductDetailsForMustCompletedProduct(articleNumber, itemType)
        }
    }
}
