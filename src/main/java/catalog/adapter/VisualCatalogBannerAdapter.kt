/*
 * Shows each sub-category as one banner row of a single layout. The element, its position and the
 * click listener go to the layout's bindings; the adapter wires no click itself.
 */
package catalog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemVisualCatalogBannerBinding
import catalog.callbacks.HomeScreenListener
import com.selravik.base.browse.model.CatalogElementList
import com.selravik.ksa.tortalio.R

/**
 * The sub-categories of the category a product list shows, as image banners above the list.
 */
class VisualCatalogBannerAdapter(
    private val banners: List<CatalogElementList>,
    private val visualCatalogBannerClickListener: HomeScreenListener.VisualCatalogBannerListener
) : RecyclerView.Adapter<VisualCatalogBannerAdapter.ViewHolder>() {

    /**
     * The holder is typed to the one binding class, so onBindViewHolder needs no cast.
     */
    class ViewHolder(val binding: ListItemVisualCatalogBannerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_visual_catalog_banner, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setCatalogElement(banners[position])
        holder.binding.setPosition(position)
        holder.binding.setVisualCatalogBannerClickListener(visualCatalogBannerClickListener)
        holder.binding.executePendingBindings()
    }

    /**
     * One row per banner, with no placeholder or footer, so an empty list shows nothing.
     */
    override fun getItemCount(): Int = banners.size
}
