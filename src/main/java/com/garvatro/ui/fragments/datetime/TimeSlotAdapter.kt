/*
 * RecyclerView adapter that binds each TimeSlot into an item_time_slot data-binding row. A tap on
 * a row is forwarded to the OnItemClickListener with the slot at that row's position. The caller's
 * list is held by reference, so the caller mutates that list and notifies the adapter.
 */
package com.garvatro.ui.fragments.datetime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selravik.checkout.TimeSlot
import app.databinding2.TimeSlotItemBinding
import com.selravik.ksa.tortalio.R

class TimeSlotAdapter(
    private var timeSlots: ArrayList<TimeSlot>?,
    private var itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<TimeSlotAdapter.TimeSlotViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(timeSlot: TimeSlot)
    }

    private fun onTimeSlotClicked(position: Int, view: View) {
        itemClickListener.onItemClick(timeSlots!![position])
    }

    override fun onBindViewHolder(holder: TimeSlotViewHolder, position: Int) {
        holder.bind(timeSlots!![position])
        // The lambda keeps the position from this bind. A rebind, such as after
        // notifyDataSetChanged, replaces it with the current one.
        holder.binding.root.setOnClickListener { view ->
            onTimeSlotClicked(position, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: TimeSlotItemBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.item_time_slot, parent, false
        )
        return TimeSlotViewHolder(binding)
    }

    override fun getItemCount(): Int  {
        // Requires a non-null list for as long as the adapter is attached.
        return timeSlots!!.size
    }

    inner class TimeSlotViewHolder(val binding: TimeSlotItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(listItem: TimeSlot) {
            binding.setTimeSlot(listItem)
        }
    }

}
