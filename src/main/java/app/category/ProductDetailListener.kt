package app.category

import com.selravik.base.products.model.ItemRef
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView

/**
 * Listener for the product detail actions.
 */

interface ProductDetailListener {

    /**
     * On add to shopping bag click.
     * @param added whether item was already added or not
     */
    fun onAddToShoppingBagClick(added: Boolean)

    /**
     * On add to wishlist click.
     */
    fun onAddToWishlistClick()

    /**
     * On network setting button click.
     */
    fun onNetworkSettingButtonClick()

    /**
     * On store changed click.
     */
    fun onStoreChangeClick()

    /**
     * On stock view click.
     */
    fun onStockDetailViewClick()

    /**
     * On product item color option image click.
     *
     * @param position item reference of the color option clicked
     */
    fun onProductColourOptionImageClick(position: ItemRef)

    /**
     * On product other options click.
     */
    fun onProductOtherOptionsClick()

    /**
     * On store details click.
     */
    fun onStoreDetailsClick()

    /**
     * On add to shopping bag animation end.
     */
    fun onAddToShoppingBagAnimationEnd()

    /**
     * Listener for product detail page tabs
     */
    interface ProductInfoListener {

        /**
         * On delivery and pickup info click
         */
        fun onDeliveryAndPickupInfoClick()

        /**
         * On online purchase click
         */
        fun onOnlinePurchaseClick()

        /**
         * On product image click.
         *
         * @param position position of the image in pager
         */
        fun onProductImageClick(position: Int)

        /**
         * On product review click.
         *
         * @param itemNo item number of the reviewed product
         * @param reviewRatingResponse rating response
         *
         */
        fun onProductReviewClick(itemNo: String, reviewRatingResponse: ReviewRatingResponse)

        /**
         * On recommendation item click.
         *
         *
         * @param viewType type of view in recommendation
         * @param retailItemComm retail item of the item which was clicked
         * */
        fun onRecommendationItemClick(viewType: RecommendationComponentView.ViewType, retailItemComm: RetailItemCommunication)
    }

    /**
     * Listener for the share action. It is a separate nested interface, so sharing can be handled
     * without implementing every product detail callback.
     */
    interface ShareListener {
        /**
         * On share click
         */
        fun onShareClick()
    }
}
