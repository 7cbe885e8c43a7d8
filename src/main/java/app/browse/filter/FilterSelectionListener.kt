package app.browse.filter

import com.selravik.shared.browse.model.ProductModel
import com.selravik.shared.browse.model.ProductRequestModel

/**
 * Interface to notify listener when a filter is selected
 */
interface FilterSelectionListener {
    /**
     * Notifies the selected filter together with the request it belongs to
     */
    fun onFilterSelected(request: ProductRequestModel, filterOption: ProductModel)
}
