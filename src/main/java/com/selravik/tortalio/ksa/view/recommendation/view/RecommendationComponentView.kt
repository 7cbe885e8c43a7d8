/*
 * A compound view that shows a titled list of products with a scroll bar and an optional "see
 * more" link. The constructor reads the title, the recently-viewed flag and the title text size
 * from XML attributes. Each of the three update methods sets the title and see-more state for the
 * chosen view type and may raise the list's minimum height based on price display. It then
 * installs a fresh `RecommendationAdapter` and attaches the scroll bar with a type-specific
 * height. An update method must run before `notifyAdapter` has any adapter to refresh.
 */
package com.selravik.tortalio.ksa.view.recommendation.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import app.category.SeeMoreListener
import app.click.RecommendationListener
import app.databinding.RecommendationSectionBinding
import app.homescreen.listener.HomeScreenClickListener.SeeMoreClickListener
import com.selravik.base.browse.model.CatalogElement
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.tortalio.TypefaceUtil
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.selravik.shared.util.ProductPriceHelper
import ui.recommendation.RecommendationAdapter

class RecommendationComponentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0) :
        ConstraintLayout(context, attrs, defStyleRes) {

    /**
     * Inflated and attached to this view in `init`; every other member works through it.
     */
    private val binding: RecommendationSectionBinding
    private var title: String? = null
    /**
     * Starts from the XML attribute and is only ever set to true afterwards. Once a
     * RECENTLY_VIEWED update runs, later adapters built by this view keep receiving true.
     */
    private var recentlyViewed: Boolean = false
    /**
     * Title size in pixels from XML; 0 means unset, and any positive value overrides the see-more
     * label size at the end of each update.
     */
    private var textSize: Int = 0

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.recommendation_component, this, true)

        // Attributes are read by raw index into the `recommendationSection` styleable.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.recommendationSection)
        try {
            /*get title attrs*/
            title = typedArray.getString(2)

            /*recently viewed boolean*/
            recentlyViewed = typedArray.getBoolean(1, false)

            /*set title string */
            if (title != null) binding.setTitle(title)

            /*get text size of title */
            textSize = typedArray.getDimensionPixelSize(3, 0)
        } finally {
            // Recycled in `finally` so the typed array is released even if a read throws.
            typedArray.recycle()
        }

        binding.rvProducts.setItemAnimator(DefaultItemAnimator())
        binding.rvProducts.setHasFixedSize(false)
    }

    /**
     * Picks the taller of two minimum heights when any item needs an extra price line. For
     * example, a list where one item shows a previous regular price, or shows BTI without the TRO
     * disclaimer, gets `size_284dp`; a list with neither gets `size_268dp`. Items must be
     * non-null. `skipMinimumHeight` leaves the height untouched, but missing price info is still
     * filled in.
     */
    private fun updateMinimumHeight(productList: ArrayList<out RetailItemCommunication?>, skipMinimumHeight: Boolean = false) {
        var havePreviousPrice = false
        var haveBti = false

        for (item in productList) {
            // Fills in missing price info on the item itself, so later readers of that item see
            // the computed value.
            if (null == item!!.displayPriceInfo) ProductPriceHelper.updateDisplayPriceInfo(item)
            if (item.displayPriceInfo.isDisplayPreviousRegPrice) {
                havePreviousPrice = true
            }
            if (item.displayPriceInfo.isDisplayBTICommunication &&
                    !item.displayPriceInfo.isDisplayTRODisclaimer) {
                haveBti = true
            }
        }
        if(!skipMinimumHeight){
            binding.rvProducts.setMinimumHeight(
                    (if (!havePreviousPrice && !haveBti) context.resources.getDimension(R.dimen.size_268dp) else context.resources.getDimension(R.dimen.size_284dp)).toInt()
            )
        }

    }

    /*Find catalog element from list of product details*/
    private fun findCatalogElement(productList: ArrayList<out RetailItemCommunication?>, catalogId: String): CatalogElement? {

        // Returns the first catalog element with a non-blank id, taken from the first matching
        // catalog of the first item that has one; null if none match. Items must be non-null. The
        // ID match ignores case, so a catalog ID of "SERIES" matches "series".
        for (record in productList) {
            record!!.let {
                val catalogDataList = it.catalogRefList
                if (catalogDataList != null) {
                    val catalogDataRef = catalogDataList.catalogRef
                    if (null != catalogDataRef) {
                        for (catalogData in catalogDataRef) {
                            if (null != catalogData) {
                                val validCatalog = null != catalogData.catalog
                                if (validCatalog) {
                                    val validCatalogItem = catalogData.catalog.catalogID != null
                                    if (validCatalogItem && catalogData.catalog.catalogID.equals(catalogId, true)) {
                                        val catalogElementList = catalogData.catalogElementList
                                        if (catalogElementList != null && catalogElementList.catalogElement != null) {
                                            val catalogElements = catalogElementList.catalogElement
                                            for (catalogElement in catalogElements) {
                                                catalogElement.id?.let { id ->
                                                    if (id.isNotBlank()) {
                                                        return catalogElement
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null
    }


    /**
     * Chooses the title and height rules in the update methods, and is also handed to
     * `RecommendationAdapter` for each install.
     */
    enum class ViewType {
        SIMILAR_PRODUCT,
        YOU_MAY_ALSO_LIKE,
        SERIES,
        RECENTLY_VIEWED,
        PRODUCT_CARD_VIEW,
        RECOMMENDED_FOR_YOU,
        GOES_WELL_WITH,
        EASY_PICK,
        WISH_LIST
    }

    /**
     * Each call replaces the adapter, so earlier scroll position and adapter state are lost.
     * `skipMinimumHeight` is honoured only for EASY_PICK.
     */
    fun updateViewFromTypeNew(viewType: ViewType, productList: ArrayList<out RetailItemCommunication?>, recommendationClickListener: RecommendationListener,
                              showLoadingView: Boolean = false, isSeeMoreVisible: Boolean = false,
                              seeMoreClickListener: SeeMoreClickListener? = null,
                              seeMoreListener: SeeMoreListener? = null, seriesName: String? = null , skipMinimumHeight: Boolean = false) {

        /* update view on the basis of view type provided */
        val height = when (viewType) {
            ViewType.SIMILAR_PRODUCT -> {
                binding.setTitle(context.resources.getString(R.string.similar_products))
                updateMinimumHeight(productList)

                150f
            }

            ViewType.YOU_MAY_ALSO_LIKE -> {
                binding.setTitle(context.resources.getString(R.string.you_may_also_like))
                updateMinimumHeight(productList)
                150f
            }

            ViewType.SERIES -> {
                binding.setTitle(context.resources.getString(R.string.more_of_series, seriesName))
                // See-more shows only when a "series" catalog element with a non-blank id is
                // found. The element and listener are bound only when `seeMoreListener` is given,
                // so a visible link may have no handler.
                val catalogElement = findCatalogElement(productList, "series")
                binding.setIsSeeMoreVisible(catalogElement?.id?.isNotBlank() ?: false)
                seeMoreListener?.let {
                    binding.setCatalogElement(catalogElement)
                    binding.setSeeMoreClickListener(it)
                }
                updateMinimumHeight(productList)
                150f
            }

            // Unlike the other titled types, this one leaves the minimum height unchanged.
            ViewType.RECENTLY_VIEWED -> {
                binding.setTitle(context.resources.getString(R.string.recently_viewed))
                binding.setIsSeeMoreVisible(isSeeMoreVisible)
                if (seeMoreClickListener != null) {
                    binding.setSeeMoreListener(seeMoreClickListener);
                }
                recentlyViewed = true
                120f
            }

            // Keeps whatever title the XML attribute or an earlier update set.
            ViewType.PRODUCT_CARD_VIEW -> {
                /*do nothing*/
                150f
            }

            ViewType.RECOMMENDED_FOR_YOU -> {
                binding.setTitle(context.resources.getString(R.string.recommended_for_you))
                updateMinimumHeight(productList)
                150f
            }
            ViewType.GOES_WELL_WITH -> {
                binding.setTitle(context.resources.getString(R.string.goes_well_with))
                updateMinimumHeight(productList)
                150f
            }
            ViewType.EASY_PICK -> {
                binding.setTitle(context.resources.getString(R.string.easy_picks))
                updateMinimumHeight(productList, skipMinimumHeight)
                150f
            }
            ViewType.WISH_LIST -> {
                binding.setTitle(context.resources.getString(R.string.available_in_your_wishlist))
                updateMinimumHeight(productList)
                150f
            }
        }
        val mLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mLayoutParams.setMargins(0, 0, 0, resources.getDimension(R.dimen.margin_35dp).toInt())

        // `filterNotNull` builds a new list, so the adapter never sees null items. Later additions
        // to or removals from `productList` do not reach it, though changes to the items
        // themselves do.
        binding.rvProducts.adapter = RecommendationAdapter(viewType, productList.filterNotNull() as ArrayList<RetailItemCommunication>, recommendationClickListener, recentlyViewed, showLoadingView)
        binding.scrollBar.setRecyclerView(binding.rvProducts, height)

        // Runs after the binding updates, so a positive XML size wins over the layout's size.
        if (textSize > 0) binding.seeMoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

    }

    /**
     * Same flow as `updateViewFromTypeNew`, with fewer height adjustments. SIMILAR_PRODUCT skips
     * the minimum-height update. SERIES, GOES_WELL_WITH, EASY_PICK and WISH_LIST fall into `else`,
     * which sets no title, adds no see-more binding and uses height 150.
     */
    fun updateViewFromTypeNewWithoutAdjust(viewType: ViewType, productList: ArrayList<out RetailItemCommunication?>, recommendationClickListener: RecommendationListener,
                              showLoadingView: Boolean = false, isSeeMoreVisible: Boolean = false,
                              seeMoreClickListener: SeeMoreClickListener? = null, showTimeFrame: Int = 0, position: Int = 0) {

        /* update view on the basis of view type provided */
        val height = when (viewType) {
            ViewType.SIMILAR_PRODUCT -> {
                binding.setTitle(context.resources.getString(R.string.similar_products))

                150f
            }

            ViewType.YOU_MAY_ALSO_LIKE -> {
                binding.setTitle(context.resources.getString(R.string.you_may_also_like))
                updateMinimumHeight(productList)
                150f
            }

            ViewType.RECENTLY_VIEWED -> {
                binding.setTitle(context.resources.getString(R.string.recently_viewed))
                binding.setIsSeeMoreVisible(isSeeMoreVisible)
                if (seeMoreClickListener != null) {
                    binding.setSeeMoreListener(seeMoreClickListener);
                }
                recentlyViewed = true
                120f
            }

            ViewType.PRODUCT_CARD_VIEW -> {
                /*do nothing*/
                150f
            }

            ViewType.RECOMMENDED_FOR_YOU -> {
                binding.setTitle(context.resources.getString(R.string.recommended_for_you))
                updateMinimumHeight(productList)
                150f
            }
            else -> {
                /*do nothing*/
                150f
            }
        }
        val mLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mLayoutParams.setMargins(0, 0, 0, resources.getDimension(R.dimen.margin_35dp).toInt())

        binding.rvProducts.adapter = RecommendationAdapter(viewType, productList.filterNotNull() as ArrayList<RetailItemCommunication>, recommendationClickListener, recentlyViewed, showLoadingView)
        binding.scrollBar.setRecyclerView(binding.rvProducts, height)
        if (textSize > 0) binding.seeMoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }


    /**
     * Configures a home-screen product card section. Only PRODUCT_CARD_VIEW sets the title,
     * see-more state and minimum height; other types skip straight to the label styling and
     * adapter install. Title and bold flag come from `homeScreenComponent`.
     */
    fun updateViewOfProductType(viewType: ViewType, productList: ArrayList<out RetailItemCommunication?>, recommendationClickListener: RecommendationListener,
                                showLoadingView: Boolean = false, isSeeMoreVisible: Boolean = false,
                                seeMoreClickListener: SeeMoreClickListener? = null, homeScreenComponent: HomeScreenComponent) {

        /* update view on the basis of view type provided */
        when (viewType) {
            RecommendationComponentView.ViewType.PRODUCT_CARD_VIEW -> {
                // Uses `titleAr` when RTL languages are supported, otherwise `titleEn`.
                val titleText = if (UiUtil.isLanguageRTLSupported()) {
                    homeScreenComponent.titleAr
                } else
                    homeScreenComponent.titleEn
                binding.setTitle(titleText)
                if (homeScreenComponent.showTitleInBold) {
                    binding.seeMoreLabel.typeface = TypefaceUtil.getTypeFace(context, "noto_bold")
                } else {
                    binding.seeMoreLabel.typeface = TypefaceUtil.getTypeFace(context, "noto")
                }
                binding.setIsSeeMoreVisible(isSeeMoreVisible)
                binding.setHomeComponent(homeScreenComponent)
                if (seeMoreClickListener != null) {
                    binding.setSeeMoreListener(seeMoreClickListener);
                }
                updateMinimumHeight(productList)
            }
            else -> {
            }
        }
        // These zero-margin params replace the label's layout params, followed by 16dp start and
        // end padding.
        val mLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mLayoutParams.setMargins(0, 0, 0, 0)
        binding.seeMoreLabel.layoutParams = mLayoutParams;
        binding.seeMoreLabel.setPaddingRelative(resources.getDimension(R.dimen.margin_16dp).toInt(), 0,
            resources.getDimension(R.dimen.margin_16dp).toInt(), 0);
        // A positive XML `textSize` overrides this 20sp value at the end of the method, in pixels.
        binding.seeMoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);

        // Applies the bold or regular typeface again for every type, not only PRODUCT_CARD_VIEW.
        if (homeScreenComponent.showTitleInBold) {
            binding.seeMoreLabel.typeface = TypefaceUtil.getTypeFace(context, "noto_bold")
        } else {
            binding.seeMoreLabel.typeface = TypefaceUtil.getTypeFace(context, "noto")
        }
        // Like the other update methods, but also passes `homeScreenComponent` to the adapter; the
        // scroll bar height is always 150 here.
        binding.rvProducts.adapter = RecommendationAdapter(viewType, productList.filterNotNull() as ArrayList<RetailItemCommunication>, recommendationClickListener, recentlyViewed, showLoadingView, homeScreenComponent = homeScreenComponent)
        binding.scrollBar.setRecyclerView(binding.rvProducts, 150f)

        if (textSize > 0) {
            binding.seeMoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }

    }

    /**
     * Rebinds all rows of the adapter installed by the last update call; does nothing if no update
     * has run yet.
     */
    fun notifyAdapter() {
        if (binding != null && binding.rvProducts != null)
            binding.rvProducts.adapter?.notifyDataSetChanged()
    }

    /**
     * Jumps the product list to `position` in the current adapter without animation.
     */
    fun scrollToPosition(position: Int) {
        if (binding != null && binding.rvProducts != null)
            binding.rvProducts.scrollToPosition(position)
    }


}
