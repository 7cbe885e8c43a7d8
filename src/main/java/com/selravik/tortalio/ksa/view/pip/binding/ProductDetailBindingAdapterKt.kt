/*
 * Data binding adapters and one plain helper fill a product detail screen from a
 * RetailItemCommunication. The list-style adapters (assembly documents, benefit descriptions,
 * dimension details) inflate small bound layouts and append them to a LinearLayout one after
 * another, so the order of the addView calls is the order on screen. setBottomButtonView works out
 * a price label and the enabled styling for the add-to-cart button, then posts two delayed
 * runnables that share that label through one mutable holder. The list-building code wraps its
 * work in try blocks that log and swallow exceptions, so a failure part way leaves the rows
 * already appended on screen.
 */
@file:JvmName("ProductDetailBindingAdapterKt")
@file:JvmMultifileClass

package com.selravik.tortalio.ksa.view.pip.binding

import kotlin.jvm.internal.Ref
import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.BindingAdapter
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.Quantity
import com.selravik.base.products.model.RetailItemCommAttachment
import com.selravik.base.products.model.RetailItemCommChild
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.ksa.utils.CartProductManager
import com.selravik.tortalio.ksa.utils.SearchConstants
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView
import com.selravik.tortalio.ksa.view.pip.view.QuantityButtonView
import com.selravik.tortalio.util.UiUtil
import com.selravik.shared.util.ProductPriceHelper
import wishlist.WishListManager
import extensions.infalteViewUsingDatabinding
import extensions.inflate
import app.category.AssemblyDocListener
import app.category.ProductDetailListener
import app.category.ToolbarListener
import app.products.ui.ProductCommAttachmentInfo
import app.databinding.TextPairBinding
import app.databinding.LabelBinding2 as LabelBinding
import app.databinding.AssemblyBinding
import app.databinding.DividerBinding
import app.databinding.IconLabelBinding
import logging.Logger
import java.util.LinkedList
import android.text.TextUtils
import com.selravik.tortalio.util.ImageLoader
import app.databinding.SummaryBinding as LayoutSizeKeyValueBinding
import app.databinding.LabelBinding as LayoutSizePackageBinding
import app.databinding.SingleTextBinding as LayoutTitleArticleNumberBinding
import app.databinding.StoreBannerBinding as LayoutTitleDimensionBinding
import app.databinding.TitleGreyBinding as LayoutTitleGreyBinding
import app.databinding.TitleGreyBinding as LayoutTitleGreyDimensionBinding

/**
 * A null communication returns early, so the bar keeps whatever rating it already showed. A rating
 * string is parsed with toFloatOrNull, and both a null value and an unparsable string show as 0.
 * For example, "4.5" gives 4.5 stars and "n/a" gives 0.
 */
@SuppressLint("SetTextI18n")
@BindingAdapter("reviewStarRating")
fun setStar(view: RatingBar, communication: RetailItemCommunication?) {
    if (communication != null) {
        val averageRating = communication.ratingValue
        if (averageRating != null) {
            view.setRating(averageRating.toFloatOrNull() ?: 0.0f)
        } else {
            view.setRating(0.0f)
        }
    }
}

/**
 * Collects attachment entries from the product and then from each child item into one list, sorts
 * it, and renders four rows per entry: divider, heading, document link and article number. The
 * three try blocks are independent, so a failure while reading child attachments still lets the
 * parent's entries render. A null communication leaves the layout untouched.
 */
@BindingAdapter("assemblyAndDocInformaiton","assemblyVM","assemblyDocListener")
fun setAssemblyAndDocInformaiton(linearLayout: LinearLayout, communication: RetailItemCommunication?, viewModel: ProductDetailHomeVM, productAssemblyDocClickListener: AssemblyDocListener){
    if (communication != null) {
        // Clears the rows added by an earlier binding so that rebinding does not append a second
        // copy.
        linearLayout.removeAllViews()
        val productCommAttachmentInfoPostList = LinkedList<ProductCommAttachmentInfo>()
        try {
            if (communication.retailItemCommAttachmentList != null) {
                val retailItemCommAttachments: List<RetailItemCommAttachment> = communication.retailItemCommAttachmentList.retailItemCommAttachment
                if (retailItemCommAttachments != null && !retailItemCommAttachments.isEmpty()) {
                    for (j in retailItemCommAttachments.indices) {
                        // Parent entries carry the parent's formatted item number and type name,
                        // so the article row under each document names the item that owns it.
                        productCommAttachmentInfoPostList.add(ProductCommAttachmentInfo("(PDF)", retailItemCommAttachments[j],
                            UiUtil.getFormattedArticle(communication.itemNo), communication.productTypeName))
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }

        try {
            if (communication.retailItemCommChildList != null) {
                val retailItemCommChildLists: List<RetailItemCommChild?> = communication.retailItemCommChildList.retailItemCommChild
                if (retailItemCommChildLists != null && !retailItemCommChildLists.isEmpty()) {
                    for (i in retailItemCommChildLists.indices) {
                        // Null children, and children without an attachment list, are skipped,
                        // while their siblings are still collected.
                        if (retailItemCommChildLists[i] != null) {
                            if (retailItemCommChildLists[i]!!.retailItemCommAttachmentList != null && retailItemCommChildLists[i]!!.retailItemCommAttachmentList.retailItemCommAttachment != null) {
                                val retailItemCommAttachments = retailItemCommChildLists[i]!!.retailItemCommAttachmentList.retailItemCommAttachment

                                if (retailItemCommAttachments != null && !retailItemCommAttachments.isEmpty()) {
                                    for (j in retailItemCommAttachments.indices) {
                                        productCommAttachmentInfoPostList.add(ProductCommAttachmentInfo("(PDF)", retailItemCommAttachments[j]
                                            , UiUtil.getFormattedArticle(retailItemCommChildLists[i]!!.itemNo), retailItemCommChildLists[i]!!.productTypeName))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.e(e)
        }
        try {
            if (!productCommAttachmentInfoPostList.isEmpty()) {
                // The heading logic below compares each folder name only with the entry just
                // before it. A heading therefore appears once per run of consecutive entries with
                // the same name, and the order left by sortList decides where those runs fall.
                sortList(productCommAttachmentInfoPostList)
                if (!productCommAttachmentInfoPostList.isEmpty()) {

                    // Holds the last heading shown. An entry whose localized folder name equals it
                    // gets its header and divider hidden.
                    var previousHeading = ""
                    // Basic heading
                    for (i in productCommAttachmentInfoPostList.indices) {
                        // All three bindings are inflated for every entry, even when the header
                        // and divider end up hidden.
                        val layoutAssemblyHeaderBinding = linearLayout.inflate().infalteViewUsingDatabinding(R.layout.layout_assembly_header) as IconLabelBinding
                        val layoutAssemblyArtNoBinding = linearLayout.inflate().infalteViewUsingDatabinding(R.layout.layout_assembly_article_number) as LabelBinding

                        val dividerLayoutBinding = linearLayout.inflate().infalteViewUsingDatabinding(R.layout.divider_layout_assembly_item) as DividerBinding

                        val folderName = UiUtil.getLocalizeString(linearLayout.context,
                            productCommAttachmentInfoPostList[i].retailItemCommAttachment.attachmentType)

                        // Example: folder names A, A, B give a visible header for the first A, no
                        // header or divider for the second A, and a visible divider and header for
                        // B.
                        if (folderName.equals(previousHeading)) {
                            layoutAssemblyHeaderBinding.labelText.visibility = View.GONE
                            layoutAssemblyHeaderBinding.container.visibility = View.GONE
                            dividerLayoutBinding.mDivider.visibility = View.GONE
                        } else {
                            // The icon shows only for headings that contain the localized
                            // assembly-instruction string.
                            if (folderName.contains(linearLayout.context.getString(R.string.assembly_instruction))) {
                                layoutAssemblyHeaderBinding.iconImage.visibility = View.VISIBLE
                            } else {
                                layoutAssemblyHeaderBinding.iconImage.visibility = View.GONE
                            }
                            layoutAssemblyHeaderBinding.labelText.text = folderName
                            dividerLayoutBinding.mDivider.visibility = View.VISIBLE
                            previousHeading = folderName

                            // The first entry never has a divider above its heading, even though
                            // it gets a visible header.
                            if (i == 0) {
                                dividerLayoutBinding.mDivider.visibility = View.GONE
                            }
                            layoutAssemblyHeaderBinding.container.visibility = View.VISIBLE
                        }
                        // The divider and header go in before the document row, so each heading
                        // sits above the documents it groups.
                        linearLayout.addView(dividerLayoutBinding.root)
                        linearLayout.addView(layoutAssemblyHeaderBinding.root)

                        // doc details

                        val productDetailAssemblyBinding = linearLayout.inflate().infalteViewUsingDatabinding(R.layout.layout_assembly_doc_item) as AssemblyBinding
                        // Each document row gets the view model and the click listener passed into
                        // this adapter.
                        productDetailAssemblyBinding.setAssemblyVM(viewModel)
                        productDetailAssemblyBinding.setClickListener(productAssemblyDocClickListener)

                        // The label always starts with the parent product's name, also for child
                        // entries, followed by the entry's type name and the "(PDF)" suffix, each
                        // separated by a space.
                        val docStringName: String = communication.productName + " " + productCommAttachmentInfoPostList[i].productTypeName + " " + productCommAttachmentInfoPostList[i].pdfSuffix
                        val content = SpannableString(docStringName)
                        // The underline spans the whole label, from 0 to its length.
                        content.setSpan(UnderlineSpan(), 0, content.length, 0)

                        productDetailAssemblyBinding.assemblyText.text = content
                        // The attachment object is stored in the view's tag, so a click handler
                        // can take it from the clicked view.
                        productDetailAssemblyBinding.assemblyText.tag = productCommAttachmentInfoPostList[i].retailItemCommAttachment
                        productDetailAssemblyBinding.assemblyText.visibility = View.VISIBLE
                        // Ids are FOURTH_ID plus the entry index, so they differ from each other
                        // within one call.
                        productDetailAssemblyBinding.assemblyText.id = SearchConstants.FOURTH_ID + i
                        linearLayout.addView(productDetailAssemblyBinding.root)

                        // Bind new article number below single doc

                        layoutAssemblyArtNoBinding.titleText.text = productCommAttachmentInfoPostList[i].getmFormatedArticleNumber()
                        // Only the last entry hides the divider of its article-number row.
                        if (productCommAttachmentInfoPostList.size - 1 == i) {
                            layoutAssemblyArtNoBinding.divider.visibility = View.GONE
                        }
                        linearLayout.addView(layoutAssemblyArtNoBinding.root)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while rendering is logged, and rows added before it stay in the layout.
            Logger.e(e)
        }
    }
}

/**
 * The view is shown only when assemblyCode is exactly "Y" and the sizing flag is true at bind
 * time; any other code hides it. When communication or assemblyCode is null, visibility is left as
 * it was.
 */
@BindingAdapter("assemblyCode", "vm")
fun setAssemblyCode(view: TextView, communication: RetailItemCommunication?, vm: ProductDetailHomeVM) {
    if (communication != null) {
        if (communication.assemblyCode != null) {
            if ("Y" == communication.assemblyCode) {
                // The flag is read once when the adapter runs, so a later change of the flag has
                // no effect here unless binding runs again.
                if (vm.mIsProductSizingInfoAvailable.get()) {
                    // Display product sizing info
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            } else {
                view.visibility = View.GONE
            }
        }
    }
}

/**
 * When the product has long benefits, one row is added for each benefit with a non-empty subject.
 * Otherwise a single row shows the product name and type name, provided technical information
 * groups exist. Rows are appended without clearing the layout first.
 */
@BindingAdapter("productDescription")
fun setBenifitListTitleDesp(linearLayout: LinearLayout, mRetailItemCommunication: RetailItemCommunication) {
    if (mRetailItemCommunication.retailItemLongBenefitList != null && mRetailItemCommunication.retailItemLongBenefitList.retailItemLongBenefit != null && !mRetailItemCommunication.retailItemLongBenefitList.retailItemLongBenefit.isEmpty()) {
        val retailItemLongBenefits = mRetailItemCommunication.retailItemLongBenefitList.retailItemLongBenefit
        for (i in retailItemLongBenefits.indices) {
            // Benefits without a subject are skipped
            if (retailItemLongBenefits[i].longBenefitSubject == null || retailItemLongBenefits[i].longBenefitSubject.length == 0) {
                continue
            }
            // The row is inflated before the subject is checked.
            val benefitBinding = linearLayout.inflate().infalteViewUsingDatabinding(R.layout.fragment_title_desp_product)

            // The three subjects are matched ignoring case and all fill the row the same way: the
            // name as subtitle and the text as title.
            if (retailItemLongBenefits[i].longBenefitSubject.equals("Designer thoughts", ignoreCase = true)) {
                (benefitBinding as TextPairBinding).subtitleText.text=retailItemLongBenefits[i].longBenefitName
                benefitBinding.titleText.text=retailItemLongBenefits[i].longBenefitText
            } else if (retailItemLongBenefits[i].longBenefitSubject.equals("Function solution", ignoreCase = true)) {
                (benefitBinding as TextPairBinding).subtitleText.text=retailItemLongBenefits[i].longBenefitName
                benefitBinding.titleText.text=retailItemLongBenefits[i].longBenefitText
            } else if (retailItemLongBenefits[i].longBenefitSubject.equals("Energy and resources", ignoreCase = true)) {
                (benefitBinding as TextPairBinding).subtitleText.text=retailItemLongBenefits[i].longBenefitName
                benefitBinding.titleText.text=retailItemLongBenefits[i].longBenefitText
            }
            // The row is added even when the subject matches none of the three, leaving it with
            // the layout's own text.
            linearLayout.addView(benefitBinding.root)
        }
    } else {
        // This fallback runs only when the benefit list is missing or empty. A list whose subjects
        // are all blank adds nothing and does not fall back.
        if (mRetailItemCommunication.retailItemTechnicalInformationGroupList != null && mRetailItemCommunication.retailItemTechnicalInformationGroupList.retailItemTechnicalInformationGroup != null && !mRetailItemCommunication.retailItemTechnicalInformationGroupList.retailItemTechnicalInformationGroup.isEmpty()) {
            val benefitBinding = linearLayout.inflate().infalteViewUsingDatabinding(R.layout.fragment_title_desp_product)
            (benefitBinding as TextPairBinding).subtitleText.text=mRetailItemCommunication.productName
            benefitBinding.titleText.text=mRetailItemCommunication.productTypeName
            linearLayout.addView(benefitBinding.root)
        }
    }
}

/**
 * Not a binding adapter, so callers invoke it directly with all the views. A null communication
 * does nothing. Otherwise it fills in missing price info, builds the price label, styles the
 * add-to-cart button by online sellability, wires up the quantity button, posts the two
 * sticky-button runnables, and sets the wishlist icon.
 */
fun setBottomButtonView(stickyBottomButtonLayout: ConstraintLayout,
                        addToCartButton: AnimatedRoundedButtonView,
                        observedProductName: TextView,
                        nestedScrollView: NestedScrollView,
                        btQuantityButton: QuantityButtonView,
                        wishlistButton: ImageView,
                        communication: RetailItemCommunication?,
                        toolbarIconsVisibilityListener: ToolbarListener) {
    if (communication != null) {
        val res = stickyBottomButtonLayout.context.resources
        // Price info is filled on the communication itself when it is missing, so later reads of
        // displayPriceInfo on it are non-null after this call.
        if (communication.displayPriceInfo == null) {
            ProductPriceHelper.updateDisplayPriceInfo(communication)
        }
        val displayPriceInfo = communication.displayPriceInfo

        var buttonText = ""

        // The label is built only when the regular price is displayed; otherwise it stays empty.
        if (displayPriceInfo.isDisplayRegPrice) {
            val regPrice = displayPriceInfo.regPrice
            var displayPriceWithoutCurrency: String? = regPrice.priceSuffix
            val price = regPrice.price
            if (displayPriceWithoutCurrency != null && displayPriceWithoutCurrency.length != 0) {
                // An "AREA" token in the suffix is replaced with the localized package text before
                // the suffix is appended.
                if (displayPriceWithoutCurrency.contains("AREA")) {
                    val packageString = res.getString(R.string.package_text)
                    displayPriceWithoutCurrency = displayPriceWithoutCurrency.replace("AREA", packageString)
                }
            }
            // Uses the configured positive format, or "%s %n" when none is set. These are plain
            // text replacements, not String.format: %s becomes the currency symbol and %n the
            // price. For example, symbol "$", price "99" and suffix "/pc" give "$ 99/pc".
            val positiveFormat = AppConfigManager.getInstance().currencyForLanguages?.positiveFormat ?: "%s %n"
            buttonText = positiveFormat.replace("%s", AppConfigManager.getInstance().currencySymbol).replace("%n", price)
            if (displayPriceWithoutCurrency != null && displayPriceWithoutCurrency.length != 0) {
                buttonText += displayPriceWithoutCurrency
            }
        }

        // Only the non-sellable branch sets the primary text here. In the sellable branch the
        // price label reaches the button through the runnables posted below.
        if(communication.isOnlineSellable) {
            addToCartButton.isEnabled = true
            addToCartButton.alpha = 1.0f
            addToCartButton.setPrimaryTextColor(R.color.color_ffffff)
            addToCartButton.setButtonBackground(R.drawable.primary_peacock_curved_btn_bg)
        } else {
            val notSoldOnlineStr = res.getString(R.string.not_sold_online)
            addToCartButton.setPrimaryText(notSoldOnlineStr)
            addToCartButton.isEnabled = false
            addToCartButton.setPrimaryTextColor(R.color.text_color_929292)
            addToCartButton.setButtonBackground(R.drawable.animated_rounded_button_disabled)
        }

        // The quantity button receives the wishlist and add-to-cart buttons, the product and a
        // string resource; the value 14 is passed through as is.
        btQuantityButton.initButton(wishlistButton, addToCartButton, communication, R.string.quantity_added_to_bag, 14)

        // The scroll view's hit rectangle is taken once, in its parent's coordinates, and the same
        // Rect instance is handed to both runnables.
        val scrollBounds = Rect()
        nestedScrollView.getHitRect(scrollBounds)
        // Both runnables read the button text through one holder.
        val buttonTextRef = Ref.ObjectRef<String>()
        buttonTextRef.element = buttonText

        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one. Both posts go to the same queue, and with delays of 50 and 100 ms
        // the update runnable runs before the scroll runnable.
        Handler().postDelayed(
            StickyButtonUpdateRunnable(
                stickyBottomButtonLayout,
                observedProductName,
                scrollBounds,
                communication,
                addToCartButton,
                res,
                toolbarIconsVisibilityListener,
                buttonTextRef
            ), 50
        )
        Handler().postDelayed(
            StickyButtonScrollRunnable(
                nestedScrollView,
                stickyBottomButtonLayout,
                observedProductName,
                scrollBounds,
                communication,
                addToCartButton,
                res,
                toolbarIconsVisibilityListener,
                buttonTextRef
            ), 100
        )

        // Uses a non-null assertion on the wishlist manager instance. The filled heart shows when
        // the item number is in any of the multi wishlists.
        if (WishListManager.getInstance()!!.isSelectedItemInMultiWishList(communication.itemNo)) {
            wishlistButton.setImageResource(R.drawable.ic_heart_wishlist_black_filled)
        } else {
            wishlistButton.setImageResource(R.drawable.ic_heart_wishlist_black)
        }
    }
}

/**
 * Joins the two titles with a space and makes the second one bold. The span starts at the first
 * occurrence of title2 in the message. For example, "Only 2 left" and "Chair" give a bold range
 * from 12 to 17, and if title2 also occurs inside title1 the bold lands on that earlier
 * occurrence.
 */
@BindingAdapter("cartLowText", "poTitle")
fun setCartlowText(view: TextView, title1: String, title2: String) {
    val message = "$title1 $title2"
    val spannableString = SpannableStringBuilder(message)
    spannableString.setSpan(StyleSpan(Typeface.BOLD), message.indexOf(title2),
        message.indexOf(title2) + title2.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    view.text = spannableString
}

/**
 * A null communication leaves any earlier listener on the button in place. When the animation
 * starts, the quantity is set on the object returned by makeCopy and checked against the cart
 * limit using 555. The result decides both whether the button animates and what value is passed to
 * the add-to-shopping-bag callback.
 */
@BindingAdapter("addToCartClickListener", "quantityButtonAction")
fun setClickListenerOnAnimatedButton(
    button: AnimatedRoundedButtonView,
    productDetailClickListener: ProductDetailListener,
    communication: RetailItemCommunication?
) {
    if (communication != null) {
        button.clickListener = (object : AnimatedRoundedButtonView.AnimationCallback {
            override fun onAnimationStart() {
                var productCopy: RetailItemCommunication? = null
                productCopy = CartProductManager.getInstance().makeCopy(communication)
                // When makeCopy returns null, neither the animation flag nor the listener is
                // touched for this click.
                if (productCopy != null) {
                    productCopy.quantity = Quantity(productCopy.itemUnitCode)
                    val isAllowedShowAnimation = !CartProductManager.getInstance().checkForQuantityMaxReached(productCopy, 555)
                    button.showAnimation = isAllowedShowAnimation
                    productDetailClickListener.onAddToShoppingBagClick(isAllowedShowAnimation)

                }
            }

            // The animation-end event is forwarded unchanged to the product detail listener.
            override fun onAnimationEnd() {
                productDetailClickListener.onAddToShoppingBagAnimationEnd()
            }

            // The middle of the animation has no handling.
            override fun onAnimationMiddle() {}
        })
    }
}

// Fills the layout with the dimension and package details of a product. Products made of
// several child items without own measures list every child with its own package measures.
@BindingAdapter("setProductDimensionDetail")
fun setProductDimensionDetail(linearLayout: LinearLayout, retailItemCommunication: RetailItemCommunication?) {
    // A null communication leaves the layout untouched; otherwise existing rows are cleared before
    // rebuilding.
    if (retailItemCommunication != null) {
        linearLayout.removeAllViews()
        try {
            val mesurementTypeList = retailItemCommunication.retailItemCommPackageMeasureList
                ?.retailItemCommPackageMeasure
            // The child path runs only when a child list exists and the parent has no package
            // measures. A parent that has measures always takes the parent path, even when it has
            // children.
            if (retailItemCommunication.retailItemCommChildList!=null && (mesurementTypeList == null || mesurementTypeList.isEmpty())){
                val childList = retailItemCommunication!!.retailItemCommChildList!!.retailItemCommChild
                // The "comes as n packages" header appears only when there are more than one
                // child. It uses the parent's package count, which is 0 when empty; a non-numeric
                // count makes toInt throw, and the catch below stops the whole build.
                if (retailItemCommunication!!.retailItemCommChildList!=null && retailItemCommunication!!.retailItemCommChildList!!.retailItemCommChild!=null && retailItemCommunication!!.retailItemCommChildList!!.retailItemCommChild.size > 1) {
                    val titleDimensionBinding = infalteViewUsingDatabinding(
                        inflate(linearLayout), R.layout.layout_title_dimension) as LayoutTitleDimensionBinding
                    var packageCount = 0
                    if (!TextUtils.isEmpty(retailItemCommunication.getItemNumberOfPackages())) {
                        packageCount = retailItemCommunication.getItemNumberOfPackages().toInt()
                    }
                    // The formatted header gets a trailing newline.
                    titleDimensionBinding.storeNameText.text = String.format(linearLayout.context.resources.getString(R.string.this_product_comes_as_n_packages),packageCount)+"\n"
                    linearLayout.addView(titleDimensionBinding.root)
                }
                for (index in childList.indices) {
                    val titleDimensionBinding = infalteViewUsingDatabinding(
                        inflate(linearLayout), R.layout.layout_title_dimension) as LayoutTitleDimensionBinding
                    val titleGreyViewBinding = infalteViewUsingDatabinding(
                        inflate(linearLayout), R.layout.layout_title_grey_dimension) as LayoutTitleGreyDimensionBinding
                    val articleViewBinding = infalteViewUsingDatabinding(
                        inflate(linearLayout), R.layout.layout_title_article_number) as LayoutTitleArticleNumberBinding
                    titleDimensionBinding.storeNameText.text = childList!![index]!!.productName
                    // Every child's title container is hidden for the first child and shown for
                    // the later ones.
                    if(index>=1){titleDimensionBinding.container.visibility = View.VISIBLE}else{titleDimensionBinding.container.visibility = View.GONE}
                    titleGreyViewBinding.label.text = childList!![index]!!.productTypeName
                    val packageMesureList = childList[index]?.retailItemCommPackageMeasureList?.retailItemCommPackageMeasure
                    articleViewBinding.textView.text = UiUtil.getFormattedArticle(childList!![index]!!.itemNo)
                    linearLayout.addView(titleDimensionBinding.root)
                    linearLayout.addView(titleGreyViewBinding.root)
                    linearLayout.addView(articleViewBinding.root)
                    // The child's package count is parsed without a check, so a null or
                    // non-numeric value throws and stops the rows for this and every later child.
                    val itemPackageCount:String = childList[index]!!.itemNumberOfPackages
                    if (itemPackageCount.toInt()>1){
                        val titleGreyBinding = infalteViewUsingDatabinding(
                            inflate(linearLayout), R.layout.layout_title_grey) as LayoutTitleGreyBinding
                        titleGreyBinding.label.text = linearLayout.context.getString(R.string.this_product_has_multiple_packages)
                        linearLayout.addView(titleGreyBinding.root)
                    }
                    val space = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.layout_size_space)
                    linearLayout.addView(space.root)
                    // Starts at 1, so measures of consumer pack 1 get no header before them. A
                    // header and a spacer are inserted each time the pack number changes. Example:
                    // packs 1, 1, 2, 2 give two rows, a header, a spacer, two rows, and then the
                    // closing header after the last entry.
                    var pack_count = 1
                    if (packageMesureList != null) {
                        for (j in packageMesureList!!.indices) {
                            // The summary row is inflated for every measure but added only for the
                            // six listed types.
                            val summary = infalteViewUsingDatabinding(
                                inflate(linearLayout), R.layout.layout_size_key_value)
                            // Only these six measure types, matched ignoring case, produce rows.
                            // Other types add nothing but still count as the last entry for the
                            // closing header.
                            if ("HEIGHT".equals(packageMesureList!![j]!!.packageMeasureType, ignoreCase = true) ||
                                    "LENGTH".equals(packageMesureList!![j]!!.packageMeasureType, ignoreCase = true) ||
                                    "DIAMETER".equals(packageMesureList!![j]!!.packageMeasureType, ignoreCase = true) ||
                                    "WEIGHT".equals(packageMesureList!![j]!!.packageMeasureType, ignoreCase = true) ||
                                    "WEIGHT_GROSS".equals(packageMesureList!![j]!!.packageMeasureType, ignoreCase = true) ||
                                    "WIDTH".equals(packageMesureList!![j]!!.packageMeasureType, ignoreCase = true)) {
                                var tmpPackMes = 1
                                // An empty consumer pack number is treated as pack 1.
                                if (!TextUtils.isEmpty(packageMesureList!![j]!!.consumerPackNumber)) {
                                    tmpPackMes = packageMesureList!![j]!!.consumerPackNumber.toInt()
                                }
                                // A package header starts each new consumer pack
                                if (pack_count != tmpPackMes) {
                                    val packets = infalteViewUsingDatabinding(
                                        inflate(linearLayout), R.layout.layout_size_package) as LayoutSizePackageBinding
                                    // Every header for a child shows that child's quantity, so all
                                    // package headers of one child carry the same text.
                                    packets.labelText.text = String.format(linearLayout.context.resources.getString(R.string.packages_new),childList[index]!!.quantity.toString() )
                                    linearLayout.addView(packets.root)
                                    val space_1 = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.layout_size_space)
                                    linearLayout.addView(space_1.root)
                                    pack_count = tmpPackMes
                                }
                                var packagetext =
                                    UiUtil.getLocalizeString(linearLayout.context, packageMesureList!![j]!!.packageMeasureType)
                                var packagetypeValue =
                                    packageMesureList!![j]!!.packageMeasureTextMetric
                                (summary as LayoutSizeKeyValueBinding).titleView.text = packagetext
                                summary.valueView.text = packagetypeValue
                                linearLayout.addView(summary.root)
                            }
                            // The closing header is added after the last measure entry whatever
                            // its type, including one the filter above skipped.
                            if (j == packageMesureList!!.size - 1) {
                                val packets = infalteViewUsingDatabinding(
                                    inflate(linearLayout), R.layout.layout_size_package) as LayoutSizePackageBinding
                                packets.labelText.text = String.format(linearLayout.context.resources.getString(R.string.packages_new),childList[index]!!.quantity.toString() )
                                linearLayout.addView(packets.root)
                            }
                        }
                    }
                }

            }else{

                // Sets a fresh Quantity on the bound communication itself. The package headers
                // below read it through getQuantity().
                retailItemCommunication.setQuantity(Quantity(retailItemCommunication.getItemUnitCode()))
                var packageCount = 0
                if (!TextUtils.isEmpty(retailItemCommunication.getItemNumberOfPackages())) {
                    packageCount = retailItemCommunication.getItemNumberOfPackages().toInt()
                }
                // The package-count header appears only when the count is above 1. An empty count
                // gives 0, and a non-numeric one throws into the catch below.
                if (packageCount>1){
                    val titleDimensionBinding = infalteViewUsingDatabinding(
                        inflate(linearLayout), R.layout.layout_title_dimension) as LayoutTitleDimensionBinding
                    titleDimensionBinding.storeNameText.text = String.format(linearLayout.context.resources.getString(R.string.this_product_comes_as_n_packages),packageCount)+"\n"
                    linearLayout.addView(titleDimensionBinding.root)
                }
                val titleDimensionBinding = infalteViewUsingDatabinding(
                    inflate(linearLayout), R.layout.layout_title_dimension) as LayoutTitleDimensionBinding
                val titleGreyViewBinding = infalteViewUsingDatabinding(
                    inflate(linearLayout), R.layout.layout_title_grey_dimension) as LayoutTitleGreyDimensionBinding
                val articleViewBinding = infalteViewUsingDatabinding(
                    inflate(linearLayout), R.layout.layout_title_article_number) as LayoutTitleArticleNumberBinding
                titleDimensionBinding.storeNameText.text = retailItemCommunication.productName
                titleGreyViewBinding.label.text = retailItemCommunication.productTypeName
                articleViewBinding.textView.text = UiUtil.getFormattedArticle(retailItemCommunication!!.itemNo)
                linearLayout.addView(titleDimensionBinding.root)
                linearLayout.addView(titleGreyViewBinding.root)
                linearLayout.addView(articleViewBinding.root)
                // The "has multiple packages" notice uses the same count test as the header above.
                if (packageCount>1){
                    val titleGreyBinding = infalteViewUsingDatabinding(
                        inflate(linearLayout), R.layout.layout_title_grey) as LayoutTitleGreyBinding
                    titleGreyBinding.label.text = linearLayout.context.getString(R.string.this_product_has_multiple_packages)
                    linearLayout.addView(titleGreyBinding.root)
                }
                val space = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.layout_size_space)
                linearLayout.addView(space.root)

                var pack_count = 1

                // Uses the same pack grouping as the child path: rows for pack 1, then a header
                // and a spacer each time the pack number changes. The closing header is appended
                // once after the loop, only when the measure list is non-empty.
                if (mesurementTypeList != null && !mesurementTypeList.isEmpty()) {
                    for (i in mesurementTypeList.indices) {

                        // Measure types other than these six, compared ignoring case, are skipped
                        // without a row.
                        if ("HEIGHT".equals(mesurementTypeList[i]!!.packageMeasureType, ignoreCase = true) ||
                            "LENGTH".equals(mesurementTypeList[i]!!.packageMeasureType, ignoreCase = true) ||
                            "DIAMETER".equals(mesurementTypeList[i]!!.packageMeasureType, ignoreCase = true) ||
                            "WEIGHT".equals(mesurementTypeList[i]!!.packageMeasureType, ignoreCase = true) ||
                            "WEIGHT_GROSS".equals(mesurementTypeList[i]!!.packageMeasureType, ignoreCase = true) ||
                            "WIDTH".equals(mesurementTypeList[i]!!.packageMeasureType, ignoreCase = true)) {
                            var tmpPackage = 1
                            // An empty consumer pack number counts as pack 1, so it never starts a
                            // new group.
                            if (!TextUtils.isEmpty(mesurementTypeList[i]!!.consumerPackNumber)) {
                                tmpPackage = mesurementTypeList[i]!!.consumerPackNumber.toInt()
                            }
                            // A package header starts each new consumer pack
                            if (pack_count != tmpPackage) {
                                val packets = infalteViewUsingDatabinding(
                                    inflate(linearLayout), R.layout.layout_size_package) as LayoutSizePackageBinding
                                packets.labelText.text = String.format(linearLayout.context.resources.getString(R.string.packages_new),retailItemCommunication.getQuantity()?.quantity )
                                linearLayout.addView(packets.root)
                                val space_1 = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.layout_size_space)
                                linearLayout.addView(space_1.root)
                                pack_count = tmpPackage
                            }
                            var packagetext =
                                UiUtil.getLocalizeString(linearLayout.context, mesurementTypeList[i]!!.packageMeasureType)
                            var packagetypeValue =
                                mesurementTypeList[i]!!.packageMeasureTextMetric
                            val summary = infalteViewUsingDatabinding(
                                inflate(linearLayout), R.layout.layout_size_key_value) as LayoutSizeKeyValueBinding
                            summary.titleView.text = packagetext
                            summary.valueView.text = packagetypeValue
                            linearLayout.addView(summary.root)

                        }
                    }
                    val packets = infalteViewUsingDatabinding(
                        inflate(linearLayout), R.layout.layout_size_package) as LayoutSizePackageBinding
                    packets.labelText.text = String.format(linearLayout.context.resources.getString(R.string.packages_new),retailItemCommunication.getQuantity()?.quantity )
                    linearLayout.addView(packets.root)
                }
            }

        } catch (e: Exception) {
            Logger.e(e)
        }
    }
}


/**
 * getDimension returns the dimension in pixels, and toInt truncates it. The same value is used as
 * the resize size for the asynchronous load.
 */
@BindingAdapter("setProductImage")
fun setProductImage(imageView: ImageView, imageUri: String){
    val imageSize = imageView.context.resources.getDimension(R.dimen.view_pager_image_size).toInt()
    ImageLoader.loadImageAsyncWithResize(imageView,imageUri,imageSize)
}

/**
 * Width and height are read from dimensions, multiplied by the display density and truncated. For
 * example, 300 with a density of 2.0 becomes 600. The image then loads asynchronously at that
 * size.
 */
@BindingAdapter("setProductImageAsync")
fun setProductImageAsync(imageView: ImageView, imageUri: String){
    val width = imageView.context.resources.getDimension(R.dimen.pip_banner_width).toInt()
    val height = imageView.context.resources.getDimension(R.dimen.pip_banner_height).toInt()
    val display =imageView.resources.displayMetrics
    ImageLoader.loadImageAsyncWithWidthAndHeight(imageView,imageUri,(width * display.density).toInt(),(height * display.density).toInt())
}
