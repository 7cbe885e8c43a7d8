/*
 * Shows assembly-eligible products in a RecyclerView and lets the user switch assembly on or off
 * for each row. Each row binds the Product and the retail data that DeliveryStockManager returns
 * for its itemNo. A tap flips the product's isAssemblySelected flag in place and posts true to
 * assemblyBoxClicked so an observer can recompute totals. mutableSelectedAssemblyData must be read
 * before any tap, because that getter creates the LiveData the click handler posts to.
 */
package com.garvatro.ui.fragments.assembly

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ProductInfoBinding
import com.garvatro.ui.base.CheckoutBaseViewHolder
import com.selravik.checkout.phase2.model.Product
import com.tortalio.api.managers.DeliveryStockManager
import com.selravik.ksa.tortalio.R

class AssemblyAdapter : RecyclerView.Adapter<CheckoutBaseViewHolder>() {

    /**
     * Set to whichever view holder was bound last; onItemClick only indexes the adapter's list, so
     * any holder gives the same result.
     */
    private var clickListener: AssemblyItemClickListener? = null
    lateinit var assemblyBoxClicked: MutableLiveData<Boolean>

    interface AssemblyItemClickListener {
        fun onItemClick(position:Int)
    }

    /**
     * Products shown in the list; replaced through updateAssemblyListItems
     */
    var mAssemblyListItems: List<Product> = ArrayList<Product>()
        private set

    /**
     * Each read builds a new LiveData and replaces the old one, so observers attached to an
     * earlier instance stop receiving clicks.
     */
    val mutableSelectedAssemblyData: MutableLiveData<Boolean> get() {
        assemblyBoxClicked = MutableLiveData();
        return assemblyBoxClicked
    }

    fun updateAssemblyListItems(assemblyListItems: List<Product>) {
        this.mAssemblyListItems = assemblyListItems
        callNotifyDataSetChanged()
    }



    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CheckoutBaseViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = DataBindingUtil.inflate<ProductInfoBinding>(inflater, R.layout.product_info, viewGroup, false)
        return AssemblyViewHolder(binding,viewGroup)

    }

    override fun onBindViewHolder(viewHolder: CheckoutBaseViewHolder, position: Int) {
        viewHolder.onBind(position)
    }

    override fun getItemCount(): Int {
        return mAssemblyListItems.size
    }

    inner class AssemblyViewHolder(private val binding: ProductInfoBinding, parent: ViewGroup) : CheckoutBaseViewHolder(binding.root), AssemblyItemClickListener {
        private val context: Context = parent.context;
        override fun onBind(position: Int) {
            clickListener = this
            var retailDataModel =
                DeliveryStockManager.getInstance().getProduct(mAssemblyListItems[position].itemNo)
            binding.setRetailDataModel(retailDataModel)
            binding.setProductModel(mAssemblyListItems[position])
            binding.executePendingBindings()
            // The position is captured when the row is bound, so the click acts on whatever item
            // sits at that index in mAssemblyListItems when tapped.
            binding.root.setOnClickListener(View.OnClickListener { v -> clickListener!!.onItemClick(position) })

        }

        override fun onItemClick(position: Int) {
            val product = mAssemblyListItems[position]
            // Selecting copies assemblyCost into assemblyItemPrice, so a cost of 45 gives a price
            // of 45.0f. Deselecting leaves the last price in place, and the view model ignores it
            // for unselected items.
            if (product.isAssemblySelected) {
                product.isAssemblySelected = false
            } else {
                product.isAssemblySelected = true
                product.assemblyItemPrice =
                    mAssemblyListItems[position].assemblyCost.toFloat()
            }
            assemblyBoxClicked.postValue(true)
        }
    }

    fun callNotifyDataSetChanged() {
        this.notifyDataSetChanged()
    }
}
