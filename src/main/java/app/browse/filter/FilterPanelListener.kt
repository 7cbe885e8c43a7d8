/*
 * Callbacks from a filter panel: nested interfaces for filter type, value and chip taps, plus the
 * panel's view and clear-all actions.
 */
package app.browse.filter

import com.selravik.shared.browse.model.Type
import com.selravik.shared.browse.model.Value

interface FilterPanelListener {
    interface FilterTypeListener {
        fun onFilterTypeClick(type: Type)
        fun onFilterValueClick(typePosition: Int, value: Value)
    }

    interface FilterChipListener {
        fun onFilterChipClick(typePosition: Int, value: Type)
    }

    fun onViewClick()

    fun onClearAllClick()
}
