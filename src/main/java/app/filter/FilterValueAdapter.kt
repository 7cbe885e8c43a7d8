/*
 * Shows a fixed list of filter Value items in a RecyclerView, one list_item_sort_single
 * data-binding row each. onCreateViewHolder inflates the binding, and onBindViewHolder hands the
 * row its Value, its position and the shared click listener as binding variables.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.browse.filter.FilterPanelListener
import app.databinding.ListItemSortSingleBinding

import com.selravik.ksa.tortalio.R
import com.selravik.shared.browse.model.Value

class FilterValueAdapter(
    private val valueList: List<Value>,
    val filterItemClickListener: FilterPanelListener.FilterTypeListener
) : RecyclerView.Adapter<FilterValueAdapter.FilterValueViewHolder>() {

    override fun onBindViewHolder(holder: FilterValueViewHolder, position: Int) {
        holder.bind(position, valueList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterValueViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val view = (DataBindingUtil.inflate<ListItemSortSingleBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_sort_single,
            parent,
            false
        ))
        return FilterValueViewHolder(view)
    }

    override fun getItemCount(): Int {
        return valueList.size
    }


    /**
     * Inner so that bind can reach the adapter's listener.
     */
    inner class FilterValueViewHolder(
        private val binding: ListItemSortSingleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, value: Value) {
            binding.setValue(value)
            binding.setFilterItemClickListener(filterItemClickListener)
            binding.setPosition(position)
            // Applies the new variables now instead of on the next frame, so a recycled row does
            // not briefly show the previous item's values.
            binding.executePendingBindings()
        }

    }

}
