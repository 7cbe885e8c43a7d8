/*
 * Binds combination product data onto Android views: the stock label with its colored dot, the
 * regular price with quantity, the item list adapter, the thumbnail image and whether a card is
 * shown. Each function is a standalone top-level function that receives the views to fill as
 * arguments, and none depends on another having run first. Store name, currency and card
 * visibility come from the AppConfigManager singleton, so each call reads shared app
 * configuration. A null product or communication leaves the views as they were, except in
 * showOrHideMelltooView, which hides the card.
 */
@file:JvmName("CombinationViews")

package cart.combination

import app.combination.CombinationAdapter
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.TypefaceUtil
import com.selravik.tortalio.util.ImageLoader
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.model.localcombination.CombinationProduct
import com.selravik.shared.products.service.ProductService.STOCK_STATUS
import com.selravik.shared.util.ProductPriceHelper
import app.cart2.ProductUtils.getThumbnailImageURL
import ui.callbacks.StoreActionListener
import java.util.Locale

/**
 * PIP Stock Status
 */
fun setStoreLabel(
    tvStoreLabel: TextView, product: CombinationProduct?, ivStoreDot: ImageView
) {
    // The favorite store's name goes into the in-stock, out-of-stock and low-stock labels; the
    // contact-staff and fallback labels don't use it.
    val storeName =
        UiUtil.getStoreNameWithIkeaAppended(tvStoreLabel.context,
            AppConfigManager.getInstance().favStoreName)
    // With a null product the label and dot keep their previous content, so a reused view may
    // still show an earlier product's status.
    if (product != null) {
        val status = product.productStockStatus()
        when (status) {
            STOCK_STATUS.IN_STOCK -> {
                // In stock and out of stock follow the same pattern: the resource string is filled
                // with the store name, then TypefaceUtil underlines that store name inside it.
                tvStoreLabel.text =
                    String.format(
                        tvStoreLabel.context.resources.getString(R.string.pip_in_stock_in, storeName)
                    ).let { inStockInLabel ->
                        TypefaceUtil.getStringSpannedWithUnderline(tvStoreLabel.context,
                            inStockInLabel, storeName)
                    }
                ivStoreDot.setImageResource(R.drawable.ic_dot_green)
            }
            STOCK_STATUS.NOT_STOCK -> {
                tvStoreLabel.text =
                    String.format(tvStoreLabel.context.resources.getString(R.string.pip_out_of_stock_in,
                        storeName))
                        .let { inStockInLabel ->
                            TypefaceUtil.getStringSpannedWithUnderline(tvStoreLabel.context,
                                inStockInLabel, storeName)
                        }
                ivStoreDot.setImageResource(R.drawable.ic_dot_red)
            }
            STOCK_STATUS.LOW_STOCK -> {
                // Low stock sets a plain string, so its store name is not underlined.
                tvStoreLabel.text = tvStoreLabel.context.resources.getString(R.string.pip_low_in_stock_in,
                    storeName)
                ivStoreDot.setImageResource(R.drawable.ic_dot_yellow)
            }
            STOCK_STATUS.BUYABLE_ONLY_CNC -> {
                tvStoreLabel.text =
                    tvStoreLabel.context.resources.getString(R.string.pip_contact_staff_for_stock_info)
                ivStoreDot.setImageResource(R.drawable.ic_dot_light_gray)
            }
            else -> {
                // Any status not matched above lands here, so a status without its own branch gets
                // this generic text and a gray dot.
                tvStoreLabel.text =
                    tvStoreLabel.context.resources.getString(R.string.pip_stock_info_is_not_available_yet)
                ivStoreDot.setImageResource(R.drawable.ic_dot_gray)
            }
        }
    }
}

/**
 * Refresh Price for price info
 */
fun refreshPrice(mRegularPrice: TextView, mTvQty: TextView, product: CombinationProduct?) {
    if (product == null) {
        return
    }

    // A product without retail item data leaves both labels untouched.
    val retailItemComm = product.retailItemComm ?: return
    val mContext: Context = mRegularPrice.context

    // Display price info is built on the first call and stored on the retail item, so later calls
    // reuse it.
    if (retailItemComm.displayPriceInfo == null) {
        ProductPriceHelper.updateDisplayPriceInfo(retailItemComm)
    }

    val mDisplayPriceInfo = retailItemComm.displayPriceInfo

    // The color is reset on every call, so a reused view returns to the regular color.
    mRegularPrice.setTextColor(mContext.resources.getColor(R.color.color_111111))

    var mRegPriceStr = ""

    val oAppConfigManager = AppConfigManager.getInstance()
    val currencyModel = oAppConfigManager.currencyForLanguages
    // This is the default template when there is no currency model or positive format; %s stands
    // for the currency symbol and %n for the number.
    var currencyFormat = "%s %n"
    if (currencyModel != null && currencyModel.positiveFormat != null) {
        currencyFormat = currencyModel.positiveFormat
    }

    // When the regular price is not to be shown, mRegPriceStr stays empty and the view's
    // visibility is left as it was.
    if (mDisplayPriceInfo.isDisplayRegPrice()) {
        mRegularPrice.visibility = View.VISIBLE

        mRegPriceStr = ProductPriceHelper.formatPrice(mDisplayPriceInfo.regPrice.priceValue)

        val currencySymbol: String = AppConfigManager.getInstance().currencySymbol
        // Example: with symbol "X", price "12.50" and the default template the text is "X 12.50";
        // a format of "%n %s" would give "12.50 X".
        mRegPriceStr = currencyFormat.replace("%s", currencySymbol).replace("%n", mRegPriceStr)
    }
    // Quantity label; the price label gets a trailing "x" when a quantity is set
    val qtyStr = String.format(Locale.ENGLISH, " %s", product.quantity)
    // The English locale keeps the quantity digits in Western form whatever the app language.
    mTvQty.setTextLocale(Locale.ENGLISH)
    mTvQty.text = qtyStr
    // Example: quantity "2" gives " 2" in mTvQty and "X 12.50  x" in mRegularPrice; a blank
    // quantity leaves the price without the x.
    if (product.quantity == null || product.quantity.isBlank()) {
        mRegularPrice.text = mRegPriceStr
    } else {
        mRegularPrice.text = "$mRegPriceStr  x"
    }
}

/**
 * Set Adapter To Combination Items
 */
fun setAdapterToCombinationItems(
    recyclerView: RecyclerView,
    combinationItems: ArrayList<CombinationProduct>,
    combinationItemClickListener: StoreActionListener.CheckedChangeListener
) {
    recyclerView.itemAnimator = DefaultItemAnimator()
    // This tells RecyclerView that changes to the items don't change its own size, so it can skip
    // some full layout passes.
    recyclerView.setHasFixedSize(true)
    // The adapter is built over the list instance passed in and is replaced on every call.
    recyclerView.adapter = CombinationAdapter(combinationItems, combinationItemClickListener)
}

/**
 * Set Local CombinationItem Image
 */
fun setLocalCombinationItemImage(
    imageView: ImageView,
    communication: RetailItemCommunication?
) {
    if (communication != null) {
        // With no images the URL stays empty, but it is still passed to ImageLoader and the view
        // is still made visible.
        var mImageURL = ""
        val retailItemImage = communication.retailItemImageList?.retailItemImage
        if (retailItemImage != null && retailItemImage.isNotEmpty()) {
            mImageURL =
                getThumbnailImageURL(communication)

        }
        ImageLoader.loadImageAsyncWithPause(imageView, mImageURL)
        imageView.visibility = View.VISIBLE
    }
}

/**
 * Show or Hide Melltoo view
 */
fun showOrHideMelltooView(
    cardView: CardView, communication: RetailItemCommunication?
) {
    // Because && short-circuits, the config check runs only with a non-null communication; a null
    // one hides the card with GONE, which frees its layout space.
    val cardViewShow =
        communication != null && AppConfigManager.getInstance().showMelltooInPip(communication)
    cardView.visibility = if (cardViewShow) View.VISIBLE else View.GONE
}
