/*
 * Shows catalog elements as bound rows, or a fixed set of placeholder rows while loading. The
 * loading flag alone decides the row count and the layout, and each real row passes its element,
 * position and click listener to the layout's bindings.
 */
package catalog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CatalogElementItemBinding
import catalog.callbacks.HomeScreenListener
import com.selravik.base.browse.model.CatalogElementList
import com.selravik.ksa.tortalio.R

/**
 * The catalog's categories (or a room's sub-categories) as a list of image rows. While the catalog
 * is still loading ([showLoading]) it shows placeholder rows instead.
 */
class CatalogElementAdapter(
    private val catalogElements: List<CatalogElementList>,
    private val catalogElementClickListener: HomeScreenListener.CatalogElementClickListener,
    private val showLoading: Boolean = false
) : RecyclerView.Adapter<CatalogElementAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The type ignores position: while loading every row is a placeholder, otherwise every row is
     * an element.
     */
    override fun getItemViewType(position: Int): Int = if (showLoading) LOADING else ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == LOADING) R.layout.list_item_catalog_element_loading else R.layout.list_item_catalog_element
        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A binding of any other class is left as inflated, with nothing bound.
        val binding = holder.binding as? CatalogElementItemBinding ?: return
        binding.setCatalogElement(catalogElements[position])
        binding.setPosition(position)
        binding.setCatalogElementClickListener(catalogElementClickListener)
        // Applies the variables now rather than on the next frame, so a recycled row does not
        // briefly show its previous element.
        binding.executePendingBindings()
    }

    /**
     * While loading the count is six whatever the list holds, so even an empty list shows six
     * placeholders.
     */
    override fun getItemCount(): Int = if (showLoading) LOADING_ROWS else catalogElements.size

    companion object {
        private const val ITEM = 0
        private const val LOADING = 1
        private const val LOADING_ROWS = 6
    }
}
