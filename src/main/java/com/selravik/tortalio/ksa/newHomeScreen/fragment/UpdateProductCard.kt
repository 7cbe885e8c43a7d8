/*
 * After a 200 ms suspension, refreshes a recommendation card whose view exists. If exactly one of
 * the component's product list and popular product list has items, it calls
 * updateCardWhenListHasData. If both or neither have items, it calls updateProductCardView
 * instead. Both calls receive the home fragment's recently-viewed listeners.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import com.selravik.homescreen.HomeScreenComponent
import com.selravik.tortalio.ksa.view.recommendation.RecommendationFragment
import kotlinx.coroutines.delay

internal suspend fun updateProductCard(
    productCardFragment: RecommendationFragment?,
    homeScreenComponent: HomeScreenComponent,
    homeScreenFragment: HomeScreenFragment
) {
    // The view is checked only after this suspension; if it is still null then, the card is left
    // unchanged.
    delay(200)
    // The non-null assertion throws NullPointerException if a null fragment is passed, despite the
    // nullable type.
    if (productCardFragment!!.view != null) {
        // Product list has items while the popular list is null or empty, so the card is filled
        // from data and the function returns.
        if ((homeScreenComponent.mRetailItemComProductList != null && homeScreenComponent.mRetailItemComProductList.isNotEmpty()) && (homeScreenComponent.mRetailItemComPopularProductList == null || homeScreenComponent.mRetailItemComPopularProductList
                .isEmpty())
        ) {
            productCardFragment.updateCardWhenListHasData(
                homeScreenComponent, homeScreenFragment.recentlyViewListener,
                homeScreenFragment.seeMoreRecentlyViewedListener
            )
            return
        }
        // Mirror case: only the popular list has items.
        if ((homeScreenComponent.mRetailItemComPopularProductList != null && homeScreenComponent.mRetailItemComPopularProductList.isNotEmpty()) && (homeScreenComponent.mRetailItemComProductList == null || homeScreenComponent.mRetailItemComProductList
                .isEmpty())
        ) {
            productCardFragment.updateCardWhenListHasData(
                homeScreenComponent,
                homeScreenFragment.recentlyViewListener,
                homeScreenFragment.seeMoreRecentlyViewedListener
            )
        } else {
            // Reached when both lists have items or both are null or empty.
            productCardFragment.updateProductCardView(
                homeScreenComponent,
                homeScreenFragment.recentlyViewListener,
                homeScreenFragment.seeMoreRecentlyViewedListener
            )
        }
    }
}
