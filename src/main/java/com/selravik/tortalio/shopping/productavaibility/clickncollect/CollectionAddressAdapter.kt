/*
 * A RecyclerView adapter that shows a list of CollectionBaseAddress entries through data binding.
 * Each row is inflated once in onCreateViewHolder, then filled in bind with its item, the shared
 * click listener and its own position. updateData swaps in a whole new list and redraws every row.
 */
package com.selravik.tortalio.shopping.productavaibility.clickncollect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ItemClickListener
import app.databinding2.AddressItemBinding
import com.selravik.checkout.CollectionBaseAddress
import com.selravik.ksa.tortalio.R

class CollectionAddressAdapter(
    private var addresses: List<CollectionBaseAddress>?,
    val itemClickListener: ItemClickListener<CollectionBaseAddress>
) : RecyclerView.Adapter<CollectionAddressAdapter.AddressViewHolder>() {

    fun updateData(cityList: java.util.ArrayList<CollectionBaseAddress>) {
        // The new list replaces the old reference outright, and notifyDataSetChanged rebinds all
        // visible rows.
        addresses = cityList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        // The position is bound with the item so that the layout can pass the row index to the
        // listener.
        holder.bind(position, addresses!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val binding = DataBindingUtil.inflate<AddressItemBinding>(
            LayoutInflater.from(parent.context), R.layout.list_item_city, parent, false
        )
        return AddressViewHolder(binding)
    }

    /**
     * The list must be set before RecyclerView asks for a count.
     */
    override fun getItemCount(): Int = addresses!!.size

    inner class AddressViewHolder(private val binding: AddressItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, item: CollectionBaseAddress) {
            binding.setCity(item)
            binding.setItemClickListener(itemClickListener)
            binding.setPosition(position)
            // Binding now, not on the next frame, keeps a recycled row from briefly showing its
            // previous address.
            binding.executePendingBindings()
        }
    }
}
