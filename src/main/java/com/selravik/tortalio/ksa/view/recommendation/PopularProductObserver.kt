/*
 * Fills the popular product card the first time a popular-product response arrives. The event's
 * content is unwrapped, each popular entry is mapped to its retail item, and the result is cached
 * in the shared HomeScreenComponent. The card is then redrawn from that cache and loading is
 * cleared. An empty result hides the card instead.
 */
package com.selravik.tortalio.ksa.view.recommendation

import android.view.View
import androidx.lifecycle.Observer
import app.click.RecommendationListener
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.homescreen.PopularProductResponse
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView
import app.checkout.util.Event
import app.homescreen.listener.HomeScreenClickListener.SeeMoreClickListener
import logging.Logger
import java.util.ArrayList

internal class PopularProductObserver(
    private val component: HomeScreenComponent,
    private val fragment: RecommendationFragment,
    private val recommendationClickListener: RecommendationListener,
    private val seeMoreListener: SeeMoreClickListener
) : Observer<Event<PopularProductResponse?>> {
    override fun onChanged(it: Event<PopularProductResponse?>) {
        // A null from getContentIfNotHandled, or a null payload, makes this call do nothing.
        val response = it.getContentIfNotHandled()
        if (response != null) {
            if (!response.popular.isNullOrEmpty()) {
                // This runs only while the component's popular cache is null or empty. Once the
                // cache is filled, later events are ignored and the cached list stays in place for
                // updateCardWhenListHasData to redraw.
                if (component.mRetailItemComPopularProductList == null || (component.mRetailItemComPopularProductList != null) && component.mRetailItemComPopularProductList
                        .isEmpty()
                ) {
                    val rePro: ArrayList<RetailItemCommunication> = ArrayList()
                    for (product in response.popular) {
                        rePro.add(product.retailItemComm)
                    }
                    component.mRetailItemComPopularProductList = ArrayList<RetailItemCommunication>()
                    // After this assignment the component holds the mapped list, so the guard
                    // above is false on every later event.
                    component.mRetailItemComPopularProductList = rePro
                    fragment.viewDataBinding!!.cvSimilarProduct.updateViewOfProductType(
                        RecommendationComponentView.ViewType.PRODUCT_CARD_VIEW,
                        component.mRetailItemComPopularProductList,
                        recommendationClickListener, false,
                        component.showSeeMore, seeMoreListener, component
                    )
                    Logger.d("call=== popular response")
                    fragment.viewModel.setIsLoading(false)
                }
            } else {
                // When the response has no popular entries, the card is hidden and the loading
                // flag is set to true, not false.
                fragment.viewDataBinding!!.cvSimilarProduct.visibility = View.GONE
                fragment.viewModel.setIsLoading(true)
            }
        }
    }
}
