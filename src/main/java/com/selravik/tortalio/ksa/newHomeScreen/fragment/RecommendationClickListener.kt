/*
 * Routes recommendation carousel events from the home screen through the hosting
 * HomeScreenFragment. Add-to-bag goes to ProductUtils. Recently viewed and product card clicks
 * open a ProductDetailsFragment in the WelcomeActivity, then record a tracking event. Review
 * clicks go to KSAUtils. The four-argument wishlist click stores the callback on the fragment,
 * builds a single-quantity ShoppingBagItem and asks a parent HomeScreenDetailFragment to open the
 * wishlist bottom sheet.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import app.cart2.ProductUtils
import app.click.RecommendationListener
import app.click.RecommendationListener.WishlistCallback
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.tortalio.WelcomeActivity
import com.selravik.tortalio.ksa.pip.ProductDetailsFragment
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView
import com.selravik.shared.cart.model.ShoppingBagItem
import home.tracking.HomeComponentTracker

class RecommendationClickListener(private val homeScreenFragment: HomeScreenFragment) : RecommendationListener {
    override fun onClickAddToBag(position: Int, mSelectedItem: RetailItemCommunication) {
        super.onClickAddToBag(position, mSelectedItem)
        ProductUtils.addProductToCartOrWishlist(
            homeScreenFragment.requireContext(),
            555,
            mSelectedItem,
            false,
            false,
            true
        )
    }

    override fun onItemClick(
        viewType: RecommendationComponentView.ViewType,
        position: Int,
        mSelectedItem: RetailItemCommunication,
        homeScreenComponent: HomeScreenComponent?,
        parentContainerPos: Int,
    ) {
        // View types other than the two listed are ignored.
        when (viewType) {
            // Both types replace the activity content with product details; the activity must be a
            // WelcomeActivity, or the cast throws.
            RecommendationComponentView.ViewType.RECENTLY_VIEWED,
            RecommendationComponentView.ViewType.PRODUCT_CARD_VIEW,
            -> {
                ((homeScreenFragment.activity)!! as WelcomeActivity).updateContentFragment(
                    ProductDetailsFragment.newInstance(
                        mSelectedItem.itemNo,
                        mSelectedItem.itemType
                    ),
                    true
                )
                // Recently viewed clicks are tracked without the component, while product card
                // clicks pass it along.
                if (viewType == RecommendationComponentView.ViewType.RECENTLY_VIEWED) {
                    HomeComponentTracker.trackHomeComponentActivity(null,null, "Recently Viewed", mSelectedItem.getItemNo())
                } else if (viewType == RecommendationComponentView.ViewType.PRODUCT_CARD_VIEW) {
                    HomeComponentTracker.trackHomeComponentActivity(null, homeScreenComponent, "Product Card", mSelectedItem.getItemNo())
                }

            }

            else -> {}
        }
    }

    override fun onProductReviewClick(
        itemNo: String,
        reviewRatingResponse: ReviewRatingResponse,
    ) {
        KSAUtils.productReviewClick(
            itemNo,
            reviewRatingResponse,
            homeScreenFragment.requireActivity()
        )
    }

    /**
     * This three-argument overload only defers to the interface default.
     */
    override fun onWishlistClick(
        position: Int,
        communication: RetailItemCommunication?,
        callback: WishlistCallback?,
    ) {
        super.onWishlistClick(position, communication, callback)
    }

    override fun onWishlistClick(
        viewType: RecommendationComponentView.ViewType,
        position: Int,
        mSelectedItem: RetailItemCommunication,
        wishlistCallBackListener: WishlistCallback,
    ) {
        // The fragment holds only the callback from the most recent wishlist click, replacing any
        // earlier one.
        homeScreenFragment.wishlistListener = wishlistCallBackListener
        // Quantity is fixed at "1", and the price is the item's price as text.
        val shoppingBagItem = ShoppingBagItem(
            mSelectedItem.itemNo,
            "1",
            mSelectedItem.itemType,
            mSelectedItem.itemUnitCode,
            mSelectedItem.price.toString(),
            mSelectedItem.storeNo
        )
        // The full item rides on the bag entry; if the parent is not a HomeScreenDetailFragment,
        // the safe cast yields null and no sheet opens.
        shoppingBagItem.retailItemCommunications = mSelectedItem
        (homeScreenFragment.parentFragment as? HomeScreenDetailFragment)?.openWishListBottomSheet(shoppingBagItem)
    }
}
