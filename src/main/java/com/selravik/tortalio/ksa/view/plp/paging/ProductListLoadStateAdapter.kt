/*
 * Paging footer adapter that hands every holder the retry callback and loading flag given to its
 * constructor. It creates holders through the holder's factory and forwards each load state to
 * bind.
 */
package com.selravik.tortalio.ksa.view.plp.paging

import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import functions.NoArgFunction

// Repos Loading Item Adapter
class ProductListLoadStateAdapter(
    private val retry: NoArgFunction<Unit>,
    private var loading: ObservableBoolean
) : LoadStateAdapter<LoadStateViewHolder>() {
    // Bind ViewHolder
    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState, loading)
    }

    // Create ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        return LoadStateViewHolder.create(parent, retry)
    }
}
