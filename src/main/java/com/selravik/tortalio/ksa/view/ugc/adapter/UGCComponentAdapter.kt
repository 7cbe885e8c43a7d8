package com.selravik.tortalio.ksa.view.ugc.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.UgcImageBinding
import app.pagination.ProductActionListener
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.model.ugc.Media

/**
 * Customer photos of the UGC component, loaded page by page: each page is appended with
 * [updateData], and a placeholder cell stands at the end while the next page loads. With
 * [showLoading] the whole grid is placeholders.
 */
class UGCComponentAdapter(
    imageList: ArrayList<Media>,
    private val ugcComponentImageClickListener: ProductActionListener.ImageClickListener?,
    private val showLoading: Boolean = false
) : RecyclerView.Adapter<UGCComponentAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    // A null entry is the loading cell at the end.
    private val items: ArrayList<Media?> = ArrayList(imageList)

    override fun getItemViewType(position: Int): Int =
        if (showLoading || items[position] == null) LOADING else IMAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == LOADING) R.layout.list_item_ugc_image_loading else R.layout.list_item_ugc_image
        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding as? UgcImageBinding ?: return
        binding.setMedia(items[position])
        binding.setPosition(position)
        binding.setUgcComponentImageClickListener(ugcComponentImageClickListener)
        binding.executePendingBindings()
    }

    override fun getItemCount(): Int = if (showLoading) LOADING_CELLS else items.size

    /** Appends the next page of photos (the loading cell, if any, goes first). */
    fun updateData(imageList: List<Media>) {
        removeLoadingFooter()
        val start = items.size
        items.addAll(imageList)
        notifyItemRangeInserted(start, imageList.size)
    }

    fun addLoadingFooter() {
        if (items.lastOrNull() != null || items.isEmpty()) {
            items.add(null)
            notifyItemInserted(items.size - 1)
        }
    }

    fun removeLoadingFooter() {
        if (items.isNotEmpty() && items.last() == null) {
            items.removeAt(items.size - 1)
            notifyItemRemoved(items.size)
        }
    }

    companion object {
        private const val IMAGE = 0
        private const val LOADING = 1
        private const val LOADING_CELLS = 6
    }
}
