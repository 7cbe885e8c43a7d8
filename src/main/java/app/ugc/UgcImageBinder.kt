/*
 * Binds views that show user-generated content. It sizes image views either full-width or as tiles
 * in a repeating five-tile grid and loads their images asynchronously. It also switches a wishlist
 * heart between its filled and outline icons and attaches a vertical list adapter to a
 * RecyclerView. Image URLs that do not start with https get an https: prefix before loading. Some
 * of this work is posted through a Handler on the calling thread's looper, so it runs after the
 * current message.
 */
package app.ugc

import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pagination.ProductActionListener
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.util.ImageLoader
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import kotlin.jvm.internal.Ref
import ugc.UgcDetailAdapter
import wishlist.WishListManager

object UgcImageBinder {

    @JvmStatic
    private fun updateWishlistIcon(
        mItem: RetailItemCommunication,
        imageView: ImageView
    ) {
        // Shows the filled heart when WishListManager reports the item number as selected, and the
        // outline heart otherwise.
        if (WishListManager.getInstance()!!.isSelectedItemInMultiWishList(mItem.itemNo)) {
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    imageView.context,
                    R.drawable.ic_heart_wishlist_black_filled_with_padding
                )
            )
        } else {
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    imageView.context,
                    R.drawable.ic_heart_wishlist_black_with_padding
                )
            )
        }
    }

    /**
     * Reads the URL from the shared holder only when the posted task runs, so it loads whatever
     * value the holder has at that moment.
     */
    @JvmStatic
    private fun loadDelayedImage(imageView: ImageView, url: Ref.ObjectRef<String>) {
        ImageLoader.loadImageAsync(imageView, url.element)
    }

    @JvmStatic
    fun isItemExistInWishlist(
        imageView: ImageView,
        mItem: RetailItemCommunication,
        existingColor: Boolean
    ) {
        // The icon update runs 100 ms later on the calling thread's looper.
        Handler().postDelayed(Runnable { updateWishlistIcon(mItem, imageView) }, 100)
    }

    @JvmStatic
    fun setProductList(
        recyclerView: RecyclerView,
        productList: MutableLiveData<List<RetailItemCommunication>>,
        ugcClickListener: ProductActionListener
    ) {
        recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // Passes the LiveData holder itself, not its current list, to UgcDetailAdapter.
            it.adapter = UgcDetailAdapter(productList, ugcClickListener)
        }
    }

    @JvmStatic
    fun setUGCImage(imageView: ImageView, imageUrl: String) {
        if (!imageUrl.isNullOrEmpty()) {
            val displayMetrics = imageView.context.resources.displayMetrics
            val width = displayMetrics.widthPixels
            // Width and height are both the display width in pixels, so the image shows as a
            // full-width square.
            imageView.layoutParams = LinearLayout.LayoutParams(width, width)
            var imgUrl = Ref.ObjectRef<String>()
            imgUrl.element = imageUrl
            if (!imgUrl.element.startsWith("https")) {
                imgUrl.element = "https:" + imgUrl.element
            }
            // Even a zero delay defers the load until the current looper message has finished.
            Handler().postDelayed(Runnable { loadDelayedImage(imageView, imgUrl) }, 0)
        }
    }

    @JvmStatic
    fun setUGCImageOnComponent(imageView: ImageView, position: Int, imageUrl: String?) {
        val margin8 = UiUtil.pxFromDp(imageView.context, 8f).toInt()
        val margin16 = UiUtil.pxFromDp(imageView.context, 16f).toInt()
        val parentWidth = UiUtil.screenWidth(imageView.context).toInt() - margin16.toInt()
        // With margins of 8 and 16 px and a 1080 px screen, parentWidth is 1064, first is 709 - 16
        // = 693 and secondThird is 354 - 16 = 338; integer division truncates.
        val first = parentWidth * 2 / 3 - margin16.toInt()
        val secondThird = parentWidth / 3 - margin16.toInt()
        lateinit var layoutParams: ConstraintLayout.LayoutParams
        // Repeating pattern of five: one large tile followed by four small tiles
        when (position % 5) {
            // Positions 0, 5, 10 and so on get the large square tile with no padding.
            0 -> {
                layoutParams = ConstraintLayout.LayoutParams(first, first)
                imageView.setPadding(0, 0, 0, 0)
            }
            // Small tiles are margin8 taller than wide. The extra height is bottom padding here
            // and top padding for positions 2 and 4.
            1, 3 -> {
                layoutParams =
                    ConstraintLayout.LayoutParams(secondThird, secondThird + margin8)
                imageView.setPadding(0, 0, 0, margin8)
            }
            2, 4 -> {
                layoutParams =
                    ConstraintLayout.LayoutParams(secondThird, secondThird + margin8)
                imageView.setPadding(0, margin8, 0, 0)
            }
        }

        imageView.layoutParams = layoutParams
        if (!imageUrl.isNullOrEmpty()) {
            var imgUrl = imageUrl
            // Uses the same https: prefixing as setUGCImage, but the load starts at once rather
            // than through a Handler.
            if (!imgUrl.startsWith("https")) {
                imgUrl = "https:$imgUrl"
            }
            ImageLoader.loadImageAsync(imageView, imgUrl)
        }
    }
}
