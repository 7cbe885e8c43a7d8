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
import com.selravik.ksa.tortalio.databinding.ListItemSprChildStockViewBinding
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.products.service.ProductService
import com.selravik.shared.util.ProductPriceHelper
import binding.infalteViewUsingDatabinding
import binding.inflate
import app.category.ProductDetailListener
import app.category.SeeMoreListener
import app.click.RecommendationListener
import app.managers.RecentlyViewedDataManager
import logging.Logger

private fun openPrivacyPolicy(activity: KSAWelcomeActivity) {
    // get the privacy policy url from AppConfigManager
    val privacyUrl = AppConfigManager.getInstance().getInformationUrl("PrivacyPolicy")
    // TextUtils.isEmpty also covers null, so nothing opens when no URL is configured.
    if(!TextUtils.isEmpty(privacyUrl)){
        // open the privacy policy url
        CustomTabHelper.openUrl(activity, privacyUrl)
    }
}

private fun updateProductStockViews(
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
    // Resets the dimming that an out-of-stock or not-sold status applies, so a value of 0.3 from
    // an earlier call does not carry over.
    productLocation.alpha = 1.0f
    childProductsLayout.alpha = 1.0f
    artStockViewContainer.alpha = 1.0f
    // whether food product type or not, lets first solve this
    val stockStatusStr = ProductService.getInstance().getStockStatus(mItem)

    // Food items always show the contact-staff message whatever their stock status. The status is
    // still computed because the SPR check below uses it.
    if(ProductPriceHelper.isFoodType(mItem)){
        // the stock status should say "Contact staff for stock info" in this case
        stockStatusText.text = resources.getString(R.string.pip_contact_staff_for_stock_info)
        stockStatusIcon.setImageResource(R.drawable.ic_pip_no_stock_info)
        // Resource id 0 clears the arrow image.
        stockStatusArrowIcon.setImageResource(0)
        stockStatusViewContainer.setOnClickListener(null)

        // make everything else non-clickable
        stockStatusViewContainer.isFocusable = false
        // setOnClickListener marks a view clickable even when given null, so isFocusable and
        // isClickable are cleared after it, not before.
        stockStatusViewContainer.isClickable = false
        // Removing the foreground drops the touch feedback, so the row does not look tappable.
        stockStatusViewContainer.foreground = null
    }
    else{
        // Hidden by default; only the in-stock and low-stock statuses show it again.
        artStockViewContainer.visibility = View.GONE
        when (stockStatusStr) {
            ProductService.STOCK_STATUS.IN_STOCK, ProductService.STOCK_STATUS.HIGH_IN_STOCK -> {
                stockStatusText.text = resources.getString(R.string.pip_in_stock_in, stockCheckStoreName)
                stockStatusIcon.setImageResource(R.drawable.ic_pip_in_stock)
                artStockViewContainer.visibility = View.VISIBLE
                clStockDetails.visibility = View.GONE
            }

            ProductService.STOCK_STATUS.LOW_IN_STOCK -> {
                stockStatusText.text = resources.getString(R.string.pip_low_in_stock_in, stockCheckStoreName)
                stockStatusIcon.setImageResource(R.drawable.ic_pip_low_in_stock)
                artStockViewContainer.visibility = View.VISIBLE
                clStockDetails.visibility = View.GONE
            }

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

            // These statuses, and any status not listed, show the same "not available yet" text.
            // The arrow and click handling are left as they were.
            ProductService.STOCK_STATUS.UNKNOWN, ProductService.STOCK_STATUS.SYNC_ERROR, ProductService.STOCK_STATUS.MAINTENANCE_MODE -> {
                stockStatusText.text = resources.getString(R.string.pip_stock_info_is_not_available_yet)
                stockStatusIcon.setImageResource(R.drawable.ic_pip_no_stock_info)
            }
            ProductService.STOCK_STATUS.NOT_STOCKED -> {
                stockStatusText.text = resources.getString(R.string.pip_contact_staff_for_stock_info)
                stockStatusIcon.setImageResource(R.drawable.ic_pip_no_stock_info)
                stockStatusArrowIcon.setImageResource(0)
                stockStatusViewContainer.setOnClickListener(null)

                // make everything else non-clickable
                stockStatusViewContainer.isFocusable = false
                // Must stay after setOnClickListener(null), which turns clicking back on; this
                // branch mirrors the food-type branch.
                stockStatusViewContainer.isClickable = false
                stockStatusViewContainer.foreground = null
            }
            else -> {
                stockStatusText.text = resources.getString(R.string.pip_stock_info_is_not_available_yet)
                stockStatusIcon.setImageResource(R.drawable.ic_pip_no_stock_info)
            }
        }
    }


    // Check locations
    if (mItem.stockAvailability != null && mItem.stockAvailability.stockAvailability != null && mItem.stockAvailability.stockAvailability.isNotEmpty()) {
        // Only the first availability entry is used; any others are ignored.
        val retailItemAvailability = mItem.stockAvailability.stockAvailability[0].retailItemAvailability
        if (retailItemAvailability != null) {
            val code = retailItemAvailability.recommendedSalesLocation

            // Compared ignoring case, so "spr" also takes this path.
            if (mItem.itemType.equals("SPR", ignoreCase = true)) {
                productLocation.text = sprStoreLocation
                productLocation.visibility = View.VISIBLE
                // With no children, or when the item is out of stock or not sold, the function
                // returns here. None of the article, aisle or contact-staff views are touched in
                // that case.
                if (mItem.retailItemCommChildList == null || mItem.retailItemCommChildList.retailItemCommChild == null || mItem.retailItemCommChildList.retailItemCommChild.isEmpty() || stockStatusStr == ProductService.STOCK_STATUS.NOT_STOCK || stockStatusStr == ProductService.STOCK_STATUS.NOT_SALE) {
                    childProductsLayout.visibility = View.GONE
                    return
                }

                // update the quantity of parent item
                mItem.quantity = Quantity(mItem.itemUnitCode)
                ShoppingCartManager.getInstance().updateChildStockandLocation(mItem)

                // now inflate the views
                val commChildList = mItem.retailItemCommChildList.retailItemCommChild
                // Rows are cleared before inflating so repeated calls do not stack duplicate child
                // rows.
                childProductsLayout.removeAllViews()

                for (i in commChildList.indices) {
                    val productChild = commChildList[i]
                    val cellView = inflate(childProductsLayout)
                    val binding = infalteViewUsingDatabinding(cellView, R.layout.list_item_spr_child_stock_view) as ListItemSprChildStockViewBinding
                    binding.item = (productChild)
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Margins are 16dp at the sides and 8dp above and below. At density 2.0 that
                    // is 32px and 16px.
                    params.setMargins(dpToPx(resources, 16), dpToPx(resources, 8), dpToPx(resources, 16), dpToPx(resources, 8))
                    childProductsLayout.addView(binding.root, params)
                }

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
                // INVISIBLE keeps the contact-staff space in the layout while the article details
                // are shown.
                contactStaff.visibility = View.INVISIBLE

                if (code != null && code.isNotEmpty()) {
                    try {
                        // A six-character code splits as two aisle digits, then two bin digits;
                        // the last two are not shown. For example, "120345" gives aisle "12" and
                        // bin "03", while "-12345" fails the sign check and leaves both texts
                        // unchanged. toInt throws on any non-digit, which the catch below handles.
                        if (code.length == 6 && code.toInt() >= 0) {
                            artAisleView.text = code.substring(0, 2)
                            artBinView.text = code.substring(2, 4)
                        }

                        // A three-character code splits as a two-digit aisle and a one-digit bin,
                        // so "127" gives aisle "12" and bin "7". Only the aisle part is parsed, so
                        // a non-digit bin passes. Codes of any other length keep the previous
                        // aisle and bin text while the rest still updates.
                        if (code.length == 3) {
                            val artAisle = code.substring(0, 2)
                            val aisleInt = artAisle.toInt()
                            if (aisleInt >= 0) {
                                artAisleView.text = artAisle
                                artBinView.text = code.substring(2, 3)
                            }
                        }

                        var articleQuantity = ""
                        // Right-to-left languages pass the name before the quantity, so the format
                        // arguments are swapped.
                        if (UiUtil.isLanguageRTLSupported()) {
                            articleQuantity = String.format(resources.getString(R.string.child_item_quantity, mItem.productName, "1"))
                        } else {
                            articleQuantity = String.format(resources.getString(R.string.child_item_quantity, "1", mItem.productName))
                        }

                        artProductName.text = articleQuantity
                        // Type names of one character or less are shown as empty text.
                        artProductDescription.text = if (!TextUtils.isEmpty(mItem.productTypeName) && mItem.productTypeName.length > 1) UiUtil.capitalizeFirstLetter(mItem.productTypeName) else ""
                        artProductID.text = UiUtil.getFormattedArticle(mItem.itemNo)

                        productLocation.text = sprStoreLocation;
                        productLocation.setVisibility(View.VISIBLE);
                    } catch (e: NumberFormatException) {
                        Logger.e(e, "sale Location code parsing failed")
                    }

                } else {
                    // show default things
                    showDefaultStockInfo(productLocation, storeLocationText, contactStaff, contactStaffText, artProductName, artProductDescription, artProductID, artAisleView, artBinView, artProductAisle, artProductBin)
                }
            } else {
                showDefaultStockInfo(productLocation, storeLocationText, contactStaff, contactStaffText, artProductName, artProductDescription, artProductID, artAisleView, artBinView, artProductAisle, artProductBin)
            }
        }
    } else {
        // Unlike showDefaultStockInfo, this branch hides the article views with INVISIBLE, so they
        // keep their space.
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
    // Converts dp to pixels and truncates toward zero. For example, 16dp at density 2.625 is
    // 42.0px and 8dp is 21.0px, while 1dp at density 1.5 becomes 1px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), r.displayMetrics).toInt()
}

/**
 * Shows the generic store location and contact-staff text, and removes the article, aisle and bin
 * views from the layout.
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


private fun updateRecommendationView(viewType: ViewType,
                                     view: RecommendationComponentView,
                                     listener: RecommendationListener,
                                     communication: RetailItemCommunication?,
                                     response: RecommendationsResponse?,
                                     seeMoreListener: SeeMoreListener?) {

    // The first pass fills each section with an empty list, except recently viewed, which uses
    // local data. The real lists come from the response below.
    when (viewType) {
        ViewType.YOU_MAY_ALSO_LIKE ->
            view.updateViewFromTypeNew(viewType, ArrayList(), listener, true)

        ViewType.SERIES ->
            view.updateViewFromTypeNew(viewType, ArrayList(), listener, true, false, null, null, communication?.productName)

        ViewType.SIMILAR_PRODUCT ->
            view.updateViewFromTypeNew(viewType, ArrayList(), listener, true)

        ViewType.GOES_WELL_WITH ->
            view.updateViewFromTypeNew(viewType, ArrayList(), listener, true)

        ViewType.RECENTLY_VIEWED -> {
            val dataManager = RecentlyViewedDataManager.getInstance()
            val recentlyViewedItems = dataManager?.recentlyViewedItems;
            val recViewData = recentlyViewedItems?.recentlyViewedItems
            if (recViewData != null && recViewData.isNotEmpty()) {
                // keep only the configured number of recently viewed items
                val recentlyViewedRequired = ArrayList<RetailItemCommunication>()
                // Keeps the first maxCount items in order, so 15 stored items with a count of 10
                // keep the first 10. A count of zero or less keeps none.
                val maxCount: Int = AppConfigManager.getInstance().recentlyViewedProductCount
                for ((index, item) in recViewData.withIndex()) {
                    if (index < maxCount) {
                        recentlyViewedRequired.add(item)
                    }
                }
                // Both !! are non-null here, because recViewData was reached through both of them.
                // The trimmed list is written back, so the stored history itself is shortened, not
                // only the displayed list.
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

    // With a null response, sections stay as the first pass left them. Any section hidden here is
    // never made visible again by this function.
    if (response != null) {
        // then update using the recommendations response
        when (viewType) {
            ViewType.YOU_MAY_ALSO_LIKE -> {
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
