/*
 * Binds the product detail screen's views from a RetailItemCommunication and the
 * ProductDetailHomeVM: store stock and in-store location, regular and previous prices, TAMARA
 * instalment or pay-later lines, recommendation carousels, material, size and technical lists, and
 * the sticky add-to-bag button. Most adapters return early on a null item, and those that read
 * displayPriceInfo first fill it through ProductPriceHelper.updateDisplayPriceInfo when it is
 * null. Stock status and recommendation rendering are posted to a Handler and run
 * fragment_anim_pip_offset milliseconds after binding. Expandable sections keep their state in the
 * view model: expanding sets it before the slide-down, collapsing sets it only when the slide-up
 * ends. getTamaraPreferredInstallment picks one payment option per price, and setTamaraText and
 * setTamaraView both decide visibility from that choice.
 */
@file:JvmName("ProductDetailBindingAdapterKt")
@file:JvmMultifileClass

package com.selravik.tortalio.ksa.view.pip.binding

import android.content.res.Resources
import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.Quantity
import com.selravik.base.products.model.RecommendationsResponse
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView.ViewType
import com.selravik.tortalio.util.CustomTabHelper
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import app.databinding.ChildItemDetailBinding as ListItemSprChildStockViewBinding
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.products.service.ProductService
import com.selravik.shared.util.ProductPriceHelper
import extensions.infalteViewUsingDatabinding
import extensions.inflate
import app.category.ProductDetailListener
import app.category.SeeMoreListener
import app.click.RecommendationListener
import app.managers.RecentlyViewedDataManager
import logging.Logger
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.widget.NestedScrollView
import androidx.databinding.BindingAdapter
import com.selravik.base.products.model.ReStockModel
import com.selravik.base.products.model.RetailItemAvailability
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
import com.mivenix.mcommerce.MCommManager
import app.databinding.SecondaryRatingBinding
import android.widget.Button
import android.widget.RadioGroup
import app.cart2.ProductUtils
import com.google.android.material.textfield.TextInputEditText
import com.selravik.base.products.model.GPRCommSelectionCriteriaValue
import com.selravik.tortalio.ksa.utils.ProductTypeUtils
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView
import com.selravik.tortalio.ksa.view.pip.view.QuantityButtonView
import com.selravik.tortalio.ksa.view.profile.util.FormErrors
import com.selravik.tortalio.util.ImageLoader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.errors.DateUtils
import app.category.CategoryClickListener
import app.databinding.StoreBannerBinding as LayoutTitleDimensionBinding
import app.databinding.TwoTextBinding as LayoutItemMaterialCareBinding
import com.selravik.base.products.model.GPRCommSelectionCriteria
import com.selravik.base.products.model.RetailItemLongBenefit
import com.selravik.base.products.model.reviewRating.Review
import com.selravik.tortalio.ksa.view.pip.adapter.OtherOptionsCategoryDetailAdapter
import com.selravik.tortalio.util.PriceViewUtil
import products.ui.CategoryAdapter
import java.util.Locale
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.DefaultItemAnimator
import com.selravik.base.products.model.ItemRef
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.utils.SpanLinkMovementMethod
import products.ui.ColourAdapter
import android.graphics.Paint
import android.os.Handler
import androidx.viewpager2.widget.ViewPager2
import com.selravik.base.products.model.RecommendedItem
import com.selravik.base.products.model.RetailItemTechnicalInformation
import com.selravik.tortalio.ksa.view.pip.view.ProductDetailScrollBarView
import com.selravik.tortalio.ksa.view.recommendation.adapter.RecommendationDialogProductAdapter
import app.databinding.SummaryBinding as LayoutSizeKeyValueBinding
import app.databinding.TechnicalInfoBinding as ListItemProductInfoBinding
import com.selravik.network.util.BaseConstant
import products.ui.ProductMediaAdapter
import app.click.WishlistDialogListener
import java.util.ArrayList
import kotlin.math.roundToInt
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import androidx.appcompat.widget.AppCompatImageView
import app.products.ui.ProductCommAttachmentInfo
import com.selravik.network.util.NetworkUtil
import app.store2.StoreCache
import java.util.Collections
import android.animation.LayoutTransition
import android.graphics.Rect
import app.category.ToolbarListener
import com.selravik.checkout.BaseLocation
import com.selravik.tortalio.ksa.view.plp.paging.PlpDataManager
import kotlin.jvm.internal.Ref

/**
 * Opens the configured PrivacyPolicy information URL in a custom tab for the given activity. It is
 * private and is reached only through applyWelcomeActivity, which runs from the link span that
 * setPolicyText builds.
 */
private fun openPrivacyPolicy(activity: KSAWelcomeActivity) {
    // get the privacy policy url from AppConfigManager
    val privacyUrl = AppConfigManager.getInstance().getInformationUrl("PrivacyPolicy")
    // TextUtils.isEmpty is true for both null and an empty value, so a missing config entry opens
    // nothing instead of handing a bad URL to CustomTabHelper.
    if(!TextUtils.isEmpty(privacyUrl)){
        // open the privacy policy url
        CustomTabHelper.openUrl(activity, privacyUrl)
    }
}

/**
 * Applies one item's store stock status to the status row, then decides how the item's location is
 * shown: as SPR child rows, as an aisle and bin block, or as the default location with
 * contact-staff text. The status part and the location part run one after the other on the same
 * views. An SPR item with no children, or one that is NOT_STOCK or NOT_SALE, returns before any
 * child rows are inflated. bindProductDetails calls this directly.
 */
internal fun updateProductStockViews(
    productLocation: TextView,
    childProductsLayout: LinearLayout,
    artStockViewContainer: ConstraintLayout,
    mItem: RetailItemCommunication,
    stockStatusText: TextView,
    resources: Resources,
    stockStatusIcon: ImageView,
    stockStatusArrowIcon: ImageView,
    stockStatusViewContainer: ConstraintLayout,
    stockCheckStoreName: String,
    clStockDetails: ConstraintLayout,
    storeLocationText: SpannableString,
    contactStaff: TextView,
    contactStaffText: SpannableString,
    artProductName: TextView,
    artProductDescription: TextView,
    artProductID: TextView,
    artAisleView: TextView,
    artBinView: TextView,
    artProductAisle: TextView,
    artProductBin: TextView,
    sprStoreLocation: SpannableString
) {
    // Opacity is reset to full on every call. The NOT_STOCK and NOT_SALE branches lower
    // productLocation to 0.3, and without this reset a later call with an in-stock status would
    // leave it dimmed.
    productLocation.alpha = 1.0f
    childProductsLayout.alpha = 1.0f
    artStockViewContainer.alpha = 1.0f
    // whether food product type or not, lets first solve this
    val stockStatusStr = ProductService.getInstance().getStockStatus(mItem)

    // Food items skip the status mapping and show the contact-staff message. stockStatusStr is
    // still read further down, where it decides whether SPR child rows are built.
    if(ProductPriceHelper.isFoodType(mItem)){
        // the stock status should say "Contact staff for stock info" in this case
        stockStatusText.text = resources.getString(R.string.pip_contact_staff_for_stock_info)
        stockStatusIcon.setImageResource(R.drawable.ic_pip_no_stock_info)
        // setImageResource(0) clears the arrow drawable. Removing the listener, focusability,
        // clickability and foreground turns the row into plain text with no tap response and no
        // pressed-state drawable.
        stockStatusArrowIcon.setImageResource(0)
        stockStatusViewContainer.setOnClickListener(null)

        // make everything else non-clickable
        stockStatusViewContainer.isFocusable = false
        stockStatusViewContainer.isClickable = false
        stockStatusViewContainer.foreground = null
    }
    else{
        // Hidden first, so only the in-stock and low-stock branches, or the SPR child logic below,
        // bring the article container back.
        artStockViewContainer.visibility = View.GONE
        // Example: LOW_STOCK with store name S sets pip_low_in_stock_in formatted with S, sets the
        // low-stock icon, shows the article container and hides clStockDetails. IN_STOCK and
        // HIGH_IN_STOCK differ from this only in their string and icon.
        when (stockStatusStr) {
            ProductService.STOCK_STATUS.IN_STOCK, ProductService.STOCK_STATUS.HIGH_IN_STOCK -> {
                stockStatusText.text = resources.getString(R.string.pip_in_stock_in, stockCheckStoreName)
                stockStatusIcon.setImageResource(R.drawable.ic_pip_in_stock)
                artStockViewContainer.visibility = View.VISIBLE
                clStockDetails.visibility = View.GONE
            }

            ProductService.STOCK_STATUS.LOW_STOCK -> {
                stockStatusText.text = resources.getString(R.string.pip_low_in_stock_in, stockCheckStoreName)
                stockStatusIcon.setImageResource(R.drawable.ic_pip_low_in_stock)
                artStockViewContainer.visibility = View.VISIBLE
                clStockDetails.visibility = View.GONE
            }

            // Out of stock and not sold share the same view changes: location dimmed, child rows
            // and article container hidden, clStockDetails shown. Only the message string differs.
            ProductService.STOCK_STATUS.NOT_STOCK -> {
                stockStatusText.text = resources.getString(R.string.pip_out_of_stock_in, stockCheckStoreName)
                stockStatusIcon.setImageResource(R.drawable.ic_pip_out_of_stock)
                productLocation.alpha = 0.3f
                childProductsLayout.visibility = View.GONE
                artStockViewContainer.visibility = View.GONE
                clStockDetails.visibility = View.VISIBLE
            }

            ProductService.STOCK_STATUS.NOT_SALE -> {
                stockStatusText.text = resources.getString(R.string.pip_not_sold_in, stockCheckStoreName)
                stockStatusIcon.setImageResource(R.drawable.ic_pip_out_of_stock)
                productLocation.alpha = 0.3f
                childProductsLayout.visibility = View.GONE
                artStockViewContainer.visibility = View.GONE
                clStockDetails.visibility = View.VISIBLE
            }

            // Statuses that carry no store data change only the text and icon. Visibility and the
            // click handler stay as the caller left them.
            ProductService.STOCK_STATUS.UNKNOWN, ProductService.STOCK_STATUS.SYNC_ERROR, ProductService.STOCK_STATUS.MAINTENANCE_MODE -> {
                stockStatusText.text = resources.getString(R.string.pip_stock_info_is_not_available_yet)
                stockStatusIcon.setImageResource(R.drawable.ic_pip_no_stock_info)
            }
            // NOT_STOCKED gets the same treatment as a food item: the contact-staff text and a row
            // that cannot be tapped.
            ProductService.STOCK_STATUS.NOT_STOCKED -> {
                stockStatusText.text = resources.getString(R.string.pip_contact_staff_for_stock_info)
                stockStatusIcon.setImageResource(R.drawable.ic_pip_no_stock_info)
                stockStatusArrowIcon.setImageResource(0)
                stockStatusViewContainer.setOnClickListener(null)

                // make everything else non-clickable
                stockStatusViewContainer.isFocusable = false
                stockStatusViewContainer.isClickable = false
                stockStatusViewContainer.foreground = null
            }
            else -> {
                // Any status not listed above shows the same not-available-yet text and icon as
                // UNKNOWN.
                stockStatusText.text = resources.getString(R.string.pip_stock_info_is_not_available_yet)
                stockStatusIcon.setImageResource(R.drawable.ic_pip_no_stock_info)
            }
        }
    }


    // Check locations
    if (mItem.stockAvailability != null && mItem.stockAvailability.stockAvailability != null && mItem.stockAvailability.stockAvailability.isNotEmpty()) {
        // Only the first StockAvailability entry is read. When its retailItemAvailability is null,
        // the whole location part is skipped and the location views keep their previous state.
        val retailItemAvailability = mItem.stockAvailability.stockAvailability[0].retailItemAvailability
        if (retailItemAvailability != null) {
            val code = retailItemAvailability.recommendedSalesLocation

            // itemType is compared case-insensitively. SPR items always show sprStoreLocation, and
            // they list their child items instead of an aisle and bin block.
            if (mItem.itemType.equals("SPR", ignoreCase = true)) {
                productLocation.text = sprStoreLocation
                productLocation.visibility = View.VISIBLE
                // With no child list, an empty one, or an item that is not stocked or not sold,
                // only the location text remains. The return also skips the aisle and bin branches
                // below.
                if (mItem.retailItemCommChildList == null || mItem.retailItemCommChildList.retailItemCommChild == null || mItem.retailItemCommChildList.retailItemCommChild.isEmpty() || stockStatusStr == ProductService.STOCK_STATUS.NOT_STOCK || stockStatusStr == ProductService.STOCK_STATUS.NOT_SALE) {
                    childProductsLayout.visibility = View.GONE
                    return
                }

                // update the quantity of parent item
                mItem.quantity = Quantity(mItem.itemUnitCode)
                ShoppingCartManager.getInstance().updateChildStockandLocation(mItem)

                // now inflate the views
                val commChildList = mItem.retailItemCommChildList.retailItemCommChild
                // Old rows are removed first, so rebinding the same layout does not stack
                // duplicate child rows.
                childProductsLayout.removeAllViews()

                for (i in commChildList.indices) {
                    val productChild = commChildList[i]
                    // Each child gets its own data-bound row. The binding's item is the child
                    // communication, not the parent item.
                    val cellView = inflate(childProductsLayout)
                    val binding = infalteViewUsingDatabinding(cellView, R.layout.list_item_spr_child_stock_view) as ListItemSprChildStockViewBinding
                    binding.setItem((productChild))
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The margins are converted per call: 16dp at the sides and 8dp above and
                    // below. On a screen with density 2.0 that is 32px and 16px.
                    params.setMargins(dpToPx(resources, 16), dpToPx(resources, 8), dpToPx(resources, 16), dpToPx(resources, 8))
                    childProductsLayout.addView(binding.root, params)
                }

                // With children present, their rows replace the single-article container.
                // Otherwise the article container is shown.
                if (commChildList.isNotEmpty()) {
                    childProductsLayout.visibility = View.VISIBLE
                    artStockViewContainer.visibility = View.GONE
                } else {
                    childProductsLayout.visibility = View.GONE
                    artStockViewContainer.visibility = View.VISIBLE
                }
            } else if (retailItemAvailability.salesMethodCode == "AISLE_AND_BIN") {
                // the location code holds the aisle number followed by the bin number
                artProductName.visibility = View.VISIBLE
                artProductDescription.visibility = View.VISIBLE
                artProductID.visibility = View.VISIBLE
                artAisleView.visibility = View.VISIBLE
                artBinView.visibility = View.VISIBLE
                artProductAisle.visibility = View.VISIBLE
                artProductBin.visibility = View.VISIBLE
                // INVISIBLE keeps the contact-staff view's space in the layout, unlike GONE, while
                // the aisle and bin views are revealed.
                contactStaff.visibility = View.INVISIBLE

                // A null or empty location code falls back to showDefaultStockInfo. In that case
                // the aisle and bin views shown just above are hidden again with GONE.
                if (code != null && code.isNotEmpty()) {
                    try {
                        // A six-character code splits into aisle = characters 0–1 and bin =
                        // characters 2–3. For example "123456" gives aisle "12" and bin "34"; the
                        // last two characters are not shown. A negative value such as "-12345"
                        // fails the >= 0 check and leaves both texts unchanged.
                        if (code.length == 6 && code.toInt() >= 0) {
                            artAisleView.text = code.substring(0, 2)
                            artBinView.text = code.substring(2, 4)
                        }

                        // A three-character code gives a two-digit aisle and a one-digit bin. For
                        // example "075" shows aisle "07" and bin "5". Only the aisle part is
                        // parsed, so the bin character is shown exactly as it appears. Codes of
                        // any other length leave the aisle and bin texts as they were.
                        if (code.length == 3) {
                            val artAisle = code.substring(0, 2)
                            val aisleInt = artAisle.toInt()
                            if (aisleInt >= 0) {
                                artAisleView.text = artAisle
                                artBinView.text = code.substring(2, 3)
                            }
                        }

                        // child_item_quantity receives its arguments in swapped order for RTL
                        // languages: product name then "1", versus "1" then product name for other
                        // languages.
                        var articleQuantity = ""
                        if (UiUtil.isLanguageRTLSupported()) {
                            articleQuantity = String.format(resources.getString(R.string.child_item_quantity, mItem.productName, "1"))
                        } else {
                            articleQuantity = String.format(resources.getString(R.string.child_item_quantity, "1", mItem.productName))
                        }

                        artProductName.text = articleQuantity
                        // The type name is shown only when it has at least two characters, with
                        // its first letter capitalised. A null or one-character name blanks the
                        // line.
                        artProductDescription.text = if (!TextUtils.isEmpty(mItem.productTypeName) && mItem.productTypeName.length > 1) UiUtil.capitalizeFirstLetter(mItem.productTypeName) else ""
                        artProductID.text = UiUtil.getFormattedArticle(mItem.itemNo)

                        productLocation.text = sprStoreLocation;
                        productLocation.setVisibility(View.VISIBLE);
                    } catch (e: NumberFormatException) {
                        // A parse failure stops the rest of the try block. The article name,
                        // description, number and location text are then left as they were before
                        // this call.
                        Logger.e(e, "sale Location code parsing failed")
                    }

                } else {
                    // show default things
                    showDefaultStockInfo(productLocation, storeLocationText, contactStaff, contactStaffText, artProductName, artProductDescription, artProductID, artAisleView, artBinView, artProductAisle, artProductBin)
                }
            } else {
                // Non-SPR items whose sales method is anything other than AISLE_AND_BIN get the
                // default location and contact-staff text.
                showDefaultStockInfo(productLocation, storeLocationText, contactStaff, contactStaffText, artProductName, artProductDescription, artProductID, artAisleView, artBinView, artProductAisle, artProductBin)
            }
        }
    } else {
        // Without any stock availability the default texts are shown, but here the article views
        // become INVISIBLE and keep their space. showDefaultStockInfo uses GONE instead.
        productLocation.text = storeLocationText
        contactStaff.text = contactStaffText
        productLocation.visibility = View.VISIBLE
        contactStaff.visibility = View.VISIBLE
        artProductName.visibility = View.INVISIBLE
        artProductDescription.visibility = View.INVISIBLE
        artProductID.visibility = View.INVISIBLE
        artAisleView.visibility = View.INVISIBLE
        artBinView.visibility = View.INVISIBLE
        artProductAisle.visibility = View.INVISIBLE
        artProductBin.visibility = View.INVISIBLE
    }
}

/* Converts a value in dp to pixels.
 * @param r Resources providing the display metrics
 * @param dp Value in dp to convert to be get px back
 * @return Value in pixels*/
private fun dpToPx(r: Resources, dp: Int): Int {
    // applyDimension multiplies by the display density, and toInt drops the fraction. For example,
    // 5dp at density 1.5 is 7.5, which becomes 7px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), r.displayMetrics).toInt()
}

/**
 * Shows the general store location and the contact-staff span, and removes every aisle, bin and
 * article view from the layout with GONE. It is used when an item has stock data but no usable
 * aisle and bin location.
 */
private fun showDefaultStockInfo(productLocation: TextView, storeLocationText: SpannableString, contactStaff: TextView, contactStaffText: SpannableString, artProductName: TextView, artProductDescription: TextView, artProductID: TextView, artAisleView: TextView, artBinView: TextView, artProductAisle: TextView, artProductBin: TextView) {
    productLocation.text = storeLocationText
    contactStaff.text = contactStaffText
    productLocation.visibility = View.VISIBLE
    contactStaff.visibility = View.VISIBLE
    artProductName.visibility = View.GONE
    artProductDescription.visibility = View.GONE
    artProductID.visibility = View.GONE
    artAisleView.visibility = View.GONE
    artBinView.visibility = View.GONE
    artProductAisle.visibility = View.GONE
    artProductBin.visibility = View.GONE
}


/**
 * This function is a click listener on Change store link on PDP
 *
 * @param productDetailClickListener listener
 */
private fun onStoreChangeClicked(productDetailClickListener: ProductDetailListener, view: View) {
    productDetailClickListener.onStoreChangeClick()
}


/**
 * This function is a click listener for stock on PDP
 *
 * @param productDetailClickListener listener
 */
private fun onStockDetailClicked(productDetailClickListener: ProductDetailListener, view: View) {
    productDetailClickListener.onStockDetailViewClick()
}


/**
 * Fills one recommendation carousel in two passes. The first pass depends only on viewType and
 * uses an empty list or the recently viewed history. The second pass runs only when a
 * RecommendationsResponse is present and uses that type's list from the response. An empty or null
 * list in either source sets the component to GONE, and nothing in this function makes it VISIBLE
 * again.
 */
private fun updateRecommendationView(viewType: ViewType,
                                     view: RecommendationComponentView,
                                     listener: RecommendationListener,
                                     communication: RetailItemCommunication?,
                                     response: RecommendationsResponse?,
                                     seeMoreListener: SeeMoreListener?) {

    when (viewType) {
        // The response-driven types always start with an empty list and true in the fourth
        // argument. The later response pass for SERIES and SIMILAR_PRODUCT passes false there, and
        // the pass for the other two types leaves that argument out.
        ViewType.YOU_MAY_ALSO_LIKE ->
            view.updateViewFromTypeNew(viewType, ArrayList(), listener, true)

        // SERIES also passes the current product name as its title argument. Here it may be null;
        // the response pass instead falls back to a series product's name.
        ViewType.SERIES ->
            view.updateViewFromTypeNew(viewType, ArrayList(), listener, true, false, null, null, communication?.productName)

        ViewType.SIMILAR_PRODUCT ->
            view.updateViewFromTypeNew(viewType, ArrayList(), listener, true)

        ViewType.GOES_WELL_WITH ->
            view.updateViewFromTypeNew(viewType, ArrayList(), listener, true)

        // Recently viewed items come from the local data manager rather than from the response, so
        // this type is filled even when response is null.
        ViewType.RECENTLY_VIEWED -> {
            val dataManager = RecentlyViewedDataManager.getInstance()
            val recentlyViewedItems = dataManager?.getRecentlyViewedItems();
            val recViewData = recentlyViewedItems?.recentlyViewedItems
            if (recViewData != null && recViewData.isNotEmpty()) {
                // keep only the configured number of recently viewed items
                val recentlyViewedRequired = ArrayList<RetailItemCommunication>()
                // Example: with recentlyViewedProductCount 5 and eight stored items, indices 0–4
                // are kept and 5–7 are dropped. A count of 0 or less keeps nothing, and the
                // carousel is then updated with an empty list.
                val maxCount: Int = AppConfigManager.getInstance().recentlyViewedProductCount
                for ((index, item) in recViewData.withIndex()) {
                    if (index < maxCount) {
                        recentlyViewedRequired.add(item)
                    }
                }
                // The trimmed list is written back to the manager. The stored history itself
                // shrinks to the configured count, not only this carousel.
                recentlyViewedItems!!.recentlyViewedItems = recentlyViewedRequired
                dataManager!!.updateRecentlyViewedItemList(recentlyViewedItems)

                // first update from recently viewed items
                view.updateViewFromTypeNew(viewType, recentlyViewedRequired, listener)
            } else {
                // hide the view
                view.visibility = View.GONE
            }
        }

        else -> {}
    }

    // The response pass runs after the first pass in the same call, so its list replaces whatever
    // the first pass put into the component.
    if (response != null) {
        // then update using the recommendations response
        when (viewType) {
            ViewType.YOU_MAY_ALSO_LIKE -> {
                // Only each entry's retailItemComm is passed on. Response order is kept, for this
                // list and for the three lists below.
                val alternativeIds = response.alternativeProducts
                if (alternativeIds != null && !alternativeIds.isEmpty()) {
                    val commpunications = ArrayList<RetailItemCommunication>()
                    for (item in response.alternativeProducts) {
                        commpunications.add(item.retailItemComm)
                    }
                    view.updateViewFromTypeNew(viewType, commpunications, listener)
                } else {
                    // hide the view
                    view.visibility = View.GONE
                }
            }

            ViewType.SERIES -> {
                val seriesProducts = response.seriesProducts
                if (seriesProducts != null && !seriesProducts.isEmpty()) {
                    val retailItemCommunications = ArrayList<RetailItemCommunication>()

                    // fall back to the first series product's name when the product name is missing
                    val seriesName = if (!communication?.productName.isNullOrEmpty()) communication?.productName else response.seriesProducts.first().retailItemComm.productName
                    for (item in response.seriesProducts) {
                        retailItemCommunications.add(item.retailItemComm)
                    }
                    // SERIES is the only type here that receives seeMoreListener, in the seventh
                    // argument. It also gets a title in the eighth argument.
                    view.updateViewFromTypeNew(viewType, retailItemCommunications, listener, false, false, null, seeMoreListener, seriesName)
                } else {
                    // hide the view
                    view.visibility = View.GONE
                }
            }

            ViewType.SIMILAR_PRODUCT -> {
                val similarProducts = response.similarProducts
                if (similarProducts != null && !similarProducts.isEmpty()) {
                    val retailItemCommunications = ArrayList<RetailItemCommunication>()
                    for (item in response.similarProducts) {
                        retailItemCommunications.add(item.retailItemComm)
                    }
                    // SIMILAR_PRODUCT passes true in the ninth argument. No other type in this
                    // function sets that argument.
                    view.updateViewFromTypeNew(viewType, retailItemCommunications, listener, false, false, null, null, null, true)
                } else {
                    // hide the view
                    view.visibility = View.GONE
                }
            }

            ViewType.GOES_WELL_WITH -> {
                val goesWellWithIds = response.goesWellWith
                if (goesWellWithIds != null && !goesWellWithIds.isEmpty()) {
                    val retailItemCommunications = ArrayList<RetailItemCommunication>()
                    for (item in response.goesWellWith) {
                        retailItemCommunications.add(item.retailItemComm)
                    }
                    view.updateViewFromTypeNew(viewType, retailItemCommunications, listener)
                } else {
                    view.visibility = View.GONE
                    // hide the view
                }
            }

            else -> {}
        }
    }

}

/**
 * Shows the view-more control only when the view model has full benefits text. It wires both the
 * short description and the control to switch between one line of short text and up to 30 lines of
 * full text. The open state is a local copy of the bound isViewOpen, shared by both click lambdas,
 * and it starts again from the bound value each time this adapter reruns.
 */
@BindingAdapter("toggleDescription")
fun toggleDescription(
    viewMoreTextView: TextView,
    isViewOpen: Boolean,
    vm: ProductDetailHomeVM
) {
    if (vm.getProductBenifitsInfo() == null) {
        viewMoreTextView.visibility = View.GONE
    } else {
        viewMoreTextView.visibility = View.VISIBLE
    }
    // The parameter is copied into a var because Kotlin parameters are read-only. Both click
    // lambdas capture this one variable, so a tap on either view flips the same state.
    var isViewOpen = isViewOpen
    val textViewDesp: TextView = viewMoreTextView.findViewById(R.id.textViewDesp)

    textViewDesp.setOnClickListener {
        if (!isViewOpen) {
            // 30 is the line limit when expanded. Collapsing swaps in the short text and sets the
            // limit back to 1.
            textViewDesp.maxLines = 30
            textViewDesp.text = vm.getProductBenifitsInfo()
            viewMoreTextView.text =
                viewMoreTextView.context.resources.getString(R.string.view_less)
            isViewOpen = true
        } else {
            textViewDesp.text = vm.getProductBenifitsLittleInfo()
            textViewDesp.maxLines = 1
            viewMoreTextView.text =
                viewMoreTextView.context.resources.getString(R.string.view_more)
            isViewOpen = false
        }
    }

    // Same toggle as the description tap. Both listeners flip the shared isViewOpen, so the label
    // and the text stay in step whichever view is tapped.
    viewMoreTextView.setOnClickListener {
        if (!isViewOpen) {
            textViewDesp.maxLines = 30
            textViewDesp.text = vm.getProductBenifitsInfo()
            viewMoreTextView.text =
                viewMoreTextView.context.resources.getString(R.string.view_less)
            isViewOpen = true
        } else {
            textViewDesp.text = vm.getProductBenifitsLittleInfo()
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

    // The attribute is typed as View, but only a NestedScrollView gets the listener. For any other
    // view the bound target view is left as it is.
    if (scrollView !is NestedScrollView) {
        return
    }
    // This is the View-level OnScrollChangeListener, which holds a single listener. Setting it
    // replaces one set earlier through the same overload, such as the one from showHideSeparator.
    // The target is INVISIBLE at scrollY 0 and VISIBLE at any other offset.
    scrollView.setOnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, _: Int ->
        if (scrollY == 0) {
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
        }
    }
}

/**
 * Builds one row per secondary rating whose value is above zero, in the fixed order below.
 * Example: easyOfUse 4.0, durability 0 and taste 3.5 give two rows, easyOfUse then taste. The list
 * itself is shown only while isWriteYourReviewClicked is true. The label or arrow view is shown
 * whenever at least one row exists. With no positive rating, both views are hidden.
 */
@BindingAdapter("bindReviewCategoryListView", "isWriteYourReviewClicked", "imgArrow")
fun bindReviewCategoryListView(
    linearLayout: LinearLayout,
    secondaryRatings: SecondaryRatings,
    isWriteYourReviewClicked: Boolean,
    labelOrIcon: View
) {
    val listSecondaryRatings: MutableList<SecondaryRatingData?> = ArrayList()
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

    // Clearing before inflating stops rebinds from adding duplicate rows.
    linearLayout.removeAllViews()
    if (listSecondaryRatings.isNotEmpty()) {
        for (secondaryRatingData in listSecondaryRatings) {
            val binding = linearLayout.inflate().infalteViewUsingDatabinding(
                R.layout.item_rv_review_rating_category
            ) as SecondaryRatingBinding
            binding.setSecondaryRatingData(secondaryRatingData)
            linearLayout.addView(binding.root)
        }
        if (isWriteYourReviewClicked) {
            linearLayout.visibility = View.VISIBLE
        } else {
            linearLayout.visibility = View.GONE
        }
        labelOrIcon.visibility = View.VISIBLE
    } else {
        linearLayout.visibility = View.GONE
        labelOrIcon.visibility = View.GONE
    }
}

/**
 * Writes either the number in stock at the favourite store or the expected restock date range,
 * reading only the first stock availability entry. stockAvailabilityResponse is only checked for
 * null; the stock data itself comes from the item. With a null item, a null response or no stock
 * availability list, the text view is not touched at all.
 */
@BindingAdapter("itemsInStock", "storeAvailabilityResponse")
fun getItemsInStock(
    textView: TextView,
    communication: RetailItemCommunication?,
    stockAvailabilityResponse: StockAvailabilityResponse?
) {
    if (communication != null && stockAvailabilityResponse != null) {
        val stockAvailabilityList =
            communication.getStockAvailability()
        if (stockAvailabilityList != null) {
            val stockAvailabilities: Collection<StockAvailability>? =
                stockAvailabilityList.getStockAvailability()
            if (stockAvailabilities != null && stockAvailabilities.isNotEmpty()) {
                if (stockAvailabilityList.getStockAvailability().size > 0) {
                    val retailItemAvailability: RetailItemAvailability? =
                        stockAvailabilityList.getStockAvailability()[0]
                            .retailItemAvailability
                    // A missing quantity, or one of 0 or less, goes to the restock branch instead
                    // of the in-stock sentence.
                    val inStockQty: Int? =
                        retailItemAvailability?.quantity?.toInt()
                    if (inStockQty != null && inStockQty > 0) {
                        val storeName = UiUtil.getStoreNameWithIkeaAppended(
                            textView.context,
                            AppConfigManager.getInstance().getFavStoreName()
                        )
                        // Example: 12 in stock at store S formats there_are_in_stock with "12" and
                        // S. The "12" is then passed to the font helper as the part to style in
                        // noto_bold.
                        val itemsAvailable: String = String.format(
                            textView.resources
                                .getString(R.string.there_are_in_stock),
                            inStockQty.toString(), storeName
                        )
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
                        if (listOfRestockItems != null && listOfRestockItems.isNotEmpty()) {
                            // Only the first restock entry is used. Both its earliest and latest
                            // dates are formatted with the calendar from the app config.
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
                            // Each bold span is placed by searching the final sentence for a
                            // formatted date, so the spans follow the dates wherever the
                            // translation puts them. When both dates format the same, both spans
                            // cover the first occurrence.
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
                            // Without restock data the line is cleared as well as hidden, so text
                            // from an earlier item does not remain in the view.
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

/**
 * The widget page of a Tamara option is its widget URL with the language filled in, or the default
 * widget page when it has none; callers append the total to it.
 */
private fun buildTamaraWidgetUrl(widgetUrl: String?): String = getTamaraWidgetUrl(widgetUrl)

/**
 * Chooses which TAMARA sub-option to advertise for a price. It returns null when no payment
 * options are loaded, when the price is null or not positive, or when nothing fits.
 * PAY_BY_INSTALMENTS entries are sorted by their installments value in descending order, and the
 * first whose min–max basket range contains the price wins. Otherwise a new PAY_BY_LATER option is
 * built. Every returned option gets finalTamaraPaymentWebUrl set to the widget URL followed by
 * ?total= and the price.
 */
fun getTamaraPreferredInstallment(finalCartPrice: Float?): PaymentOption? {
    if (MCommManager.getInstance().getPaymentOptionResponse() != null && MCommManager.getInstance()
            .getPaymentOptionResponse().getPaymentOptions() != null && finalCartPrice != null && finalCartPrice > 0.0f
    ) {
        val paymentOptions =
            MCommManager.getInstance().getPaymentOptionResponse().getPaymentOptions()
        val optionTamara: PaymentOption? =
            paymentOptions.firstOrNull { it.paymentType == "TAMARA" }
        // The pay-later entry is found up front but is used only when no instalment range contains
        // the price and the price is not below the smallest plan's minimum.
        val tamaraPayLaterOption = optionTamara?.subPaymentTypes?.firstOrNull({ it.paymentSubType == "PAY_BY_LATER" })
        val listPayByInstPaymentSubtypes =
            optionTamara?.subPaymentTypes?.filter { it.paymentSubType == "PAY_BY_INSTALMENTS" }
        val listPayByInsPaymentSubtypesSorted: List<PaymentOption>? =
            listPayByInstPaymentSubtypes?.sortedByDescending { it.installments }
        // Both limits are inclusive. Example: plans "6" [1000..5000] and "3" [200..1000] with
        // price 1000 match both, and "6" is chosen because it sorts first. Price 150 matches
        // neither, so the fallbacks below run.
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
                    ArrayList<String?>()
                val listMinBasketValues =
                    ArrayList<String?>()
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
                // The price is appended through Float's toString. For example 150f gives
                // "?total=150.0" after the widget URL.
                tamaraApplicableOption.finalTamaraPaymentWebUrl =
                    tamaraWidgetUrl + "?total=" + finalCartPrice
                return tamaraApplicableOption
            }
            // Reached when the price is at or above the smallest plan's minimum but inside no
            // range. Example: with the plans above and a pay-later maxBasketValue of 8000, price
            // 6000 gets a PAY_BY_LATER option that copies the pay-later limits.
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
            // Null here makes setTamaraText hide its layout and setTamaraView hide both of its
            // views.
            return null
        }
        tamaraApplicableOption.finalTamaraPaymentWebUrl =
            buildTamaraWidgetUrl(tamaraApplicableOption.widgetUrl) + "?total=" + finalCartPrice
        return tamaraApplicableOption
    }
    return null
}

/**
 * Runs the slide animation for a top-level section and keeps the view model's expanded flag in
 * step with it. Expanding sets isMoreInfoExpanded or isProductSizingExpanded to true before the
 * slide-down starts. Collapsing starts the slide-up and clears the flag only in onAnimationEnd, so
 * the flag reads true until the slide has finished. Other section types only animate.
 */
@BindingAdapter("handleAnimation", "clickEvent", "viewModel")
fun handleAnimation(
    view: View, isExpand: Boolean, selectExpandType: SelectedExpendType,
    vm: ProductDetailHomeVM
) {
    if (isExpand) {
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
        hide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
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

/**
 * Same pattern as handleAnimation for sub-sections, but the state is the single
 * currentExpendChildType. Expanding sets it to the given type immediately; collapsing sets the
 * given value only after the slide-up ends, and the private toggles in this file pass
 * NO_CHILD_SELECTED for that. Because there is one value, opening one sub-section replaces
 * whichever was open before.
 */
@BindingAdapter("handleAnimationForSubSections", "clickEventForSubSections", "viewModel")
fun handleAnimationForSubSections(
    view: View, isExpand: Boolean, selectExpandType: SelectedExpendChildType,
    vm: ProductDetailHomeVM
) {
    if (isExpand) {
        vm.setCurrentExpendChildType(selectExpandType)
        val hide = AnimationUtils.loadAnimation(view.context, R.anim.anim_slide_down)
        view.startAnimation(hide)
    } else {
        val hide = AnimationUtils.loadAnimation(view.context, R.anim.anim_slide_up)
        view.startAnimation(hide)
        hide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                vm.setCurrentExpendChildType(selectExpandType)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }
}

/**
 * Gives the assembly and documents header a tap handler that toggles its sub-section through
 * handleAssemblyAndDocsAnimation. The handler is set only once an item is bound, so an unbound
 * header does nothing when tapped.
 */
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
    if (communication != null) {
        linearLayout.setOnClickListener { view: View ->
            handleAssemblyAndDocsAnimation(
                vm, linearLayout, view
            )
        }
    }
}

/**
 * Gives the care header a tap handler once an item is bound. Each tap records "Care" as the
 * material/care view type before toggling MATERIALS_AND_CARE.
 */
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
    if (communication != null) {
        linearLayout.setOnClickListener { view: View ->
            handleMaterialCareAnimation(vm, linearLayout, view)
        }
    }
}

/**
 * Gives the header a tap handler once an item is bound. Each tap toggles the GOOD_TO_KNOW
 * sub-section through toggleGoodToKnowSection.
 */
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
    if (communication != null) {
        linearLayout.setOnClickListener { view ->
            toggleGoodToKnowSection(
                vm, linearLayout, view
            )
        }
    }
}

/**
 * Once an item is bound, a tap on the more-info header goes to onMoreInfoClick. That closes any
 * open sub-section and then flips isMoreInfoExpanded through handleAnimation.
 */
@BindingAdapter("infoLayout", "vModel", "retailItemCommunication", "parentView", "childView")
fun handleMoreInfoState(
    constraintLayout: ConstraintLayout,
    vm: ProductDetailHomeVM,
    communication: RetailItemCommunication?,
    nestedScrollView: NestedScrollView,
    productSizingView: ConstraintLayout,
    baseView: ConstraintLayout
) {
    if (communication != null) {
        constraintLayout.setOnClickListener { view: View ->
            onMoreInfoClick(
                vm, constraintLayout, view
            )
        }
    }
}

/**
 * Same as handleMoreInfoState for the sizing section: a tap goes to onSizingClick, which toggles
 * isProductSizingExpanded.
 */
@BindingAdapter("sizeLayout", "vModel", "retailItemCommunication", "parentView", "childView")
fun handleSizeState(
    constraintLayout: ConstraintLayout,
    vm: ProductDetailHomeVM,
    communication: RetailItemCommunication?,
    nestedScrollView: NestedScrollView,
    clProductInfo: ConstraintLayout
) {
    if (communication != null) {
        constraintLayout.setOnClickListener { view: View ->
            onSizingClick(
                vm, constraintLayout, view
            )
        }
    }
}

/**
 * Shows the dimension title when the item has a child list but no package measures, or when any
 * package measure type is HEIGHT, LENGTH, DIAMETER, WEIGHT, WEIGHT_GROSS or WIDTH, compared
 * case-insensitively. It only ever sets VISIBLE; in every other case the title keeps its current
 * visibility.
 */
@BindingAdapter("isDimensionTitleShown")
fun isDimensionTitleShown(textView: TextView, communication: RetailItemCommunication?) {
    communication ?: return
    val retailItemCommPackageMeasureList = communication.retailItemCommPackageMeasureList
    val retailItemCommPackageMeasure = retailItemCommPackageMeasureList?.retailItemCommPackageMeasure
    // Example: a set with a child list and an empty measure list shows the title at once, without
    // looking at any measure types.
    if (communication.retailItemCommChildList != null && (retailItemCommPackageMeasure == null || retailItemCommPackageMeasure.isEmpty())) {
        textView.visibility = View.VISIBLE
        return
    }
    if (retailItemCommPackageMeasure != null && retailItemCommPackageMeasure.isNotEmpty()) {
        for (i in 0 until retailItemCommPackageMeasure.size) {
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

/**
 * isProductNew is checked before isProductNLP, so an item that both checks accept gets the new
 * label and its colour.
 */
@BindingAdapter("isProductNewOrNLP")
fun isProductNewOrNLP(textView: TextView, communication: RetailItemCommunication?) {
    communication ?: return
    if (communication.displayPriceInfo == null) {
        ProductPriceHelper.updateDisplayPriceInfo(communication)
    }
    val res = textView.context.resources
    val displayPriceInfo = communication.displayPriceInfo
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

/**
 * Acts only when sizing info is available. The title shows when mIsDetailSizeViewShown is 0 and
 * hides for any other value. Without sizing info the view is left as it is.
 */
@BindingAdapter("isSizeTitleShown")
fun isSizeTitleShown(textView: TextView, vm: ProductDetailHomeVM) {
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

/**
 * Walks every item reference of the option and issues one async load into the same ImageView for
 * each image with size S3 and sortNo "1". Both checks are case-insensitive.
 */
@BindingAdapter("loadProductImage")
fun loadProductImage(imageView: ImageView, gprCommSelectionCriteriaValue: GPRCommSelectionCriteriaValue) {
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

/**
 * Enables the notify button according to the chosen channel. With rb_email checked it needs a
 * non-blank email and either no form errors or a list containing CORRECT_EMAIL. With rb_sms
 * checked it needs a non-blank mobile number and either no errors or CORRECT_MOBILE_NUM. Example:
 * email filled and errors [CORRECT_EMAIL] enables the button. With neither radio checked, the
 * enabled state is left unchanged.
 */
@BindingAdapter(
    value = ["bindEnabledBtn", "bindAddErrorList", "bindNotificationRadioGroup", "bindEmailTextInputET", "bindMobileNumberTextInputET"],
    requireAll = false
)
fun notifyBtnEnabled(
    view: Button, formErrors: ArrayList<FormErrors>,
    notificationRadioGroup: RadioGroup, tietEmail: TextInputEditText, tietMobileNumber: TextInputEditText
) {
    when {
        notificationRadioGroup.checkedRadioButtonId == R.id.rb_email -> {
            view.isEnabled = !tietEmail.text.toString().isBlank() && (formErrors.isEmpty() || formErrors.contains(FormErrors.CORRECT_EMAIL))
        }
        notificationRadioGroup.checkedRadioButtonId == R.id.rb_sms -> {
            view.isEnabled = !tietMobileNumber.text.toString().isBlank() && (formErrors.isEmpty() || formErrors.contains(FormErrors.CORRECT_MOBILE_NUM))
        }
    }
}

// Puts the current language into the given widget URL, or builds the default Tamara widget URL when none is given.
private fun getTamaraWidgetUrl(url: String?): String {
    // Every "<lang>" token in a given URL is replaced by the configured language code. For
    // example, a path segment "<lang>" becomes "ar" when the code is "ar".
    return if (!url.isNullOrEmpty()) {
        val languageCode: String = AppConfigManager.getInstance().languageCode
        url.replace("<lang>", languageCode)
    } else {
        "https://shop.example/sa/" + AppConfigManager.getInstance().languageCode + "/utils/tamara-widget"
    }
}

/**
 * Passes the item's regular price value to setTamaraView. With no displayPriceInfo, or no regular
 * price to display, both TAMARA views are hidden. displayPriceInfo is read as it is here, without
 * the fill step other adapters do, so a null value also hides both views.
 */
fun renderTamaraView(linearLayout: View, buyNowLayout: View, tamaraInstallment: View, communication: RetailItemCommunication?) {
    communication ?: return
    val displayPriceInfo = communication.displayPriceInfo
    if (displayPriceInfo != null && displayPriceInfo.isDisplayRegPrice) {
        val itemPrice = displayPriceInfo.regPrice.priceValue
        setTamaraView(buyNowLayout, tamaraInstallment, itemPrice)
    } else {
        buyNowLayout.visibility = View.GONE
        tamaraInstallment.visibility = View.GONE
    }
}

/**
 * Toggles the materials-and-care sub-section inside ll_product_care_info. If it is the current
 * child type it collapses to NO_CHILD_SELECTED; otherwise it expands as MATERIALS_AND_CARE,
 * replacing any other open sub-section. The two view-type setters run first on every tap.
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

/**
 * Same toggle for ASSEMBLY_AND_DOCS inside ll_assembly_and_doc. This one leaves the material/care
 * view type unchanged.
 */
private fun handleAssemblyAndDocsAnimation(vm: ProductDetailHomeVM, linearLayout: LinearLayout, view: View) {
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

/**
 * Sets up the add-to-cart button for a related product. The cart call is made when the button's
 * animation starts. When the animation ends, the button is replaced by the quantity control, which
 * shows quantity_added formatted with 1. The callback is set even for a null item, but
 * initialisation, enabled state and styling are applied only for a non-null item. Items that are
 * not online-sellable get the not_sold_online text, the disabled background and the grey text
 * colour.
 */
@BindingAdapter(value = ["addToCartBtnView", "bindRetailItemComm", "bindQuantityBtnView"])
fun setAddToCardForOtherProduct(
    addToCartBtn: AnimatedRoundedButtonView,
    retailItemComm: RetailItemCommunication?,
    quantityBtn: QuantityButtonView
) {
    addToCartBtn.clickListener = (object : AnimatedRoundedButtonView.AnimationCallback {
        override fun onAnimationMiddle() {
        }

        override fun onAnimationStart() {
            ProductUtils.addProductToCartOrWishlist(
                addToCartBtn.rootView.context,
                555,
                retailItemComm,
                false,
                false,
                true,
                true,
                ""
            )
        }

        override fun onAnimationEnd() {
            addToCartBtn.visibility = View.GONE
            quantityBtn.visibility = View.VISIBLE
            quantityBtn.setButtonText(
                String.format(
                    addToCartBtn.rootView.context.resources.getString(R.string.quantity_added),
                    1
                )
            )
        }
    })

    if (retailItemComm != null) {
        addToCartBtn.initAddToCartButton()
        quantityBtn.initButton(null, addToCartBtn, retailItemComm, 0, 0)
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

/**
 * An item already in the cart gets a disabled button at 0.45 alpha with a tick, unless forceAdd is
 * true; otherwise the button is enabled with the add-to-bag icon. onClickAddToBag is called at the
 * middle of the button animation with the bound position. A null item returns before any state or
 * listener is set, so the button keeps its previous setup.
 */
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
    retailItemCommunication ?: return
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

    button.clickListener = (object : AnimatedRoundedButtonView.AnimationCallback {
        override fun onAnimationEnd() {
        }

        override fun onAnimationMiddle() {
            clickListener.onClickAddToBag(position, retailItemCommunication)
        }

        override fun onAnimationStart() {
        }
    })
}

/**
 * Fills displayPriceInfo if it is missing, then picks the TRO price colour when
 * isDisplayTRODisclaimer is set or the dark default colour otherwise, and writes the configured
 * currency symbol.
 */
@BindingAdapter("bind:setCurrencySymbolRegPrice")
fun setCurrencySymbol(
    textView: TextView,
    retailItemCommunication: RetailItemCommunication?
) {
    if (retailItemCommunication != null) {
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

/**
 * Formats review_rating_date with the reviewer's display name and the review date. The date is
 * lower-cased with Locale.ROOT, so the result does not depend on the device locale. A null date
 * from DateUtils becomes an empty string.
 */
@BindingAdapter("bind:setFormattedDateOnRating")
fun setFormattedDateOnRating(
    textView: TextView,
    review: Review
) {
    var formattedDate: String =
        textView.context.resources.getString(R.string.review_rating_date)
    formattedDate = String.format(
        formattedDate, review.reviewerDisplayName,
        DateUtils.getFormattedDateForRating(
            review.latestModificationDatetime, review.contentLocale
        )?.lowercase(Locale.ROOT) ?: ""
    )
    textView.text = formattedDate
}

/**
 * Builds the regular price text from the configured positive format and sets its colour by
 * ProductTypeUtils. BTI items also get bti_drawable with 6dp padding on every side; other items
 * lose the background and all padding. Without a suffix the plain text is set across multiple
 * lines. With a suffix, PriceViewUtil lays out price and suffix with a line separator at the 10sp
 * size. Items with no regular price to display are hidden.
 */
@BindingAdapter("bind:setItemRegularPriceWithLineSeparator")
fun setItemRegularPriceWithLineSeparator(
    textView: TextView, mItem: RetailItemCommunication
) {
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
    // %s and %n are placeholders replaced with String.replace, not Formatter codes. The "%s %n"
    // fallback puts the symbol before the number. Example: symbol "X" and formatted value "1,299"
    // give "X 1,299".
    positiveFormat = if (applicationCurrencyFormat?.positiveFormat != null) {
        applicationCurrencyFormat.positiveFormat
    } else "%s %n"
    if (displayPriceInfo.isDisplayRegPrice) {
        var priceSuffix: String? = null
        val regPriceObj = displayPriceInfo.regPrice
        val priceValue = regPriceObj.priceValue
        priceSuffix = regPriceObj.priceSuffix
        // positiveFormat is non-null here, because both branches above assign it a non-null value.
        positiveFormat = positiveFormat!!.replace(
            "%s", appConfigManager.currencySymbol
        )
        val formattedValue = ProductPriceHelper.formatPrice(priceValue)
        positiveFormat = positiveFormat.replace("%n", formattedValue)
        if (TextUtils.isEmpty(priceSuffix)) {
            textView.isSingleLine = false
            textView.text = positiveFormat
        } else {
            if (!priceSuffix.isNullOrEmpty()) {
                priceSuffix?.let {
                    // Only suffixes containing the literal AREA are rewritten. For example "/AREA"
                    // becomes "/" followed by the package_text string.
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

/**
 * Shows the self-serve location span when locationName is exactly "Self-Service", compared
 * case-sensitively, and the contact-staff span otherwise. Both spans are built on every call, each
 * with its key word in noto_bold.
 */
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
    if ("Self-Service" == locationName) {
        view.text = styledEligble
    } else {
        view.text = styledString
    }
}

/**
 * Hidden by default. It is shown only when a long benefit whose subject equals "Material" exists,
 * and the first such entry supplies the title, header and body text.
 */
@BindingAdapter("bind:setMaterial")
fun setMaterial(
    constraintLayout: ConstraintLayout,
    mCommunication: RetailItemCommunication?, title: TextView, question: TextView,
    description: TextView
) {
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

/**
 * Rebuilds the material list. Each customer material gets a header row with its product type text,
 * added only when that text is non-empty, followed by one row per part that has a part text or a
 * material text. A null item leaves the layout untouched. An empty material list leaves it empty
 * after clearing.
 */
@BindingAdapter("bind:setMaterialInformation")
fun setMaterialInformation(
    linearLayout: LinearLayout,
    retailItemCommunication: RetailItemCommunication?
) {
    /*
     * Material information
     * */
    if (retailItemCommunication != null) {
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
                    // Example: materials A with type "Frame" and B with type "Cushion". A's header
                    // hides its container and B's shows it; both type texts are shown.
                    if (i >= 1) {
                        headerDimensionBinding.container.visibility = View.VISIBLE
                    } else {
                        headerDimensionBinding.container.visibility = View.GONE
                    }
                    headerDimensionBinding.storeNameText.text = productTypeText
                    linearLayout.addView(headerDimensionBinding.root)
                } else {
                    headerDimensionBinding.container.visibility = View.GONE
                    headerDimensionBinding.storeNameText.visibility = View.GONE
                }
                // A failure in one part list is logged and the next material is still shown
                try {
                    if (retailItemPartMaterialList != null) {
                        for (j in retailItemPartMaterialList.indices) {
                            val part = retailItemPartMaterialList[j].partText
                            val materialText = retailItemPartMaterialList[j].materialText

                            // Parts with neither text are skipped, so no empty row is added.
                            if (part.isNullOrEmpty() && materialText.isNullOrEmpty()) {
                                continue
                            }
                            val itemMaterialDimensionBinding =
                                infalteViewUsingDatabinding(
                                    linearLayout.inflate(),
                                    R.layout.layout_item_material_care
                                ) as LayoutItemMaterialCareBinding

                            // At least one text is present here. A material-only row hides the
                            // title, a part-only row hides the subtitle, and a row with both texts
                            // shows both.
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
            Logger.e(e)
        }
    }
}

/**
 * Installs a new horizontal CategoryAdapter and layout manager on every bind, with an empty list
 * when the items are null or empty. The previous adapter and scroll position are replaced each
 * time.
 */
@BindingAdapter(value = ["setMustBuyProductAdapter", "categoryClickListener"], requireAll = true)
fun setMustBuyProductAdapter(
    recyclerView: RecyclerView,
    listItem: ArrayList<GPRCommSelectionCriteria>?,
    categoryClickListener: CategoryClickListener?
) {
    var categoryAdapter: CategoryAdapter? = null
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

/**
 * Joins first and second with one space, then passes first to the font helper as the part to style
 * in noto_bold. For example "Online" and "now" give "Online now".
 */
@BindingAdapter("bind:indexPosition")
fun setOnlinePurchaseText(
    view: TextView,
    first: String, second: String
) {
    val stringToDisplay = String.format("%s %s", first, second)
    val styledString = TypefaceUtil.getStringSpannedWithFont(
        view.context, stringToDisplay, first,
        "noto_bold"
    )
    view.text = styledString
}

/**
 * Like setMustBuyProductAdapter, but the adapter also gets the current selection id. With no items
 * it gets an empty list and an empty id. After binding, the list scrolls to the first value whose
 * valueSelected is true; a null flag counts as false.
 */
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
    // Only the first complementary entry of type MUST_BE_COMPLETED_WITH is used. Its itemKey's
    // number and type are passed to fetchProductDetailsForMustCompletedProduct. Nothing is
    // requested when there is no such entry or it has no key.
    val mustCompletedItem = retailItemCommunication?.complementaryItemList?.complementaryItems?.firstOrNull { it?.type == "MUST_BE_COMPLETED_WITH" }
    mustCompletedItem?.let { it ->
        it.itemKey?.let {
            val articleNumber = it.itemNo
            val itemType = it.itemType
            productDetailHomeVM.fetchProductDetailsForMustCompletedProduct(articleNumber, itemType)
        }
    }
}

/**
 * Builds the by_sending sentence and makes the privacy-policy phrase a link. Clicking the link
 * runs applyWelcomeActivity; with a null activity it does nothing. Clickable spans receive taps
 * only through a link movement method, which here is SpanLinkMovementMethod.
 */
fun setPolicyText(textView: TextView, activity: KSAWelcomeActivity?) {
    val resources = textView.context.resources
    val sendingPolicy: String = resources.getString(R.string.by_sending, resources.getString(R.string.ikea_privacy_policy))
    val mAndroidHubSpannableString = KSAUtils.makeSpannableString(textView.context, sendingPolicy, resources.getString(R.string.ikea_privacy_policy)) {
        applyWelcomeActivity(activity)
    }
    textView.text = mAndroidHubSpannableString
    textView.movementMethod = SpanLinkMovementMethod()
}

/**
 * Locale.US gives ASCII digits and a dot in every app language. One decimal is kept with half-up
 * rounding, so 4.25f shows "4.3".
 */
fun setPrimaryRating(textView: TextView, primaryRating: Float) {
    textView.text = java.lang.String.format(Locale.US, "%.1f", primaryRating)
}

/**
 * BTI items get bti_drawable with 2dp left padding, 4dp right padding and no vertical padding.
 * Other items lose the background and all padding.
 */
fun setProductBTIBackground(view: View, communication: RetailItemCommunication?) {
    communication?.let {
        if (it.displayPriceInfo == null) {
            ProductPriceHelper.updateDisplayPriceInfo(communication)
        }
        val resources = view.context.resources
        val composePriceType = communication.displayPriceInfo
        if (ProductTypeUtils.isProductBTI(communication)) {
            view.background = resources.getDrawable(R.drawable.bti_drawable)
            view.setPadding(resources.getDimension(R.dimen.padding_2dp).toInt(), 0, resources.getDimension(R.dimen.padding_4dp).toInt(), 0)
        } else {
            view.background = null
            view.setPadding(0, 0, 0, 0)
        }
    }
}

/**
 * Starts with the list hidden and an empty ColourAdapter.
 * ProductUtils.removeDuplicateColourOptions is applied to the criteria before they are read. Then,
 * for each COVER or COLOUR criterion with more than one value, the adapter gets the first item
 * reference of each value and the list is shown; a criterion with one value leaves it hidden. Any
 * exception, such as a value whose item ref list is empty, is logged, and whatever state was
 * reached remains.
 */
fun setProductColourOptionsImages(recyclerView: RecyclerView, communication: RetailItemCommunication?, clickListener: ProductDetailListener) {
    communication?.let {
        recyclerView.visibility = GONE
        val options: ArrayList<ItemRef> = ArrayList()
        val colourAdapter = ColourAdapter(options, communication.itemNo, clickListener)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.setHasFixedSize(false)
        recyclerView.adapter = colourAdapter
        try {
            communication.gprCommSelectionCriteriaList?.let {
                val colourOptions = it.gprCommSelectionCriteria
                if (!colourOptions.isNullOrEmpty()) {
                    ProductUtils.removeDuplicateColourOptions(colourOptions)
                    colourOptions.forEach {
                        if (it.selectionCriteriaName.equals("COVER", true) || it.selectionCriteriaName.equals("COLOUR", true)) {
                            val values = it.gprCommSelectionCriteriaValueList.gprCommSelectionCriteriaValueList
                            val numOfColourOptions = values.size
                            val colourOptionsValues: Array<String?> = arrayOfNulls(numOfColourOptions)
                            for (j in 0 until numOfColourOptions) {
                                colourOptionsValues[j] = values[j].selectionCriteriaValue
                            }
                            if (numOfColourOptions > 1) {
                                val itemRefs = ArrayList<ItemRef>()
                                values.forEach { item ->
                                    item.itemRefList.itemRefList.let {
                                        // Each value contributes only its first ItemRef, so
                                        // adapter position i corresponds to value i.
                                        itemRefs.add(it[0])
                                    }
                                }
                                colourAdapter.updateData(itemRefs)
                                // Scroll to the first option matching the shown item
                                for ((index, itemRef) in itemRefs.withIndex()) {
                                    if (itemRef.itemNo == communication.itemNo) {
                                        recyclerView.smoothScrollToPosition(index)
                                        break
                                    }
                                }
                                recyclerView.visibility = VISIBLE
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(e, "Showing product options detail failed")
        }
    }
}

/**
 * Joins, with ", ", the type name, then the colour, then the measurement for the configured unit
 * system, and capitalises the first character. When the colour is missing, empty or "-", the valid
 * design text is used instead, if it has any. Example: "sofa", "grey" and "200x90 cm" give "Sofa,
 * grey, 200x90 cm".
 */
fun setProductDescription(textView: TextView, communication: RetailItemCommunication?) {
    communication?.let {
        val descrList: ArrayList<String?> = ArrayList()
        descrList.add(communication.productTypeName)
        if (communication.getColor("COLOUR") == null || (communication.getColor("COLOUR")).isEmpty() || "-".equals(communication.getColor("COLOUR"), true)) {
            if (communication.validDesignText != null && communication.validDesignText.isNotEmpty())
                descrList.add(communication.validDesignText)
        } else
            descrList.add(communication.getColor("COLOUR"))

        if (communication.getMeasurement(AppConfigManager.getInstance().isMetric) != null && communication.getMeasurement(AppConfigManager.getInstance().isMetric).isNotEmpty())
            descrList.add(communication.getMeasurement(AppConfigManager.getInstance().isMetric))

        if (descrList.isEmpty()) {
            textView.visibility = GONE
        } else {
            textView.text = TextUtils.join(", ", descrList).capitalize()
            textView.visibility = VISIBLE
        }
    }
}

/**
 * Builds the gallery list from the item's images and videos and gives the pager a
 * ProductMediaAdapter with no click listener. The scroll bar is linked only after the adapter is
 * set. setProductImages also sets an adapter, so when both are bound to one pager, whichever runs
 * last owns it.
 */
@BindingAdapter(
    "bindProductImageScrollbar",
    "bindRetailItemDetailsResponse",
    requireAll = true
)
fun setProductImageScrollbar(
    productDetailScrollBarView: ProductDetailScrollBarView, pager: ViewPager2?,
    communication: RetailItemCommunication?
) {
    if (pager == null || communication == null) {
        return
    }
    val galleryList = ProductUtils.getProductItemGalleryList(
        communication.retailItemImageList.retailItemImage,
        communication.retailItemVideoList.retailItemVideo
    )
    val adapter = ProductMediaAdapter(pager.context, null)
    pager.adapter = adapter
    adapter.submitList(galleryList)
    productDetailScrollBarView.setupWithViewPager(pager);

}

/**
 * Makes the pager as tall as the screen is wide and fills it with the gallery. For RTL languages
 * it forces LTR layout and jumps to the last page without animation. Example: a 1080px-wide screen
 * gives a 1080px-tall pager, and with five media items an RTL user starts on index 4.
 */
@BindingAdapter("bindProductImages", "productImageClickListener", requireAll = true)
fun setProductImages(
    viewPager: ViewPager2,
    communication: RetailItemCommunication?,
    onItemImageClick: ProductDetailListener.ProductInfoListener
) {
    if (communication == null) {
        return
    }
    val screenWidth = UiUtil.screenWidth(viewPager.context).toInt()
    val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth)
    viewPager.layoutParams = params
    val galleryList = ProductUtils.getProductItemGalleryList(
        communication.retailItemImageList.retailItemImage,
        communication.retailItemVideoList.retailItemVideo
    )
    if (UiUtil.isLanguageRTLSupported()) {
        viewPager.layoutDirection = View.LAYOUT_DIRECTION_LTR
    }
    val adapter = ProductMediaAdapter(viewPager.context, onItemImageClick)
    viewPager.adapter = adapter
    adapter.submitList(galleryList)
    if (UiUtil.isLanguageRTLSupported()) {
        viewPager.setCurrentItem(galleryList.size - 1, false)
    }
}

/**
 * Adds one row per technical entry: technicalInformationText goes into valueView and
 * technicalInformationTextMetric into titleView. The layout is cleared first, so rebinding
 * replaces the rows.
 */
@BindingAdapter("bindProductInformation")
fun setProductInfoList(
    linearLayout: LinearLayout,
    productInfoList: ArrayList<RetailItemTechnicalInformation>
) {
    linearLayout.removeAllViews()
    val size = productInfoList.size
    for (i in 0 until size) {
        val binding = infalteViewUsingDatabinding(
            linearLayout.inflate(),
            R.layout.list_item_product_info
        ) as ListItemProductInfoBinding
        binding.valueView.text = productInfoList[i].technicalInformationText
        binding.titleView.text = productInfoList[i].technicalInformationTextMetric
        linearLayout.addView(binding.root)
    }
}

/**
 * Shows the previous regular price when displayPriceInfo asks for it.
 * ProductTypeUtils.showPreviousPrice is checked last and can hide the view after it was made
 * visible. Strike-through is only ever OR'd into the paint flags here, for price cuts.
 */
@BindingAdapter("bindProductPreviousPrice")
fun setProductPreviousPrice(
    textView: TextView,
    communication: RetailItemCommunication?
) {
    if (communication == null)
        return
    if (communication.displayPriceInfo == null) {
        ProductPriceHelper.updateDisplayPriceInfo(communication)
    }
    val resources: Resources = textView.context.resources
    val displayPriceInfo = communication.displayPriceInfo
    val currencyFormatSot: String
    val currency = AppConfigManager.getInstance().currencyForLanguages
    if (currency != null && currency.positiveFormat != null) {
        currencyFormatSot = currency.positiveFormat
    } else {
        currencyFormatSot = "%s %n"
    }
    if (displayPriceInfo.isDisplayPreviousRegPrice) {
        val previousRegPrice = displayPriceInfo.previousRegPrice
        var priceUnitFont = previousRegPrice.priceSuffix
        val itemPrice = previousRegPrice.price
        var priceText: String

        // A priceValue of exactly 0.0 shows missing_price. Otherwise the price string is used as
        // it is; for example format "%s %n", symbol "X" and price "99" give "X 99".
        if (previousRegPrice.priceValue == 0.0f) {
            priceText = resources.getString(R.string.missing_price)
        } else {
            priceText = currencyFormatSot.replace(
                "%s",
                AppConfigManager.getInstance().currencySymbol
            )
            priceText = priceText.replace("%n", itemPrice)
        }
        if (TextUtils.isEmpty(priceUnitFont)) {
            textView.isSingleLine = false
            textView.text = priceText
        } else {
            priceUnitFont?.let {
                if (it != null && !it.isEmpty() && priceUnitFont.contains("AREA")) {
                    val pkgTxt: String =
                        resources.getString(R.string.package_text)
                    priceUnitFont = previousRegPrice.priceSuffix.replace(
                        "AREA",
                        pkgTxt
                    )
                }
            }

            val textSizeInPixels =
                resources.getDimension(R.dimen.text_size_10sp).toInt()
            textView.isSingleLine = true
            PriceViewUtil.setPriceUnitFont(
                textSizeInPixels,
                priceText,
                priceUnitFont,
                textView
            )
        }
        if (displayPriceInfo.isPriceCut) {
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        textView.visibility = View.VISIBLE
    } else {
        textView.visibility = View.GONE
    }

    if (!ProductTypeUtils.showPreviousPrice(communication))
        textView.visibility = View.GONE
}

/**
 * Colours the regular price with the TRO colour or the default by ProductTypeUtils, then builds
 * the same %s and %n text as the previous price. The text and suffix go to
 * PriceViewUtil.setPriceUnitFontForPLP even when the suffix is null or empty. A suffix containing
 * AREA has it replaced by package_text first.
 */
@BindingAdapter("bindProductRegularPrice")
fun setProductRegularPrice(
    textView: TextView,
    communication: RetailItemCommunication?
) {

    if (communication == null)
        return
    if (communication.displayPriceInfo == null) {
        ProductPriceHelper.updateDisplayPriceInfo(communication)
    }
    val resources: Resources = textView.context.resources
    val displayPriceInfo = communication.displayPriceInfo

    if (ProductTypeUtils.showRegularPriceInRed(communication))
        textView.setTextColor(resources.getColor(R.color.price_tro_color_new))
    else
        textView.setTextColor(resources.getColor(R.color.color_111111))

    if (displayPriceInfo.isDisplayRegPrice) {
        val regPrice = displayPriceInfo.regPrice
        var priceUnitFont = regPrice.priceSuffix
        val itemPrice = regPrice.price
        if (priceUnitFont != null && !priceUnitFont.isEmpty() && priceUnitFont.contains(
                "AREA"
            )
        ) {
            val pkgTxt: String = resources.getString(R.string.package_text)
            priceUnitFont = priceUnitFont.replace("AREA", pkgTxt)
        }

        val currencyFormatSot: String
        val currency = AppConfigManager.getInstance().currencyForLanguages
        if (currency != null && currency.positiveFormat != null) {
            currencyFormatSot = currency.positiveFormat
        } else {
            currencyFormatSot = "%s %n"
        }
        var priceText = currencyFormatSot.replace(
            "%s",
            AppConfigManager.getInstance().currencySymbol
        )
        priceText =
            priceText.replace("%n", itemPrice)
        PriceViewUtil.setPriceUnitFontForPLP(priceText, priceUnitFont, textView)
        textView.visibility = View.VISIBLE
    } else {
        textView.visibility = View.GONE
    }

}

/**
 * Hides the sizing container when the metric measure reference text is null or empty; otherwise it
 * shows the container with that text. A null item changes nothing.
 */
@BindingAdapter("bindProductSizingDetails", "sizeContainer")
fun setProductSizingDetails(
    textView: TextView,
    communication: RetailItemCommunication?,
    productSizingContainer: ConstraintLayout
) {

    communication?.let {
        if (communication.getItemMeasureReferenceTextMetric().isNullOrEmpty()) {
            productSizingContainer.visibility = View.GONE
        } else {
            textView.text = communication.getItemMeasureReferenceTextMetric()
            productSizingContainer.visibility = View.VISIBLE
        }
    }

}

/**
 * Adds one key and value row per item measure. For example "Width" and "200 cm" give "Width:" and
 * "200 cm". Errors while building are logged, and the rows added so far are kept.
 */
@BindingAdapter("bindProductSizingInfo")
fun setProductSizingInfo(
    linearLayout: LinearLayout,
    communication: RetailItemCommunication?
) {
    communication?.let {
        linearLayout.removeAllViews();
        try {
            if (communication.retailItemCommMeasureList != null) {
                val itemMeasureList =
                    communication.retailItemCommMeasureList.retailItemCommMeasure
                if (itemMeasureList != null && itemMeasureList.isEmpty() == false) {
                    val count: Int = itemMeasureList.size
                    for (i in 0 until count) {
                        val measureTypeName =
                            itemMeasureList.get(i).getItemMeasureTypeName()
                        val measureTextMetric =
                            itemMeasureList.get(i).getItemMeasureTextMetric()

                        val binding = infalteViewUsingDatabinding(
                            linearLayout.inflate(),
                            R.layout.layout_size_key_value
                        ) as LayoutSizeKeyValueBinding
                        binding.titleView.text = measureTypeName + ":"
                        binding.valueView.text = measureTextMetric
                        linearLayout.addView(binding.root);
                    }
                }

            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }
}

/**
 * Entry point for the store stock row. With both an item and a response, it sets the store
 * purchase title, prepares three styled texts (full-service location, contact staff, self-serve
 * location) and posts a StockStatusMappings that runs after fragment_anim_pip_offset ms. That
 * constructor takes the same values, in the same order, as updateProductStockViews. Separately,
 * the favourite store name decides the tap target, and that part runs at once, before the posted
 * work.
 */
@BindingAdapter(
    "bindProductStockStatus",
    "stockStatusIcon",
    "stockStatusArrowIcon",
    "bindProductLocation",
    "artStockViewContainer",
    "artAisle",
    "artBin",
    "artType",
    "artDescription",
    "artItemNumber",
    "childProductsLayout",
    "stockStatusViewContainer",
    "retailItemResponse",
    "stockAvailabilityResponse",
    "buyableCNCText",
    "productDetailsListener",
    "storePurchaseTitle",
    "clStockDetails",
    "artAisleValue",
    "artBinValue",
    "contactSales",
    requireAll = true
)
fun setProductStockStatus(
    stockStatusText: TextView,
    stockStatusIcon: ImageView,
    stockStatusArrowIcon: ImageView,
    productLocation: TextView,
    artStockViewContainer: ConstraintLayout,
    artAisleView: TextView,
    artBinView: TextView,
    artProductName: TextView,
    artProductDescription: TextView,
    artProductID: TextView,
    childProductsLayout: LinearLayout,
    stockStatusViewContainer: ConstraintLayout,
    communication: RetailItemCommunication?,
    response: StockAvailabilityResponse?,
    buyableCNCText: TextView,
    productDetailClickListener: ProductDetailListener,
    storePurchaseTitle: TextView,
    clStockDetails: ConstraintLayout,
    artProductAisle: TextView,
    artProductBin: TextView,
    contactStaff: TextView
) {
    val resources = stockStatusText.context.resources

    if (communication != null && response != null) {
        storePurchaseTitle.text = resources.getString(R.string.store_purchase)

        val storeName = UiUtil.getStoreNameWithIkeaAppended(
            stockStatusText.context,
            AppConfigManager.getInstance().favStoreName
        )
        var artSalesPlaceLocation: String
        val contactStaffInfo: String
        val selfService: String

        val placeToLocateString = resources.getString(R.string.full_service)

        artSalesPlaceLocation =
            resources.getString(R.string.art_sales_place_location_department, placeToLocateString)
        val locateSpanText: SpannableString = TypefaceUtil.getStringSpannedWithFont(
            stockStatusText.context,
            artSalesPlaceLocation,
            placeToLocateString,
            "noto_bold"
        )

        val contactStaffString = resources.getString(R.string.contact_staff)
        contactStaffInfo =
            resources.getString(R.string.contact_staff_in_store_for_purchase_information, contactStaffString)
        val contactInfoSpanText: SpannableString = TypefaceUtil.getStringSpannedWithFont(
            productLocation.context,
            contactStaffInfo,
            contactStaffString,
            "noto_bold"
        )

        selfService = resources.getString(R.string.self_serve)
        artSalesPlaceLocation =
            resources.getString(R.string.art_sales_place_location_department, selfService)
        val selfServeSpanText: SpannableString = TypefaceUtil.getStringSpannedWithFont(
            stockStatusText.context,
            artSalesPlaceLocation,
            selfService,
            "noto_bold"
        )
        // Handler() attaches to the calling thread's looper. The posted object holds references to
        // all these views until it runs.
        Handler().postDelayed(
            StockStatusMappings(
                productLocation, childProductsLayout,
                artStockViewContainer, communication,
                stockStatusText, resources, stockStatusIcon, stockStatusArrowIcon,
                stockStatusViewContainer, storeName, clStockDetails,
                locateSpanText, contactStaff, contactInfoSpanText, artProductName, artProductDescription, artProductID,
                artAisleView, artBinView, artProductAisle, artProductBin,
                selfServeSpanText
            ),
            resources.getInteger(R.integer.fragment_anim_pip_offset).toLong()
        )


    } else {
        storePurchaseTitle.text = resources.getString(R.string.select_a_store)
        stockStatusText.text = resources.getString(R.string.pip_stock_info_is_not_available_yet)
        stockStatusIcon.setImageResource(R.drawable.ic_pip_no_stock_info)
    }

    val storeName = AppConfigManager.getInstance().favStoreName

    // With a favourite store, the row opens stock details behind a down chevron. With none, it
    // asks the user to pick a store, uses a right chevron whose rotationY comes from
    // angle_rtl_180, and hides the status icon with INVISIBLE so its space is kept.
    if (!storeName.isNullOrEmpty()) {
        stockStatusArrowIcon.setImageResource(R.drawable.ic_chevron_down)
        stockStatusIcon.visibility = View.VISIBLE
        stockStatusViewContainer.setOnClickListener {
            onStockDetailClicked(
                productDetailClickListener,
                it
            )
        }

    } else {
        stockStatusText.text =
            resources.getText(R.string.select_a_store_for_availability)
        stockStatusArrowIcon.rotationY = resources.getInteger(R.integer.angle_rtl_180).toFloat()
        stockStatusArrowIcon.setImageResource(R.drawable.ic_chevron_right)
        stockStatusIcon.visibility = View.INVISIBLE
        stockStatusViewContainer.setOnClickListener {
            onStoreChangeClicked(
                productDetailClickListener,
                it
            )
        }

    }
}

/**
 * Rounds the rating to the nearest whole number and picks the matching 1–5 star drawable.
 * roundToInt rounds halves up, so 3.5 becomes 4 and 2.4 becomes 2. Values that round to 0 or to
 * more than 5 leave the previous image.
 */
@BindingAdapter("bindRatingStepImage")
fun setRatingStepImage(imageView: ImageView, secondaryRatingData: SecondaryRatingData) {

    val ratingValue = secondaryRatingData.ratingValue.roundToInt()

    when (ratingValue) {

        1 -> {
            imageView.setImageResource(R.drawable.ic_rating_one_star)
        }

        2 -> {
            imageView.setImageResource(R.drawable.ic_rating_two_stars)

        }

        3 -> {
            imageView.setImageResource(R.drawable.ic_rating_three_stars)
        }

        4 -> {
            imageView.setImageResource(R.drawable.ic_rating_four_stars)
        }

        5 -> {
            imageView.setImageResource(R.drawable.ic_rating_five_stars)
        }
    }

}

/**
 * Does nothing without a listener. Otherwise it posts updateRecommendationView, which runs after
 * fragment_anim_pip_offset ms with the values captured now. A missing response only skips that
 * function's second pass.
 */
@BindingAdapter(
    "viewType",
    "retailItemCommunication",
    "recommendationsResponse",
    "recommendationClickListener",
    "recommendationSeeMoreClickListener",
    requireAll = false
)
fun setRecommendedComponent(
    view: RecommendationComponentView,
    communication: RetailItemCommunication?,
    viewType: RecommendationComponentView.ViewType,
    response: RecommendationsResponse?,
    recommendationsListener: RecommendationListener?,
    seeMoreListener: SeeMoreListener?
) {
    if (recommendationsListener == null) return

    Handler().postDelayed(
        Runnable {
            updateRecommendationView(
                viewType,
                view,
                recommendationsListener,
                communication,
                response,
                seeMoreListener
            )
        },
        view.context.resources.getInteger(R.integer.fragment_anim_pip_offset).toLong()
    )
}

/**
 * A null or empty list gives an adapter in LOADING mode with an empty list. A non-empty list gives
 * the normal adapter, with showOutgoingAnimation taken from isShowPrice. Either way a new
 * horizontal layout manager is set.
 */
@BindingAdapter("bindWishListRecommendations", "bindItemClickListener", "isShowPrice")
fun setRecommendedDialogProductAdapter(
    recyclerView: RecyclerView,
    list: ArrayList<RecommendedItem>?,
    clickListener: WishlistDialogListener,
    isShowPrice: Boolean
) {
    val adapter = if (list.isNullOrEmpty()) RecommendationDialogProductAdapter(
        ArrayList(), clickListener,
        RecommendationDialogProductAdapter.ViewType.LOADING, isShowPrice
    ) else RecommendationDialogProductAdapter(list, clickListener, showOutgoingAnimation = isShowPrice)
    val layoutManager = LinearLayoutManager(recyclerView.context)
    layoutManager.orientation = LinearLayoutManager.HORIZONTAL
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = adapter
}

/**
 * Fills sort_by with the display text that ProductUtils returns for the rating filter.
 */
@BindingAdapter("bindSortByFilter")
fun setSortByFilter(textView: TextView, sortByFilter: BaseConstant.ratingFilter) {
    textView.text =
        String.format(
            textView.context.resources.getString(R.string.sort_by),
            ProductUtils.getRatingFilterText(textView.context, sortByFilter)
        )
}

/**
 * Chooses the Arabic or English TAMARA image from the isArabic flag alone, not from the app
 * language.
 */
@BindingAdapter("tamaraKnowMoreImageSrc")
fun setTamaraKnowMoreIcon(imageView: AppCompatImageView, isArabic: Boolean) {
    if (isArabic) imageView.setImageResource(R.drawable.ic_tamara_arabic)
    else imageView.setImageResource(R.drawable.ic_tamara_english)
}

/**
 * Shows the split-payment sentence with a clickable read-more part, or hides constraintLayout when
 * no option with a positive installments count applies to the price. For a null or non-positive
 * price it returns without touching visibility. The format arguments depend on direction: RTL
 * passes price, symbol, installments; LTR passes installments, price, symbol. Example: price 400,
 * option "4", symbol "X" gives LTR arguments "4", 400.0, "X".
 */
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

    if (totalPrice == null || totalPrice <= 0) {
        return
    }

    val tamaraPreferredInstallment = getTamaraPreferredInstallment(totalPrice)
    // The checks run in order, so toInt is applied only to a non-null, non-empty value. For
    // example "0" hides the line.
    if (tamaraPreferredInstallment == null || tamaraPreferredInstallment.installments == null || tamaraPreferredInstallment.installments.isEmpty() || tamaraPreferredInstallment.installments.toInt() <= 0) {
        constraintLayout.visibility = GONE
        return
    }
    constraintLayout.visibility = VISIBLE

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

    // Clicking the span runs tamaraClick, and the span draws the read-more text in black.
    // LinkMovementMethod, set below, is what routes taps to the span.
    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(p0: View) {
            tamaraClick.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.BLACK
            ds.density = 2f
        }
    }
    textView.text =
        KSAUtils.makeSectionOfTextBold(tamaraText, resources.getString(R.string.read_more_text),clickableSpan)
    textView.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Chooses between the instalment view and the buy-now view from the preferred option's subtype.
 * PAY_BY_INSTALMENTS with a price at or above its minimum shows the instalment view. PAY_BY_LATER
 * with a price at or below its maximum shows buy-now. If neither condition holds, both views keep
 * their current visibility. With no option or no positive price, both are hidden.
 */
@BindingAdapter("tamaraLayout", "tamaraInstallment", "price")
fun setTamaraView(buyNowLayout: View, tamaraInstallment: View, itemPrice: Float?) {
    val tamaraPreferredInstallment = getTamaraPreferredInstallment(itemPrice)
    if (itemPrice != null && itemPrice > 0 && tamaraPreferredInstallment != null) {
        when {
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

/**
 * Only adds the underline flag. Passing false leaves any existing underline in place.
 */
@BindingAdapter("bindingUnderline")
fun setUnderlineText(textView: TextView, underline: Boolean) {
    if (underline) {
        textView.setPaintFlags(textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
    }
}

/**
 * Assigns UNDERLINE_TEXT_FLAG as the whole flag set, so other paint flags such as strike-through
 * are cleared, unlike setUnderlineText, which ORs the flag in.
 */
@BindingAdapter("underlineText")
fun setUnderlinedText(view: TextView, text: String) {
    view.text = text
    view.paintFlags = Paint.UNDERLINE_TEXT_FLAG
}

/**
 * Starts collapsed: one line of short benefits text, and a view-more label when the view model's
 * current item has customer benefits. The bound communication only decides whether this setup
 * runs; the benefit check reads vm.retailItemCommunication. The open state is a local variable
 * updated from the private toggleDescription's return value, so every rebind resets it to
 * collapsed.
 */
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
    var isViewOpen = false
    communication?.let {
        val retailItemCustomerBenefit =
            (vm.retailItemCommunication.value as RetailItemCommunication?)?.retailItemCustomerBenefitList?.retailItemCustomerBenefit
        textViewDesp.maxLines = 1;
        textViewDesp.text = vm.getProductBenifitsLittleInfo()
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

/**
 * Shows the footer only for online-sellable items. A null item leaves it as it is.
 */
@BindingAdapter("showDeliveryCostFooter")
fun showDeliverCostFooter(textView: TextView, communication: RetailItemCommunication?) {
    communication?.let {
        if (it.isOnlineSellable) {
            textView.visibility = VISIBLE
        } else {
            textView.visibility = GONE
        }
    }
}

/**
 * Picks the title, description and icon from connectivity. With a connection it shows the network
 * error and retry text. Offline, it uses the in-store message only when StoreCache reports
 * in-store and Wi-Fi is enabled in config, and the out-of-store message otherwise.
 */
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

/**
 * Shows the free-delivery card instead of the express view when free delivery is enabled and the
 * regular price is at least freeDeliveryEligibilityAmount. Example: with a threshold of 500, a
 * price of 500 shows the card and 499.5 shows the express view. Items without a displayable
 * regular price leave both views unchanged.
 */
@BindingAdapter("showFreeDeliveryCard", "expressDeliveryInformation")
fun showFreeDeliveryCard(
    freeDeliveryCard: View, communication: RetailItemCommunication?, expressDeliveryView: View
) {
    communication?.let {
        if (it.displayPriceInfo == null) {
            ProductPriceHelper.updateDisplayPriceInfo(it)
        }
        val displayPriceInfo = it.displayPriceInfo
        if (displayPriceInfo != null && displayPriceInfo.isDisplayRegPrice) {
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

/**
 * The separator shows once the scroll view has left its top.
 */
private fun updateVisibilityOnScroll(view: View, scrollView: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    view.visibility = if (scrollY == 0) View.INVISIBLE else View.VISIBLE
}

/**
 * Expands a collapsed description to the full benefits text or collapses an open one to the
 * short text, and returns whether it is open afterwards.
 */
private fun toggleDescription(isViewOpen: Boolean, textViewDesp: TextView, vm: ProductDetailHomeVM, viewMoreTextView: TextView, view: View): Boolean {
    val resources = viewMoreTextView.context.resources
    if (!isViewOpen) {
        textViewDesp.maxLines = 30
        textViewDesp.text = vm.getProductBenifitsInfo()
        viewMoreTextView.text = resources.getString(R.string.view_less)
        return true
    }
    textViewDesp.text = vm.getProductBenifitsLittleInfo()
    textViewDesp.maxLines = 1
    viewMoreTextView.text = resources.getString(R.string.view_more)
    return false
}

/**
 * Routes the View-level scroll listener to updateVisibilityOnScroll, so the separator is INVISIBLE
 * at scrollY 0. This replaces any listener set the same way earlier.
 */
@BindingAdapter("hideSeparator")
fun showHideSeparator(scrollView: NestedScrollView, view: View) {
    scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { nestedScrollView: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
        updateVisibilityOnScroll(view, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY)
    })
}

/**
 * For items where ProductTypeUtils.showTimeFrame is true, shows the regular price's valid-from and
 * valid-to dates in price_valid_or_while_supplies_last, both formatted with the configured
 * calendar. Other items hide the footer.
 */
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

/**
 * Uses the same time-frame check as showNLPTimeFooter but shows only the end date. The string is
 * sale_applies_to_online_orders_until when online sale is enabled in config, and valid_until
 * otherwise.
 */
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

/**
 * Shows the button when any selection criterion other than COVER or COLOUR has more than one
 * value; in this file COVER and COLOUR are shown by setProductColourOptionsImages. Example: COLOUR
 * with 3 values and SIZE with 2 shows the button; COLOUR with 3 and SIZE with 1 hides it. An
 * exception is logged, and an option found before it still counts.
 */
@BindingAdapter("option")
fun showOtherOptionButton(
    view: View,
    communication: RetailItemCommunication?
) {
    communication?.let {
        var have_options = false;
        try {
            val list: List<GPRCommSelectionCriteria>? =
                it.gprCommSelectionCriteriaList?.gprCommSelectionCriteria

            if (!list.isNullOrEmpty()) {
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

/**
 * Collects the text of every good-to-know entry whose English type name is "Sold separately",
 * compared case-insensitively, and shows them one per line. The list keeps order and duplicates,
 * so two entries with the same text show it twice. With none, the text, icon and parent are all
 * hidden.
 */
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

/**
 * Sorts in place with SortListComparator. The argument must be mutable at runtime even though its
 * type is a read-only List, because Collections.sort writes back into it.
 */
fun sortList(retailItemCommAttachmentList: List<ProductCommAttachmentInfo>) {
    Collections.sort(retailItemCommAttachmentList, SortListComparator)
}

/**
 * Records "GoodToKnow" as the material/care view type. Then it collapses the good-to-know
 * sub-section if it is the current child type, or expands it otherwise, replacing any other open
 * sub-section.
 */
private fun toggleGoodToKnowSection(
    vm: ProductDetailHomeVM,
    linearLayout: LinearLayout,
    view: View
) {
    vm.setViewTypeForMaterialCare("GoodToKnow")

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

/**
 * A null string leaves the previous text. capitalize changes only a lowercase first character and
 * leaves the rest as it is.
 */
@BindingAdapter("captilizeFirstLetter")
fun textWithCaptlizeFirstLetter(textView: TextView, s: String?) {
    if (s != null) textView.text = s.capitalize()
}

// Top-level binding helpers for the product detail screen.
// They cover the sticky bottom button and its scroll handling, the expand and click handlers,
// and the functions that bind product details, prices and recommendations to views.
private fun onMoreInfoClick(vm: ProductDetailHomeVM, constraintLayout: ConstraintLayout, view: View) {
    // Closes any open sub-section in the view model first, then toggles the more-info panel to the
    // opposite of isMoreInfoExpanded. The flag itself changes inside handleAnimation, at once when
    // expanding and at the end of the animation when collapsing.
    vm.setCurrentExpendChildType(SelectedExpendChildType.NO_CHILD_SELECTED)
    handleAnimation(constraintLayout.findViewById(R.id.product_more_info), !vm.isMoreInfoExpanded.get(), SelectedExpendType.MORE_INFO, vm)
}

/**
 * Same as onMoreInfoClick for the sizing panel, based on isProductSizingExpanded.
 */
private fun onSizingClick(vm: ProductDetailHomeVM, constraintLayout: ConstraintLayout, view: View) {
    vm.setCurrentExpendChildType(SelectedExpendChildType.NO_CHILD_SELECTED)
    handleAnimation(constraintLayout.findViewById(R.id.product_sizing_details), !vm.isProductSizingExpanded.get(), SelectedExpendType.SIZING, vm)
}

/**
 * true gives VISIBLE and false gives GONE, so a hidden view gives up its space.
 */
fun visibilityView(textview: TextView, isVisible: Boolean) {
    if (isVisible)
        textview.visibility = View.VISIBLE
    else
        textview.visibility = View.GONE

}


/**
 * Sets the add-to-bag text and the toolbar title from how much of the product name is on screen.
 * Each getLocalVisibleRect call writes into nameViewBounds. The container's LayoutTransition is
 * removed first, so these changes are not animated by it. Button text changes only for
 * online-sellable items; the toolbar title changes for every item.
 */
private fun updateStickyBottomButton(
    bottomButtonsContainer: ConstraintLayout,
    nameView: TextView, nameViewBounds: Rect,
    comm: RetailItemCommunication,
    addToBagButton: AnimatedRoundedButtonView,
    res: Resources,
    listener: ToolbarListener,
    price: Ref.ObjectRef<String>
) {
    bottomButtonsContainer.layoutTransition = null

    // getLocalVisibleRect returns false when none of the name is visible. The other two branches,
    // partly visible and fully visible, set the same plain state, so the price text appears only
    // while the name is fully off screen.
    if (!nameView.getLocalVisibleRect(nameViewBounds)) {
        //Product name scrolled out of view: show the price on the button and the name in the toolbar
        if (comm.isOnlineSellable) addToBagButton.setPrimaryText(String.format(res.getString(R.string.add_to_bag_price), price.element))
        listener.showToolbarTitle(comm.productName)
    } else if (!(nameView.getLocalVisibleRect(nameViewBounds) && nameViewBounds.height() >= nameView.height)) {
        if (comm.isOnlineSellable) addToBagButton.setPrimaryText(res.getString(R.string.add_to_bag))
        listener.showToolbarTitle(null)
    } else {
        if (comm.isOnlineSellable) addToBagButton.setPrimaryText(res.getString(R.string.add_to_bag))
        listener.showToolbarTitle(null)
    }
}

/**
 * Sets the NestedScrollView's own scroll listener so onStickyScrollChanged runs on each scroll,
 * then turns on a LayoutTransition for the bottom container. A later updateStickyBottomButton call
 * removes that transition again.
 */
private fun bindStickyBottomButton(
    scrollLayout: NestedScrollView,
    bottomButtonsContainer: ConstraintLayout,
    nameView: TextView, nameViewBounds: Rect,
    comm: RetailItemCommunication, addToBagButton: AnimatedRoundedButtonView,
    res: Resources, listener: ToolbarListener, price: Ref.ObjectRef<String>
) {


    scrollLayout.setOnScrollChangeListener { view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
        onStickyScrollChanged(nameView,nameViewBounds,comm,addToBagButton,res,listener,price,view,scrollX,scrollY,oldScrollX,oldScrollY)
    }

    bottomButtonsContainer.layoutTransition = LayoutTransition()
}

/**
 * Makes the same decision as updateStickyBottomButton, but from the scroll listener and without
 * touching the layout transition. The result depends only on the name view's visible rect, not on
 * the scroll offsets.
 */
private fun onStickyScrollChanged(
    nameView: TextView,
    nameViewBounds: Rect,
    comm: RetailItemCommunication,
    addToBagButton: AnimatedRoundedButtonView,
    res: Resources,
    listener: ToolbarListener,
    price: Ref.ObjectRef<String>,
    scrollLayout: NestedScrollView,
    l: Int,
    t: Int,
    oldl: Int,
    oldt: Int
) {
    if (!nameView.getLocalVisibleRect(nameViewBounds)) {
        //Product name scrolled out of view: show the price on the button and the name in the toolbar
        if (comm.isOnlineSellable) {
            addToBagButton.setPrimaryText(String.format(res.getString(R.string.add_to_bag_price), price.element))
        }
        listener.showToolbarTitle(comm.productName)
    } else if (!(nameView.getLocalVisibleRect(nameViewBounds) && nameViewBounds.height() >= nameView.height)) {
        if (comm.isOnlineSellable) addToBagButton.setPrimaryText(res.getString(R.string.add_to_bag))
        listener.showToolbarTitle(null)
    } else {
        if (comm.isOnlineSellable) addToBagButton.setPrimaryText(res.getString(R.string.add_to_bag))
        listener.showToolbarTitle(null)
    }
}

/**
 * Writes text1 capitalised followed by a space. When text2 is also non-null, it writes both
 * capitalised and joined by a space. Example: "oak" and "veneer" give "Oak Veneer"; "oak" with a
 * null text2 gives "Oak " with a trailing space. A null text1 leaves the view unchanged even when
 * text2 is set.
 */
fun textWithCaptlizeFirstLetter(textView: TextView, text1: String?, text2: String?) {
    if (text1 != null) {
        textView.text = String.format("%s %s", text1.capitalize(), "")
        if (text2 != null) {
            textView.text = String.format("%s %s", text1.capitalize(), text2.capitalize())
        }
    }
}

/**
 * Loads the high-resolution URL that UiUtil picks from the item's images, or an empty URL when
 * there are none, with the pausing loader variant. A null item does nothing.
 */
fun setProductImage (image: ImageView?, comm: RetailItemCommunication?) {

    if (comm != null) {
        var imageURL = ""
        if (comm.retailItemImageList != null && comm.retailItemImageList.retailItemImage != null) {
            if (comm.retailItemImageList.retailItemImage.isNotEmpty()) {
                imageURL = UiUtil.getHighResolutionUrl(comm.retailItemImageList.retailItemImage)
            }
        }
        ImageLoader.loadImageAsyncWithPause(image, imageURL)

    }
}

/**
 * Without a selected store, it asks for a city, underlines the selected_city phrase and hides the
 * status icon with INVISIBLE. With a store, it shows whether the item can be ordered online there,
 * using the store name and the city display name; a null city gives an empty name.
 */
fun setOnlinePurchaseText(
    tvSubOnlinePurchase: TextView,
    anyStore: BaseLocation ?,
    cityFromOule: BaseLocation ?,
    statusOnlinePurchase: Boolean,
    ivStatus: ImageView,
    tvOnlinePurchase: TextView
) {
    val res = tvSubOnlinePurchase.context.resources
    if (anyStore==null){
        tvOnlinePurchase.text = res.getString(R.string.select_a_city)
        ivStatus.visibility =  View.INVISIBLE
        tvSubOnlinePurchase.text = TypefaceUtil.getStringSpannedWithUnderline(tvSubOnlinePurchase.context,res.getString(R.string.to_show_availability_in)+" "+res.getString(R.string.selected_city),res.getString(R.string.selected_city))
    } else {
        tvOnlinePurchase.text = res.getString(R.string.online_purchase)
        ivStatus.visibility =  View.VISIBLE
        tvSubOnlinePurchase.text = if (statusOnlinePurchase) {
            res.getString(
                    R.string.can_be_ordered_online_in, anyStore.displayName,
                    cityFromOule?.displayName ?: ""
            )
        } else {
            res.getString(
                    R.string.not_available_to_order_online, anyStore.displayName,
                    cityFromOule?.displayName ?: ""
            )
        }
    }
}

/**
 * Fills a SIMILAR_PRODUCT carousel from the PLP data manager's shelf data, passing the row
 * position, with no response pass. Null or empty data hides the view.
 */
fun setRecommendedComponent(view : RecommendationComponentView, recommendationClickListener : RecommendationListener, position: Int){
    if (!PlpDataManager.getInstance().getShelvesSimilarViewData().isNullOrEmpty())
        view.updateViewFromTypeNewWithoutAdjust(RecommendationComponentView.ViewType.SIMILAR_PRODUCT,PlpDataManager.getInstance().getShelvesSimilarViewData() as ArrayList<RetailItemCommunication>,recommendationClickListener, false,position = position)
    else
        view.visibility= View.GONE

}

/**
 * Picks the image with size S3 and sortNo "1". If several match, the last in the list wins; with
 * none, an empty URL is passed to the loader. loadProductImage instead issues a load for every
 * match.
 */
fun setProductImage(image : ImageView?, itemRef: ItemRef?){
    if (itemRef!=null){
        var imageURL=""
        if(itemRef.retailItemImageList!=null && itemRef.retailItemImageList.retailItemImage!=null) {
            for (retailItemImage in itemRef.retailItemImageList.retailItemImage) {
                if (retailItemImage.imageSize.equals("S3", true) && retailItemImage.sortNo.equals("1", true)) {
                    imageURL = retailItemImage.imageUrl
                }
            }

        }
        ImageLoader.loadImageAsync(image,imageURL)
    }

}

/**
 * Wishlist-dialog version of the recommendation button. wishListedItems plays the part of forceAdd
 * in the tick and disabled rule, and onClickAddToBag goes to a WishlistDialogListener at the
 * middle of the animation. A null item leaves the button untouched.
 */
fun setAddToCartInRecommendationButtonClick(
    button: AnimatedRoundedButtonView,
    clickListener: WishlistDialogListener,
    position: Int,
    comm: RetailItemCommunication?,
    wishListedItems: Boolean
) {
    if (comm != null) {
        if (ShoppingCartManager.getInstance().isExits(comm.itemNo, 555) && !wishListedItems) {
            //if cart exits
            button.isEnabled = false
            button.alpha = 0.45f
            button.setPrimaryIcon(R.drawable.ic_tick)
        } else {
            button.isEnabled = true
            button.alpha = 1f
            button.setPrimaryIcon(R.drawable.ic_shopping_bag_add)

        }

        button.clickListener = (object : AnimatedRoundedButtonView.AnimationCallback {
            override fun onAnimationMiddle() {
                clickListener.onClickAddToBag(position, comm)
            }
            override fun onAnimationStart() {
            }
            override fun onAnimationEnd() {
            }
        })
    }
}


/**
 * Passes the regular price value to setTamaraText, with a click that runs
 * viewModel.onKnowMoreClick. Without a displayable regular price, constraintLayout is hidden.
 * displayPriceInfo is not filled here when null, so a null value also hides the layout.
 */
fun setProductRegularPrice(textView: TextView, communication: RetailItemCommunication?, constraintLayout: View, viewModel: ProductDetailHomeVM) {
    if (communication != null) {
        textView.context.resources
        //Set Price
        val displayPriceInfo = communication.displayPriceInfo
        if (displayPriceInfo != null && displayPriceInfo.isDisplayRegPrice) {
            val regPrice = displayPriceInfo.regPrice
            regPrice.priceSuffix
            setTamaraText(textView, regPrice.priceValue, constraintLayout) {
                viewModel.onKnowMoreClick()
            }
        } else constraintLayout.visibility = View.GONE
    }
}




/**
 * Public entry for one immediate sticky-button update, without waiting for a scroll. It forwards
 * everything to updateStickyBottomButton.
 */
fun refreshStickyBottomButton(
    bottomButtonsContainer: ConstraintLayout,
    nameView: TextView, nameViewBounds: Rect,
    comm: RetailItemCommunication,
    addToBagButton: AnimatedRoundedButtonView,
    res: Resources,
    listener: ToolbarListener,
    price: Ref.ObjectRef<String>
) {
    updateStickyBottomButton(
        bottomButtonsContainer,
        nameView,
        nameViewBounds,
        comm,
        addToBagButton,
        res,
        listener,
        price
    )
}

/**
 * Public entry that installs the scroll-driven sticky-button behaviour through
 * bindStickyBottomButton. Calling refreshStickyBottomButton afterwards removes the
 * LayoutTransition that this sets on the container.
 */
fun attachStickyBottomButton(
    scrollLayout: NestedScrollView,
    bottomButtonsContainer: ConstraintLayout,
    nameView: TextView, nameViewBounds: Rect,
    comm: RetailItemCommunication, addToBagButton: AnimatedRoundedButtonView,
    res: Resources, listener: ToolbarListener, price: Ref.ObjectRef<String>
) {
    bindStickyBottomButton(
        scrollLayout,
        bottomButtonsContainer,
        nameView,
        nameViewBounds,
        comm,
        addToBagButton,
        res,
        listener,
        price
    )
}

/**
 * Runs updateProductStockViews at once, with the same values in the same order, without the delay
 * that setProductStockStatus adds.
 */
fun bindProductDetails(
    textView: TextView,
    linearLayout: LinearLayout,
    constraintLayout: ConstraintLayout,
    communication: RetailItemCommunication,
    textView1: TextView,
    resources: Resources,
    imageView: ImageView,
    imageView1: ImageView,
    constraintLayout1: ConstraintLayout,
    subtitle: String,
    constraintLayout2: ConstraintLayout,
    spannedText: SpannableString,
    textView2: TextView,
    spannedText1: SpannableString,
    textView3: TextView,
    textView4: TextView,
    textView5: TextView,
    textView6: TextView,
    textView7: TextView,
    textView8: TextView,
    textView9: TextView,
    spannedText2: SpannableString
) {

    updateProductStockViews(
        textView,
        linearLayout,
        constraintLayout,
        communication,
        textView1,
        resources,
        imageView,
        imageView1,
        constraintLayout1,
        subtitle,
        constraintLayout2,
        spannedText,
        textView2,
        spannedText1,
        textView3,
        textView4,
        textView5,
        textView6,
        textView7,
        textView8,
        textView9,
        spannedText2
    )
}

/**
 * Opens the privacy policy only when an activity is given. With a null activity, the link that
 * setPolicyText builds does nothing.
 */
private fun applyWelcomeActivity(activity: KSAWelcomeActivity?) {
    activity?.let { openPrivacyPolicy(it) }
}
