/*
 * Shows filter chips in a RecyclerView, or a fixed set of loading placeholder rows. The
 * showLoadingView flag chooses the mode once, when the adapter is built, and it controls both the
 * row count and the view type. updateData replaces the chip list and the full filter list and then
 * redraws every row. Each chip row's binding gets its chip, the full filter list, the click
 * listener and its position.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil.inflate
import androidx.recyclerview.widget.RecyclerView
import app.browse.filter.FilterPanelListener
import app.databinding.FilterChipsBinding
import app.databinding.ShimmerTitleBinding
import com.selravik.ksa.tortalio.R
import com.selravik.shared.browse.model.Type

/**
 * RecyclerView adapter for filter chips
 * @param filterChipList - List form list of all available type of filters
 * @param filterChipClickListener - Listener defined for click callback
 * @param showLoadingView - shows loading placeholders instead of the chips
 */
class FilterChipAdapter(
    private var filterChipList: List<Type>,
    val filterChipClickListener: FilterPanelListener.FilterChipListener,
    private val showLoadingView: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty until updateData sets it, and every chip binding shares this list.
     */
    private var allFilters: ArrayList<Type> = ArrayList()

    companion object {
        const val SPAN_COUNT = 8
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Placeholder rows never read filterChipList, so the loading mode works even when that
        // list is empty.
        if (viewType == 1) {
            (viewHolder as LoadingViewHolder).bind()
        } else {
            val filterChip = filterChipList[position]
            (viewHolder as FilterChipAdapter.ChipViewHolder).bind(position, filterChip)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val binding: ShimmerTitleBinding = inflate(
                layoutInflater, R.layout.list_item_filter_chip_loading, parent,
                false
            )
            LoadingViewHolder(binding)
        } else {
            val binding: FilterChipsBinding = inflate(
                layoutInflater, R.layout.list_item_filter_chip, parent,
                false
            )
            ChipViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        // In loading mode there are always four placeholder rows, whatever the list holds.
        return if (showLoadingView) 4 else filterChipList.size
    }

    // 1 = loading placeholder, 2 = filter chip
    override fun getItemViewType(position: Int): Int {
        // Every row has the same type because the mode cannot change after construction. Calling
        // updateData in loading mode still shows placeholders.
        return if (showLoadingView) 1 else 2
    }

    /**
     * The new lists take effect on every row at once, because the whole data set is marked as
     * changed.
     */
    fun updateData(filterChipList: List<Type>, allFilterList: List<Type>) {
        this.filterChipList = filterChipList
        allFilters = allFilterList as ArrayList<Type>
        notifyDataSetChanged()
    }

    inner class ChipViewHolder(private val binding: FilterChipsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, filterChip: Type) {
            binding.setFilterChip(filterChip)
            binding.setAllFilterList(allFilters)
            binding.setFilterChipClickListener(filterChipClickListener)
            // The position goes into the binding so that the click listener can tell which chip
            // was tapped.
            binding.setPosition(position)
            binding.executePendingBindings()
        }
    }

    inner class LoadingViewHolder(private val binding: ShimmerTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // the loading placeholder has no data to bind
        }
    }
}
