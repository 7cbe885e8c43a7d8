/*
 * Shows a list of products in a RecyclerView, one data-bound product_row per item.
 * updateViewProductListItems swaps the whole list and triggers a full rebind. Each
 * ProductViewHolder bind reads the product at its position and fetches its retail data and the
 * selected assembly count from the DeliveryStockManager singleton. It then pushes these, with the
 * articleNoShown flag, into the row binding. Row clicks go through the adapter-wide
 * itemClickListener field, which each bind points at the holder being bound.
 */
package checkout.productlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ProductRowBinding
import com.garvatro.ui.base.CheckoutBaseViewHolder
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.checkout.phase2.model.Product
import com.tortalio.api.managers.DeliveryStockManager
import com.selravik.ksa.tortalio.R

/**
 * The product list adapter class that extends to [RecyclerView.Adapter].
 * This class shows the List of product.
 */
class ProductListAdapter(private val articleNoShown: Boolean = false) :
        RecyclerView.Adapter<CheckoutBaseViewHolder>() {

    /**
     * Shared by all holders, and every onBind overwrites it with the holder being bound, so it
     * holds whichever row was bound last.
     */
    private var itemClickListener: OnItemClickListener? = null
    /**
     * Starts empty, so getItemCount returns 0 until a list is supplied.
     */
    private var productList: MutableList<Product> = ArrayList()

    fun updateViewProductListItems(productList: MutableList<Product>) {
        // Keeps the caller's list reference, so later changes the caller makes to it show up on
        // the next bind; notifyDataSetChanged redraws every row because no diff is computed.
        this.productList = productList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CheckoutBaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding: ProductRowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.product_row, parent, false)
        return ProductViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    /**
     * Product View Holder class extends to [CheckoutBaseViewHolder]
     * and implements to [OnItemClickListener]
     */
    inner class ProductViewHolder(
            private val binding: ProductRowBinding
    ) : CheckoutBaseViewHolder(binding.root), OnItemClickListener{
        override fun onItemClick(pos: Int) {
             // No action on item click
        }
         override fun onBind(position: Int) {
            itemClickListener = this
            binding.setSelectedAssemblyCount(
                    DeliveryStockManager.getInstance().updatedSelectedAssemblyData.selectedAssemblyCount)
            // The lookup result is nullable and is handed to the binding as is.
            val retailDataModel: RetailItemCommunication? =
                    DeliveryStockManager.getInstance().getProduct(this@ProductListAdapter.mProductList[position].itemNo)
            binding.setRetailDataModel(retailDataModel)
            binding.setProductModel(mProductList[position])
            binding.setIsArticleNumberShown(isArticleNoShown)
            // Applies the bindings now rather than on the next frame, so a recycled row shows this
            // item's data when it is laid out.
            binding.executePendingBindings()
/**
 *  on click listener to handle item click action
 */
            binding.root.setOnClickListener(View.OnClickListener {
                // position is the value captured at this bind, not re-read at click time.
                itemClickListener!!.onItemClick(position)
            })
        }
    }

    /**
     * Product [OnItemClickListener] interface
     */
    interface OnItemClickListener {
        fun onItemClick(pos: Int)
    }

    val mProductList: MutableList<Product>
        get() = productList
    val isArticleNoShown: Boolean
        get() = articleNoShown

}
