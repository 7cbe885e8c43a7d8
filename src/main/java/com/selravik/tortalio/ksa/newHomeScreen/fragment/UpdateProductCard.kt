package com.selravik.tortalio.ksa.newHomeScreen.fragment

import com.selravik.homescreen.HomeScreenComponent
import com.selravik.tortalio.ksa.view.recommendation.RecommendationFragment
import kotlinx.coroutines.delay

/**
 * Suspends for 200 ms, then refreshes the card. Which update runs depends on which of the two
 * product lists has data.
 */
internal suspend fun updateProductCard(
    productCardFragment: RecommendationFragment?,
    homeScreenComponent: HomeScreenComponent,
    homeScreenFragment: HomeScreenFragment
) {
    // The view check runs after the wait, so a view destroyed during the delay is skipped.
    delay(200)
    // Precondition: productCardFragment must be non-null, because !! throws otherwise.
    if (productCardFragment!!.view != null) {
        // A null list counts as empty. This branch runs only when the product list has data and
        // the popular list has none.
        if ((homeScreenComponent.getMRetailItemComProductList() != null && homeScreenComponent.getMRetailItemComProductList().isNotEmpty()) && (homeScreenComponent.getMRetailItemComPopularProductList() == null || homeScreenComponent.getMRetailItemComPopularProductList()
                .isEmpty())
        ) {
            productCardFragment.updateCardWhenListHasData(
                homeScreenComponent, homeScreenFragment.recentlyViewListener,
                homeScreenFragment.seeMoreRecentlyViewedListener
            )
            return
        }
        // This branch runs only when the popular list has data and the product list has none. Both
        // full or both empty falls through to updateProductCardView.
        if ((homeScreenComponent.getMRetailItemComPopularProductList() != null && homeScreenComponent.getMRetailItemComPopularProductList().isNotEmpty()) && (homeScreenComponent.getMRetailItemComProductList() == null || homeScreenComponent.getMRetailItemComProductList()
                .isEmpty())
        ) {
            productCardFragment.updateCardWhenListHasData(
                homeScreenComponent,
                homeScreenFragment.recentlyViewListener,
                homeScreenFragment.seeMoreRecentlyViewedListener
            )
        } else {
            productCardFragment.updateProductCardView(
                homeScreenComponent,
                homeScreenFragment.recentlyViewListener,
                homeScreenFragment.seeMoreRecentlyViewedListener
            )
        }
    }
}
