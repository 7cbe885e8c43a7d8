/*
 * RecyclerView adapter that shows BaseLocation items as cities or districts, chosen by the shared
 * CityDistrictBottomSheetState.isCity flag. updateData swaps in a new list and redraws all rows.
 * Each LocationViewHolder binds its item and forwards clicks to the listener set through
 * addClickListner, which must be set before any row binds.
 */
package com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.garvatro.ui.base.CheckoutBaseViewHolder
import com.selravik.checkout.BaseLocation
import com.selravik.checkout.Cities
import com.selravik.checkout.Districts
import com.selravik.ksa.tortalio.R
import app.databinding.AdapterBottomLayoutNewBinding

open class SelectCityDistrictBottomSheetAdapterNew : RecyclerView.Adapter<CheckoutBaseViewHolder>() {

    var mSelectCityDistrictList = ArrayList<BaseLocation>()
        private set
    var mListener: CityDistrictItemClickListener? = null
        private set

    /**
     * Please use this method to add listener in Activity/fragment
     * @param btnClickListener implement listner of type
     * @see CityDistrictItemClickListener
     */
    fun addClickListner(btnClickListener: CityDistrictItemClickListener) {
        this.mListener = btnClickListener
    }

    interface CityDistrictItemClickListener {
        fun onItemClick(position: Int)
    }

    //To update city and district data
    fun updateData(list: ArrayList<BaseLocation>) {
        // The given list is kept by reference, so later outside changes to it show only after
        // another notify.
        mSelectCityDistrictList = list
        notifyDataSetChanged()
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val binding = DataBindingUtil.inflate<AdapterBottomLayoutNewBinding>(LayoutInflater.from(parent.context),
                R.layout.adapter_bottom_layout_new, parent, false)
        return LocationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CheckoutBaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    // Return the size of your data set (invoked by the layout manager)
    override fun getItemCount() = mSelectCityDistrictList.size

    inner class LocationViewHolder(private var binding: AdapterBottomLayoutNewBinding) : CheckoutBaseViewHolder(binding.root), CityDistrictItemClickListener {

        override fun onBind(position: Int) {
            val location = mSelectCityDistrictList[position]
            // When isCity is false, every item must be a Districts or the cast throws
            // ClassCastException. Only published districts are shown and made clickable.
            if (!CityDistrictBottomSheetState.isCity) {
                if ((location as Districts).isPublished) {
                    binding.setItemClickListener(this)
                    binding.titleView.visibility = View.VISIBLE
                } else
                    binding.titleView.visibility = View.GONE
            } else {
                location as Cities
                // A city is shown once any of its districts is published. For example, with
                // districts [unpublished, published], the first pass hides the title and the
                // second shows it and stops.
                if (location.districts.size > 0) {
                    val d = location.districts
                    for (districts in d) {
                        if (districts.isPublished) {
                            binding.setItemClickListener(this)
                            binding.titleView.visibility = View.VISIBLE
                            break
                        } else
                            binding.titleView.visibility = View.GONE
                    }
                } else
                    binding.titleView.visibility = View.GONE
            }
            binding.setLocation(location)
            binding.executePendingBindings()

            // This check runs after binding, so without a listener the first bound row throws
            // after its views are already filled.
            mListener ?: throw Exception("Please add your click listner!!")
        }

        override fun onItemClick(position: Int) {
            // Reports adapterPosition, the holder's current position, and ignores the position
            // argument.
            mListener!!.onItemClick(adapterPosition)
        }
    }
}
