/*
 * Fills the product card from the first listing that reaches the view model. The listing's list is
 * stored in the shared HomeScreenComponent, the card is redrawn from it and loading is cleared.
 * While that list is already non-empty, later listings are ignored.
 */
package com.selravik.tortalio.ksa.view.recommendation

import androidx.lifecycle.Observer
import app.click.RecommendationListener
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView
import com.selravik.shared.browse.model.RetailItemComListing
import app.homescreen.listener.HomeScreenClickListener.SeeMoreClickListener
import logging.Logger
import java.util.ArrayList

internal class ProductListingObserver(
    private val component: HomeScreenComponent,
    private val fragment: RecommendationFragment,
    private val recommendationClickListener: RecommendationListener,
    private val seeMoreListener: SeeMoreClickListener
) : Observer<RetailItemComListing> {
    override fun onChanged(it: RetailItemComListing) {
        // This runs only while the component's product list is null or empty.
        if (component.mRetailItemComProductList == null || (component.mRetailItemComProductList != null) && component.mRetailItemComProductList
                .isEmpty()
        ) {
            val product: ArrayList<RetailItemCommunication?> = ArrayList()
            // The listing's list is stored under the component. From then on the guard above skips
            // later listings, and updateCardWhenListHasData can redraw from it.
            component.mRetailItemComProductList = it.getmRetailItemCommList() as ArrayList<RetailItemCommunication>
            fragment.viewDataBinding!!.cvSimilarProduct.updateViewOfProductType(
                RecommendationComponentView.ViewType.PRODUCT_CARD_VIEW,
                component.mRetailItemComProductList,
                recommendationClickListener, false,
                component.showSeeMore, seeMoreListener, component
            )
            Logger.d("call=== product response")
            fragment.viewModel.setIsLoading(false)
        }
    }
}
