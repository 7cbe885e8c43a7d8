/*
 * Shows selection-criteria categories in a RecyclerView, inflating a data-bound row per item and
 * drawing selected items in bold. The list given at construction or through updateData is held by
 * reference, so updateProductSelection changes the categorySelected flags on the caller's own
 * objects. Both update methods then redraw every row with notifyDataSetChanged. The constructor
 * accepts a null list, but getItemCount and binding read it with !!, so a list must be set before
 * the RecyclerView asks for items.
 */
package products.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryClickListener
import app.databinding.OtherOptionCategoryComponentBinding
import com.selravik.base.products.model.GPRCommSelectionCriteria
import com.selravik.ksa.tortalio.R

class CategoryAdapter(
        categoryList: ArrayList<GPRCommSelectionCriteria>?,
        categoryItemClickListener: CategoryClickListener?
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    private var categories: ArrayList<GPRCommSelectionCriteria>? = categoryList
    private val clickListener: CategoryClickListener? = categoryItemClickListener

    fun updateData(categoryList: ArrayList<GPRCommSelectionCriteria>) {
        categories = categoryList
        notifyDataSetChanged()
    }

    /**
     * iterate over all [categories] and set [GPRCommSelectionCriteria.categorySelected]
     * true for the given [selectedCategory] and false for all others
     */
    fun updateProductSelection(selectedCategory: GPRCommSelectionCriteria) {
        categories!!.forEach {
            // Matches by selectionCriteriaCode rather than by object identity, so a copied entry
            // still selects its row; if several entries share that code, all of them become
            // selected.
            if (it.selectionCriteriaCode == selectedCategory.selectionCriteriaCode) {
                it.categorySelected = true
            } else {
                it.categorySelected = false
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = DataBindingUtil.inflate<OtherOptionCategoryComponentBinding>(
                LayoutInflater.from(parent.context),
                R.layout.other_option_category_component,
                parent,
                false)
        return CategoryViewHolder(binding)
    }

    override fun getItemCount(): Int = categories!!.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.binding.setGprCommSelectionCriteria(categories!![position])
        holder.binding.setCategoryItemClickListener(clickListener)
        holder.binding.setPosition(position)
        // Comparing with == true treats a null flag as not selected. Both branches set a style, so
        // a recycled row never keeps the bold look of the item it showed before.
        if (categories!![position].categorySelected == true) {
            TextViewCompat.setTextAppearance(holder.binding.titleText, R.style.TextStyleBold)
        } else {
            TextViewCompat.setTextAppearance(holder.binding.titleText, R.style.TextStyleRegular)
        }
    }

    inner class CategoryViewHolder(val binding: OtherOptionCategoryComponentBinding)
        : RecyclerView.ViewHolder(binding.root)

}
