/*
 * Shows collection points in a RecyclerView. Each data-bound row gets its collection point, its
 * position and the shared click listener. updateData replaces the whole list and redraws every
 * row.
 */
package com.garvatro.ui.fragments.pickup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CollectionPointItemBinding
import com.selravik.checkout.CollectionPoints
import app.ui.click.ItemClickListener
import com.selravik.ksa.tortalio.R

class CollectionPointListAdapter(
    private var collectionPoints: List<CollectionPoints>?,
    val itemClickListener: ItemClickListener<CollectionPoints>
) : RecyclerView.Adapter<CollectionPointListAdapter.CollectionPointViewHolder>() {
    /**
     * this. is needed to reach the property, because the parameter of the same name shadows it and
     * is read-only.
     */
    fun updateData(collectionPoints: ArrayList<CollectionPoints>) {
        this.collectionPoints = collectionPoints
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CollectionPointViewHolder, position: Int) {
        // The !! holds only because getItemCount reports zero while the list is null, so the
        // RecyclerView never asks to bind a row then.
        holder.bind(position, collectionPoints!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionPointViewHolder {
        val binding: CollectionPointItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_collection_point, parent, false
        )
        return CollectionPointViewHolder(binding)
    }

    /**
     * Returns zero if the list is still null when the RecyclerView asks for the count.
     */
    override fun getItemCount() = collectionPoints?.size ?: 0


    inner class CollectionPointViewHolder(private val binding: CollectionPointItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, item: CollectionPoints) {
            binding.setCollectionPoint(item)
            binding.setItemClickListener(itemClickListener)
            binding.setPosition(position)
            // Forces the pending binding work to run at once, so the row shows its new item before
            // it is drawn.
            binding.executePendingBindings()
        }
    }
}
