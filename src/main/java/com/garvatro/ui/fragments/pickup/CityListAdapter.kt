/*
 * Shows city addresses in a RecyclerView by inflating one data-bound row per item. Each row gets
 * its city, its position and the shared click listener. Callers swap the list through updateData,
 * which redraws every row.
 */
package com.garvatro.ui.fragments.pickup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AddressItemBinding
import com.selravik.checkout.CollectionBaseAddress
import app.ui.click.ItemClickListener
import com.selravik.ksa.tortalio.R

/**
 * The list may start null; the row count treats a null list as empty, so binding only runs
 * once a list is set.
 */
class CityListAdapter(
    private var cities: List<CollectionBaseAddress>?,
    val itemClickListener: ItemClickListener<CollectionBaseAddress>
) : RecyclerView.Adapter<CityListAdapter.CityViewHolder>() {
    /**
     * Keeps the caller's list by reference instead of copying it. notifyDataSetChanged makes the
     * RecyclerView rebind all visible rows.
     */
    fun updateData(cityList: ArrayList<CollectionBaseAddress>) {
        cities = cityList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        holder.bind(position, cities!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val binding: AddressItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_city, parent, false
        )
        return CityViewHolder(binding)
    }

    override fun getItemCount() = cities?.size ?: 0

    inner class CityViewHolder(private val binding: AddressItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, item: CollectionBaseAddress) {
            binding.setCity(item)
            binding.setItemClickListener(itemClickListener)
            binding.setPosition(position)
            // Applies the bindings now instead of on the next frame, so a recycled row never
            // briefly shows the previous city.
            binding.executePendingBindings()
        }
    }
}
