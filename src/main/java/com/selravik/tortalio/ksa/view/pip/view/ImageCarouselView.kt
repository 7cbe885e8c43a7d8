/*
 * Shows product images in a ViewPager2 with a ProductDetailScrollBarView under one inflated
 * layout. initImageCarousel sizes the pager and maps the item's images, passed through
 * ProductUtils, to RetailItem entries for a ProductMediaAdapter. 100 ms later on the main looper,
 * it links the scroll bar to the pager, which reads the page count and pager width. The binding is
 * created in init, so initImageCarousel can be called any time after construction.
 */
package com.selravik.tortalio.ksa.view.pip.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart2.ProductUtils
import com.selravik.base.products.model.RetailItem
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.RetailItemType
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import app.databinding.ProductDetailScrollBinding
import app.browse.filter.ImageClickListener
import products.ui.ProductMediaAdapter

/**
 * A RelativeLayout that contains an image carousel with a scroll bar.
 */

class ImageCarouselView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleRes) {

    private val binding: ProductDetailScrollBinding

    fun initImageCarousel(
        retailItemComm: RetailItemCommunication,
        hidePreloadBar: Boolean,
        imageClickListener: ImageClickListener
    ) {
        // Height is (screen width minus the pixel size of 32 dp) truncated to Int, then
        // integer-divided by 2; with values 1081 and 96 that gives 985 / 2 = 492.
        binding.pager.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            (UiUtil.screenWidth(binding.pager.context) - UiUtil.pxFromDp(binding.pager.context, 8f * 4)).toInt() / 2
        )

        val list: MutableList<RetailItem> = ArrayList()

        // A null or empty image list hides the scroll bar and leaves the list empty, so the
        // adapter gets no items.
        if (retailItemComm.retailItemImageList.retailItemImage.isNullOrEmpty()) {
            binding.scrollBarView.visibility = View.GONE
        } else {
            list.addAll(
                ProductUtils.getImageUriList(ProductUtils.getFilteredImagesForPLP(retailItemComm.retailItemImageList.retailItemImage)).map {
                    RetailItem(
                        it,
                        RetailItemType.IMAGE_PLP
                    )
                })
            // hidePreloadBar only stops the bar being shown here; a bar that is already visible
            // stays visible.
            if (!hidePreloadBar) {
                binding.scrollBarView.visibility = View.VISIBLE
            }
        }


        val adapter = ProductMediaAdapter(binding.pager.context, null, imageClickListener)
        binding.pager.adapter = adapter
        (binding.pager.getChildAt(0) as? RecyclerView)?.isNestedScrollingEnabled = false
        adapter.submitList(list)
        // setupWithViewPagerForPLP reads the pager's width and the adapter's item count, so it
        // runs after this delay instead of right away.
        Handler(Looper.getMainLooper()).postDelayed({
            attachPager(this)
        }, 100)
    }

    companion object {
        /**
         * The function takes the view explicitly, and the posted lambda passes this.
         */
        private fun attachPager(view: ImageCarouselView) {
            view.binding.scrollBarView.setupWithViewPagerForPLP(view.binding.pager)
        }
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Attaches the inflated layout to this view; this must happen before initImageCarousel
        // uses binding.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.image_carousel_view, this, true)
    }


}
