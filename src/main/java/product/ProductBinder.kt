/*
 * Binds retail item data onto product image, name and price views through @JvmStatic helpers, so
 * Java callers can use them as static methods. Each helper takes the target view and the item. The
 * price helper first fills in missing display price information. It then builds the price text by
 * substituting the currency symbol and price into a configured format, and it hides the view when
 * no regular price should show.
 */
package product

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.util.ImageLoader
import com.selravik.tortalio.util.PriceViewUtil
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.selravik.shared.util.ProductPriceHelper

object ProductBinder {

    @JvmStatic
    fun setProductImage(imageView: ImageView, mItem: RetailItemCommunication) {
        // Stays null when the item has no images, and the loader still receives that null URL.
        var imageUrl: String? = null
        if (mItem.retailItemImageList != null && mItem.retailItemImageList.retailItemImage != null
                && !mItem.retailItemImageList.retailItemImage.isEmpty()) {
            // Reached only with a non-null, non-empty image list.
            imageUrl = UiUtil.getHighResolutionUrl(mItem.retailItemImageList.retailItemImage)
        }
        ImageLoader.loadImageAsyncWithPause(imageView, imageUrl)
    }

    @JvmStatic
    fun setProductName(textView: TextView, retailItemCommunication: RetailItemCommunication) {
        val productName = retailItemCommunication.productName
        // A null or empty name leaves the view's existing text as it is.
        if (productName == null || productName.isEmpty()) {
            return
        }
        textView.setText(retailItemCommunication.getProductName())
    }

    @JvmStatic
    fun setProductPrice(textView: TextView, mItem: RetailItemCommunication) {
        if (mItem.displayPriceInfo == null) {
            // Display price info is computed on demand, so the reads below find it set on the
            // item.
            ProductPriceHelper.updateDisplayPriceInfo(mItem)
        }
        val res = textView.context.resources
        val displayPriceInfo = mItem.displayPriceInfo
        textView.setTextColor(res.getColor(R.color.color_111111))
        // When the regular price is not to be displayed, the view is hidden instead.
        if (displayPriceInfo.isDisplayRegPrice) {
            val regPrice = displayPriceInfo.regPrice
            var priceSuffix = regPrice.priceSuffix
            val price = regPrice.price
            val currencyForLanguage = AppConfigManager.getInstance().currencyForLanguages
            // The fallback format, used when no configured positive format exists, puts the
            // currency before the price.
            var priceFormat = "%s %n"
            if (currencyForLanguage != null && currencyForLanguage.positiveFormat != null) {
                priceFormat = currencyForLanguage.positiveFormat
            }
            // The AREA token in the suffix is swapped for the localized package text.
            if (priceSuffix != null && !priceSuffix.isEmpty() && priceSuffix.contains("AREA")) {
                val text = res.getString(R.string.package_text)
                priceSuffix = priceSuffix.replace("AREA", text)
            }
            val currency = AppConfigManager.getInstance().currencySymbol
            // These are plain text substitutions, not String.format, so %n becomes the price and
            // not a newline; with "%s %n", symbol "$" and price "10" the text is "$ 10".
            priceFormat = priceFormat.replace("%s", currency)
            priceFormat = priceFormat.replace("%n", price)
            // The suffix is passed separately from the formatted price for its own styling.
            PriceViewUtil.setPriceUnitFontForPLP(priceFormat, priceSuffix, textView)
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }
}
