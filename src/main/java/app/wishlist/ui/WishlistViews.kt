/*
 * Top-level helpers that take Android views plus nullable wishlist models
 * (RetailItemCommunication, RetailItemCommChild, BagDetail, ShoppingLists) and write text,
 * visibility, images, colours, spans and state flags into those views. Most helpers do nothing
 * when their model is null, so a view keeps whatever it showed before. Several share state read
 * from singletons: AppConfigManager supplies the favourite store name and id, currency symbol,
 * currency format and calendar; WishListManager decides whether an item is SPR; ProductService
 * supplies stock status. refreshPrice fills in a missing DisplayPriceInfo on the model itself, so
 * later calls reuse it.
 */
@file:JvmName("WishlistViews")

package app.wishlist.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import extensions.infalteViewUsingDatabinding
import extensions.inflate
import app.databinding.InnerWlSprItemBinding
import app.listeners.RetailItemListener
import app.listeners.WishlistActionListener
import com.garvatro.utils.CheckoutUtils
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.DisplayPriceInfo
import com.selravik.base.products.model.Quantity
import com.selravik.base.products.model.ReStockModel
import com.selravik.base.products.model.RetailItemAvailability
import com.selravik.base.products.model.RetailItemCommChild
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.StockAvailabilityResponse
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.utils.ProductTypeUtils
import com.selravik.tortalio.util.StoreHoursUtil
import com.selravik.tortalio.util.UiUtil
import com.selravik.tortalio.util.ImageLoader
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.model.BagDetail
import com.selravik.shared.cart.model.ShoppingLists
import com.selravik.shared.products.service.ProductService
import com.selravik.shared.products.service.ProductService.STOCK_STATUS
import com.selravik.shared.util.ProductPriceHelper
import com.tortalio.api.layout.TortalioSwipeLayout
import java.text.NumberFormat
import java.util.Locale
import ui.wishlist.MyWishListAdapter
import wishlist.WishListManager

/**
 * An expanded section gets the down-arrow drawable and a collapsed one gets the up arrow. The
 * drawable is resolved through the image view's own context.
 */
fun setcollectedIcon(arrow: ImageView, isExpanded: Boolean) {
    if (isExpanded)
        arrow.setImageDrawable(arrow.context
                .getDrawable(R.drawable.ic_wl_arrow_dn))
    else
        arrow.setImageDrawable(arrow.context
                .getDrawable(R.drawable.ic_wl_arrow_up))
}

/**
 * Sums, over every child of an SPR item, child packages × parent quantity × child quantity, then
 * writes the total into the collect_d_items format. Example: parent quantity 2 with children (3
 * packages, quantity 1) and (1 package, quantity 4) gives 3·2·1 + 1·2·4 = 14. A non-SPR item keeps
 * the total at 0 but still writes the text. A null model leaves the text unchanged.
 */
fun settextItemCollected(tvSimpleItemCollected: TextView, retailItemCommunication: RetailItemCommunication?) {
    retailItemCommunication?.let {
        var toalCollectedItems: Int = 0
        if (WishListManager.getInstance()!!.isItemSPR(retailItemCommunication)) {
            for (retailitemCommChild in retailItemCommunication.retailItemCommChildList.retailItemCommChild) {
                // The package count and the parent quantity are converted with toInt directly
                // here, while itemQty in setImageInWishlist goes through Float first.
                toalCollectedItems += retailitemCommChild.itemNumberOfPackages.toInt() * retailItemCommunication.quantity.getQuantity().toInt() * retailitemCommChild.quantity

            }
        }
        // The resource string is used as a format whose only argument is the summed total.
        val collectedTextResource = tvSimpleItemCollected.context.resources.getString(R.string.collect_d_items)
        tvSimpleItemCollected.text = String.format(collectedTextResource, toalCollectedItems)
    }
}

/**
 * The package badge is shown only when the item has more than one package, is not SPR, and a
 * favourite store name is set; in every other case it is hidden. Example: 3 packages on a non-SPR
 * item with a store set shows the badge with 3, and 1 package hides it. A null model leaves the
 * badge as it was.
 */
fun setNoOfPackages(imageview: RelativeLayout, textView: TextView, retailItemCommunication: RetailItemCommunication?) {
    retailItemCommunication?.let {
        // The null check on itemNumberOfPackages comes before toInt. Because && short-circuits,
        // the SPR lookup and the store lookup run only once the package count exceeds 1.
        if (it.itemNumberOfPackages != null && it.itemNumberOfPackages.toInt() > 1 && !WishListManager.getInstance()!!.isItemSPR(it) && !AppConfigManager.getInstance().getFavStoreName().isNullOrEmpty()) {
            imageview.visibility = View.VISIBLE
            val noOfPackageTextResource = textView.context.resources.getString(R.string.wl_no_of_packages)
            textView.text = String.format(noOfPackageTextResource, it.itemNumberOfPackages)
        } else {
            imageview.visibility = View.GONE
        }
    }
}

/**
 * This overload for a child row decides only by package count, with no SPR or store check. The
 * child is non-null, so the badge always ends up either shown or hidden.
 */
fun setNoOfPackages(imageview: RelativeLayout, textView: TextView, retailItemCommChild: RetailItemCommChild) {
    if (retailItemCommChild.itemNumberOfPackages.toInt() > 1) {
        imageview.visibility = View.VISIBLE
        val noOfPackageTextResource = textView.context.resources.getString(R.string.wl_no_of_packages)
        textView.text = String.format(noOfPackageTextResource, retailItemCommChild.itemNumberOfPackages)
    } else {
        imageview.visibility = View.GONE
    }
}

/**
 * The SPR marker is visible only when WishListManager reports the item as SPR and a favourite
 * store name is set. A null model leaves the marker untouched.
 */
fun setCheckIsSPRItem(topSprImagVieww: RelativeLayout, retailItemCommunication: RetailItemCommunication?) {
    retailItemCommunication?.let {
        if (WishListManager.getInstance()!!.isItemSPR(it) && !AppConfigManager.getInstance().getFavStoreName().isNullOrEmpty()) {
            topSprImagVieww.visibility = View.VISIBLE
        } else {
            topSprImagVieww.visibility = View.GONE
        }
    }
}

/**
 * Writes the comma-separated item description from KSAUtils into the text view, with its first
 * letter capitalised, or hides the view when there is no description.
 */
fun setWishListImage(textView: TextView, retailItemCommunication: RetailItemCommunication?) {
    val itemDescription = retailItemCommunication?.let {
        KSAUtils.getSLItemDescriptionCommaSeparated(textView.context, it)
    }
    // TextUtils.isEmpty treats null as empty, so a null model also reaches the GONE branch.
    if (!TextUtils.isEmpty(itemDescription)) {
        textView.visibility = View.VISIBLE
        textView.text = itemDescription?.capitalize()
    } else {
        textView.visibility = View.GONE
    }
}

/**
 * For an SPR item, rebuilds the child container: it clears it, inflates one inner_wl_spr_item row
 * per child, binds the child, and sets up the row's swipe so that opening it reports to the
 * listener. The container is visible only when there are children, isSwipeEnable is true and a
 * favourite store name is set. A non-SPR item hides the container, and a null model leaves it
 * untouched.
 */
fun setCreateSPRView(lytSPR: LinearLayout, retailItemCommunication: RetailItemCommunication?, listener: RetailItemListener, isSwipeEnable: Boolean) {
    retailItemCommunication?.let {
        if (WishListManager.getInstance()!!.isItemSPR(retailItemCommunication)) {
            val sprChildList = retailItemCommunication.retailItemCommChildList.retailItemCommChild
            // Rows are removed first so that binding the same container again does not append a
            // second copy of every child row.
            lytSPR.removeAllViews()
            for (retailItemCommChild: RetailItemCommChild in sprChildList) {
                val bindingSPR = inflate(lytSPR)
                // The cast succeeds only while the layout passed here matches
                // InnerWlSprItemBinding.
                val binding = infalteViewUsingDatabinding(bindingSPR, R.layout.inner_wl_spr_item) as InnerWlSprItemBinding
                binding.setItem(retailItemCommChild)
                // Swiping on each row follows UiUtil.isStoreSelected, not the isSwipeEnable
                // parameter, which only affects the container's visibility.
                binding.swipeLayout.setEnabledSwipe(UiUtil.isStoreSelected())
                // The direction value handed to the swipe layout is chosen by whether the current
                // language is RTL.
                when {
                    CheckoutUtils.isLanguageRTLSupported() -> {
                        binding.swipeLayout.setCurrentDirection(1)
                    }
                    else -> {
                        binding.swipeLayout.setCurrentDirection(2)
                    }
                }
                // Only onOpen does anything; closing or partial opening are ignored.
                binding.swipeLayout.setOnActionsListener(object : TortalioSwipeLayout.OnActionsListener {
                    override fun onOpen(direction: Int, isContinuous: Boolean) {
                        // The loop variable is a fresh val on each iteration, so each row's
                        // callback reports its own child, together with the parent item and that
                        // row's swipe layout.
                        listener.onSwipeRightChild(retailItemCommChild, retailItemCommunication, binding.swipeLayout)
                    }

                    override fun onClose() {
                    }


                    override fun onOpening(direction: Int, isContinuous: Boolean) {
                    }

                })
                lytSPR.addView(binding.root)
            }
            // Even after rows were added, the container stays hidden unless swiping is enabled and
            // a favourite store name exists.
            if (sprChildList.isNotEmpty() && isSwipeEnable && !AppConfigManager.getInstance().getFavStoreName().isNullOrEmpty())
                lytSPR.visibility = View.VISIBLE
            else
                lytSPR.visibility = View.GONE
        } else lytSPR.visibility = View.GONE
    }
}

/**
 * A null list leaves any existing adapter in place. Otherwise every call installs a new
 * MyWishListAdapter and DefaultItemAnimator, replacing the previous ones. setHasFixedSize(true)
 * tells RecyclerView that adapter content changes do not alter its own size.
 */
fun setAdapterToWishlists(recyclerView: RecyclerView, shoppingLists: List<ShoppingLists>?, mWishListItemListener: WishlistActionListener.WishlistItemListener) {
    if (null != shoppingLists) {
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = MyWishListAdapter(shoppingLists, mWishListItemListener)
    }
}

/**
 * Unlike most helpers here, a null model sets the text to null, clearing it, because run yields
 * null through the safe call.
 */
fun setDepartmentName(tvDepartmentName: TextView, mRetailItemCommunications: RetailItemCommunication?) {
    tvDepartmentName.text = mRetailItemCommunications?.run {
        UiUtil.getFormattedDepartmentName(tvDepartmentName.context, mRetailItemCommunications.storeDepartmentName)
    }
}


/**
 * The container height becomes half of the screen width less 32dp. Example: a 1080px screen at
 * density 3 loses 96px, giving 984, so the height is 492. The existing layout params object is
 * changed in place.
 */
fun setHeightToImageContainer(ivProduct: LinearLayout, isSpr: Boolean) {
    val width = UiUtil.screenWidth(ivProduct.context) - UiUtil.pxFromDp(ivProduct.context, 32f)
    val lp: ViewGroup.LayoutParams = ivProduct.getLayoutParams()
    lp.height = width.toInt() / 2
}

/**
 * Formats remove_from_list_name with the bag name and bolds the first occurrence of that name in
 * the result. A null detail, null bag or empty bag name leaves the text unchanged.
 */
fun setRemoveTextWithWishlist(textView: TextView, mBagDetail: BagDetail?) {
    if (mBagDetail != null && mBagDetail.shoppingBag != null && !TextUtils.isEmpty(mBagDetail.shoppingBag.bagName)) {
        val descriptionFormat = textView.context.getResources().getString(R.string.remove_from_list_name)
        val descriptionString = String.format(descriptionFormat, mBagDetail.shoppingBag.bagName)
        // The condition above already guarantees a non-empty name, so this is the same value that
        // was formatted into the string.
        val bagName = mBagDetail.shoppingBag?.bagName ?: ""
        val spannable = boldSubString(bagName, descriptionString)
        textView.text = spannable
    }
}

/**
 * Same flow as the remove text, using the add_to_list_name format.
 */
fun setAddToWishlistText(textView: TextView, mBagDetail: BagDetail?) {
    if (mBagDetail != null && mBagDetail.shoppingBag != null && !TextUtils.isEmpty(mBagDetail.shoppingBag.bagName)) {
        val descriptionFormat = textView.context.getResources().getString(R.string.add_to_list_name)
        val descriptionString = String.format(descriptionFormat, mBagDetail.shoppingBag.bagName)
        val bagName = mBagDetail.shoppingBag?.bagName ?: ""
        val spannable = boldSubString(bagName, descriptionString)
        textView.text = spannable
    }
}

/**
 * Formats the total with exactly two decimals under Locale.ENGLISH, so the decimal separator is
 * always '.' and grouping uses ','. This is what lets split(".") separate the integer part from
 * the fraction. Example: 1234.5 becomes "1,234.50", shown as "1,234" plus ".50". The currency
 * symbol goes into its own label.
 */
fun setTotalPrice(tvTotalPrice: TextView, totalPrice: Float, tvCurrencyLabel: TextView, tvDecimalTextView: TextView) {
    tvCurrencyLabel.text = AppConfigManager.getInstance().getCurrencySymbol()
    val numberFormat = NumberFormat.getInstance(Locale.ENGLISH)
    numberFormat.maximumFractionDigits = 2
    numberFormat.minimumFractionDigits = 2
    val currencyValue = numberFormat.format(totalPrice)
    val moneyValue = currencyValue.split(".")
    tvTotalPrice.text = moneyValue[0]
    tvDecimalTextView.text = String.format(".%s", moneyValue[1])
    // ".50" contains no strong-direction characters, so FIRST_STRONG_LTR falls back to LTR and
    // keeps the dot before the digits in RTL layouts.
    tvDecimalTextView.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR)
}

/**
 * Bolds the first occurrence of the substring within the full string; the span end is exclusive.
 * Example: "Add to Party" with "Party" gives indexOf 7 and a span from 7 to 12.
 */
fun boldSubString(subStringToBeBold: String, finalString: String): SpannableString {
    val spannable = SpannableString(finalString)
    spannable.setSpan(StyleSpan(Typeface.BOLD), finalString.indexOf(subStringToBeBold), finalString.indexOf(subStringToBeBold) + subStringToBeBold.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}


/**
 * Loads the high-resolution URL of the item's images, or passes an empty URL when there are none;
 * the view is made visible in both cases. A null model leaves the view untouched.
 */
fun setWishListImage(imageView: ImageView, retailItemCommunication: RetailItemCommunication?) {
    retailItemCommunication?.let {
        ImageLoader.loadImageAsyncWithPause(imageView,
                if (retailItemCommunication.retailItemImageList != null && retailItemCommunication.retailItemImageList.retailItemImage != null && !retailItemCommunication.retailItemImageList.retailItemImage.isEmpty())
                    UiUtil.getHighResolutionUrl(retailItemCommunication.retailItemImageList.retailItemImage) else "")

        imageView.visibility = View.VISIBLE
    }
}

/**
 * Uses the last item of the first bag section as the list's cover image; for example, with 4 items
 * it reads index 3. If any link in the chain is null or empty, or the URL is empty, nothing is
 * loaded and the view keeps its previous drawable.
 */
fun setProductImage(ivProduct: ImageView?, mBagDetail: BagDetail?) {
    val shoppingBagSectionList = mBagDetail?.shoppingBag?.shoppingBagSectionList?.shoppingBagSection
    if (shoppingBagSectionList != null && shoppingBagSectionList.size > 0) {
        val shoppingBagItemList = shoppingBagSectionList[0]?.shoppingBagItemList?.shoppingBagItem
        if (shoppingBagItemList != null && shoppingBagItemList.size > 0) {
            val retailItemCommunication = shoppingBagItemList[shoppingBagItemList.size - 1].retailItemCommunications
            val retailItemImageList = retailItemCommunication?.retailItemImageList
            if (retailItemImageList != null && retailItemImageList.retailItemImage != null && !retailItemImageList.retailItemImage.isEmpty()) {
                var imageUrl = UiUtil.getHighResolutionUrl(retailItemImageList.retailItemImage)
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageLoader.loadImageAsync(ivProduct, imageUrl)
                }
            }
        }
    }
}

/**
 * Writes the bag name into the text view only when it is non-empty; otherwise the text stays as it
 * was.
 */
fun setProductImage(textView: TextView, mBagDetail: BagDetail?) {
    if (mBagDetail != null && mBagDetail.shoppingBag != null && !TextUtils.isEmpty(mBagDetail.shoppingBag.bagName)) {
        textView.text = mBagDetail.shoppingBag.bagName
    }
}

/**
 * Loads the image of the item at a 1-based position in the first bag section, resized to the
 * view_pager_image_size dimension. productCount is the number of items in that section, and
 * noOfItems is the sum of their parsed quantities. Image work happens only when the ref list and
 * ref exist and noOfItems is positive; otherwise the drawable is cleared.
 */
fun setImageInWishlist(imageView: ImageView, mShoppingLists: ShoppingLists, position: Int, isSpr: Boolean) {
    val dimen = imageView.getContext().getResources().getDimension(R.dimen.view_pager_image_size).toInt()
    var productCount: Int? = null
    var noOfItems = 0
   
    // productCount stays null when any link from the ref list down to the item list is null, and
    // that null is checked further down.
    productCount = mShoppingLists.getmShoppingBagRefList()?.shoppingBagRef?.bagDetail?.shoppingBag?.shoppingBagSectionList?.shoppingBagSection?.firstOrNull()?.shoppingBagItemList?.shoppingBagItem?.size


    mShoppingLists.getmShoppingBagRefList()?.shoppingBagRef?.bagDetail?.shoppingBag?.shoppingBagSectionList?.shoppingBagSection?.firstOrNull()?.shoppingBagItemList?.shoppingBagItem?.let {
        for (shoppingBagItem in it) {
            // Items with no communications or an empty quantity add nothing, so a list of such
            // items counts as 0 and has its image cleared.
            if (shoppingBagItem.retailItemCommunications != null && shoppingBagItem.itemQty != null && !TextUtils.isEmpty(shoppingBagItem.itemQty)) {
                // itemQty is parsed through Float and truncated, so "2.0" counts 2.
                noOfItems += shoppingBagItem.itemQty.toFloat().toInt()
            }
        }
    }

    val retailItemCommunication: RetailItemCommunication?
    if (mShoppingLists.getmShoppingBagRefList() != null && mShoppingLists.getmShoppingBagRefList().shoppingBagRef != null && noOfItems > 0) {
        val bagDetail: BagDetail? = mShoppingLists.getmShoppingBagRefList().shoppingBagRef.bagDetail
        val shoppingBagSectionList = bagDetail?.shoppingBag?.shoppingBagSectionList?.shoppingBagSection
        if (shoppingBagSectionList != null && shoppingBagSectionList.size > 0) {
            val shoppingBagItemList = shoppingBagSectionList[0]?.shoppingBagItemList?.shoppingBagItem
            if (shoppingBagItemList != null && shoppingBagItemList.size > 0) {
                // Guards the 1-based lookup: position 3 with 3 items reads index 2, while position
                // 4 loads nothing.
                if (shoppingBagItemList.size >= position) {

                    retailItemCommunication = shoppingBagItemList[position - 1].retailItemCommunications
                    if (retailItemCommunication != null) {
                        val retailItemImageList = retailItemCommunication.retailItemImageList
                        if (retailItemImageList != null && retailItemImageList.retailItemImage != null && !retailItemImageList.retailItemImage.isEmpty()) {
                            var imageURL = UiUtil.getHighResolutionUrl(retailItemImageList.retailItemImage)
                            if (!TextUtils.isEmpty(imageURL)) {
                                ImageLoader.loadImageAsyncWithResize(imageView, imageURL, dimen)
                            }
                        }
                    }
                }
            }
        }
        // Visibility is only ever set to GONE here: when the list holds exactly one product and
        // isSpr is true, or when the product count is unknown. It is never set back to VISIBLE, so
        // a view hidden earlier stays hidden. A load started above may already be in flight when
        // the view is hidden.
        if (productCount == 1 && isSpr) {
            imageView.visibility = View.GONE
        } else if (null == productCount) {
            imageView.visibility = View.GONE
        }
    } else {
        // Resource 0 clears the drawable and leaves visibility unchanged.
        imageView.setImageResource(0)
    }
}

/**
 * picCount is passed as is as the single argument of the wishlist_count format.
 */
fun setImageCount(textView: TextView, picCount: String?) {
    val descriptionFormat = textView.getContext().getResources().getString(R.string.wishlist_count)
    textView.setText(String.format(descriptionFormat, picCount))
}

/**
 * Fills the regular and previous price views. If the model has no DisplayPriceInfo yet,
 * ProductPriceHelper creates one on the model before it is read. The regular price colour comes
 * from ProductTypeUtils. Each price is built from the currency format template, and at the end
 * ProductTypeUtils can hide the previous price regardless of the display flags.
 */
fun refreshPrice(mRegularPrice: TextView, mPreviousPrice: TextView, mRetailItemCommunications: RetailItemCommunication?) {
    mRetailItemCommunications?.let {
        val context: Context = mRegularPrice.getContext()
        if (null == mRetailItemCommunications.displayPriceInfo) {
            ProductPriceHelper.updateDisplayPriceInfo(mRetailItemCommunications)
        }
        val displayPriceInfo: DisplayPriceInfo = mRetailItemCommunications.getDisplayPriceInfo()
        val isTroItem = ProductTypeUtils.showRegularPriceInRed(mRetailItemCommunications)
        if (isTroItem) {
            mRegularPrice.setTextColor(context.getResources().getColor(R.color.price_tro_color_new))
        } else {
            mRegularPrice.setTextColor(context.getResources().getColor(R.color.color_111111))
        }
        // The template uses plain string replacement, not String.format: %s becomes the currency
        // symbol and %n the formatted number. Example: with the default "%s %n", symbol "$" and
        // formatted price "12.50", the result is "$ 12.50". A positive format from the language's
        // currency config overrides the default.
        var currencyFormat = "%s %n"
        val currency = AppConfigManager.getInstance().getCurrencyForLanguages()
        if (null != currency && null != currency.getPositiveFormat()) {
            currencyFormat = currency.getPositiveFormat()
        }
        if (displayPriceInfo.isDisplayRegPrice()) {
            mRegularPrice.setVisibility(View.VISIBLE)
            val priceValue = displayPriceInfo.getRegPrice().priceValue
            val priceFormat = AppConfigManager.getInstance().getCurrencySymbol()

            mRegularPrice.setText((currencyFormat.replace("%s", priceFormat)).replace("%n", ProductPriceHelper.formatPrice(priceValue)))
        } else {
            mRegularPrice.setVisibility(View.GONE)
        }

        if (displayPriceInfo.isDisplayPreviousRegPrice()) {
            mPreviousPrice.setVisibility(View.VISIBLE)
            val priceValue = displayPriceInfo.getPreviousRegPrice().priceValue
            val formattedPrice: String
            // A previous price of exactly 0 shows the missing_price string instead of a formatted
            // amount.
            if (priceValue == 0.0f) {
                formattedPrice = context.getString(R.string.missing_price)
            } else {
                var prevPricFormat = AppConfigManager.getInstance().getCurrencySymbol()

                formattedPrice = (currencyFormat.replace("%s", prevPricFormat)).replace("%n", ProductPriceHelper.formatPrice(priceValue))
            }
            mPreviousPrice.setText(formattedPrice)
            // The strike-through flag is set for a price cut and cleared otherwise.
            if (displayPriceInfo.isPriceCut()) {
                // Only the strike-through bit is changed; the other paint flags keep their values
                // because of the or and the and with the inverted bit.
                mPreviousPrice.setPaintFlags(mPreviousPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            } else {
                mPreviousPrice.setPaintFlags(mPreviousPrice.getPaintFlags() and Paint.STRIKE_THRU_TEXT_FLAG.inv())
            }
        } else {
            mPreviousPrice.setVisibility(View.GONE)
        }
        // This runs last, so ProductTypeUtils.showPreviousPrice returning false hides the previous
        // price even when the display info asked to show it.
        if (!ProductTypeUtils.showPreviousPrice(mRetailItemCommunications)) {
            mPreviousPrice.setVisibility(View.GONE)
        }
    }
}

/**
 * Runs only when a favourite store id is set; otherwise the view is untouched. The status from
 * ProductService chooses a text, a start drawable and the enabled/selected/activated flags.
 * LOW_STOCK clears all three flags. IN_STOCK and ORDER_IN_STORE set only enabled. NOT_STOCK sets
 * enabled and selected. Every other case, including a null status, sets enabled and activated.
 */
fun setWishListStockInfo(mStockInfo: TextView, mRetailItemCommunication: RetailItemCommunication?) {
    if (!TextUtils.isEmpty(AppConfigManager.getInstance().getFavStoreId())) {
        var stockStatus: STOCK_STATUS? = null
        try {
            // Fetch the stock status
            if (mRetailItemCommunication != null) {
                stockStatus = ProductService.getInstance().getStockStatus(mRetailItemCommunication)
            }

            // Update stock icon and update stock information visibility
            mStockInfo.setVisibility(View.VISIBLE)
            if (stockStatus != null) {
                when (stockStatus) {
                    STOCK_STATUS.LOW_STOCK -> {
                        mStockInfo.setText(mStockInfo.getContext().getString(R.string.low_in_stock))
                        mStockInfo.setActivated(false)
                        mStockInfo.setSelected(false)
                        mStockInfo.setEnabled(false)
                        mStockInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_low_stock, 0, 0, 0)
                    }
                    STOCK_STATUS.IN_STOCK -> {
                        mStockInfo.setText(mStockInfo.getContext().getString(R.string.available))
                        mStockInfo.setSelected(false)
                        mStockInfo.setEnabled(true)
                        mStockInfo.setActivated(false)
                        mStockInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_in_stock, 0, 0, 0)
                    }
                    STOCK_STATUS.ORDER_IN_STORE -> {
                        // Joins the label and the formatted favourite store name with one space.
                        // NOT_SALE below builds its text the same way.
                        mStockInfo.setText(String.format(Locale.US, "%s %s", mStockInfo.getContext().getString(R.string.available_to_order_at),
                                UiUtil.getFormattedStoreName(mStockInfo.getContext(), AppConfigManager.getInstance().getFavStoreName())))
                        mStockInfo.setSelected(false)
                        mStockInfo.setEnabled(true)
                        mStockInfo.setActivated(false)
                        mStockInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_in_stock, 0, 0, 0)
                    }
                    STOCK_STATUS.NOT_STOCK -> {
                        mStockInfo.setText(mStockInfo.getContext().getString(R.string.out_of_stock))
                        mStockInfo.setEnabled(true)
                        mStockInfo.setActivated(false)
                        mStockInfo.setSelected(true)
                        mStockInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_empty_stock, 0, 0, 0)
                    }
                    STOCK_STATUS.NO_SERVICE -> {
                        mStockInfo.setText(mStockInfo.getContext().getString(R.string.no_stock_info))
                        mStockInfo.setEnabled(true)
                        mStockInfo.setSelected(false)
                        mStockInfo.setActivated(true)
                        mStockInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_disabled_stock, 0, 0, 0)
                    }
                    STOCK_STATUS.NOT_SALE -> {
                        mStockInfo.setText(String.format(Locale.US, "%s %s", mStockInfo.getContext().getString(R.string.not_for_sale_at),
                                UiUtil.getFormattedStoreName(mStockInfo.getContext(), AppConfigManager.getInstance().getFavStoreName())))
                        mStockInfo.setEnabled(true)
                        mStockInfo.setSelected(false)
                        mStockInfo.setActivated(true)
                        mStockInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_disabled_stock, 0, 0, 0)
                    }
                    STOCK_STATUS.NOT_INFO -> {
                        mStockInfo.setText(mStockInfo.getContext().getString(R.string.stock_information_not_available))
                        mStockInfo.setEnabled(true)
                        mStockInfo.setSelected(false)
                        mStockInfo.setActivated(true)
                        mStockInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_disabled_stock, 0, 0, 0)
                    }
                    STOCK_STATUS.NONE -> {
                        mStockInfo.setText(mStockInfo.getContext().getString(R.string.stock_information_not_available))
                        mStockInfo.setEnabled(true)
                        mStockInfo.setSelected(false)
                        mStockInfo.setActivated(true)
                        mStockInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_disabled_stock, 0, 0, 0)
                    }
                    else -> {
                        mStockInfo.setText(mStockInfo.getContext().getString(R.string.stock_information_not_available))
                        mStockInfo.setEnabled(true)
                        mStockInfo.setSelected(false)
                        mStockInfo.setActivated(true)
                        mStockInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_disabled_stock, 0, 0, 0)
                    }
                }
            } else {
                mStockInfo.setText(mStockInfo.getContext().getString(R.string.stock_information_not_available))
                mStockInfo.setEnabled(true)
                mStockInfo.setSelected(false)
                mStockInfo.setActivated(true)
                mStockInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sl_disabled_stock, 0, 0, 0)
            }
        } catch (exception: Exception) {
            // Do nothing
        }
    }
}

/**
 * Shows the item's quantity as a whole number. When the model has no Quantity, one is built with
 * quantity "1" and the item's unit code. The string is parsed through Float and truncated, so
 * "2.0" shows 2 and "1.5" shows 1. An empty quantity leaves the text unchanged, and a null model
 * does nothing.
 */
fun setQuantitiyWl(mQuantity: TextView, mRetailItemCommunications: RetailItemCommunication?) {
    mRetailItemCommunications?.let {
        var quantityModel: Quantity? = it.quantity
        if (quantityModel == null) {
            quantityModel = Quantity(mRetailItemCommunications.itemUnitCode, "1")
        }
        val quantity = quantityModel.quantity
        if (null != quantity && !TextUtils.isEmpty(quantity)) {
            val mQty: Int = quantity.toFloat().toInt()
            val finalPrice: Float = mRetailItemCommunications.price * mQty
            if (finalPrice > 0) {
                mQuantity.setText(mQty.toString())
            } else {
                mQuantity.setText(mQty.toString())
            }
        }
    }
}

/**
 * Uses only the first stock availability entry. A positive quantity shows the
 * there_are_in_stock_at text with that quantity bolded. Otherwise the earliest and latest dates of
 * the first restock are formatted with the configured calendar, inserted into
 * restock_message_wishlist and both bolded. With no restocks, or no availability entries, the text
 * is cleared and the view hidden. A null model or null availability only hides the view.
 */
fun setStockStatusView(mStockAvailablityInfo: TextView, mRetailItemCommunications: RetailItemCommunication?) {
    if (null != mRetailItemCommunications?.stockAvailability) {
        val stockAvailibility: StockAvailabilityResponse? = mRetailItemCommunications.getStockAvailability()
        if (null != stockAvailibility && null != stockAvailibility.getStockAvailability() && stockAvailibility.getStockAvailability().isNotEmpty()) {
            val retailItemAvailibility: RetailItemAvailability? = stockAvailibility.getStockAvailability().get(0).retailItemAvailability

            // A null quantity gives a null qty, which takes the same restock branch as 0.
            val qty: Int? = retailItemAvailibility?.quantity?.toInt()
            mStockAvailablityInfo.setVisibility(View.VISIBLE)
            if (qty != null && qty > 0) {
                val stockAvailibilityInfo = (mStockAvailablityInfo.getResources().getString(R.string.there_are_in_stock_at))
                var finalText = String.format(stockAvailibilityInfo, qty.toString(), UiUtil.getFormattedStoreName(mStockAvailablityInfo.getContext(), AppConfigManager.getInstance().getFavStoreName()))
                val ss = SpannableStringBuilder(finalText)
                // The bold span covers the first occurrence of the quantity's digits in the
                // formatted text. For example, quantity 5 bolds the first "5".
                ss.setSpan(StyleSpan(Typeface.BOLD), finalText.indexOf(qty.toString()),
                        finalText.indexOf(qty.toString()) + qty.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mStockAvailablityInfo.setText(ss)
            } else {
                // This reads the same first entry as above.
                val retailItemAvailibility: RetailItemAvailability? = stockAvailibility.stockAvailability.get(0).retailItemAvailability
                val mRestocks: List<ReStockModel>? = retailItemAvailibility?.restocks
                if (null != mRestocks && mRestocks.isNotEmpty()) {
                    val minDate = StoreHoursUtil.formatDate(mRestocks[0].earliestDate, AppConfigManager.getInstance().getCalendar())
                    val maxDate = StoreHoursUtil.formatDate(mRestocks[0].latestDate, AppConfigManager.getInstance().getCalendar())
                    val stockAvailibilityInfo = (mStockAvailablityInfo.getResources().getString(R.string.restock_message_wishlist))
                    var finalText = String.format(stockAvailibilityInfo, minDate, maxDate)
                    val ss = SpannableStringBuilder(finalText)
                    // When both dates format to the same string, both spans cover its first
                    // occurrence.
                    ss.setSpan(StyleSpan(Typeface.BOLD), finalText.indexOf(minDate),
                            finalText.indexOf(minDate) + minDate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ss.setSpan(StyleSpan(Typeface.BOLD), finalText.indexOf(maxDate),
                            finalText.indexOf(maxDate) + maxDate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mStockAvailablityInfo.setText(ss)
                } else {
                    mStockAvailablityInfo.setText("")
                    mStockAvailablityInfo.setVisibility(View.GONE)
                }
            }
        } else {
            mStockAvailablityInfo.setText("")
            mStockAvailablityInfo.setVisibility(View.GONE)
        }
    } else {
        mStockAvailablityInfo.setVisibility(View.GONE)
    }

}
