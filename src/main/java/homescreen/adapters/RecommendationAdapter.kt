/*
 * Lists retail items, or a fixed run of loading placeholders while showLoadingView is set. That
 * flag drives both getItemCount and getItemViewType, so either every row is a placeholder or every
 * row is a product, never a mix. updateData swaps the list and flags and redraws all rows. Each
 * product row's binding gets the adapter's listener, display flags, home component and the
 * wishlist callback, which also redraws all rows.
 */
package homescreen.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.click.RecommendationListener
import app.databinding.ItemBaseBinding
import app.databinding.RecommendationItemBinding
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView
import com.selravik.ksa.tortalio.R

/**
 * The type Recommendation adapter.
 */
class RecommendationAdapter(
    val viewType: RecommendationComponentView.ViewType,
    private var productList: List<RetailItemCommunication>,
    val recommendationClickListener: RecommendationListener,
    val showOnlyImage: Boolean,
    private var showLoadingView: Boolean = false,
    val homeScreenComponent: HomeScreenComponent? = null,
    val rootViewPosition: Int = 0,
    var showAddToCart: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Handed to each product binding; when an item is added to the wishlist, it redraws every row
     * rather than only the changed one.
     */
    private val wishlistCallback: RecommendationListener.WishlistCallback = object : RecommendationListener.WishlistCallback {
        override fun addedToWishlist() {
            notifyDataSetChanged()
        }
    }

    /**
     * If showAddToCart is omitted, it falls back to false, so callers that leave it out reset the
     * flag even if it was on.
     */
    fun updateData(
        productList: ArrayList<RetailItemCommunication>,
        showLoadingView: Boolean,
        showAddToCart: Boolean = false
    ) {
        this.productList = productList
        this.showLoadingView = showLoadingView
        this.showAddToCart = showAddToCart
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // While loading, the count ignores productList: 8 + 2 gives 10 placeholder rows, even when
        // productList is empty.
        return if (showLoadingView) MAX_VISIBLE_ITEMS + 2 else productList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Placeholder rows carry no data, so nothing is bound.
            1 -> {}
            // This index is reached only when showLoadingView is false, where the count equals
            // productList.size, so it stays in range.
            2 -> {
                (viewHolder as ProductViewHolder).bind(
                    position,
                    productList[position]
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than 1 gets the product layout, which matches the 2 returned by
        // getItemViewType.
        return when (viewType) {
            1 -> LoadingViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.this_week_offer_item_product_loading,
                    parent,
                    false
                )
            )
            else -> ProductViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.this_week_offer_item_product,
                    parent,
                    false
                )
            )
        }
    }

    // 1 = loading placeholder, 2 = product
    override fun getItemViewType(position: Int): Int {
        return if (showLoadingView) {
            1
        } else {
            2
        }
    }

    companion object {
        private const val MAX_VISIBLE_ITEMS = 8
    }

    /**
     * The type Product view holder.
     *
     * @property binding  To bind the RecommendationItemBinding to access the item object.
     */
    inner class ProductViewHolder(private val binding: RecommendationItemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        /**
         * Reads the adapter's fields at bind time, so a changed showAddToCart shows only once rows
         * are rebound, as updateData's notifyDataSetChanged does.
         */
        fun bind(position: Int, item: RetailItemCommunication) {
            binding.setRetailItemCommunication(item)
            binding.setClickListener(recommendationClickListener)
            binding.setShowOnlyImage(showOnlyImage)
            binding.setPosition(position)
            binding.setViewPosition(rootViewPosition)
            binding.setViewType(viewType)
            binding.setWishlistCallback(wishlistCallback)
            binding.setHomeComponent(homeScreenComponent)
            binding.setShowAddToCart(showAddToCart)
            binding.executePendingBindings()

        }
    }

    /**
     * The type Loading view holder.
     *
     * @property binding To bind the ItemBaseBinding to access the item object.
     */
    inner class LoadingViewHolder(private val binding: ItemBaseBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
