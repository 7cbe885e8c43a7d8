/*
 * Shows a UGC media item passed in the intent, together with the products tagged in it. onCreate
 * hands the Media to UGCDetailVM, starts the product fetch, and clears the loading flag on success
 * or failure. Tapping a wishlist icon opens a multi-wishlist bottom sheet. Wishlist events reach
 * WishlistEventSubscriber only between onResume and onPause; it shows a toast and refreshes the
 * adapter's wishlist icons.
 */
package com.selravik.tortalio.ksa.view.ugc.view

import ugc.UgcDetailAdapter
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.view.wishlist.view.MultiWishListBottomSheetFragment
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.model.ShoppingBagItem
import com.selravik.shared.cart.model.ugc.Media
import com.selravik.shared.shopping.event.OpenWishlistActionTypes
import com.selravik.shared.util.StorePriceUtils
import com.tortalio.api.base.BaseActivity
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import app.databinding.UgcDetailBinding
import javax.inject.Inject
import app.pagination.ProductActionListener
import app.checkout.util.EventObserver
import org.greenrobot.eventbus.Subscribe
import wishlistaction.WishlistActionEvent
import events.session.WishlistAddedEvent

class UGCDetailActivity : BaseActivity<UgcDetailBinding,UGCDetailVM>(),HasSupportFragmentInjector{

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    private var media: Media? = null
    private var wishlistEventSubscriber:WishlistEventSubscriber? = null

    @LayoutRes
    private val layoutId = R.layout.activity_ugc_detail


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.applyLocaleString(this, false)
        // ugcClickListener is a property initialized at construction, so it is ready here even
        // though it is declared further down.
        viewDataBinding?.setUgcClickListener(ugcClickListener)
        // The intent must carry a Media under "IMAGE", because media!! below throws when none was
        // set.
        val serializableExtra = intent.getParcelableExtra<Media>("IMAGE")
        if (serializableExtra != null)
            media = serializableExtra
        // The image must be stored before the fetch, since the view model builds the product ID
        // list from it.
        viewModel.updateImageData(media!!)
        viewModel.callApiGetProductListDetail()

        // Both outcomes clear the loading flag that callApiGetProductListDetail sets.
        viewModel.fetchProductListDeatilSuccess.observe(this, EventObserver {
            viewModel.setIsLoading(false)
        })
        viewModel.fetchProductListDetailFail.observe(this, EventObserver {
            //Fail case
            viewModel.setIsLoading(false)
        })
        // The subscriber is created here so it already exists when onResume registers it.
        wishlistEventSubscriber = WishlistEventSubscriber()
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here, paired with registering in onResume, limits toasts and adapter
        // refreshes to the time the activity is in the foreground.
        BusHelper.unregister(wishlistEventSubscriber)
    }

    override fun onResume() {
        super.onResume()
        BusHelper.register(wishlistEventSubscriber)
    }

    override fun getBindingVariable(): Int = BR.viewModel

    @LayoutRes
    override fun getLayoutId(): Int = layoutId

    override fun getViewModel(): UGCDetailVM {
        return ViewModelProvider(this,viewModelProviderFactory).get(UGCDetailVM::class.java)
    }

    private val ugcClickListener = object: ProductActionListener{
        override fun onWishlistClickListener(isSelected: Int, mSelectedItem: RetailItemCommunication) {
            // The bag item is built with quantity "1" and the item's price converted to text.
            val shoppingBagItem = ShoppingBagItem(mSelectedItem.itemNo, "1", mSelectedItem.itemType, mSelectedItem.itemUnitCode, mSelectedItem.getPrice().toString(), mSelectedItem.storeNo)
            shoppingBagItem.retailItemCommunications = mSelectedItem

            var multiWishListSheet: BottomSheetDialogFragment? = supportFragmentManager.findFragmentByTag("MULTIWISHLIST") as BottomSheetDialogFragment?
            if (multiWishListSheet != null && (multiWishListSheet.dialog == null || multiWishListSheet.dialog!!.isShowing)) {
                return
            }
            multiWishListSheet = MultiWishListBottomSheetFragment.newInstance(shoppingBagItem, "", 0, null, null, null, false)
            // The sheet cannot be dismissed by the back key or by tapping outside it.
            multiWishListSheet.isCancelable = false
            multiWishListSheet.show(supportFragmentManager, "MULTIWISHLIST")
        }

        override fun onCrossBtnClick() {
            finish()
        }
    }

    /**
     * It is an inner class so it can reach getString and viewDataBinding of the activity.
     */
    inner class WishlistEventSubscriber {
        @Subscribe
        fun handleWishlistActions(event: WishlistAddedEvent) {
            // ADD and REMOVE each show a toast; any other type shows none but still refreshes the
            // icons.
            if (event.getTypes() === OpenWishlistActionTypes.ADD) {
                StorePriceUtils.showToast(getString(R.string.item_added), this@UGCDetailActivity)
            } else if (event.getTypes() === OpenWishlistActionTypes.REMOVE) {
                StorePriceUtils.showToast(getString(R.string.item_removed), this@UGCDetailActivity)
            }
            // The RecyclerView adapter is expected to be set and to be a UgcDetailAdapter;
            // otherwise the cast throws.
            val mAdapter = viewDataBinding?.recyclerView?.adapter
            (mAdapter as UgcDetailAdapter).updateViewForWishlistIcon()
        }

        @Subscribe
        fun handleWishlistActions(event: WishlistActionEvent) {
            var mAdapter = viewDataBinding?.recyclerView?.adapter
            (mAdapter as UgcDetailAdapter).updateViewForWishlistIcon()
        }
    }

    /**
     * Supplies the Dagger injector for fragments this activity hosts, such as the wishlist bottom
     * sheet.
     */
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    companion object {
        const val spanCount = 8
    }

}
