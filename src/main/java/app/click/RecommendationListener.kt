package app.click

import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView

interface RecommendationListener {
    interface WishlistCallback {
        fun addedToWishlist()
    }

    /**
     * Default empty bodies make this overload and onClickAddToBag optional; implementers override
     * only the ones they handle.
     */
    fun onWishlistClick(position: Int, mSelectedItem: RetailItemCommunication, wishlistCallBackListener: WishlistCallback) {};

    fun onClickAddToBag(position: Int, mSelectedItem: RetailItemCommunication) {};

    fun onItemClick(
        viewType: RecommendationComponentView.ViewType,
        position: Int,
        item: RetailItemCommunication,
        homeScreenComponent: HomeScreenComponent?,
        collectionItemPositionInList: Int
    );

    fun onProductReviewClick(title: String, response: ReviewRatingResponse);

    /**
     * Unlike the overload above, this one is abstract, so every implementer must handle it.
     */
    fun onWishlistClick(
        viewType: RecommendationComponentView.ViewType,
        position: Int,
        item: RetailItemCommunication,
        wishListCallback: WishlistCallback
    );

}
