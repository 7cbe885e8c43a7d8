package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil.inflate
import androidx.recyclerview.widget.RecyclerView
import app.browse.filter.FilterPanelListener
import app.databinding.FilterItemBinding
import com.selravik.ksa.tortalio.R
import com.selravik.shared.browse.model.Value

/**
 * RecyclerView adapter to display values of Color filters
 * @param valueList - List of type [Value] containing all available color values
 * @param filterItemClickListener - FilterTypeListener interface defined in FilterPanelListener class which act like a listener callback
 * */
class FilterColorAdapter(
    private val valueList: List<Value>,
    val filterItemClickListener: FilterPanelListener.FilterTypeListener
) : RecyclerView.Adapter<FilterColorAdapter.ColorViewHolder>() {

    /**
     * ViewHolder class
     */
    inner class ColorViewHolder(private val binding: FilterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener gets the row position, which matches the valueList index because this
         * adapter never changes the list.
         */
        fun bind(position: Int, value: Value) {
            binding.setValue(value)
            binding.setFilterItemClickListener(filterItemClickListener)
            binding.setPosition(position)
            // Applying the bindings now means a recycled colour row does not briefly show the old
            // value.
            binding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        holder.bind(position, valueList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val binding: FilterItemBinding = inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_filter_color, parent, false
        )
        return ColorViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // There is one row per colour value; an empty list shows no rows.
        return valueList.size
    }

}
