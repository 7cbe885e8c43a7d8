/*
 * Shows the values of one filter type as a tree-style list of title rows and data rows, chosen by
 * each value's viewType. A viewType of 0 uses the title layout and 1 uses the data layout. Unlike
 * the header adapter, both row kinds receive the shared filter type, the click listener and their
 * position, so either kind can report a click. The value list is fixed when the adapter is built.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil.inflate
import androidx.recyclerview.widget.RecyclerView
import app.browse.filter.FilterPanelListener
import app.databinding.ListItemFilterTreeNavigationDataBinding
import app.databinding.ListItemFilterTreeNavigationTitleBinding
import com.selravik.ksa.tortalio.R
import com.selravik.shared.browse.model.Type
import com.selravik.shared.browse.model.Value

/**
 * RecyclerView adapter to display tree values in filters
 * @param type - filter [Type] bound to every row
 * @param valueList - List of type [Value] containing Tree filter values
 * @param filterItemClickListener - FilterTypeListener interface defined in FilterPanelListener class which act like a listener callback
 */
class FilterTreeAdapter(
    val type: Type,
    private val valueList: ArrayList<Value>,
    val filterItemClickListener: FilterPanelListener.FilterTypeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItemViewType reads the same value field, so each cast matches the holder made for
        // that type. Any other type falls through with nothing bound.
        when (valueList[position].viewType) {
            0 -> {
                (holder as TreeTitleViewHolder).bind(position, valueList[position])
            }
            1 -> {
                val viewHolder: TreeDataViewHolder = holder as TreeDataViewHolder
                viewHolder.bind(position, valueList[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding: ListItemFilterTreeNavigationTitleBinding = inflate(
                    layoutInflater,
                    R.layout.list_item_filter_tree_navigation_title, parent, false
                )
                TreeTitleViewHolder(binding)
            }
            1 -> {
                val binding: ListItemFilterTreeNavigationDataBinding = inflate(
                    layoutInflater,
                    R.layout.list_item_filter_tree_navigation_data, parent, false
                )
                TreeDataViewHolder(binding)
            }
            else -> {
                val binding: ListItemFilterTreeNavigationTitleBinding = inflate(
                    layoutInflater,
                    R.layout.list_item_filter_tree_navigation_title, parent, false
                )
                TreeTitleViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return valueList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: values with types 0, 0, 1 give two title rows and then one data row.
        return valueList[position].viewType
    }

    /**
     * ViewHolder class
     */
    inner class TreeTitleViewHolder(private val binding: ListItemFilterTreeNavigationTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, value: Value) {
            // Every row carries the same type, so the listener receives it together with the
            // tapped value.
            binding.setType(type)
            binding.setValue(value)
            binding.setFilterItemClickListener(filterItemClickListener)
            binding.setPosition(position)
            binding.executePendingBindings()
        }
    }

    /**
     * ViewHolder class
     */
    inner class TreeDataViewHolder(private val binding: ListItemFilterTreeNavigationDataBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, value: Value) {
            binding.setType(type)
            binding.setValue(value)
            binding.setFilterItemClickListener(filterItemClickListener)
            // The position is the adapter index, with title rows counted.
            binding.setPosition(position)
            binding.executePendingBindings()
        }
    }

}
