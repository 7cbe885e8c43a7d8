/*
 * Provides product helpers for the cart, the wishlist and product screens. The main path is
 * addProductToCartOrWishlist, where 555 means cart and 444 means wishlist. It copies the item,
 * checks the quantity limit and the sync state on the copy, adjusts the original's quantity and
 * hands the original to the cart manager, whose callback shows snackbars and sends analytics. The
 * image helpers filter images by usage and size, sort them by sortNo, map them to URLs and merge
 * one video into a gallery that is reversed for RTL languages.
 */
package app.cart2

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsTracker
import com.garvatro.utils.CheckoutUtils
import com.selravik.base.products.model.GPRCommSelectionCriteria
import com.selravik.base.products.model.ItemRefList
import com.selravik.base.products.model.RetailItem
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.RetailItemImage
import com.selravik.base.products.model.RetailItemType
import com.selravik.base.products.model.RetailItemVideo
import com.selravik.tortalio.ksa.utils.CartProductManager
import com.selravik.tortalio.ksa.utils.ProductTypeUtils
import com.selravik.tortalio.util.StockTypeCache
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.selravik.network.AppError
import com.selravik.network.util.BaseConstant
import com.selravik.network.util.ServiceCallback
import com.selravik.shared.analytics.Actions
import com.selravik.shared.analytics.AnalyticsTracker as CartAnalytics
import com.selravik.shared.analytics.TealiumAnalytics
import com.selravik.shared.cart.CartProductStore
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.util.IkeaLibTempStateCache
import java.util.Collections
import java.util.Comparator
import events.RefreshStockEvent
import org.greenrobot.eventbus.EventBus

/**
 * utility class for products.
 */
object ProductUtils {

    private val imageSortComparator = Comparator<RetailItemImage> { image, image2 -> compareSortNoRtl(image, image2) }
    @JvmStatic
    var productVideoCurrentPos: Int = 0

    /**
     * add product to the cart (type 555) or the wishlist (type 444).
     * Only for the cart type the Tealium tracking is sent.
     */
    @JvmStatic
    @JvmOverloads
    fun addProductToCartOrWishlist(
            mContext: Context,
            type: Int,
            mItem: RetailItemCommunication?,
            showMessage: Boolean = true,
            trackSimilar: Boolean = false,
            showSnackBar: Boolean = true,
            showDetailedSnackBar: Boolean = false,
            pageType: String = ""
    ) {
        // When the screen name contains "pip" in any case, it is replaced with "pip > " plus the
        // item number, e.g. "pip > 12345".
        val screenName = IkeaLibTempStateCache.getInstance().screenName
        if (screenName.contains("pip", true)) {
            IkeaLibTempStateCache.getInstance().screenName = String.format("%s > %s", "pip", mItem?.getItemNo())
        }
        val shoppingCartManager = ShoppingCartManager.getInstance()
        // The limit check runs on this copy, which carries the requested quantity, while mItem
        // itself is what gets sent to the cart manager.
        val newItem = CartProductManager.getInstance().makeCopy(mItem)
        // isCartItem is set on the original before any check, so it stays set even when a guard
        // below returns early.
        mItem!!.isCartItem = type == 555
        // The requested quantity falls back to "1" when the item has no quantity object or its
        // value is null or empty; e.g. a quantity of "3" is kept as "3".
        val quantity = if (mItem.getQuantity() != null && !mItem.getQuantity().getQuantity().isNullOrEmpty()) mItem.getQuantity().getQuantity() else "1"
        // When the copy is null the method ends here without adding, showing a toast or posting an
        // event.
        if (newItem != null) {
            newItem.setQuantity(com.selravik.base.products.model.Quantity(newItem.getItemUnitCode(), quantity))
            // 444: wishlist, 555: cart
            if (type == 444) {
                // Both types run the same two guards in the same order, quantity limit then sync
                // working, and differ only in the limit toast; a failing guard returns before
                // anything is added, and the toast shows only when showMessage is true.
                if (CartProductManager.getInstance().checkForQuantityMaxReached(newItem, type)) {
                    if (showMessage) {
                        showToast(mContext, Pair(R.string.quantity_max_msg_wish, ArrayList()))
                    }
                    return
                }

                if (!UiUtil.isSyncSLWorking()) {
                    if (showMessage) {
                        showToast(mContext, Pair(R.string.synchronize_disable_message, ArrayList()))
                    }
                    return
                }
                // For the wishlist the original's quantity is rebuilt from the unit code alone,
                // without the requested count that the copy carried.
                mItem.setQuantity(com.selravik.base.products.model.Quantity(mItem.getItemUnitCode()))
                // Handler() binds to the calling thread's looper, so this method must be called on
                // a thread that has one; the collected-status reset then runs about one second
                // later on that thread.
                val handler = Handler()
                handler.postDelayed({ resetCollectedStatus(mItem, shoppingCartManager) }, 1000)
            } else if (type == 555) {
                if (CartProductManager.getInstance().checkForQuantityMaxReached(newItem, type)) {
                    if (showMessage) {
                        showToast(mContext, Pair(R.string.quantity_max_msg_cart, ArrayList()))
                    }
                    return
                }
                if (!UiUtil.isSyncSLWorking()) {
                    if (showMessage) {
                        showToast(mContext, Pair(R.string.synchronize_disable_message, ArrayList()))
                    }
                    return
                }
                // The cart keeps the requested count on the original item, e.g. "3".
                mItem.setQuantity(com.selravik.base.products.model.Quantity(mItem.getItemUnitCode(), quantity))
            }
            // A type other than 444 or 555 skips both guards and both quantity changes and comes
            // straight here with the item's current quantity.
            shoppingCartManager.addProduct(mItem, object : ServiceCallback<CartProductStore>() {
                override fun done(response: CartProductStore?, error: AppError?, exception: Exception?) {
                    // Messages and tracking run only when the add completes without an error or
                    // exception.
                    if (error != null || exception != null) {
                        return
                    }
                    // The snackbars and every analytics call below sit inside showMessage, so a
                    // call with showMessage false adds the item silently and sends no cart
                    // tracking.
                    if (type == 555) {
                        if (showMessage) {
                            if (showSnackBar) {
                                // The detailed variant formats the product name into the cart
                                // message and adds a done label; otherwise a generic added message
                                // is shown.
                                if (showDetailedSnackBar) {
                                    wishlist2.WishlistUtils.showSnackBar(mContext, String.format(mContext.resources
                                            .getString(R.string.was_added_to_you_cart),
                                            mItem.getProductName()),
                                            mContext.resources.getString(R.string.done))
                                } else {
                                    wishlist2.WishlistUtils.showSnackBar(mContext, mContext.resources
                                            .getString(R.string.product_added_to_shopping_bag_msg))
                                }
                            }
                            if (trackSimilar) {
                                val bundle = Bundle()
                                AnalyticsHelper.getInstance().firebaseTrack("cart_add_similar_product", bundle)
                            }

                            // The product type is recomputed on the item before the trackers read
                            // it.
                            mItem.setProductType(ProductTypeUtils.checkProductType(mItem))
                            TealiumAnalytics.trackAddToCart(pageType, mItem)
                            AnalyticsTracker.trackAddToCart(pageType, mItem)
                            // The update-cart event takes the whole cart list with stock detail
                            // for the current stock type, plus the item count and the receipt
                            // total, all read after this add reported success.
                            val cartProducts_prtotype1 = ShoppingCartManager.getInstance()
                                    .getProductListWithSelfServeSPRAndStockDetail(555, StockTypeCache.getInstance().getStockType())
                            val totalItemsInCart = ShoppingCartManager.getInstance().getShoppingItemCount(555)
                            val receipt = ShoppingCartManager.getInstance().getReceipt(555)
                            val totalAmount = receipt.getTotal()
                            CartAnalytics.trackUpdateCart(pageType, Actions.ADD.value, mItem, cartProducts_prtotype1, totalItemsInCart, totalAmount)
                        }
                    } else if (type == 444) {
                        if (showMessage) {
                            wishlist2.WishlistUtils.showSnackBar(mContext, mContext.resources
                                    .getString(R.string.product_added_to_wishlist))
                        }
                    }
                }
            }, type)
            // The sticky stock refresh is posted right after addProduct returns, whatever the
            // callback later reports, and because it is sticky it also reaches subscribers that
            // register afterwards.
            if (type == 555) {
                EventBus.getDefault().postSticky(RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE
                        .REFRESH_STOCK))
            }
        }
    }

    /**
     * Resetting the collected status for spr child parent item and individual
     * child item.
     */
    private fun resetCollectedStatus(mItem: RetailItemCommunication,
                                     shoppingCartManager: ShoppingCartManager) {
        // Acts only on SPR items that the cart manager reports as already present; it clears the
        // parent's collected flag and updates each child by its own item number under the parent's
        // number.
        if ("SPR" == mItem.getItemType() && shoppingCartManager.isExits(mItem.getItemNo()) &&
                "SPR" == mItem.getItemType()) {
            mItem.setCollected(false)
            if (mItem.getRetailItemCommChildList() != null && mItem.getRetailItemCommChildList().getRetailItemCommChild() != null && !mItem.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {
                for (childItems in mItem.getRetailItemCommChildList().getRetailItemCommChild()) {
                    shoppingCartManager.updateChildCollectedStatus(childItems.getItemNo(), mItem.getItemNo(), false)
                }
            }
        }
    }

    /**
     * This compares the sort no of the images
     */
    private fun compareSortNo(retailItemImage1: RetailItemImage, retailItemImage2: RetailItemImage): Int {
        // sorting acc. to sort No
        return if (!TextUtils.isEmpty(retailItemImage1.sortNo)
                && !TextUtils.isEmpty(retailItemImage2.sortNo)) {
            // sortNo values are compared as strings; when either one is null or empty, the pair
            // counts as equal.
            retailItemImage1.sortNo.compareTo(retailItemImage2.sortNo)
        } else 0
    }

    /**
     * This compares the sort no for the image according to the RTL
     */
    private fun compareSortNoRtl(retailItemImage1: RetailItemImage, retailItemImage2: RetailItemImage): Int {
        // sorting acc. to sort No
        return if (!TextUtils.isEmpty(retailItemImage1.sortNo)
                && !TextUtils.isEmpty(retailItemImage2.sortNo)) {
            // In RTL languages the operands are swapped, so images sort by descending sortNo;
            // otherwise they sort ascending.
            if (UiUtil.isLanguageRTLSupported()) {
                retailItemImage2.sortNo.compareTo(retailItemImage1.sortNo)
            } else {
                retailItemImage1.sortNo.compareTo(retailItemImage2.sortNo)
            }
        } else 0
    }

    @JvmOverloads
    @JvmStatic
    fun getFilteredImagesForPLP(retailItemImageList: List<RetailItemImage>,
                                ofSize: RetailItemImage.Size = RetailItemImage.Size.S3): List<RetailItemImage> {
        // Keeps only images whose usage is "INTERNET" and whose size name equals ofSize, both
        // ignoring case, then sorts them ascending with compareSortNo, which ignores RTL; the
        // input list itself is not modified.
        val retailItemImages: MutableList<RetailItemImage> = mutableListOf<RetailItemImage>().apply {
            for (image in retailItemImageList) {
                val filteredImage = image.takeIf {
                    it.imageUsage.equals("INTERNET", true) &&
                            it.imageSize.equals(ofSize.toString(), true)
                }
                filteredImage?.let {
                    add(filteredImage)
                }
            }
            Collections.sort(this, Comparator { image1, image2 ->
                compareSortNo(image1, image2)
            })
        }
        return retailItemImages
    }

    @JvmStatic
    fun getImageUriList(retailItemImageList: List<RetailItemImage>): ArrayList<String> {
        // Maps each image to its URL in the same order; an empty input gives an empty list.
        return arrayListOf<String>().apply {
            val n = retailItemImageList.size
            for (i in 0 until n) {
                add(retailItemImageList[i].imageUrl)
            }
        }
    }

    @JvmStatic
    fun getProductItemGalleryList(retailItemImageList: List<RetailItemImage>?, retailItemVideoList: List<RetailItemVideo>?): ArrayList<RetailItem> {
        val productGalleryList = arrayListOf<RetailItem>()
        if (!retailItemImageList.isNullOrEmpty()) {
            // Gallery images use the S5 size, already ordered by the sortNo sort in
            // getFilteredImagesForPLP.
            getImageUriList(getFilteredImagesForPLP(retailItemImageList, RetailItemImage.Size.S5)).forEach {
                productGalleryList.add(RetailItem(it, RetailItemType.IMAGE))
            }
        }
        if (!retailItemVideoList.isNullOrEmpty()) {
            // Only the first video URL is used; first() cannot throw here because the list was
            // checked as non-empty.
            val videoUrl = getVideoUriList(retailItemVideoList).first()
            // the video goes at position 3, or at the end when there are fewer images
            if (productGalleryList.size < 3) {
                // E.g. two images put the video at index 2, after both; five images put it at
                // index 3, between the third and the fourth image.
                productGalleryList.add(productGalleryList.size, RetailItem(videoUrl,
                        RetailItemType.VIDEO))
            } else {
                productGalleryList.add(3, RetailItem(videoUrl,
                        RetailItemType.VIDEO))
            }
        }
        // Reversal happens after the video is placed, so in RTL the video's position counts from
        // the end; with five images it ends up at index 2.
        if (CheckoutUtils.isLanguageRTLSupported()) {
            productGalleryList.reverse()
        }
        return productGalleryList
    }

    @JvmStatic
    fun getRatingFilterText(mContext: Context, ratingFilter: BaseConstant.ratingFilter): String {
        // The when has no else branch, so it must cover each ratingFilter constant; a new constant
        // needs a branch here before the code compiles.
        return when (ratingFilter) {
            BaseConstant.ratingFilter.MOST_RECENT -> mContext.resources.getString(R.string.review_sort_by_most_recent)
            BaseConstant.ratingFilter.MOST_HELPFUL -> mContext.resources.getString(R.string.review_sort_by_most_helpful)
            BaseConstant.ratingFilter.HIGHEST_TO_LOWEST_RATING -> mContext.resources.getString(R.string.review_sort_by_highest_to_lowest)
            BaseConstant.ratingFilter.LOWEST_TO_HIGHEST_RATING -> mContext.resources.getString(R.string.review_sort_by_lowest_to_highest)
            BaseConstant.ratingFilter.OLDEST -> mContext.resources.getString(R.string.review_sort_by_oldest)
        }
    }

    @JvmStatic
    fun getThumbnailImageURL(mItem: RetailItemCommunication?): String {
        var mainImageurl = ""
        // Returns an empty string for a null item or a missing image list.
        if (mItem != null && mItem.getRetailItemImageList() != null && mItem.getRetailItemImageList().getRetailItemImage() != null) {
            for (image in mItem.getRetailItemImageList()
                    .getRetailItemImage()) {
                // Every image is scanned and the result is overwritten on each match, so the last
                // S3 image whose sortNo is exactly "1" wins.
                if (image.getImageSize().equals("S3", ignoreCase = true)
                        && image.getSortNo().equals("1", ignoreCase = true)) {
                    mainImageurl = image.imageUrl
                }
            }
        }
        return mainImageurl
    }

    @JvmStatic
    fun getVideoUriList(retailItemVideoList: List<RetailItemVideo>): ArrayList<String> {
        // Works the same way as getImageUriList, for video URLs.
        return arrayListOf<String>().apply {
            val n = retailItemVideoList.size
            for (i in 0 until n) {
                add(retailItemVideoList[i].videoUrl)
            }
        }
    }

    @JvmStatic
    fun removeDuplicateColourOptions(gprCommSelectionCriteriaList: List<GPRCommSelectionCriteria>) {
        // The lists are changed in place: a value's itemRefList may lose entries, and nothing is
        // returned.
        if (!(gprCommSelectionCriteriaList.isNullOrEmpty())) {
            gprCommSelectionCriteriaList.forEach { gprCommSelectionCriteria1 ->
                gprCommSelectionCriteria1.gprCommSelectionCriteriaValueList?.let { gprCommSelectionCriteriaValueList ->
                    val itemRefListArray = arrayListOf<ItemRefList>()
                    if (!gprCommSelectionCriteriaValueList.gprCommSelectionCriteriaValueList.isNullOrEmpty()) {
                        for (gprCommSelectionCriteriaValue1 in gprCommSelectionCriteriaValueList.gprCommSelectionCriteriaValueList) {
                            val currentItemRefList = gprCommSelectionCriteriaValue1.itemRefList
                            itemRefListArray.add(currentItemRefList)
                        }
                        // a larger item ref list drops the items it shares with the other lists
                        for (gprCommSelectionCriteriaValue2 in gprCommSelectionCriteriaValueList.gprCommSelectionCriteriaValueList) {
                            val currentItemRefList = gprCommSelectionCriteriaValue2.itemRefList
                            // Each value's list is compared with every collected list that isn't
                            // equal to it, and only a strictly larger list drops the shared items;
                            // e.g. [1,2,3] against [2] becomes [1,3], while two lists of equal
                            // size keep their shared items.
                            itemRefListArray.forEach { itemRefList ->
                                currentItemRefList.takeIf { currentItemRefList != itemRefList }?.let { currentItemRefList ->
                                    if (currentItemRefList.itemRefList.size > itemRefList.itemRefList.size)
                                        currentItemRefList.itemRefList.removeAll(itemRefList.itemRefList)
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    @JvmStatic
    fun showToast(mContext: Context, pair: Pair<Int, ArrayList<String>>) {
        // With no arguments the resource string is shown as it is; otherwise the arguments fill
        // its placeholders, e.g. "%s added" with ["Chair"] gives "Chair added".
        if (pair.second.isNullOrEmpty()) {
            UiUtil.showCustomToast(mContext.resources.getString(pair.first), mContext)
        } else {
            UiUtil.showCustomToast(String.format(mContext.resources.getString(pair.first), *(pair.second.toTypedArray())), mContext)
        }
    }
}
