package com.selravik.tortalio.ksa.view.pip.binding

import android.content.res.Resources
import android.graphics.Paint
import android.os.Handler
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RecommendationsResponse
import com.selravik.base.products.model.RecommendedItem
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.RetailItemTechnicalInformation
import com.selravik.base.products.model.StockAvailabilityResponse
import com.selravik.base.products.model.reviewRating.SecondaryRatingData
import com.selravik.tortalio.TypefaceUtil
import com.selravik.tortalio.ksa.utils.ProductTypeUtils
import com.selravik.tortalio.ksa.view.pip.view.ProductDetailScrollBarView
import com.selravik.tortalio.ksa.view.recommendation.adapter.RecommendationDialogProductAdapter
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView
import com.selravik.tortalio.util.PriceViewUtil
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.selravik.ksa.tortalio.databinding.LayoutSizeKeyValueBinding
import com.selravik.ksa.tortalio.databinding.ListItemProductInfoBinding
import com.selravik.network.util.BaseConstant
import com.selravik.shared.util.ProductPriceHelper
import app.category.ProductDetailListener
import app.category.SeeMoreListener
import logging.Logger
import products.ui.ProductMediaAdapter
import app.cart2.ProductUtils
import app.click.RecommendationListener
import app.click.WishlistDialogListener
import viewutils.infalteViewUsingDatabinding
import viewutils.inflate
import java.util.ArrayList
import kotlin.math.roundToInt

@BindingAdapter(
    "bindProductImageScrollbar",
    "bindRetailItemDetailsResponse",
    requireAll = true
)
fun setProductImageScrollbar(
    productDetailScrollBarView: ProductDetailScrollBarView, pager: ViewPager2?,
    communication: RetailItemCommunication?
) {
    // The media adapter and the scrollbar need both values. If either is null, the pager is left
    // as it was.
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
    // The scrollbar is attached after the adapter and list are in place.
    productDetailScrollBarView.setupWithViewPager(pager);

}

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
    // The height equals the screen width, so the pager is square, for example 1080 × 1080 px on a
    // 1080 px wide screen. These params replace any set in the layout XML.
    val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth)
    viewPager.layoutParams = params
    val galleryList = ProductUtils.getProductItemGalleryList(
        communication.retailItemImageList.retailItemImage,
        communication.retailItemVideoList.retailItemVideo
    )
    if (UiUtil.isLanguageRTLSupported()) {
        viewPager.setCurrentItem(galleryList.size - 1, false)
        viewPager.layoutDirection = View.LAYOUT_DIRECTION_LTR
    }
    val adapter = ProductMediaAdapter(viewPager.context, onItemImageClick)
    viewPager.adapter = adapter
    adapter.submitList(galleryList)
}

@BindingAdapter("bindProductInformation")
fun setProductInfoList(
    linearLayout: LinearLayout,
    productInfoList: ArrayList<RetailItemTechnicalInformation>
) {
    // Old rows are cleared first so that rebinding does not append duplicates. An empty list
    // leaves the layout empty.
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

@BindingAdapter("bindProductPreviousPrice")
fun setProductPreviousPrice(
    textView: TextView,
    communication: RetailItemCommunication?
) {
    if (communication == null)
        return
    // The code below reads displayPriceInfo without a null check, so it relies on this call
    // filling it in whenever it is missing.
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
        // Fallback format: %s is the currency symbol and %n is the price.
        currencyFormatSot = "%s %n"
    }
    if (displayPriceInfo.isDisplayPreviousRegPrice) {
        val previousRegPrice = displayPriceInfo.previousRegPrice
        var priceUnitFont = previousRegPrice.priceSuffix
        val itemPrice = previousRegPrice.price
        var priceText: String

        // A zero price shows the missing-price text instead of a formatted zero amount.
        if (previousRegPrice.priceValue == 0.0f) {
            priceText = resources.getString(R.string.missing_price)
        } else {
            priceText = currencyFormatSot.replace(
                "%s",
                AppConfigManager.getInstance().currencySymbol
            )
            // %s is replaced before %n, so a currency symbol that itself contains "%n" would also
            // receive the price. With the fallback format, symbol "$" and price "12.50" give "$
            // 12.50".
            priceText = priceText.replace("%n", itemPrice)
        }
        // Without a suffix the price may wrap. With a suffix it is forced onto one line and the
        // suffix is drawn at 10sp.
        if (TextUtils.isEmpty(priceUnitFont)) {
            textView.isSingleLine = false
            textView.text = priceText
        } else {
            priceUnitFont?.let {
                // The "AREA" token in the suffix is replaced with the localized package text.
                if (it != null && !it.isEmpty() && priceUnitFont.contains("AREA")) {
                    val pkgTxt: String =
                        resources.getString(R.string.package_text)
                    priceUnitFont = previousRegPrice.priceSuffix.replace(
                        "AREA",
                        pkgTxt
                    )
                }
            }

            // getDimension returns pixels for the current density, and toInt truncates the
            // fraction.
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
        // The strike-through is added only for price cuts, on top of the view's existing paint
        // flags.
        if (displayPriceInfo.isPriceCut) {
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        textView.visibility = View.VISIBLE
    } else {
        textView.visibility = View.GONE
    }

    // This runs last, so ProductTypeUtils can hide the previous price even when displayPriceInfo
    // asks to show it.
    if (!ProductTypeUtils.showPreviousPrice(communication))
        textView.visibility = View.GONE
}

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

    // Both branches set a color, so a rebound view never keeps the red from an earlier product.
    if (ProductTypeUtils.showRegularPriceInRed(communication))
        textView.setTextColor(resources.getColor(R.color.price_tro_color_new))
    else
        textView.setTextColor(resources.getColor(R.color.color_111111))

    // When regPrice is not displayed, the view is hidden, but the text color above has still been
    // applied.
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

@BindingAdapter("bindProductSizingDetails", "sizeContainer")
fun setProductSizingDetails(
    textView: TextView,
    communication: RetailItemCommunication?,
    productSizingContainer: ConstraintLayout
) {

    // A null communication leaves the container's visibility unchanged.
    communication?.let {
        if (communication.getItemMeasureReferenceTextMetric().isNullOrEmpty()) {
            productSizingContainer.visibility = View.GONE
        } else {
            textView.text = communication.getItemMeasureReferenceTextMetric()
            productSizingContainer.visibility = View.VISIBLE
        }
    }

}

@BindingAdapter("bindProductSizingInfo")
fun setProductSizingInfo(
    linearLayout: LinearLayout,
    communication: RetailItemCommunication?
) {
    communication?.let {
        // The layout is cleared before rebuilding so repeated binds do not stack rows.
        linearLayout.removeAllViews();
        // Any exception while building rows is logged and swallowed, and rows added before it stay
        // visible.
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
                        // A colon is appended to each measure type name to form the row label.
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

    // Stock details are prepared only when both the item and the stock response are present.
    // Otherwise the select-a-store placeholder is shown.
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

        // artSalesPlaceLocation is reused. It first holds the full-service sentence, which is
        // turned into locateSpanText before it is overwritten with the self-serve sentence.
        artSalesPlaceLocation =
            resources.getString(R.string.art_sales_place_location_department, placeToLocateString)
        // Only the placeToLocateString part of the sentence is drawn in noto_bold.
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
        // The stock views are filled only after the delay from fragment_anim_pip_offset. Until
        // then they show whatever they showed before. Each bind posts its own runnable, and
        // nothing removes the earlier ones.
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

    // This check runs after both branches above. With no favourite store, its text and icon
    // settings replace what the else branch just set.
    val storeName = AppConfigManager.getInstance().favStoreName

    if (!storeName.isNullOrEmpty()) {
        stockStatusArrowIcon.setImageResource(R.drawable.ic_chevron_down)
        stockStatusIcon.visibility = View.VISIBLE
        // With a favourite store, the container opens the stock details. Without one, it opens
        // store selection instead.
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

@BindingAdapter("bindRatingStepImage")
fun setRatingStepImage(imageView: ImageView, secondaryRatingData: SecondaryRatingData) {

    // roundToInt rounds half up, so 3.5 becomes 4 and 4.4 becomes 4. A result outside 1..5, such
    // as 0 for ratings below 0.5, leaves the current image in place. A NaN rating throws.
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
    // Without a recommendation listener nothing is posted, and the view is left untouched. The
    // other attributes may be null because requireAll is false.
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

@BindingAdapter("bindWishListRecommendations", "bindItemClickListener", "isShowPrice")
fun setRecommendedDialogProductAdapter(
    recyclerView: RecyclerView,
    list: ArrayList<RecommendedItem>?,
    clickListener: WishlistDialogListener,
    isShowPrice: Boolean
) {
    // A null or empty list shows the adapter in its LOADING state over an empty list instead of
    // hiding the row.
    val adapter = if (list.isNullOrEmpty()) RecommendationDialogProductAdapter(
        ArrayList(), clickListener,
        RecommendationDialogProductAdapter.ViewType.LOADING, isShowPrice
    ) else RecommendationDialogProductAdapter(list, clickListener, isShowPrice = isShowPrice)
    // A new horizontal layout manager and adapter replace the old ones on every bind.
    val layoutManager = LinearLayoutManager(recyclerView.context)
    layoutManager.orientation = LinearLayoutManager.HORIZONTAL
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = adapter
}

@BindingAdapter("bindSortByFilter")
fun setSortByFilter(textView: TextView, sortByFilter: BaseConstant.ratingFilter) {
    // The sort_by string is a format whose placeholder receives the localized filter name.
    textView.text =
        String.format(
            textView.context.resources.getString(R.string.sort_by),
            ProductUtils.getRatingFilterText(textView.context, sortByFilter)
        )
}
