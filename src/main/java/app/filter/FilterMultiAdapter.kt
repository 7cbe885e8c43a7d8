/*
 * Shows one row per filter value from a fixed list. The list_item_filter_multi layout is inflated
 * through the FilterItemBinding class, used here under the alias ListItemFilterMultiBinding. Each
 * row's binding gets its value, the shared click listener and the row position, so a click reports
 * which value was chosen.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil.inflate
import androidx.recyclerview.widget.RecyclerView
import app.browse.filter.FilterPanelListener
import app.databinding.FilterItemBinding as ListItemFilterMultiBinding
import com.selravik.ksa.tortalio.R
import com.selravik.shared.browse.model.Value

/**
 * RecyclerView adapter to display multiple filters
 * @param valueList - List of type [Value] containing all filter values
 * @param filterItemClickListener - FilterTypeListener interface defined in FilterPanelListener class which act like a listener callback
 */
class FilterMultiAdapter(
    private val valueList: List<Value>,
    val filterItemClickListener: FilterPanelListener.FilterTypeListener
) : RecyclerView.Adapter<FilterMultiAdapter.MultiViewHolder>() {

    /**
     * ViewHolder class
     */
    inner class MultiViewHolder(private val binding: ListItemFilterMultiBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, value: Value) {
            binding.setValue(value)
            binding.setFilterItemClickListener(filterItemClickListener)
            binding.setPosition(position)
            // Applies the variables now rather than on the next frame, so a recycled row never
            // shows its previous value.
            binding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: MultiViewHolder, position: Int) {
        holder.bind(position, valueList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiViewHolder {
        val binding: ListItemFilterMultiBinding = inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_filter_multi, parent, false
        )
        return MultiViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return valueList.size
    }
}
