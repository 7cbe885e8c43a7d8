/*
 * Shows delivery products read-only: each row binds the Product at its position, using the
 * product_list_item layout, together with the retail data DeliveryStockManager returns for its
 * itemNo. Taps go through itemClickListener to the holder's onItemClick, which does nothing, so
 * the list keeps no selection state. updateDeliveryListItems replaces the whole list and redraws
 * every row.
 */
package com.garvatro.ui.fragments.assembly

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ProductDetailBinding2
import com.garvatro.ui.base.CheckoutBaseViewHolder
import com.selravik.checkout.phase2.model.Product
import com.tortalio.api.managers.DeliveryStockManager
import com.selravik.ksa.tortalio.R

class DeliveryAdapter : RecyclerView.Adapter<CheckoutBaseViewHolder>() {

    /**
     * Overwritten with the most recently bound view holder on every bind.
     */
    private var itemClickListener: DeliveryItemClickListener? = null

    interface DeliveryItemClickListener {
        fun onItemClick(position:Int)
    }

    /**
     * Products shown in the list; replaced through updateDeliveryListItems
     */
    var mDeliveryList: List<Product> = ArrayList<Product>()
        private set

    fun updateDeliveryListItems(deliveryListItem: List<Product>) {
        this.mDeliveryList = deliveryListItem
        // Redraws all rows, since no per-item change information is computed.
        notifyDataSetChanged()
    }



    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CheckoutBaseViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = DataBindingUtil.inflate<ProductDetailBinding2>(inflater, R.layout.product_list_item, viewGroup, false)
        return DeliveryViewHolder(binding,viewGroup)

    }

    override fun onBindViewHolder(viewHolder: CheckoutBaseViewHolder, position: Int) {
        viewHolder.onBind(position)
    }

    override fun getItemCount(): Int {
        return mDeliveryList.size
    }

    inner class DeliveryViewHolder(private val binding: ProductDetailBinding2, parent: ViewGroup) : CheckoutBaseViewHolder(binding.root), DeliveryItemClickListener {
        private val context: Context = parent.context;
        override fun onBind(position: Int) {
            itemClickListener = this
            val productModel = mDeliveryList[position]
            // Retail data is looked up again on every bind, using the product's itemNo.
            val retailDataModel = DeliveryStockManager.getInstance().getProduct(mDeliveryList[position].itemNo)
            binding.setRetailDataModel(retailDataModel)
            binding.setProductModel(productModel)
            binding.executePendingBindings()
            // The position is fixed at bind time and passed to the shared listener, whose
            // onItemClick ignores it.
            binding.getRoot().setOnClickListener { v -> itemClickListener!!.onItemClick(position) }

        }

        override fun onItemClick(position: Int) {
            // Clicking a delivery item does nothing
        }
    }
}
