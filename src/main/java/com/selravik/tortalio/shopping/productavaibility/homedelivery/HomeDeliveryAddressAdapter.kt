/*
 * Shows the user's saved addresses in a RecyclerView, with a radio button on each row and at most
 * one row shown checked. Three fields keep the selection: lastRadioButton is the view shown
 * checked, checkedPosition is the row that counts as selected, and lastSelectedPosition is a
 * selection asked for from outside through setLastSelectedItem. Each view holder is its binding's
 * click listener and passes the clicked position on to mListener. setClickListner must be called
 * before any row is bound.
 */
package com.selravik.tortalio.shopping.productavaibility.homedelivery

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NewAddressListBinding
import com.garvatro.ui.base.CheckoutBaseViewHolder
import com.selravik.checkout.UserAddress

open class HomeDeliveryAddressAdapter : RecyclerView.Adapter<CheckoutBaseViewHolder?>() {
    var mListener: AddressClickListener? = null
        private set
    private var addressList: ArrayList<UserAddress> = ArrayList()
    /**
     * Stays -1 until setLastSelectedItem sets it, and onBind sets it back to -1 once the row that
     * matches it is bound.
     */
    private var lastSelectedPosition = -1
    private val selectedAddressLiveData = MutableLiveData<UserAddress?>()
    /**
     * Rows are recycled, so this view can later show another address, and onBind sets it to null
     * in that case.
     */
    private var lastRadioButton: RadioButton? = null
    private var checkedPosition = -1

    fun getLastRadioButton(): RadioButton? {
        return lastRadioButton
    }

    fun setLastRadioButton(lastRadioButton: RadioButton?) {
        this.lastRadioButton = lastRadioButton
    }

    fun resetSelectedAddress() {
        // Leaves lastSelectedPosition as it is, so a request from setLastSelectedItem that is
        // still waiting can check its row later.
        if (lastRadioButton != null) lastRadioButton!!.isChecked = false
        lastRadioButton = null
        checkedPosition = -1
    }

    fun setClickListner(listener: AddressClickListener) {
        this.mListener = listener
    }

    inner class AddressViewHolder(private val binding: NewAddressListBinding) :
        CheckoutBaseViewHolder(binding.root), AddressClickListener {
        override fun onBind(position: Int) {
            val address = addressList[position]
            binding.setUserAddress(address)
            // A missing listener fails on the first bind, not later when a row is clicked.
            if (mListener == null) throw Exception("Please add your click listner!!")
            binding.setItemClickListener(this)
            // The pending selection is consumed here and reset to -1; later rebinds restore the
            // check from checkedPosition.
            if (lastSelectedPosition == position) {
                lastSelectedPosition = -1
                if (lastRadioButton != null) lastRadioButton!!.isChecked = false
                binding.addressButton.isChecked = true
                lastRadioButton = binding.addressButton
                checkedPosition = position
            } else if (checkedPosition == position) {
                binding.addressButton.isChecked = true
                lastRadioButton = binding.addressButton
            } else {
                binding.addressButton.isChecked = false
                // Without this, the next selection would uncheck a recycled view that now shows
                // another row.
                if (lastRadioButton === binding.addressButton) lastRadioButton = null
            }
            binding.executePendingBindings()
        }

        /**
         * Ignores the position argument and uses adapterPosition. It unchecks the old button
         * directly instead of rebinding that row.
         */
        override fun onRadioButtonClick(position: Int) {
            if (lastRadioButton != null) {
                lastRadioButton!!.isChecked = false
            }
            binding.addressButton.isChecked = true
            lastRadioButton = binding.addressButton
            checkedPosition = adapterPosition
            mListener!!.onRadioButtonClick(adapterPosition)
        }
    }

    /**
     * For example, setLastSelectedItem(2) rebinds row 2, which then checks its button and sets
     * checkedPosition to 2.
     */
    fun setLastSelectedItem(position: Int) {
        lastSelectedPosition = position
        notifyItemChanged(position)
    }

    /**
     * Swaps in the new list object and calls no notify method, so rows show the new data only
     * after a notify call or a rebind.
     */
    fun updateData(addressList: ArrayList<UserAddress>) {
        this.addressList = addressList
    }

    override fun onBindViewHolder(holder: CheckoutBaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val binding = NewAddressListBinding.inflate(LayoutInflater.from(parent.context))
        return AddressViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return addressList.size
    }

    interface AddressClickListener {
        fun onRadioButtonClick(position: Int)
    }
}
