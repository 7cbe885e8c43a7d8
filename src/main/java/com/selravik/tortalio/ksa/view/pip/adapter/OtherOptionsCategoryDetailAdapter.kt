/*
 * Shows the selection-criteria values of one product option category in a RecyclerView, using two
 * row layouts. The category name given at construction picks the layout for every row: "COLOUR" in
 * any case uses the image layout, and any other name uses the size layout. onCreateViewHolder and
 * onBindViewHolder both go through the same ordinal, so the holder cast while binding matches the
 * holder that was created. Each row is bound to its value, the shared click listener and its
 * position. A selected value is marked by a divider or by a highlighted background.
 */
package com.selravik.tortalio.ksa.view.pip.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryClickListener
import app.databinding.OtherDetailImageComponentBinding
import app.databinding.OtherOptionSizeComponentBinding
import com.selravik.base.products.model.GPRCommSelectionCriteriaValue
import com.selravik.ksa.tortalio.R

class OtherOptionsCategoryDetailAdapter(
    private var categoryOptionsList: ArrayList<GPRCommSelectionCriteriaValue>?,
    val otherItemClickListener: CategoryClickListener?,
    private var categoryName: String,
    private var viewType: ViewType? = ViewType.COLOR_CATEGORY
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ViewType(value: Int) {
        COLOR_CATEGORY(0),
        OTHER_CATEGORY(1);
    }

    /**
     * Position is ignored: for example, categoryName "Colour" gives 0 for every row and "Size"
     * gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (categoryName.equals("COLOUR", true)) {
            ViewType.COLOR_CATEGORY.ordinal
        } else {
            ViewType.OTHER_CATEGORY.ordinal
        }
    }

    /**
     * The list must be non-null here, since it is dereferenced with !!. valueSelected is compared
     * with true, so null counts as not selected.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (getItemViewType(position) == ViewType.COLOR_CATEGORY.ordinal) {
            val holderObject: ColorCategoryViewHolder = holder as ColorCategoryViewHolder
            holderObject.bind(position, categoryOptionsList!![position])
            if(categoryOptionsList!![position].valueSelected == true) {
                holderObject.binding.itemDivider.visibility = View.VISIBLE
            } else {
                holderObject.binding.itemDivider.visibility = View.GONE
            }
        } else {
            val holderObject: OtherCategoryViewHolder = holder as OtherCategoryViewHolder
            holderObject.bind(position, categoryOptionsList!![position])
            if(categoryOptionsList!![position].valueSelected == true) {
                holderObject.binding.container.setBackgroundResource(R.drawable.rect_peacock_color_bg)
            } else {
                holderObject.binding.container.setBackgroundResource(R.drawable.rect_bg_drawable)
            }
        }
    }

    /**
     * viewType is the value from getItemViewType, so 0 builds the image layout and any other value
     * builds the size layout; attachToParent is false because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == ViewType.COLOR_CATEGORY.ordinal) {
            val viewBinding: OtherDetailImageComponentBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.other_detail_image_component,
                parent, false
            )
            return ColorCategoryViewHolder(viewBinding)
        } else {
            val viewBinding: OtherOptionSizeComponentBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.other_option_size_component,
                parent, false
            )
            return OtherCategoryViewHolder(viewBinding)
        }
    }

    /**
     * Throws if the list is null, so a list must be passed before the adapter is attached.
     */
    override fun getItemCount(): Int {
        return categoryOptionsList!!.size
    }

    /*
    *    View holder for Color Category image
     */
    inner class ColorCategoryViewHolder(val binding: OtherDetailImageComponentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * executePendingBindings applies the new values at once, so a recycled row does not show
         * the previous item's data until the next frame.
         */
        fun bind(
            position: Int, item: GPRCommSelectionCriteriaValue
        ) {
            binding.setGprCommSelectionCriteria(item)
            binding.setCategoryItemClickListener(otherItemClickListener)
            binding.setPosition(position)
            binding.executePendingBindings()
        }
    }

    /*
     *    View holder for Other Category Items
      */
    inner class OtherCategoryViewHolder(val binding: OtherOptionSizeComponentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            position: Int, item: GPRCommSelectionCriteriaValue
        ) {
            binding.setGprCommSelectionCriteria(item)
            binding.setCategoryItemClickListener(otherItemClickListener)
            binding.setPosition(position)
            binding.executePendingBindings()
        }
    }
}
