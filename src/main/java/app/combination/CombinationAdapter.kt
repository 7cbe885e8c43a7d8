/*
 * Shows a fixed list of combination products in a RecyclerView, one data-bound row per product,
 * with every row sharing the same checked-change listener. A row is flagged discontinued, and its
 * checkbox left unchecked, whenever the product's availability text is anything other than
 * "Available" in any letter case.
 */
package app.combination

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.aisle.AisleLocationUpdater
import ui.callbacks.StoreActionListener.CheckedChangeListener
import app.databinding.CombinationProductBinding
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.model.localcombination.CombinationProduct

internal class CombinationAdapter(private val combinationList: List<CombinationProduct>, val combinationItemClickListener: CheckedChangeListener) :
    RecyclerView.Adapter<CombinationAdapter.CombinationViewHolder>() {
    override fun onBindViewHolder(holder: CombinationAdapter.CombinationViewHolder, position: Int) {
        holder.bind(combinationList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CombinationAdapter.CombinationViewHolder {
        val binding = DataBindingUtil.inflate<CombinationProductBinding>(LayoutInflater.from(parent.context), R.layout.list_item_combination, parent, false)
        return CombinationViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return combinationList.size
    }

    inner class CombinationViewHolder(private val binding: CombinationProductBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

        fun bind(combinationProduct: CombinationProduct) {
            AisleLocationUpdater.updateAisleLocation(combinationProduct.retailItemComm)
            binding.setCombinationProduct(combinationProduct)
            binding.setListener(combinationItemClickListener)
            // For example, "Available" or "AVAILABLE" gives a checked, not discontinued row, while
            // "Out of stock" gives an unchecked, discontinued one.
            binding.setDiscontinued(!combinationProduct.itemAvailability.equals("Available", ignoreCase = true))
            // Bound values are applied at once here, so the isChecked write that follows is the
            // last change made to the checkbox during this bind.
            binding.executePendingBindings()
            binding.selectCheckBox.isChecked = combinationProduct.itemAvailability.equals("Available", ignoreCase = true)
        }
    }
}
