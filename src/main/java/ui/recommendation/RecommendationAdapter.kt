/*
 * Feeds a RecyclerView either placeholder loading rows or product cards built from a list of
 * RetailItemCommunication. While showLoadingView is true, every position uses view type 1 and ten
 * loading rows are shown. Otherwise every position uses type 2 and the list size sets the count.
 * Each product holder pushes the adapter's constructor settings and the precomputed
 * isShowTimeFrame flag into its data binding. It then wires an animated add-to-cart button that
 * passes the item to ProductUtils and swaps itself for a quantity button. One shared wishlist
 * callback redraws every row after an item is added to the wishlist.
 */
package ui.recommendation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart2.ProductUtils
import app.click.RecommendationListener
import app.databinding.BaseBinding
import app.databinding.RecommendationItemBinding5
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.tortalio.ksa.utils.ProductTypeUtils
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView
import com.selravik.tortalio.ksa.view.pip.view.QuantityButtonView
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView
import com.selravik.ksa.tortalio.R

class RecommendationAdapter(
    val viewType: RecommendationComponentView.ViewType,
    private val productList: ArrayList<RetailItemCommunication>?,
    val recommendationClickListener: RecommendationListener,
    val showOnlyImage: Boolean,
    private var showLoadingView: Boolean = false,
    val homeScreenComponent: HomeScreenComponent? = null,
    val rootViewPosition: Int = 0,
    val showAddToCart: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True once any product makes ProductTypeUtils.showTimeFrame return true. It is set only in
     * init, so every card receives the same value, and later changes to the list's contents do not
     * update it.
     */
    var isShowTimeFrame: Boolean = false
        private set

    companion object {}

    /**
     * Stops at the first qualifying product; a null or empty list leaves the flag false.
     */
    init {
        productList?.let {
            for (product in it) {
                if (ProductTypeUtils.showTimeFrame(product)) {
                    isShowTimeFrame = true
                    break
                }
            }
        }
    }

    /**
     * While loading, the count is a fixed ten placeholder rows; otherwise a null list counts as
     * zero products.
     */
    override fun getItemCount(): Int {
        return when (showLoadingView) {
            true -> 10
            false -> productList?.size ?: 0
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                (viewHolder as LoadingViewHolder).bind()
            }
            else -> {
                // A null entry at this position is bound as a default RetailItemCommunication so
                // the card still renders; the list is read directly, so the position must be below
                // its size.
                if (productList?.get(position) != null) {
                    (viewHolder as ProductViewHolder).bind(position, productList[position])
                } else {
                    (viewHolder as ProductViewHolder).bind(position, RetailItemCommunication())
                }
            }
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // The viewType here is the Int from getItemViewType, not the constructor property: 1
        // inflates the loading layout and any other value inflates the product card.
        return when (viewType) {
            1 -> {
                val binding =
                    DataBindingUtil.inflate<BaseBinding>(
                        inflater,
                        R.layout.list_item_product_loading,
                        parent,
                        false)
                LoadingViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<app.databinding.RecommendationItemBinding5>(inflater, R.layout.list_item_product, parent, false)
                ProductViewHolder(binding)
            }
        }
    }

    /**
     * The type depends only on the loading flag, so all rows share one type; for example,
     * showLoadingView false gives 2 at every position.
     */
    override fun getItemViewType(position: Int): Int {
        return when (showLoadingView) {
            true -> 1
            else -> 2
        }
    }

    inner class ProductViewHolder(val binding: app.databinding.RecommendationItemBinding5) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, item: RetailItemCommunication) {
            // Every variable is set before executePendingBindings, so the layout shows this item
            // at once rather than after a later binding pass.
            binding.setRetailItemCommunication(item)
            binding.setClickListener(recommendationClickListener)
            binding.setShowOnlyImage(showOnlyImage)
            binding.setPosition(position)
            binding.setViewPosition(rootViewPosition)
            binding.setViewType(viewType)
            binding.setWishlistCallback(wishlistListener)
            binding.setHomeComponent(homeScreenComponent)
            binding.setShowAddToCart(showAddToCart)
            binding.setIsShowTimeFrame(isShowTimeFrame)
            binding.executePendingBindings()

            // The callback is replaced on every bind, so a recycled holder acts on its current
            // item rather than an earlier one.
            binding.animatedButton.clickListener =
                object :
                    AnimatedRoundedButtonView.AnimationCallback {
                    override fun onAnimationStart() {
                        val app = binding.root.context
                        // The item is sent to ProductUtils as soon as the animation starts, using
                        // the view's context, without waiting for the animation to end.
                        ProductUtils.addProductToCartOrWishlist(
                            app,
                            555,
                            item,
                            false,
                            false,
                            true,
                            true,
                            "")
                    }

                    override fun onAnimationMiddle() {
                    }

                    // At the end of the animation the image and animated button are hidden, and
                    // the quantity button shows the quantity_added text formatted with 1.
                    override fun onAnimationEnd() {
                        binding.apply {
                            productImage.visibility = View.GONE
                            animatedButton.visibility = View.GONE
                            quantityButton.visibility = View.VISIBLE
                            quantityButton.setButtonText(String.format(root.context.resources.getString(R.string.quantity_added), 1))
                        }
                    }
                }
            binding.animatedButton.initAddToCartButton()

            binding.quantityButton.initButton(binding.productImage,
                binding.animatedButton,
                item)

            // Both branches set the enabled state and the background, so a recycled holder never
            // keeps the previous item's button state.
            if (item.isOnlineSellable) {
                binding.animatedButton.isEnabled = true

                binding.animatedButton.setButtonBackground(R.drawable.primary_peacock_curved_btn_bg)
            } else {
                binding.animatedButton.isEnabled = false
                binding.animatedButton.setButtonBackground(R.drawable.animated_rounded_button_disabled)
            }
        }
    }

    inner class LoadingViewHolder(private val binding: BaseBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
        }
    }

    /**
     * Shared by every product holder; notifyDataSetChanged makes the RecyclerView rebind all rows
     * after a wishlist add.
     */
    private val wishlistListener = object :
        RecommendationListener.WishlistCallback {
        override fun addedToWishlist() {
            notifyDataSetChanged()
        }
    }
}
