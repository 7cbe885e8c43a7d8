/*
 * Reacts to combined paging load states by passing the append state to the footer adapter and
 * using the refresh state to switch between a divider shown while loading and the product list
 * shown otherwise.
 */
package com.selravik.tortalio.ksa.view.plp

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.databinding.VisualCatalogBinding
import com.selravik.tortalio.ksa.view.plp.paging.ProductListLoadStateAdapter

class ProductListLoadStateHandler(
    private val footerAdapter: ProductListLoadStateAdapter,
    private val fragment: ProductListFragment
) : Function1<CombinedLoadStates, Unit> {
    
    override fun invoke(loadState: CombinedLoadStates) {
        // The footer follows only the append state, which covers loads of further pages at the end
        // of the list.
        footerAdapter.loadState = loadState.append
        when (loadState.refresh) {
            is LoadState.Loading -> {
                (fragment.viewDataBinding as VisualCatalogBinding).dividerView.visibility = View.VISIBLE
                (fragment.viewDataBinding as VisualCatalogBinding).productList.visibility = View.GONE
            }
            else -> {
                (fragment.viewDataBinding as VisualCatalogBinding).dividerView.visibility = View.GONE
                // Runs for NotLoading and Error alike, so the loading flag clears even after a
                // failed refresh; viewModel must be non-null here.
                fragment.viewModel!!.setIsLoading(false)
                (fragment.viewDataBinding as VisualCatalogBinding).productList.visibility = View.VISIBLE
                
                val errorState = when {
                    loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                    loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                    loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                    else -> null
                }
            }
        }
    }
}
