package com.selravik.tortalio.ksa.view.pip

import androidx.lifecycle.Observer
import com.selravik.base.products.model.RecommendationsResponse

/**
 * Applies all rates to the recommendation once the observed list is empty
 */
class RecommendationAllRateObserver(private val fragment: ProductDetailHomeFragment, private val response: RecommendationsResponse?) :
    Observer<ArrayList<String>> {
    override fun onChanged(arrayList: ArrayList<String>) {
        // Only an empty list triggers the update. A null response is passed on unchanged.
        if (arrayList.isEmpty()) {
            fragment.viewModel.setRecommendationWithAllRate(response)
        }
    }
}
