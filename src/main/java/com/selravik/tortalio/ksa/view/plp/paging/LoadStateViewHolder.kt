/*
 * Footer row for a paged list that shows Paging's load state through a shared observable flag
 * instead of setting views directly. The adapter builds each holder through the companion factory,
 * which inflates and binds the footer layout, and then calls bind whenever the load state changes.
 */
package com.selravik.tortalio.ksa.view.plp.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.selravik.ksa.tortalio.R
import app.databinding.RepoLoadStateFooterBinding
import functions.NoArgFunction

/**
 * ViewHolder Class for Paging Footer Loader ViewHolder
 */
class LoadStateViewHolder(
    private val binding: RepoLoadStateFooterBinding,
    retry: NoArgFunction<Unit>
) : RecyclerView.ViewHolder(binding.root) {

    // Bind ViewHolder
    fun bind(loadState: LoadState, loading: ObservableBoolean) {
        // The flag is true only while loading, and both NotLoading and Error clear it, so whatever
        // observes the flag sees the latest footer state.
        loading.set(loadState is LoadState.Loading)
    }

    companion object {
        // Create ViewHolder
        fun create(parent: ViewGroup, retry: NoArgFunction<Unit>): LoadStateViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself, while passing
            // the parent still lets the root's layout params resolve.
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.repos_load_state_footer_view_item, parent, false
                )
            val binding = RepoLoadStateFooterBinding.bind(view)
            return LoadStateViewHolder(binding, retry)
        }
    }
}
