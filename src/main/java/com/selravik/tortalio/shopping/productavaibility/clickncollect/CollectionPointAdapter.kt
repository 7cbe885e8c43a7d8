/*
 * A data-bound RecyclerView adapter for CollectionPoints items, built the same way as the address
 * adapter. onCreateViewHolder inflates a row binding. onBindViewHolder hands each holder its item
 * and index, and the holder writes these, along with the shared click listener, into the binding.
 * updateData replaces the backing list and redraws every row.
 */
package com.selravik.tortalio.shopping.productavaibility.clickncollect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ItemClickListener
import app.databinding2.CollectionPointItemBinding
import com.selravik.checkout.CollectionPoints
import com.selravik.ksa.tortalio.R

class CollectionPointAdapter(
    private var collectionPoints: List<CollectionPoints>?,
    val itemClickListener: ItemClickListener<CollectionPoints>
) : RecyclerView.Adapter<CollectionPointAdapter.CollectionPointViewHolder>() {

    fun updateData(collectionPoints: java.util.ArrayList<CollectionPoints>) {
        // Only the reference is swapped; notifyDataSetChanged then rebinds all rows, since no
        // per-item diff is computed.
        this.collectionPoints = collectionPoints
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CollectionPointViewHolder, position: Int) {
        // Each index comes from getItemCount, so it stays within the list bounds.
        holder.bind(position, collectionPoints!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionPointViewHolder {
        val binding = DataBindingUtil.inflate<CollectionPointItemBinding>(
            LayoutInflater.from(parent.context), R.layout.list_item_collection_point, parent, false
        )
        return CollectionPointViewHolder(binding)
    }

    /**
     * Reading the count needs collectionPoints to be non-null by the time the list is laid out.
     */
    override fun getItemCount(): Int = collectionPoints!!.size

    inner class CollectionPointViewHolder(private val binding: CollectionPointItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, item: CollectionPoints) {
            binding.setCollectionPoint(item)
            binding.setItemClickListener(itemClickListener)
            binding.setPosition(position)
            // Flushing the bindings at once keeps recycled rows from showing stale data.
            binding.executePendingBindings()
        }
    }
}
