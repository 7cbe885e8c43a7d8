/*
 * Hosts a product detail screen as a container fragment. newInstance packs the product id, type
 * and options into arguments, onAttach reads them back, and onCreate builds a
 * ProductDetailHomeFragment from them and installs it as the initial child. The child reports back
 * through listener objects held here: toolbar icon and title changes, clicks that open bottom
 * sheets, activities or new content fragments, and the loaded RetailItemCommunication, which the
 * share and full-image actions wait for. An inner EventBus subscriber is registered in onResume
 * and unregistered in onPause, so wishlist events are handled only while the screen is resumed.
 */
package com.selravik.tortalio.ksa.pip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.analytics.AnalyticsHelper
import app.cart2.ProductUtils
import app.category.ProductDetailListener
import app.category.ProductLoadListener
import app.category.SeeMoreListener
import app.category.ToolbarListener
import app.click.RecommendationListener
import app.databinding.ClickableImageBinding
import com.selravik.base.AppConfigManager
import com.selravik.base.browse.model.CatalogElementTree
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse
import com.selravik.tortalio.MainContentActivity
import com.selravik.tortalio.WelcomeActivity
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.fragments.ContentFragment
import com.selravik.tortalio.ksa.BaseFragmentForNewModules
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.view.pip.ChangeCityBottomSheetFragment
import com.selravik.tortalio.ksa.view.pip.DeliveryAndPickupBottomSheetFragment
import com.selravik.tortalio.ksa.view.pip.FullViewProductImageActivity
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeFragment
import com.selravik.tortalio.ksa.view.pip.ReviewRatingActivity
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView
import com.selravik.ksa.tortalio.R
import com.selravik.shared.shopping.event.OpenWishlistActionTypes
import events.session.BadgeCountEvent
import events.session.WishlistAddedEvent
import org.greenrobot.eventbus.Subscribe
import java.util.Objects

class ProductDetailsFragment : BaseFragmentForNewModules() {
    companion object{

        /**
         * Stores each value under a fixed key that onAttach reads back. sendPiaHeader defaults to
         * false and the other options to null. productID and productType may be passed as null
         * here, but onCreate asserts both are non-null, so a null value only fails later, when the
         * fragment is created.
         */
        @JvmStatic
        fun newInstance(productID: String?, productType: String?, sendPiaHeader: Boolean = false, retailItemCommunication: RetailItemCommunication? = null, carrier: String? = null, scanType: String? = null):  ContentFragment {
            val fragment = ProductDetailsFragment()
            val args = Bundle()

            args.putString("PRODUCT_ID", productID)
            args.putString("PRODUCT_TYPE", productType)
            args.putBoolean("SEND_PIA_HEADER", sendPiaHeader)
            args.putParcelable("RETAIL_ITEM_COMMUNICATION", retailItemCommunication)
            args.putString("CARRIER", carrier)
            args.putString("SCAN_TYPE", scanType)

            fragment.arguments = args
            // Resets the shared video position in ProductUtils, so each new instance starts at 0
            // rather than at the position left by a previous product.
            ProductUtils.productVideoCurrentPos = 0
            return fragment
        }
    }

    private var toolbarTitleView: TextView? = null
    private var toolbarIconView: ImageView? = null
    private var productDetailHomeFragment: ProductDetailHomeFragment? = null
    private var productId: String? = null
    private var productType: String? = null
    private var sendPiaHeader: Boolean = false
    private var retailItemCommunication: RetailItemCommunication? = null

    private var carrier: String? = null
    private var scanType: String? = null
    private var loadedItemCommunication: RetailItemCommunication? = null

    private var eventBusSubscriber: EventBusSubscriber? = null

    /**
     * The cast to ClickableImageBinding throws if the layout's generated binding is of another
     * type. The title and second image views kept here stay null until this runs, and the toolbar
     * listeners dereference them with !!.
     */
    override fun getRightMenu(ctx: Context, parent: ViewGroup): View {
        val viewDataBinding: ViewDataBinding =  DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.product_detail_fragment_toolbar,
            parent,
            false
        )
        viewDataBinding as ClickableImageBinding
        toolbarIconView = viewDataBinding.secondImage
        toolbarTitleView = viewDataBinding.titleView
        viewDataBinding.setClickListener(shareListener)
        // The first image acts as the toolbar back button and goes through onBackClick, so the
        // child back stack is popped before the host activity is asked to go back.
        viewDataBinding.firstImage.setOnClickListener{ onBackClick(this@ProductDetailsFragment,it) }
        return viewDataBinding.root
    }

    override fun needLeftCrossFadeMenu(): Boolean {
        return false
    }

    /**
     * Arguments are read in onAttach, which runs before onCreate, so the fields are set by the
     * time onCreate builds the child. Each key is read only when present, so a missing key leaves
     * the field at its default.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("PRODUCT_ID")) {
                productId = bundle.getString("PRODUCT_ID")
            }

            if (bundle.containsKey("PRODUCT_TYPE")) {
                productType = bundle.getString("PRODUCT_TYPE")
            }

            if (bundle.containsKey("SEND_PIA_HEADER")) {
                sendPiaHeader = bundle.getBoolean("SEND_PIA_HEADER")
            }
            if (bundle.containsKey("RETAIL_ITEM_COMMUNICATION")) {
                retailItemCommunication = bundle.getParcelable("RETAIL_ITEM_COMMUNICATION")
            }
            if (bundle.containsKey("CARRIER")) {
                carrier = bundle.getString("CARRIER")
            }
            if (bundle.containsKey("SCAN_TYPE")) {
                scanType = bundle.getString("SCAN_TYPE")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        eventBusSubscriber = EventBusSubscriber()
        // The !! on productId and productType throws if either argument was missing or null.
        productDetailHomeFragment = ProductDetailHomeFragment.newInstance(productId!!, productType!!, sendPiaHeader, retailItemCommunication, carrier, scanType)

        productDetailHomeFragment?.let {
            it.setToolbarIconsVisibilityListener(toolbarIconsListener)
            it.setFragmentTransitionListener(fragmentTransitionListener)
            it.setProductDetailLoadedListener(productDetailLoadedListener)
            it.seeMoreListener(seeMoreListener)

            // The listeners are attached before the child is installed, so they are in place
            // before the child starts.
            setInitialFragment(it)
        }
    }

    /**
     * Example: with 3 child back stack entries, it pops to 2. With 2 entries, it first asks the
     * home fragment to update its title visibility, then pops to 1. With 1 or 0 entries, the host
     * activity handles back.
     */
    private fun onBackClick(fragment: ProductDetailsFragment, v: View) {
        if (fragment.childFragmentManager.backStackEntryCount > 1) {
            if (fragment.childFragmentManager.backStackEntryCount == 2) {
                fragment.productDetailHomeFragment?.handleProductTittleVisiblity()
            }
            fragment.childFragmentManager.popBackStack()
        } else {
            fragment.hostActivity.goBack()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the register call in onResume, so the subscriber never stays registered while
        // the fragment is paused.
        BusHelper.unregister(eventBusSubscriber)
    }

    override fun onResume() {
        super.onResume()
        BusHelper.register(eventBusSubscriber)
        // For productId "123", the screen name is "pip > 123". A null id gives "pip > null".
        AnalyticsHelper.getInstance()
            .setScreenName(activity, String.format("%s > %s", "pip", productId), ProductDetailsFragment::class.java.simpleName)

    }

    fun updateProductCardList() {
        // Throws if it is called before onCreate has created the home fragment.
        productDetailHomeFragment!!.updateProductCardWishList()
    }

    inner class EventBusSubscriber {
        @Subscribe
        fun handleWishlistActions(event: WishlistAddedEvent) {
            // Only ADD actions are handled. The event sends "add-to-wish-list" telemetry with the
            // carrier and scanType arguments, the favourite store id, and the item number and
            // type, each falling back to an empty string when the bag item or field is null.
            // Nothing is sent if the home fragment or its viewModel is null.
            if (event.types === OpenWishlistActionTypes.ADD) {
                productDetailHomeFragment?.let {
                    it.viewModel?.let { vModel->
                        vModel.callTelemetryAPI(carrier,scanType,
                            "add-to-wish-list",AppConfigManager.getInstance().favStoreId, event.shoppingBagItem?.itemNo ?: "",event.shoppingBagItem?.itemType ?: "")

                    }
                }

            }
        }



        @Subscribe
        fun wishListItemRemoved(event: BadgeCountEvent) {
            // Forwards to wishlistListener, whose callback does nothing.
            wishlistListener.addedToWishlist()
        }
    }

    private var toolbarIconsListener: ToolbarListener = object : ToolbarListener {
        override fun showToolbarIcons(value: Boolean) {
            // The change is delayed by the fragment_anim_pip_offset resource. Handler() binds to
            // the calling thread's Looper. context!! throws if the fragment is detached when this
            // is called.
            Handler().postDelayed(Runnable {
                setToolbarIconVisibility(value, this@ProductDetailsFragment)
            }, context!!.resources.getInteger(R.integer.fragment_anim_pip_offset).toLong()
            )
        }

        override fun showToolbarTitle(title: String?) {
            // A null or empty title clears the text and hides the view, so it takes up no space.
            // Any other title is shown as given.
            if (title == null || title.isEmpty()) {
                toolbarTitleView!!.setText("")
                toolbarTitleView!!.visibility = View.GONE
            } else {
                toolbarTitleView!!.text = title
                toolbarTitleView!!.visibility = View.VISIBLE
            }
        }

    }
    private fun setToolbarIconVisibility(value: Boolean, item: ProductDetailsFragment) {
        if (value) {
            item.toolbarIconView!!.visibility = View.VISIBLE
        } else {
            item.toolbarIconView!!.visibility = View.GONE
        }
    }


    private var fragmentTransitionListener : ProductDetailListener.ProductInfoListener = object : ProductDetailListener.ProductInfoListener{
        override fun onDeliveryAndPickupInfoClick() {
            // Both bottom sheets are shown on the activity's support fragment manager rather than
            // the child manager, so they sit outside the child back stack that onBackClick pops.
            val fragment = DeliveryAndPickupBottomSheetFragment()
            fragment.show(requireActivity().supportFragmentManager, fragment.tag)
        }
        override fun onOnlinePurchaseClick() {
            val fragment = ChangeCityBottomSheetFragment()
            fragment.show(requireActivity().supportFragmentManager, fragment.tag)
        }

        override fun onProductReviewClick(itemNo : String, reviewRatingResponse : ReviewRatingResponse) {
            val intent = Intent(activity, ReviewRatingActivity::class.java)
            intent.putExtra("PRODUCT_REVIEW_RESPONSE", reviewRatingResponse)
            intent.putExtra("PRODUCT_ITEM_NO",itemNo)
            startActivity(intent)
            // Opens the review screen with a slide-up animation, passing the item number and the
            // already loaded review response as extras.
            activity?.overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade)
        }

        override fun onProductImageClick(position: Int) {
            // Clicks are ignored until onProductDetailLoaded has stored the item. The toolbar
            // icons are then hidden, after the usual delay, before the full-view activity opens at
            // the clicked position.
            if (loadedItemCommunication == null) return
            toolbarIconsListener.showToolbarIcons(false)
            val intent = Intent(activity, FullViewProductImageActivity::class.java)
            intent.putExtra("RETAIL_ITEM_COMMUNICATION", loadedItemCommunication as Parcelable?)
            intent.putExtra("POS", position)
            startActivity(intent)
            activity!!.overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade)
        }

        override fun onRecommendationItemClick(viewType : RecommendationComponentView.ViewType, mRetailItemCommunication: RetailItemCommunication) {
            // requireNonNull throws if the fragment is detached. The host is cast to
            // WelcomeActivity, and the content is replaced with a new ProductDetailsFragment built
            // from only the recommended item's number and type, so the other options take their
            // defaults.
            Objects.requireNonNull(activity)
            (activity as WelcomeActivity).updateContentFragment(newInstance(mRetailItemCommunication.itemNo, mRetailItemCommunication.itemType), true)
        }

    }

    private val shareListener = object : ProductDetailListener.ShareListener{
        override fun onShareClick() {
            if (loadedItemCommunication == null) return
            val communication = loadedItemCommunication!!
            // Nothing is shared when the item has not loaded yet or the app config has no share
            // settings.
            val mShare = AppConfigManager.getInstance().share ?: return
            // Set-type products ("SPR") use a "-s" prefix in the product link
            val sharableUrl = if (!TextUtils.isEmpty(mShare.link)) {
                val link: String = mShare.link
                // Example: for the link "x/[productID]" and item number "123", an SPR item gives
                // "x/-s123" and any other type gives "x/-123". The type check ignores case. An
                // empty link shares an empty string.
                if (communication.itemType.equals("SPR", true)) link.replace("[productID]", "-s" + communication.itemNo)
                else link.replace("[productID]", "-" + communication.itemNo)
            } else {
                ""
            }
            // Nothing is shared when the fragment has no context.
            getContext()?.let { view -> KSAUtils.shareProduct(view, sharableUrl) }
        }
    }
    private var seeMoreListener = object :SeeMoreListener{
        override fun onClickSeeMore(id: String) {
            val openType = "CATEGORY"
            val resources = context?.resources
            // The title is the product_series string formatted with the loaded product name. If
            // resources are unavailable, parentTitle is null, which the next check turns into an
            // empty title.
            val parentTitle = resources?.getString(R.string.product_series, loadedItemCommunication?.productName)
            val fragmentTitle =
                if(parentTitle.isNullOrBlank()) ""
                else parentTitle
            val elementTree =  CatalogElementTree(id,"",false)
            // Opens a CATEGORY product list for the given id. The host is cast to
            // MainContentActivity, so this throws under any other activity.
            val fragment = ProductListBaseFragment.newInstance(
                elementTree, null, null, openType, fragmentTitle, null, null,null
            )
            (activity as MainContentActivity).updateContentFragment(fragment,true)
        }
    }
    private var productDetailLoadedListener: ProductLoadListener = object : ProductLoadListener{
        override fun onProductDetailLoaded(mRetailItemCommunication: RetailItemCommunication) {
            // This stored item is what the share, full-image and see-more handlers read, so those
            // actions depend on this callback having fired.
            loadedItemCommunication = mRetailItemCommunication
        }
    }
    private var wishlistListener : RecommendationListener.WishlistCallback = object : RecommendationListener.WishlistCallback {
        override fun addedToWishlist() {
            // No action needed
        }
    }
}
