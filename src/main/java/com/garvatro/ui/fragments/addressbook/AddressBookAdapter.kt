/*
 * Shows the user's saved addresses as rows that each carry a radio button, and marks as checked
 * the row equal to the currently selected address. The adapter owns the list and the selection.
 * Its inner view holder is bound as each row's click target; it updates that shared state and then
 * forwards the adapter position to the registered AddressClickListener. A listener must be set
 * with setClickListner before any row is bound. Edit clicks also post the tapped address to a
 * LiveData that observers can read.
 */
package com.garvatro.ui.fragments.addressbook

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AddressBookItemBinding
import com.selravik.ksa.tortalio.R
import com.garvatro.ui.base.CheckoutBaseViewHolder
import com.selravik.checkout.UserAddress

open class AddressBookAdapter(selectedId: UserAddress) :
    RecyclerView.Adapter<CheckoutBaseViewHolder>() {
    /**
     * Both userAddress and editableMutableUserAddress return this one LiveData, so observers of
     * either see the same edit-click posts.
     */
    private val userAddressLiveData = MutableLiveData<UserAddress>()
    private var userAddressesList: ArrayList<UserAddress> = arrayListOf()
    /**
     * onBind compares each row's address with this value using equality to decide which radio
     * button is checked.
     */
    private var selectedAddress: UserAddress = selectedId
    private var clickListener: AddressClickListener? = null

    fun setClickListner(listener: AddressClickListener) {
        clickListener = listener
    }

    val mListener: AddressClickListener?
        get() = clickListener

    val userAddress: MutableLiveData<UserAddress>
        get() = userAddressLiveData

    val editableMutableUserAddress: MutableLiveData<UserAddress>
        get() = userAddressLiveData

    /**
     * Every row inflates the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val binding: AddressBookItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.address_book_item, parent,
            false
        )
        return AddressViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CheckoutBaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun getItemCount(): Int {
        return userAddressesList.size
    }

    fun updateData(addressList: ArrayList<UserAddress>) {
        userAddressesList = addressList
    }
    /**
     * The position must lie inside the current list, or removeAt throws IndexOutOfBoundsException.
     */
    fun deleteData(position: Int) {
        userAddressesList.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position,userAddressesList.size)
        notifyDataSetChanged()
    }

    fun setSelectedAddress(userAddress: UserAddress) {
        selectedAddress = userAddress
        notifyDataSetChanged()
    }

    /**
     * The lookup is by index, so the position must be valid for the current list. Only this one
     * row is asked to rebind.
     */
    fun setSelectedAddress(position: Int) {
        selectedAddress = userAddressesList[position]
        notifyItemChanged(position)
    }

    open fun notifyDataOnRadioBtnClick() {
        notifyDataSetChanged()
    }

    inner class AddressViewHolder(private val binding: AddressBookItemBinding) :
        CheckoutBaseViewHolder(binding.root), AddressClickListener {

        override fun onBind(position: Int) {
            val address = userAddressesList[position]

            binding.setUserAddress(address)
            binding.setItemClickListener(this)

            // This uses equals, so an equal but distinct UserAddress instance still counts as
            // selected.
            if(selectedAddress==address)
                binding.radioButton.isChecked = true
            else
                binding.radioButton.isChecked = false


            binding.executePendingBindings()

            // The check runs after the row is already bound. Any bind without a listener throws,
            // which makes setClickListner a precondition for showing the list.
            if (mListener == null) {
                throw Exception("Please add your click listner!!")
            }
        }

        override fun onEditClick(position: Int) {
            // The holder's live adapterPosition is used instead of the position argument. Clicks
            // on a row whose position is pending or has been removed are dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            userAddress.postValue(userAddressesList[adapterPosition])
            mListener!!.onEditClick(adapterPosition)

        }

        override fun onRadioButtonClick(position: Int) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The selection is recorded without any notify call, so the radio states of other rows
            // only change when they are rebound.
            selectedAddress = userAddressesList[adapterPosition]
            mListener!!.onRadioButtonClick(adapterPosition)
        }

        override fun onDeleteClick(position: Int) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            mListener!!.onDeleteClick(adapterPosition)
        }

    }

    interface AddressClickListener {
        fun onDeleteClick(position: Int)

        fun onEditClick(position: Int)

        fun onRadioButtonClick(position: Int)
    }
}
