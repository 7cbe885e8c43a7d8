package com.selravik.tortalio.ksa.view.pip.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.cart2.ProductUtils
import app.click.RecommendationListener
import com.google.android.material.textfield.TextInputEditText
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.GPRCommSelectionCriteriaValue
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.ksa.utils.ProductTypeUtils
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM
import com.selravik.tortalio.ksa.view.pip.SelectedExpendChildType
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView
import com.selravik.tortalio.ksa.view.pip.view.QuantityButtonView
import com.selravik.tortalio.ksa.view.profile.util.FormErrors
import com.selravik.tortalio.util.ImageLoader
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.util.ProductPriceHelper

/**
 * Visibility is only ever set to VISIBLE here and never hidden, so the hidden state must come from
 * the layout or an earlier bind.
 */
@BindingAdapter("isDimensionTitleShown")
fun isDimensionTitleShown(textView: TextView, communication: RetailItemCommunication?) {
    communication ?: return
    val retailItemCommPackageMeasureList = communication.retailItemCommPackageMeasureList
    val retailItemCommPackageMeasure = retailItemCommPackageMeasureList?.retailItemCommPackageMeasure
    // A product with children but no package measures shows the title even with no dimension
    // types.
    if (communication.retailItemCommChildList != null && (retailItemCommPackageMeasure == null || retailItemCommPackageMeasure.isEmpty())) {
        textView.visibility = View.VISIBLE
        return
    }
    if (retailItemCommPackageMeasure != null && retailItemCommPackageMeasure.isNotEmpty()) {
        for (i in 0 until retailItemCommPackageMeasure.size) {
            // Types match case-insensitively, and any one listed measure is enough to show the
            // title.
            if ("HEIGHT".equals(retailItemCommPackageMeasure[i].packageMeasureType, true) || "LENGTH".equals(
                    retailItemCommPackageMeasure[i].packageMeasureType, true
                ) || "DIAMETER".equals(retailItemCommPackageMeasure[i].packageMeasureType, true) || "WEIGHT".equals(
                    retailItemCommPackageMeasure[i].packageMeasureType, true
                ) || "WEIGHT_GROSS".equals(
                    retailItemCommPackageMeasure[i].packageMeasureType, true
                ) || "WIDTH".equals(retailItemCommPackageMeasure[i].packageMeasureType, true)
            ) {
                textView.visibility = View.VISIBLE
            }
        }
    }
}

@BindingAdapter("isProductNewOrNLP")
fun isProductNewOrNLP(textView: TextView, communication: RetailItemCommunication?) {
    communication ?: return
    // Price info is only computed when absent, so an existing value is kept as is.
    if (communication.displayPriceInfo == null) {
        ProductPriceHelper.updateDisplayPriceInfo(communication)
    }
    val res = textView.context.resources
    val displayPriceInfo = communication.displayPriceInfo
    // New is checked before new-lower-price, so a product matching both gets the "new" label and
    // colour.
    if (ProductTypeUtils.isProductNew(communication)) {
        textView.text = res.getString(R.string.updated_new)
        textView.setTextColor(res.getColor(R.color.color_ca5008))
        textView.visibility = View.VISIBLE
    } else if (ProductTypeUtils.isProductNLP(communication)) {
        textView.text = res.getString(R.string.updated_new_lower_price)
        textView.setTextColor(res.getColor(R.color.color_cc0008))
        textView.visibility = View.VISIBLE
    } else {
        textView.visibility = View.GONE
    }
}

@BindingAdapter("isSizeTitleShown")
fun isSizeTitleShown(textView: TextView, vm: ProductDetailHomeVM) {
    // Without sizing info the visibility is left untouched; otherwise 0 shows the title and any
    // other value hides it.
    if (vm.mIsProductSizingInfoAvailable.get()) {
        if (vm.mIsDetailSizeViewShown.get() == 0) {
            textView.visibility = View.VISIBLE
        } else if (vm.mIsDetailSizeViewShown.get() == 1) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.GONE
        }
    }
}

@BindingAdapter("loadProductImage")
fun loadProductImage(imageView: ImageView, gprCommSelectionCriteriaValue: GPRCommSelectionCriteriaValue) {
    // Every image of size S3 with sortNo "1", across all item refs, starts its own load; with no
    // match the view is not touched.
    if (gprCommSelectionCriteriaValue.itemRefList != null && gprCommSelectionCriteriaValue.itemRefList.itemRefList != null) {
        for (itemRef in gprCommSelectionCriteriaValue.itemRefList.itemRefList) {
            if (itemRef.retailItemImageList != null) {
                val imageList = itemRef.retailItemImageList.retailItemImage
                if (imageList != null && !imageList.isEmpty()) {
                    for (retailImage in itemRef.retailItemImageList.retailItemImage) {
                        if ("S3".equals(
                                retailImage.imageSize,
                                true
                            ) && "1".equals(retailImage.sortNo, true)
                        ) {
                            ImageLoader.loadImageAsync(imageView, retailImage.imageUrl)
                        }
                    }
                }
            }
        }
    }
}

@BindingAdapter(
    value = ["bindEnabledBtn", "bindAddErrorList", "bindNotificationRadioGroup", "bindEmailTextInputET", "bindMobileNumberTextInputET"],
    requireAll = false
)
fun notifyBtnEnabled(
    view: Button, formErrors: ArrayList<FormErrors>,
    notificationRadioGroup: RadioGroup, tietEmail: TextInputEditText, tietMobileNumber: TextInputEditText
) {
    // With neither radio button checked the enabled state is left as it was.
    when {
        notificationRadioGroup.checkedRadioButtonId == R.id.rb_email -> {
            // Enabled for a non-blank email when there are no errors or the list holds
            // CORRECT_EMAIL; the same rule applies to SMS with CORRECT_MOBILE_NUM.
            view.isEnabled = !tietEmail.text.toString().isBlank() && (formErrors.isEmpty() || formErrors.contains(FormErrors.CORRECT_EMAIL))
        }
        notificationRadioGroup.checkedRadioButtonId == R.id.rb_sms -> {
            view.isEnabled = !tietMobileNumber.text.toString().isBlank() && (formErrors.isEmpty() || formErrors.contains(FormErrors.CORRECT_MOBILE_NUM))
        }
    }
}

// Puts the current language into the given widget URL, or builds the default Tamara widget URL when none is given.
private fun getTamaraWidgetUrl(url: String?): String {
    return if (!url.isNullOrEmpty()) {
        val languageCode: String = AppConfigManager.getInstance().languageCode
        // Every "<lang>" placeholder is replaced, not just the first.
        url.replace("<lang>", languageCode)
    } else {
        "https://shop.example/sa/" + AppConfigManager.getInstance().languageCode + "/utils/tamara-widget"
    }
}

fun renderTamaraView(linearLayout: View, buyNowLayout: View, tamaraInstallment: View, communication: RetailItemCommunication?) {
    communication ?: return
    val displayPriceInfo = communication.displayPriceInfo
    // The installment views appear only when the regular price is displayed; otherwise both are
    // hidden.
    if (displayPriceInfo != null && displayPriceInfo.isDisplayRegPrice) {
        val itemPrice = displayPriceInfo.regPrice.priceValue
        setTamaraView(buyNowLayout, tamaraInstallment, itemPrice)
    } else {
        buyNowLayout.visibility = View.GONE
        tamaraInstallment.visibility = View.GONE
    }
}

/**
 * This acts as a toggle: if materials and care is already expanded it collapses and clears the
 * selection, otherwise it expands and selects it.
 */
private fun handleMaterialCareAnimation(vm: ProductDetailHomeVM, linearLayout: LinearLayout, view: View) {
    vm.setViewTypeForMaterialCare("Care")
    vm.setViewTypeForMaterial()
    if (vm.currentExpendChildType.value == SelectedExpendChildType.MATERIALS_AND_CARE) {
        val materialLayout =
            linearLayout.findViewById<View>(R.id.ll_product_care_info).findViewById<View>(R.id.material_care)
        handleAnimationForSubSections(
            materialLayout,
            false,
            SelectedExpendChildType.NO_CHILD_SELECTED,
            vm
        )
    } else {
        val materialLayout =
            linearLayout.findViewById<View>(R.id.ll_product_care_info).findViewById<View>(R.id.material_care)
        handleAnimationForSubSections(
            materialLayout,
            true,
            SelectedExpendChildType.MATERIALS_AND_CARE,
            vm
        )
    }
}

private fun handleAssemblyAndDocsAnimation(vm: ProductDetailHomeVM, linearLayout: LinearLayout, view: View) {
    // This is the same toggle for assembly and docs.
    if (vm.currentExpendChildType.value == SelectedExpendChildType.ASSEMBLY_AND_DOCS) {
        val assemblyLayout =
            linearLayout.findViewById<View>(R.id.ll_assembly_and_doc).findViewById<View>(R.id.assembly_doc)
        handleAnimationForSubSections(
            assemblyLayout,
            false,
            SelectedExpendChildType.NO_CHILD_SELECTED,
            vm
        )
    } else {
        val assemblyLayout =
            linearLayout.findViewById<View>(R.id.ll_assembly_and_doc).findViewById<View>(R.id.assembly_doc)
        handleAnimationForSubSections(
            assemblyLayout,
            true,
            SelectedExpendChildType.ASSEMBLY_AND_DOCS,
            vm
        )
    }
}

@BindingAdapter(value = ["addToCartBtnView", "bindRetailItemComm", "bindQuantityBtnView"])
fun setAddToCardForOtherProduct(
    addToCartBtn: AnimatedRoundedButtonView,
    retailItemComm: RetailItemCommunication?,
    quantityBtn: QuantityButtonView
) {
    addToCartBtn.setClickListener(object : AnimatedRoundedButtonView.AnimationCallback {
        override fun onAnimationMiddle() {
        }

        override fun onAnimationStart() {
            // The add runs when the animation starts, before the button swaps to the quantity view
            // at the end.
            ProductUtils.addProductToCartOrWishlist(
                addToCartBtn.rootView.context,
                555,
                retailItemComm,
                false,
                false,
                true,
                true,
                null
            )
        }

        override fun onAnimationEnd() {
            addToCartBtn.visibility = View.GONE
            quantityBtn.visibility = View.VISIBLE
            // The quantity label is always formatted with 1, the count after this first add.
            quantityBtn.setButtonText(
                String.format(
                    addToCartBtn.rootView.context.resources.getString(R.string.quantity_added),
                    1
                )
            )
        }
    })

    // With a null item the click listener is still set, but the buttons are neither initialised
    // nor restyled.
    if (retailItemComm != null) {
        addToCartBtn.initAddToCartButton()
        quantityBtn.initButton(null, addToCartBtn, retailItemComm, 0, 0)
        // An item that is not sold online gets a disabled button with the "not sold online" label
        // in place of its usual text.
        if (retailItemComm.isOnlineSellable) {
            addToCartBtn.isEnabled = true
            addToCartBtn.alpha = 1f
            addToCartBtn.setPrimaryTextColor(R.color.color_ffffff)
            addToCartBtn.setButtonBackground(R.drawable.primary_peacock_curved_btn_bg)
        } else {
            addToCartBtn.setPrimaryText(quantityBtn.resources.getString(R.string.not_sold_online))
            addToCartBtn.isEnabled = false
            addToCartBtn.setPrimaryTextColor(R.color.text_color_929292)
            addToCartBtn.setButtonBackground(R.drawable.animated_rounded_button_disabled)
        }
    }
}

@BindingAdapter(
    value = ["bindListener", "bindPosition", "bindRetailItemCommunication", "bindForceAdd"],
    requireAll = false
)
fun setAddToCartInRecommendationButtonClick(
    button: AnimatedRoundedButtonView,
    clickListener: RecommendationListener,
    position: Int,
    retailItemCommunication: RetailItemCommunication?,
    forceAdd: Boolean
) {
    // A null item returns before the listener is replaced, so any earlier listener on a recycled
    // button stays attached.
    retailItemCommunication ?: return
    // An item already in the cart under the same 555 argument used when adding shows a dimmed,
    // disabled tick unless forceAdd is set.
    if (ShoppingCartManager.getInstance().isExits(
            retailItemCommunication.itemNo,
            555
        ) && !forceAdd
    ) {
        button.isEnabled = false
        button.alpha = 0.45f
        button.setPrimaryIcon(R.drawable.ic_tick)
    } else {
        button.isEnabled = true
        button.alpha = 1f
        button.setPrimaryIcon(R.drawable.ic_shopping_bag_add)
    }

    // The add-to-bag callback fires at the middle of the animation; start and end do nothing.
    button.setClickListener(object : AnimatedRoundedButtonView.AnimationCallback {
        override fun onAnimationEnd() {
        }

        override fun onAnimationMiddle() {
            clickListener.onClickAddToBag(position, retailItemCommunication)
        }

        override fun onAnimationStart() {
        }
    })
}
