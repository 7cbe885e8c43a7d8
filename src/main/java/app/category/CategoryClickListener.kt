/*
 * Declares two click callbacks, each giving the clicked position together with either a whole
 * selection criterion or one of its values.
 */
package app.category

import com.selravik.base.products.model.GPRCommSelectionCriteria
import com.selravik.base.products.model.GPRCommSelectionCriteriaValue

/**
 * Listener for selection criteria and criteria option clicks.
 */
interface CategoryClickListener {
    fun onCategoryClickListener(position: Int, categoryModel: GPRCommSelectionCriteria)

    fun onCategoryOptionsClickListener(position: Int, criteriaValue: GPRCommSelectionCriteriaValue)
}
