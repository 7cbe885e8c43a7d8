/*
 * Lists cities or districts in a RecyclerView, hiding rows with nothing published and passing each
 * row click to one registered listener as an adapter position. updateData swaps the backing list
 * and redraws everything, and each holder reads its row from that list when it is bound. The
 * global CityState flag decides whether entries are read as districts or as cities. A listener
 * must be set with addClickListner before the first bind, since binding throws without one.
 */
package com.garvatro.ui.fragments.deliveryaddress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.garvatro.ui.base.CheckoutBaseViewHolder
import com.selravik.checkout.BaseLocation
import com.selravik.checkout.Cities
import com.selravik.checkout.Districts
import app.databinding2.LocationItemBinding
import app.binding.errors.CityState
import com.selravik.ksa.tortalio.R

open class CityDistrictAdapter : RecyclerView.Adapter<CheckoutBaseViewHolder>() {

    var mListener: OnItemClickListener? = null
        private set
    var mSelectCityDistrictList: ArrayList<BaseLocation> = ArrayList()
        private set

    interface OnItemClickListener {
        fun onItemClick(itemPosition: Int)
    }

    fun addClickListner(btnClickListener: OnItemClickListener) {
        mListener = btnClickListener
    }

    /**
     * Keeps the caller's list itself rather than a copy, and redraws every row because no changed
     * range is known.
     */
    fun updateData(cityDistrictList: ArrayList<BaseLocation>) {
        this.mSelectCityDistrictList = cityDistrictList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CheckoutBaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * viewType is ignored, so every row uses the same layout and holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityDistrictViewHolder {
        val mBinding = DataBindingUtil.inflate<LocationItemBinding>(LayoutInflater
            .from(parent.context),
            R.layout.adapter_bottom_layout, parent, false)
        return CityDistrictViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return mSelectCityDistrictList.size
    }

    inner class CityDistrictViewHolder(private val binding: LocationItemBinding) :
            CheckoutBaseViewHolder(binding.root), OnItemClickListener {
        override fun onBind(position: Int) {
            val location: BaseLocation = mSelectCityDistrictList[position]
            // In district mode every entry must be a Districts, and in city mode a Cities, or the
            // cast throws.
            if (!CityState.isCity()) {
                if ((location as Districts).isPublished) {
                    binding.setItemClickListener(this)
                    binding.addressView.visibility = View.VISIBLE
                } else {
                    binding.addressView.visibility = View.GONE
                }
            } else {
                val districtList = (location as Cities).districts
                if (districtList.size > 0) {
                    // A city row shows once any one of its districts is published; for districts
                    // [unpublished, published] the row is hidden, then shown, and the loop stops.
                    for (district in districtList) {
                        if (district.isPublished) {
                            binding.setItemClickListener(this)
                            binding.addressView.visibility = View.VISIBLE
                            break
                        } else {
                            binding.addressView.visibility = View.GONE
                        }
                    }
                } else {
                    binding.addressView.visibility = View.GONE
                }
            }
            binding.setLocation(location)
            binding.executePendingBindings()
            if (mListener == null) {
                // Developer alert
                throw Exception("Please add your click listner!!")
            }
        }

        /**
         * Reports the holder's current adapterPosition rather than the passed value, so the
         * position follows any moves since binding.
         */
        override fun onItemClick(position: Int) {
            mListener!!.onItemClick(adapterPosition)
        }
    }
}
