/*
 * Loads the rating for one product through the view model's repository, stores its value and count
 * on the product, then asks the adapter on the main thread to redraw that product's row.
 */
package com.selravik.tortalio.ksa.view.plp

import com.selravik.shared.browse.model.Product
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class ProductRatingFetcher(
    private val item: Product,
    private val fragment: ProductListFragment
) {
    
    suspend fun CoroutineScope.fetchRating() {
        // Products without an itemNo are skipped and no request is made.
        if (item.itemNo.isNullOrEmpty()) return
        
        try {
            val response = fragment.viewModel.productListingRepository.getProductRating(item.itemNo)
            item.ratingValue = response.ratings.ratingValue.toString()
            item.ratingCount = response.ratings.ratingCount
            
            launch(Dispatchers.Main) {
                // Only items found in visibleItemsMap are redrawn; others keep the stored rating
                // without a notify.
                val position = fragment.viewModel.visibleItemsMap.get(item.itemNo)
                position?.let { fragment.productAdapter!!.notifyItemChanged(it) }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("exception $e")
        }
    }
}
