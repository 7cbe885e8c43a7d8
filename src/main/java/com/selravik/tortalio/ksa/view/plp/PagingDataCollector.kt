/*
 * Hands each paging emission from the flow to the fragment's product adapter, skipping it while
 * isBackFromPIP is set or when no adapter exists.
 */
package com.selravik.tortalio.ksa.view.plp

import androidx.paging.PagingData
import app.browse.util.isBackFromPIP
import com.selravik.shared.browse.model.Product
import kotlinx.coroutines.flow.FlowCollector

class PagingDataCollector(private val fragment: ProductListFragment) : FlowCollector<PagingData<Product>> {

    override suspend fun emit(value: PagingData<Product>) {
        // paging data is not submitted when coming back from PIP
        if (!isBackFromPIP) {
            fragment.productAdapter?.let { adapter ->
                adapter.submitData(value)
            }
        }
    }
}
