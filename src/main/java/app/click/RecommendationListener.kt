/*
 * Declares the callbacks that recommendation rows report to: item taps, review taps, wish-list
 * requests and add-to-bag requests. It also nests a wish-list result callback and a home-screen
 * sub-interface that adds card, wish-list and cart events.
 */
package app.click

import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView

interface RecommendationListener {
    /**
     * Overriding without a body makes addedToWishlist abstract here, so implementers must provide
     * it even if the parent interface gives it a body.
     */
    interface WishlistCallback : wishlist.Wishlist.WishlistCallback {
        override fun addedToWishlist()
    }

    /**
     * The home screen's listener for its recently viewed strip, product cards and offer list: a
     * tapped card, a wish-list request and an add-to-cart request, besides the row events above.
     */
    interface RecentlyViewedClickIterface : RecommendationListener {
        fun onClickRecentlyViewCard(view: android.view.View?, item: com.selravik.homescreen.ChildComponent?)

        fun onWishListSelected(view: android.view.View?, item: RetailItemCommunication?)

        fun onAddToCart(`object`: RetailItemCommunication?, canUpdateCartCount: Boolean)
    }

    /**
     * The empty default bodies here and on onClickAddToBag let implementers skip these two. The
     * remaining members have no body and must be overridden.
     */
    fun onWishlistClick(position: Int, mSelectedItem: RetailItemCommunication?, wishlistCallBackListener: WishlistCallback?) {};

    fun onClickAddToBag(position: Int, mSelectedItem: RetailItemCommunication) {};

    fun onItemClick(
        viewType: RecommendationComponentView.ViewType,
        position: Int,
        item: RetailItemCommunication,
        homeScreenComponent: HomeScreenComponent?,
        collectionItemPositionInList: Int
    );

    fun onProductReviewClick(itemNo: String, response: ReviewRatingResponse);

    /**
     * This overload of onWishlistClick is told apart by its leading ViewType, and its item and
     * callback are non-null.
     */
    fun onWishlistClick(
        viewType: RecommendationComponentView.ViewType,
        position: Int,
        item: RetailItemCommunication,
        wishListCallback: WishlistCallback
    );

}
