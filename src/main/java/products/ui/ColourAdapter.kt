/*
 * Lists a product's ItemRef entries as data-bound rows, giving each row its item, its position,
 * the shared click listener and the one selectedItemNumber fixed at construction, so every row
 * compares against the same choice. updateData swaps the list and redraws all rows. A null list at
 * construction makes getItemCount throw through !! unless updateData runs first.
 */
package products.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.category.ProductDetailListener
import app.databinding.SelectedItemBinding
import com.selravik.base.products.model.ItemRef
import com.selravik.ksa.tortalio.R

/**
 * Shows the available colour options of a product.
 */
class ColourAdapter(itemRefList: List<ItemRef>?, val selectedItemNumber: String,
                    val productDetailClickListener: ProductDetailListener) :
        RecyclerView.Adapter<ColourAdapter.ColourViewHolder>() {

    private var items: List<ItemRef>? = itemRefList

    fun updateData(itemRefList: ArrayList<ItemRef>) {
        items = itemRefList
        notifyDataSetChanged()
    }

    inner class ColourViewHolder(private val binding: SelectedItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, item: ItemRef) {
            binding.setItemRef(item)
            binding.setSelectedItemNumber(selectedItemNumber)
            binding.setClickListener(productDetailClickListener)
            binding.setPosition(position)
            // Applies the bindings immediately instead of on the next frame, so a recycled row
            // shows its new item before it is measured and drawn.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColourViewHolder {
        val binding = DataBindingUtil.inflate<SelectedItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_product_colour_option_image,
                parent,
                false
        )
        return ColourViewHolder(binding)
    }

    override fun getItemCount(): Int = items!!.size

    override fun onBindViewHolder(holder: ColourViewHolder, position: Int) =
            holder.bind(position, items!![position])
}
