/*
 * Shows a horizontal-style list of recommended categories as banner rows, each with a category
 * name and an image that loads asynchronously. Tapping a row posts two events on the bus: first
 * the category's key and name as a KeyValue, then a PlpClickEvent. That event carries the outer
 * row position given to the adapter, the tapped item's position and the RECOMMENDED click type.
 * The category list is fixed at construction, and the item count is its size.
 */
package com.selravik.tortalio.ksa.view.plp

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.browse.model.PlpClickEvent
import app.databinding.ListItemProductsCatalogBannerBinding
import app.loyalty.model.KeyValue

import com.selravik.tortalio.browse.event.PerformPlpClickType
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.util.ImageLoader
import com.selravik.ksa.tortalio.R
import com.selravik.shared.browse.model.Category

/**
 * myLayoutPosition is the position of the row that contains this list in the parent screen, and it
 * is passed unchanged in every click event.
 */
class ShelvesRecommendedAdapter(
    private val context: Context,
    val shelvesRecommendedCategoryViewData: List<Category>,
    val myLayoutPosition: Int = 0,
) : RecyclerView.Adapter<ShelvesRecommendedAdapter.CategoryViewHolder>() {

    inner class CategoryViewHolder(private val binding: ListItemProductsCatalogBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(content: Category) {
            binding.titleText.text = content.name
            // This clips the image to the view's outline, so a shaped background such as rounded
            // corners also trims the image.
            binding.imageView.clipToOutline = true
            ImageLoader.loadImageAsyncWithPause(binding.imageView, content.imageUrl)
            binding.rootLayout.setOnClickListener {
                // The category is looked up by the holder's position at tap time, not taken from
                // the bound content, so the event matches the row as it is currently placed.
                val category =
                    shelvesRecommendedCategoryViewData?.get(absoluteAdapterPosition)
                category?.let {
                    BusHelper.post(KeyValue(it.key, it.name))
                    BusHelper.post(
                        PlpClickEvent(
                            myLayoutPosition,
                            absoluteAdapterPosition,
                            PerformPlpClickType.RECOMMENDED
                        )
                    )
                }

            }
            // Applies the binding changes now, so a recycled row shows the new category in this
            // frame instead of after the next rebind pass.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // The cast throws ClassCastException if the layout's binding class is not
        // ListItemProductsCatalogBannerBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.list_item_products_catalog_banner,
            parent,
            false
        ) as ListItemProductsCatalogBannerBinding

        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val shelfCategory = shelvesRecommendedCategoryViewData[position]
        holder.bind(shelfCategory)
    }

    override fun getItemCount(): Int {
        return shelvesRecommendedCategoryViewData.size
    }
}
