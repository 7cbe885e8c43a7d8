/*
 * Shows category banners, optionally followed by one "view all" footer, or three placeholders
 * while loading. getItemCount and getItemViewType agree on that shape, and onBindViewHolder tells
 * banner rows from the footer by their binding class.
 */
package catalog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemProductsCatalogBannerBinding
import app.databinding.ProductsCatalogBannerBinding
import catalog.callbacks.HomeScreenListener
import com.selravik.base.browse.model.CatalogElementList
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.util.ImageLoader

/**
 * The first product categories as image banners, then a "view all" banner when the catalog holds
 * [totalCount] categories at all. While loading ([showLoading]) it shows placeholders.
 */
class ProductsCatalogBannerAdapter(
    private val banners: List<CatalogElementList>,
    private val productsCatalogBannerClickListener: HomeScreenListener.ProductsCatalogBannerListener,
    private val totalCount: Int,
    private val showLoading: Boolean = false
) : RecyclerView.Adapter<ProductsCatalogBannerAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A position past the last banner exists only when the footer was counted, so it is the
     * footer.
     */
    override fun getItemViewType(position: Int): Int = when {
        showLoading -> LOADING
        position < banners.size -> BANNER
        else -> VIEW_ALL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = when (viewType) {
            LOADING -> R.layout.list_item_products_catalog_banner_loading
            BANNER -> R.layout.list_item_products_catalog_banner
            else -> R.layout.list_item_products_catalog_banner_footer
        }
        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A binding of any other class gets nothing bound here.
        when (val binding = holder.binding) {
            is ListItemProductsCatalogBannerBinding -> {
                val banner = banners[position]
                binding.setCatalogElement(banner)
                binding.titleText.text = banner.catalogElementName
                ImageLoader.loadImageAsync(binding.imageView, banner.catalogImageUrl)
                // The click reads bindingAdapterPosition when it happens, not the bound position,
                // so it reports where the row sits then; the banner passed is the one captured at
                // bind time.
                binding.root.setOnClickListener {
                    productsCatalogBannerClickListener.onProductsCatalogBannerClick(holder.bindingAdapterPosition, banner)
                }
            }
            is ProductsCatalogBannerBinding -> binding.setProductsCatalogBannerClickListener(productsCatalogBannerClickListener)
        }
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = when {
        showLoading -> LOADING_ROWS
        // Only whether totalCount is positive matters. Four banners with totalCount 10 give five
        // rows: positions 0 to 3 are banners and 4 is the footer. With totalCount 0 the same
        // banners give four rows and no footer.
        totalCount > 0 -> banners.size + 1
        else -> banners.size
    }

    companion object {
        private const val BANNER = 0
        private const val VIEW_ALL = 1
        private const val LOADING = 2
        private const val LOADING_ROWS = 3
    }
}
