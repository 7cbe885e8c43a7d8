package com.selravik.tortalio.ksa.view.pip

import com.selravik.base.products.model.RecommendationsResponse

/**
 * Removes the given type from the current recommendation types and applies the rate to the recommendation
 */
suspend fun updateRecommendationRate(fragment: ProductDetailHomeFragment, type: ProductDetailHomeFragment.RecommendationType, response: RecommendationsResponse?) {
    // Entries are removed by the enum constant's name. Assigning the list back to itself then runs
    // the property's setter after the in-place change.
    fragment.viewModel.currentRecommendationType.remove(type.name)
    fragment.viewModel.setCurrentRecommendationType(fragment.viewModel.currentRecommendationType)
    fragment.viewModel.setRecommendationWithRate(response)
}
