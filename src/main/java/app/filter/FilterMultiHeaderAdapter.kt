/*
 * Shows filter values as a mix of title rows and data rows, chosen by each value's own viewType. A
 * viewType of 0 uses the title layout and 1 uses the data layout. The same value field drives both
 * getItemViewType and the branch in onBindViewHolder, so the holder cast in that branch matches
 * what onCreateViewHolder built. Only data rows get the click listener and a position.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil.inflate
import androidx.recyclerview.widget.RecyclerView
import app.browse.filter.FilterPanelListener
import app.databinding.ListItemFilterMultiHeaderDataBinding
import app.databinding.ValueTextBinding
import com.selravik.ksa.tortalio.R
import com.selravik.shared.browse.model.Value

/**
 * RecyclerView adapter to display whole filter data
 * @param valueList - List of type [Value] containing all filter values
 * @param filterItemClickListener - FilterTypeListener interface defined in FilterPanelListener class which act like a listener callback
 */
class FilterMultiHeaderAdapter(
    private val valueList: List<Value>,
    val filterItemClickListener: FilterPanelListener.FilterTypeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A viewType outside 0 and 1 matches no branch, so that row is created but never bound.
        when (valueList[position].viewType) {
            0 -> {
                // This cast holds because onCreateViewHolder builds a title holder for type 0.
                val viewHolder: MultiHeaderTitleViewHolder = holder as MultiHeaderTitleViewHolder
                viewHolder.bind(position, valueList[position])
            }
            1 -> {
                val viewHolder: MultiHeaderDataViewHolder = holder as MultiHeaderDataViewHolder
                viewHolder.bind(position, valueList[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding: ValueTextBinding = inflate(
                    layoutInflater, R.layout.list_item_filter_multi_header_title, parent,
                    false
                )
                MultiHeaderTitleViewHolder(binding)
            }
            1 -> {
                val binding: ListItemFilterMultiHeaderDataBinding = inflate(
                    layoutInflater, R.layout.list_item_filter_multi_header_data, parent,
                    false
                )
                MultiHeaderDataViewHolder(binding)
            }
            else -> {
                val binding: ValueTextBinding = inflate(
                    layoutInflater, R.layout.list_item_filter_multi_header_title, parent,
                    false
                )
                MultiHeaderTitleViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return valueList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: values with types 0, 1, 1 give one title row followed by two data rows.
        return valueList[position].viewType
    }

    /**
     * ViewHolder class for title values
     */
    inner class MultiHeaderTitleViewHolder(private val binding: ValueTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Title rows bind only their value, with no listener, so tapping them reports nothing.
         */
        fun bind(position: Int, value: Value) {
            binding.setValue(value)
            binding.executePendingBindings()
        }
    }

    /**
     * ViewHolder class for data values
     */
    inner class MultiHeaderDataViewHolder(private val binding: ListItemFilterMultiHeaderDataBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, value: Value) {
            binding.setValue(value)
            binding.setFilterItemClickListener(filterItemClickListener)
            // The position counts title rows too, so the second data row after one title has
            // position 2.
            binding.setPosition(position)
            binding.executePendingBindings()
        }
    }


}
