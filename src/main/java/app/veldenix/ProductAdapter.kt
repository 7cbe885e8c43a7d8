/*
 * Shows a list of Identify items as product cards in a RecyclerView, one row layout per item, with
 * name, type description, New or lower-price tag, rating, price, wishlist heart and add-to-cart
 * controls. ListAdapter compares each submitted list against the previous one using
 * IdentifyDiffCallback. onCreateViewHolder inflates list_row_product and wraps it in a
 * ProductViewHolder that carries the ItemActionListener. onBindViewHolder first calls the holder's
 * bind, which wires the click handlers and the add-to-cart animation, and then fills each display
 * section itself. Product and wishlist clicks go back to the listener, and updateWishListItem lets
 * the caller redraw one row afterwards.
 */
package app.veldenix

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.browse.filter.ImageClickListener
import app.cart2.ProductUtils
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.Quantity
import com.selravik.tortalio.ksa.utils.CartProductManager
import com.selravik.tortalio.ksa.utils.ProductTypeUtils
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView
import com.selravik.tortalio.ksa.view.pip.view.ImageCarouselView
import com.selravik.tortalio.ksa.view.pip.view.QuantityButtonView
import com.selravik.tortalio.ksa.view.veldeNix.listener.ItemActionListener
import com.selravik.tortalio.util.PriceViewUtil
import com.selravik.ksa.tortalio.R
import com.selravik.ksa.tortalio.R.id as Id
import com.selravik.shared.util.ProductPriceHelper
import com.selravik.shared.veldeNix.model.Identify
import wishlist.WishListManager

/**
 * context is dereferenced with !! when rows are bound and when the add-to-cart animation ends, so
 * it must be non-null whenever this adapter has rows on screen.
 */
class ProductAdapter(private val context: Context?, private val listener: ItemActionListener) :
    ListAdapter<Identify, ProductAdapter.ProductViewHolder>(IdentifyDiffCallback()) {

    /**
     * Refreshed from currentList.size on every bind and read only by the last-row separator check
     * in onBindViewHolder.
     */
    private var itemCount = 0
    /**
     * Looks up every child view once per inflated row and keeps it, so rebinding a recycled row
     * does not search the hierarchy again. Most fields are public because onBindViewHolder sets
     * them directly, and the whole holder is also passed to PriceViewUtil.
     */
    inner class ProductViewHolder(private val view: View, val mListener: ItemActionListener) : RecyclerView.ViewHolder(view) {

        val tvProductName: TextView = view.findViewById(Id.tv_product_name)
        val tvProductTypeName = view.findViewById<TextView>(Id.tv_product_type_name)
        val tvNewNLP = view.findViewById<TextView>(Id.tv_new_nlp)
        private val imageCarouselView = view.findViewById<ImageCarouselView>(Id.image_carousel_view)
        val ivWishlist = view.findViewById<ImageView>(R.id.iv_wishlist)
        private val layoutRoot = view.findViewById<ConstraintLayout>(R.id.clRoot)
        val btnAddToCard = view.findViewById<AnimatedRoundedButtonView>(R.id.bt_add_to_cart)
        val tvMoreVariant = view.findViewById<TextView>(R.id.tv_more_variant)
        val tvNotOnlineSellable = view.findViewById<TextView>(R.id.tv_non_online_sellable)
        /**
         * The regular and previous price views are not set here; onBindViewHolder makes the
         * regular group visible and then hands the holder to
         * PriceViewUtil.refreshPriceUpdatedForVS.
         */
        val mRegularPriceGroup = view.findViewById<View>(R.id.product_detail_regular_price_box)
        val mRegularPriceValue = view.findViewById<TextView>(R.id.product_detail_regular_price_value)
        val mRegularPriceUnit = view.findViewById<TextView>(R.id.product_detail_regular_pieces_price)
        val mRegPriceValidTime = view.findViewById<TextView>(R.id.reg_product_valid_datetime)
        val mPreviousPriceGroup = view.findViewById<LinearLayout>(R.id.product_detail_previous_price_box)
        val mPreviousPriceValue = view.findViewById<TextView>(R.id.product_detail_previous_price_value)
        val mPreviousPriceUnit = view.findViewById<TextView>(R.id.product_detail_previous_pieces_price)
        val mBTILeft = view.findViewById<View>(R.id.regular_price_bti_left)
        val mBTIRight = view.findViewById<View>(R.id.regular_price_bti_right)
        val divider = view.findViewById<View>(R.id.divider)
        val line = view.findViewById<View>(R.id.view)
        private val imageGrid = view.findViewById<LinearLayout>(R.id.gvPlpImg)
        val rbReviews = view.findViewById<RatingBar>(R.id.rb_reviews)
        val tvTotalReviews = view.findViewById<TextView>(R.id.tv_total_reviews)

        val btQuantity = view.findViewById<QuantityButtonView>(R.id.bt_quantity)

        /**
         * Passes absoluteAdapterPosition along with the item, so the caller can later call
         * updateWishListItem with that same position to redraw the heart.
         */
        private fun onWishlistClick(holder: ProductAdapter.ProductViewHolder, identify: Identify, view: View) {
            holder.mListener.addToWishList(identify.retailItemComm!!,absoluteAdapterPosition)
        }

        private fun onProductClick(holder: ProductAdapter.ProductViewHolder, identify: Identify, view: View) {
            holder.mListener.onItemClick(identify.retailItemComm!!)
        }


        /**
         * Requires retailItemComm to be non-null, because the !! on the next lines throws
         * otherwise. The button and carousel are initialised first, so state left over from a
         * recycled row is reset before this item's values are applied.
         */
        fun bind(identify: Identify) {
            btnAddToCard.initAddToCartButton()
            btQuantity.initButton(ivWishlist, btnAddToCard, identify.retailItemComm!!)
            imageCarouselView.initImageCarousel(identify.retailItemComm!!, false, object : ImageClickListener {
                override fun onImageClick() {
                    mListener.onItemClick(identify.retailItemComm!!)
                }
            })
            tvProductName.text = identify.retailItemComm?.productName
            // Replaces the item's quantity with a new Quantity built from its itemType on every
            // bind, so any quantity the item held before the bind is discarded.
            identify.retailItemComm?.quantity = Quantity(identify.retailItemComm?.itemType)

            // The heart is filled when the item number is in any wishlist of the multi-wishlist.
            // onBindViewHolder runs the same check again after bind returns.
            if (WishListManager.getInstance()!!.isSelectedItemInMultiWishList(identify.retailItemComm!!.itemNo)) {
                ivWishlist.setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_heart_wishlist_black_filled))
            } else {
                ivWishlist.setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_heart_wishlist_black))
            }
            ivWishlist.setOnClickListener {
                onWishlistClick(this,identify,it)
            }
            layoutRoot.setOnClickListener {
                onProductClick(this, identify, it)
            }
            // When the animation starts, the product is added through ProductUtils. When it ends,
            // the heart and the add button are hidden and the quantity control takes their place,
            // showing the quantity_added text formatted with a count of 1.
            btnAddToCard.clickListener = object : AnimatedRoundedButtonView.AnimationCallback {
                override fun onAnimationStart() {
                    ProductUtils.addProductToCartOrWishlist(
                        btnAddToCard.context!!,
                        555, identify.retailItemComm, false,
                        false, true, true
                    )
                }

                override fun onAnimationMiddle() { }

                override fun onAnimationEnd() {
                    ivWishlist.visibility = View.GONE
                    btnAddToCard.visibility = View.GONE
                    btQuantity.visibility = View.VISIBLE
                    btQuantity.setButtonText((String.format(this@ProductAdapter.context!!.resources.getString(R.string.quantity_added), 1)))
                }
            }
        }


    }

    /**
     * Items count as the same only when both globalId and imageUrl match. An item whose image URL
     * changes is therefore handled as a removal plus an insertion, not as an in-place update.
     */
    private class IdentifyDiffCallback : DiffUtil.ItemCallback<Identify>() {
        override fun areItemsTheSame(oldItem: Identify, newItem: Identify): Boolean {
            return oldItem.globalId == newItem.globalId
                    && oldItem.imageUrl==newItem.imageUrl
        }

        /**
         * Relies on Identify's own equals to decide whether an already matched row needs to be
         * rebound.
         */
        override fun areContentsTheSame(oldItem: Identify, newItem: Identify): Boolean {
            return oldItem == newItem

        }
    }

    /**
     * Runs bind first and then sets the display sections in a fixed order: heart, name, separator,
     * type text, tag, rating, price, cart button state, divider and variants label. A recycled row
     * keeps whatever a section last set, so each section must set both of its states.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val identify = currentList[position]
        holder.bind(identify)
        if (WishListManager.getInstance()!!.isSelectedItemInMultiWishList(identify.retailItemComm!!.itemNo)) {
            holder.ivWishlist.setImageDrawable(ContextCompat.getDrawable(context!!,R.drawable.ic_heart_wishlist_black_filled))
        } else {
            holder.ivWishlist.setImageDrawable(ContextCompat.getDrawable(context!!,R.drawable.ic_heart_wishlist_black))
        }
        holder.tvProductName.text = identify.retailItemComm!!.productName.toString()
        // Hide the separator line for the items of the last row
        itemCount = currentList.size
        // Reset to visible first, because a recycled holder may still have the line hidden from an
        // earlier last-row position.
        holder.line.visibility = View.VISIBLE
        // The card grid holds two items per row, so the last row is the final two positions for an
        // even count and the final one for an odd count. With 6 items, positions 4 and 5 hide the
        // line; with 5 items, only position 4 does.
        if(itemCount%2 ==0){
            if(holder.adapterPosition == itemCount - 1 || holder.adapterPosition == itemCount - 2) {
                holder.line.visibility = View.GONE
            }
        }else{
            if(holder.adapterPosition == itemCount - 1) {
                holder.line.visibility = View.GONE
            }
        }


        //Product type description (type name, colour or design, measurement)
        val retailItemComm = identify.retailItemComm
        // Builds the text from productTypeName, then the colour, then the measurement. When the
        // colour is null, empty or "-", validDesignText is used in its place if it is non-empty.
        // The measurement uses metric or imperial units according to AppConfigManager. For
        // example, ["Chair", "White", "45x50 cm"] is joined into "Chair, White, 45x50 cm".
        val tempArray: MutableList<Any> = ArrayList()
        tempArray.add(retailItemComm!!.productTypeName)
        if (retailItemComm.getColor("COLOUR") == null || retailItemComm.getColor("COLOUR")
                .isNullOrEmpty() || "-".equals(retailItemComm.getColor("COLOUR").toString(), ignoreCase = true)
        ) {
            if (retailItemComm.validDesignText != null && !retailItemComm.validDesignText.isNullOrEmpty()) {
                tempArray.add(retailItemComm.validDesignText)
            }
        } else {
            tempArray.add(retailItemComm.getColor("COLOUR"))
        }
        if (retailItemComm.getMeasurement(AppConfigManager.getInstance().isMetric()) != null &&
            !retailItemComm.getMeasurement(AppConfigManager.getInstance().isMetric()).isNullOrEmpty()
        ) {
            tempArray.add(retailItemComm.getMeasurement(AppConfigManager.getInstance().isMetric()))
        }
        if (tempArray.isNotEmpty()) {
            val words = TextUtils.join(", ", tempArray)
            // capitalize uppercases only the first character and leaves the rest of the joined
            // text unchanged.
            holder.tvProductTypeName.text = words?.capitalize()
            holder.tvProductTypeName.visibility = View.VISIBLE
        } else {
            holder.tvProductTypeName.visibility = View.GONE
        }

        //Product New/NLP logic
        if(identify.retailItemComm!=null){
            val mContext: Context = context
            val sResources = mContext.resources
            // New takes priority over lower price. When neither applies, the tag is made INVISIBLE
            // rather than GONE, so it keeps its space in the card layout.
            if (ProductTypeUtils.isProductNew(identify.retailItemComm!!)) {
                holder.tvNewNLP.text = sResources.getString(R.string.updated_new)
                holder.tvNewNLP.setTextColor(sResources.getColor(R.color.color_ca5008))
                holder.tvNewNLP.visibility =  View.VISIBLE
            } else if (ProductTypeUtils.isProductNLP(identify.retailItemComm!!)) {
                holder.tvNewNLP.text = sResources.getString(R.string.updated_new_lower_price)
                holder.tvNewNLP.setTextColor(sResources.getColor(R.color.color_cc0008))
                holder.tvNewNLP.visibility =  View.VISIBLE
            } else {
                holder.tvNewNLP.visibility =  View.INVISIBLE
            }
        }

        //Set Product Review
        if(identify.retailItemComm!=null){
            // Rating and count are shown only when ratingValue is present; the count is wrapped in
            // parentheses, so 42 becomes "(42)".
            if(identify.retailItemComm!!.ratingValue!=null) {
                holder.rbReviews.rating = identify.retailItemComm!!.ratingValue!!.toFloat()
                holder.tvTotalReviews.text = String.format("(%s)",identify.retailItemComm!!.ratingCount)
                holder.rbReviews.visibility = View.VISIBLE
                holder.tvTotalReviews.visibility = View.VISIBLE

            }else{
                holder.rbReviews.visibility = View.GONE
                holder.tvTotalReviews.visibility = View.GONE
            }
        }


        //Product Price
        holder.mRegularPriceGroup.visibility = View.VISIBLE
        if(identify.retailItemComm!=null){
            // Price views are refreshed through the holder. Afterwards, displayPriceInfo is
            // computed on the item if it is still missing.
            PriceViewUtil.refreshPriceUpdatedForVS(identify.retailItemComm,holder,context,false)
            if (identify.retailItemComm!!.displayPriceInfo == null) {
                ProductPriceHelper.updateDisplayPriceInfo(identify.retailItemComm)
            }
            val sResources = holder.tvMoreVariant.resources
            // The tag is set again here with the same rules, using the holder's own resources;
            // this later write decides what is shown.
            if (ProductTypeUtils.isProductNew(identify.retailItemComm!!)) {
                holder.tvNewNLP.text = sResources.getString(R.string.updated_new)
                holder.tvNewNLP.setTextColor(sResources.getColor(R.color.color_ca5008))
                holder.tvNewNLP.visibility =  View.VISIBLE
            } else if (ProductTypeUtils.isProductNLP(identify.retailItemComm!!)) {
                holder.tvNewNLP.text = sResources.getString(R.string.updated_new_lower_price)
                holder.tvNewNLP.setTextColor(sResources.getColor(R.color.color_cc0008))
                holder.tvNewNLP.visibility =  View.VISIBLE
            } else {
                holder.tvNewNLP.visibility =  View.INVISIBLE
            }
        }

        //Set add to cart button state
        val cartProductManager = CartProductManager.getInstance()
        // When the cart already holds the maximum quantity for this product, the add button is set
        // to skip its animation.
        if (cartProductManager.checkForQuantityMaxReached(
                identify.retailItemComm,
                555
            )
        ) {
            holder.btnAddToCard.showAnimation = false
        } else {
            holder.btnAddToCard.showAnimation = true
        }
        holder.btnAddToCard.setPrimaryIcon(R.drawable.ic_shopping_bag_add)
        // Products that cannot be bought online get the notice shown and a disabled button faded
        // to 0.15 alpha. Both branches set all three values, so a recycled row never keeps the
        // other item's state.
        if(identify.retailItemComm!!.isOnlineSellable){
            holder.tvNotOnlineSellable.visibility = View.GONE
            holder.btnAddToCard.isEnabled = true
            holder.btnAddToCard.alpha = 1.0f
        }else{
            holder.tvNotOnlineSellable.visibility = View.VISIBLE
            holder.btnAddToCard.isEnabled = false
            holder.btnAddToCard.alpha = 0.15f
        }
        // The divider is shown only on even positions (0, 2, 4 and so on), which are the first
        // card of each two-item row.
        if(position%2 ==0){
            holder.divider.visibility = View.VISIBLE
        }else{
            holder.divider.visibility = View.GONE
        }

        // Shows the "more variants" label only when the item has other variants.
        if(identify.retailItemComm!!.isMoreVariants){
            holder.tvMoreVariant.visibility  = View.VISIBLE
        }else{
            holder.tvMoreVariant.visibility  = View.GONE
        }

    }

    /**
     * Inflates with the parent so the row gets the parent's layout params, and with attachToRoot
     * false so that RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_row_product, parent, false)
        return ProductViewHolder(view,listener)
    }

    /**
     * Counts from currentList, the list ListAdapter holds after the last diff, and the same list
     * onBindViewHolder indexes.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Rebinds the whole row at pos, which reruns onBindViewHolder, including the wishlist check
     * that picks the filled or empty heart.
     */
    fun updateWishListItem(pos:Int){
        notifyItemChanged(pos)
    }
}
