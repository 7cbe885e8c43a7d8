/*
 * Shows a product's images and videos full screen in a swipeable ViewPager2 gallery, with a scroll
 * bar that follows the pager. onCreate reads the RetailItemCommunication and the start position
 * from the launching intent, hands them to ProductToolbarVM, builds the gallery list and opens the
 * pager at that position. While the activity is resumed, a page-change callback stops playback
 * whenever a non-video page is selected. On back, the adapter's video position is saved into
 * ProductUtils.productVideoCurrentPos, and the view model's closeButton event goes through the
 * same back path.
 */
package com.selravik.tortalio.ksa.view.pip

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.selravik.base.products.model.RetailItem
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.RetailItemType
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseActivity
import app.cart2.ProductUtils
import app.checkout.util.EventObserver
import app.databinding.ProductDetailPagerBinding
import app.products.ui.EnlargeImagesAdapter
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class FullViewProductImageActivity : BaseActivity<ProductDetailPagerBinding, ProductToolbarVM>(), HasSupportFragmentInjector {
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    /**
     * Gets the view model from the injected factory, so viewModelProviderFactory must be injected
     * before the first call; the provider scopes the view model to this activity.
     */
    override fun getViewModel(): ProductToolbarVM =
        ViewModelProvider(this, viewModelProviderFactory).get(
                ProductToolbarVM::class.java
        )

    // Data binding variable id of the layout's view model
    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutId(): Int = R.layout.fragment_full_product_image_view

    override fun supportFragmentInjector(): Nothing? = null
    /**
     * Gallery entries in pager order. The page-change callback indexes this list by the selected
     * position, so it must match the list given to the adapter.
     */
    private lateinit var retailItems: ArrayList<RetailItem>
    /**
     * Page to open first; it stays 0 when the intent has no POS extra.
     */
    private var currentPosition = 0
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_fade, R.anim.slide_in_down)
        // Copies the adapter's current video position into the shared ProductUtils field after the
        // back transition is set.
        val adapter = viewDataBinding!!.pager.adapter as EnlargeImagesAdapter
        ProductUtils.productVideoCurrentPos = adapter.videoCurrentPosAndStop
    }

    lateinit var retailItemCommunication: RetailItemCommunication

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is required: if it is absent, retailItemCommunication stays uninitialised and
        // the view model call below throws.
        if (intent?.getParcelableExtra<RetailItemCommunication>("RETAIL_ITEM_COMMUNICATION") != null) {
            retailItemCommunication = intent.getParcelableExtra("RETAIL_ITEM_COMMUNICATION")!!
            currentPosition = intent.getIntExtra("POS", 0)
        }
        viewModel.setRetailItemCommunication(retailItemCommunication, currentPosition)
        // Images and videos from the communication are merged into one list, which both the
        // adapter and the page callback use.
        retailItems =
                ProductUtils.getProductItemGalleryList(
                        retailItemCommunication.retailItemImageList.retailItemImage,
                        retailItemCommunication.retailItemVideoList.retailItemVideo
                )
        viewDataBinding!!.pager.adapter = EnlargeImagesAdapter(
                this,
                retailItems, null
        )
        // For example, a POS of 2 opens the pager on the third gallery entry.
        viewDataBinding!!.pager.setCurrentItem(currentPosition)
        if (UiUtil.isLanguageRTLSupported()) {
            // Keep the gallery left-to-right in RTL languages
            viewDataBinding!!.pager.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        viewDataBinding!!.scrollBar.setupWithViewPagerRelative(viewDataBinding!!.pager)
        // The close button calls onBackPressed, so it gets the same exit animation and
        // video-position save as the back key.
        viewModel.closeButton.observe(this, EventObserver { onBackPressed() })
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Selecting an image page stops any playing video; selecting a video page does nothing
            // here.
            if (retailItems[position].mType !== RetailItemType.VIDEO) {
                (viewDataBinding?.pager?.adapter as EnlargeImagesAdapter).stopVideo()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The callback is unregistered on pause and registered again in onResume, so page changes
        // are only handled while the activity is resumed.
        viewDataBinding?.pager?.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onResume() {
        super.onResume()
        viewDataBinding?.pager?.registerOnPageChangeCallback(pageChangeCallback)
    }
}
