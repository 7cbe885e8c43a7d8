/*
 * Shows a paged list of Product rows in a RecyclerView, with five kinds of row: product cards, a
 * similar-products block, a recommended-category strip, an other-searches block and a divider
 * line. getItemViewType turns each row's viewType into a numeric code, onCreateViewHolder inflates
 * the layout for that code, and onBindViewHolder switches on viewType again to fill the holder.
 * onCreateViewHolder stores the parent's context, and later binding steps read it with !!, so
 * binding depends on a holder having been created first. The similar and recommended holders store
 * their bindings in adapter fields, which lets the scroll and notify helpers reach the most
 * recently bound block.
 */
package app.filter

import android.content.Context
import android.content.res.Resources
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
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.click.RecommendationListener
import app.product.listener.ProductItemClickListener
import app.product.listener.WishlistListener
import app.cart2.ProductUtils

import app.databinding.EmptyBinding
import app.databinding.InstantSearchProductBinding
import app.databinding.RecommendationBinding
import app.databinding.LayoutOtherSearchesBinding

import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.ksa.utils.CartProductManager
import com.selravik.tortalio.ksa.utils.ProductTypeUtils
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView
import com.selravik.tortalio.ksa.view.pip.view.ImageCarouselView
import com.selravik.tortalio.ksa.view.pip.view.QuantityButtonView
import com.selravik.tortalio.ksa.view.plp.ShelvesRecommendedAdapter
import com.selravik.tortalio.ksa.view.plp.paging.PlpDataManager
import com.selravik.tortalio.util.ImageLoader
import com.selravik.tortalio.util.PriceViewUtil
import com.selravik.ksa.tortalio.R
import com.selravik.shared.browse.model.Product
import com.selravik.shared.browse.model.Variant
import com.selravik.shared.util.ProductPriceHelper
import wishlist.WishListManager

/**
 * The three listeners are shared by every holder. ProductDiffCallback gives PagingDataAdapter its
 * rules for matching items and detecting changes. totalCount starts at the constructor value and
 * changes only through setProductTotalCount.
 */
class ProductListAdapter(
    val wishlistCallBack: WishlistListener,
    val productItemCallBack: ProductItemClickListener, val recommendationClickListener: RecommendationListener,
    private var totalCount: Int = 0
) : PagingDataAdapter<Product, RecyclerView.ViewHolder>(ProductDiffCallback) {

    /**
     * Set by RecommendationViewHolder.bind to the binding it just filled. It stays null until a
     * similar block is bound, and until then notifySimilarProductAdapter and
     * scrollToPositionInSimilarProduct do nothing.
     */
    var binding: RecommendationBinding? = null
    /**
     * Set by RecommendedCategoryViewHolder.bind and read by
     * scrollToPositionRecomendedProductAdapter. It holds the last bound strip, so scrolling
     * affects only that one.
     */
    var layoutRecomendedBinding: InstantSearchProductBinding? = null
    /**
     * Overwritten with the parent's context on every onCreateViewHolder call, and only the adapter
     * can write it. The ContextCompat calls, the shelves adapter and the quantity text in
     * onAnimationEnd all read it with !!.
     */
    var context: Context? = null
        private set
    /**
     * When true, product cards show one ImageView in place of the carousel, and the flag is also
     * passed to the carousel on each bind. It is read only while binding, so rows already on
     * screen keep their look until they are bound again.
     */
    var roomView = false
    /**
     * Stored by changeImageView together with roomView.
     */
    private var contextualImages = false
    /**
     * Compared with product.tag using ignoreCase = false, so only an exact-case match shows the
     * sustainable-materials badge.
     */
    private val sustainableMaterialTag = "MORE_SUSTAINABLE_MATERIAL"

    /**
     * Shows the variant image strip only when the description reports more than zero variants and
     * its variants list is not empty. The variants are copied into a new ArrayList and passed to
     * ProductImageGallery along with the gvPlpImg container. For example, numberOfVariants 3 with
     * an empty list leaves the strip GONE. A null product returns early, so the strip keeps
     * whatever visibility the recycled holder last had.
     */
    private fun bindVariantImages(
        productViewHolder: ProductViewHolder, plpMockResponse: Product?
    ) {
        if (plpMockResponse == null) return
        if (plpMockResponse.gprDescription != null && plpMockResponse.gprDescription.numberOfVariants.toInt() > 0) {
            if (plpMockResponse.gprDescription.variants != null && plpMockResponse.gprDescription.variants.size > 0) {
                val variantList: ArrayList<Variant> = ArrayList()
                variantList.addAll(plpMockResponse.gprDescription.variants)
                ProductImageGallery(
                    productViewHolder.gvPlpImg.context,
                    variantList,
                    plpMockResponse, productViewHolder.gvPlpImg
                )
                productViewHolder.gvPlpImg.visibility = View.VISIBLE
            } else {
                productViewHolder.gvPlpImg.visibility = View.GONE
            }
        } else productViewHolder.gvPlpImg.visibility = View.GONE
    }

    /**
     * Looks up every child view once in init, so all the lateinit fields are set before bind or
     * onBindViewHolder touches them. The holder is inflated from list_row_product with plain
     * findViewById, not data binding.
     */
    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var tvProductName: TextView
        lateinit var tvProductTypeName: TextView
        lateinit var tvNewNLP: TextView
        lateinit var ivProduct: ImageView
        lateinit var imageCarouselView: ImageCarouselView
        lateinit var ivWishlist: ImageView
        lateinit var clRoot: ConstraintLayout
        lateinit var btnAddToCard: AnimatedRoundedButtonView
        /**
         * Assigned when declared instead of in init. bindVariantImages and onBindViewHolder both
         * change its visibility.
         */
        val gvPlpImg: LinearLayout = view.findViewById(R.id.gvPlpImg)
        lateinit var mPreviousPriceGroup: LinearLayout
        lateinit var mRegularPriceGroup: View
        lateinit var mRegularPriceValue: TextView
        lateinit var mRegularPriceUnit: TextView
        lateinit var mRegPriceValidTime: TextView
        lateinit var mPreviousPriceValue: TextView
        lateinit var mPreviousPriceUnit: TextView
        lateinit var tvNotOnlineSellable: TextView
        lateinit var mBTILeft: View
        lateinit var mBTIRight: View
        lateinit var line: View
        lateinit var tvTotalReviews: TextView
        lateinit var rbReviews: RatingBar
        lateinit var llFreeDelivery: LinearLayout
        lateinit var divider: View
        lateinit var btQuantity: QuantityButtonView
        lateinit var tvMoreVariant: TextView

        init {
            tvProductName = view.findViewById(R.id.tv_product_name)
            tvProductTypeName = view.findViewById(R.id.tv_product_type_name)
            tvNewNLP = view.findViewById(R.id.tv_new_nlp)
            ivProduct = view.findViewById(R.id.iv_product)
            imageCarouselView = view.findViewById(R.id.image_carousel_view)
            ivWishlist = view.findViewById(R.id.iv_wishlist)
            clRoot = view.findViewById(R.id.clRoot)
            btnAddToCard = view.findViewById(R.id.bt_add_to_cart)
            tvMoreVariant = view.findViewById(R.id.tv_more_variant)
            tvNotOnlineSellable = view.findViewById(R.id.tv_non_online_sellable)
            mRegularPriceGroup =
                view.findViewById(R.id.product_detail_regular_price_box)
            mRegularPriceValue =
                view.findViewById(R.id.product_detail_regular_price_value)
            mRegularPriceUnit =
                view.findViewById(R.id.product_detail_regular_pieces_price)
            mRegPriceValidTime = view.findViewById(R.id.reg_product_valid_datetime)
            mPreviousPriceGroup =
                view.findViewById(R.id.product_detail_previous_price_box)
            mPreviousPriceValue =
                view.findViewById(R.id.product_detail_previous_price_value)
            mPreviousPriceUnit =
                view.findViewById(R.id.product_detail_previous_pieces_price)
            mBTILeft = view.findViewById(R.id.regular_price_bti_left)
            mBTIRight = view.findViewById(R.id.regular_price_bti_right)
            line = view.findViewById(R.id.view)
            tvTotalReviews = view.findViewById(R.id.tv_total_reviews)
            rbReviews = view.findViewById(R.id.rb_reviews)
            llFreeDelivery = view.findViewById(R.id.ll_free_delivery)
            divider = view.findViewById(R.id.divider)
            btQuantity = view.findViewById(R.id.bt_quantity)
            // Attached once for each holder. The listener looks up the item from the holder's
            // position only when the animation runs, so a recycled holder adds the item it shows
            // at that moment.
            btnAddToCard.clickListener = AddToCartAnimationListener(view, this@ProductListAdapter, this)

        }

        /**
         * The wishlist and root click listeners look up the item by absoluteAdapterPosition when
         * tapped instead of capturing it at bind, so they follow the row if it moves. The !! means
         * the item must be loaded at tap time. The carousel listener, by contrast, captures the
         * item and position given here.
         */
        fun bind(
            position: Int,
            retailItemCommunication: RetailItemCommunication
        ) {

            ivWishlist.setOnClickListener {
                wishlistCallBack.addToWishlist(
                    getItem(absoluteAdapterPosition)!!.retailItemCommunication,
                    absoluteAdapterPosition
                )
            }

            clRoot.setOnClickListener {
                productItemCallBack.onProductItemClick(
                    getItem(absoluteAdapterPosition)!!.itemType,
                    getItem(absoluteAdapterPosition)!!.itemNo,
                    absoluteAdapterPosition
                )
            }

            // The add-to-cart button is reset first. The quantity button is then set up with the
            // wishlist icon, the add button and the item, so all three start from a fresh state on
            // each bind.
            btnAddToCard.initAddToCartButton()
            btQuantity.initButton(ivWishlist, btnAddToCard, retailItemCommunication)
            // Receives the current roomView flag and an ImageClickListener that holds the
            // bind-time position. An image tap therefore reports that position even if the row has
            // moved since.
            imageCarouselView.initImageCarousel(
                retailItemCommunication,
                roomView,
                ImageClickListener(this@ProductListAdapter, retailItemCommunication, position)
            )

        }

        /**
         * Forwards a carousel image tap to the adapter's productItemCallBack. It sends the
         * captured item's type and number with the position fixed when the holder was bound.
         */
        inner class ImageClickListener(
            private val adapter: ProductListAdapter,
            private val communication: RetailItemCommunication,
            private val position: Int
        ) : app.browse.filter.ImageClickListener {
            override fun onImageClick() {
                adapter.productItemCallBack.onProductItemClick(
                    communication.getItemType(),
                    communication.getItemNo(),
                    position
                )
            }
        }


        /**
         * Links the add-to-cart button animation to the cart call and to the swap from the add
         * button to the quantity button. The view is used for its context, and the holder is used
         * to find the current row and its views.
         */
        inner class AddToCartAnimationListener(
            private val view: View,
            private val adapter: ProductListAdapter,
            private val holder: ProductViewHolder
        ) : AnimatedRoundedButtonView.AnimationCallback {
            override fun onAnimationMiddle() {

            }

            /**
             * When the animation starts, the item at the holder's current position is passed to
             * ProductUtils.addProductToCartOrWishlist. The call also gets the fixed value 555,
             * which is the same value used in the max-quantity check in onBindViewHolder, plus
             * four boolean flags. If the row has no loaded item, null is passed.
             */
            override fun onAnimationStart() {
                ProductUtils.addProductToCartOrWishlist(
                    view.context,
                    555,
                    adapter.getItem(holder.absoluteAdapterPosition)?.retailItemCommunication,
                    false,
                    false,
                    true,
                    true
                )
            }

            /**
             * When the animation ends, the wishlist icon and add button are hidden and the
             * quantity button is shown with quantity_added formatted with 1. The adapter context
             * is set by this point because it is stored in onCreateViewHolder before any holder
             * exists. The next bind sets the add button's icon, enabled state and background
             * again.
             */
            override fun onAnimationEnd() {

                holder.ivWishlist.visibility = View.GONE
                holder.btnAddToCard.visibility = View.GONE
                holder.btQuantity.visibility = View.VISIBLE
                holder.btQuantity.setButtonText(
                    String.format(
                        adapter.context!!.resources.getString(R.string.quantity_added),
                        1
                    )
                )
            }

        }

    }


    /**
     * Only stores both flags. No rows are rebound, so the new image mode shows once rows are bound
     * again.
     */
    fun changeImageView(roomView: Boolean, contextualImages: Boolean) {
        this.roomView = roomView
        this.contextualImages = contextualImages
    }

    /**
     * Holds the other-searches layout. It has no click handling of its own in this adapter.
     */
    inner class OtherSearchesViewHolder(private val binding: LayoutOtherSearchesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Always turns off the search-history part and passes the row position to the layout's
         * binding variables.
         */
        fun bind(position: Int) {
            binding.setShowSearchHistory(false)
            binding.setViewPosition(position)
        }

    }

    /**
     * Each bind replaces the adapter's binding field, so the adapter always points at the most
     * recently bound similar block.
     */
    inner class RecommendationViewHolder(private val binding: RecommendationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Gives the layout its position and the shared recommendationClickListener, which the
         * layout can use for taps inside the block.
         */
        fun bind(position: Int) {
            this@ProductListAdapter.binding = binding
            binding.setViewPosition(position)
            binding.setRecommendationClickListener(recommendationClickListener)
        }

    }

    /**
     * A plain divider row with no bind method. onBindViewHolder has no LINE branch, so it falls to
     * the else case and nothing is set.
     */
    inner class LineViewHolder(private val binding: EmptyBinding) :
        RecyclerView.ViewHolder(binding.root)


    inner class RecommendedCategoryViewHolder(private val binding: InstantSearchProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Reads the shelves data from the PlpDataManager singleton. A null or empty list hides
         * both the list and its title. Otherwise each bind builds a new ShelvesRecommendedAdapter
         * and a horizontal LinearLayoutManager from the current data and the row position.
         */
        fun bind(position: Int) {
            layoutRecomendedBinding = binding

            val instance: PlpDataManager = PlpDataManager.getInstance()
            if (instance.getShelvesRecommendedCategoryViewData().isNullOrEmpty()) {
                binding.productList.visibility = View.GONE
                binding.productName.visibility = View.GONE
            } else {
                // Repeats the outer null-and-size check with fresh singleton calls. The GONE
                // branch below runs only if the data changes between those calls.
                if (PlpDataManager.getInstance().getShelvesRecommendedCategoryViewData() != null && PlpDataManager.getInstance().getShelvesRecommendedCategoryViewData()!!.size > 0) {
                    val shelvesRecommendedAdapter = ShelvesRecommendedAdapter(
                        context!!,
                        PlpDataManager.getInstance().getShelvesRecommendedCategoryViewData()!!, position
                    )
                    binding.productList.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    binding.productList.adapter = shelvesRecommendedAdapter
                    binding.productList.visibility = View.VISIBLE
                    binding.productName.visibility = View.VISIBLE
                } else {
                    binding.productList.visibility = View.GONE
                    binding.productName.visibility = View.GONE
                }
            }

        }

    }

    /**
     * Maps SIMILAR to 2, RECOMMENDED to 3, RECENTLY_SEARCHED to 4 and LINE to 5. Every other case,
     * including PRODUCT_LIST_ITEM and placeholders that are not yet loaded (null items), falls to
     * the superclass value. These codes must match the branches in onCreateViewHolder, or the
     * casts in onBindViewHolder will get the wrong holder type.
     */
    override fun getItemViewType(position: Int): Int {

        if (getItem(position)?.viewType == Product.ItemType.SIMILAR) {
            return 2
        } else if (getItem(position)?.viewType === Product.ItemType.RECOMMENDED) {
            return 3
        } else if (getItem(position)?.viewType === Product.ItemType.RECENTLY_SEARCHED) {
            return 4
        } else if (getItem(position)?.viewType === Product.ItemType.LINE) {
            return 5
        }

        return super.getItemViewType(position)
    }

    /**
     * Ignores scrollPosition. It asks the most recently bound similar block's recommendationView
     * to refresh and does nothing if none has been bound.
     */
    fun notifySimilarProductAdapter(scrollPosition: Int) {
        binding?.recommendationView?.notifyAdapter()
    }

    /**
     * Switches on viewType again instead of on the holder class. The casts work only while
     * getItemViewType's mapping sends each type to its matching holder. LINE rows, other types and
     * null placeholders reach the empty else branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItem(position)?.viewType) {

            Product.ItemType.RECOMMENDED -> {
                val recommendedCategoryViewHolder = holder as RecommendedCategoryViewHolder
                recommendedCategoryViewHolder.bind(position)
            }

            Product.ItemType.RECENTLY_SEARCHED -> {
                val otherSearchesViewHolder = holder as OtherSearchesViewHolder
                otherSearchesViewHolder.bind(position)
            }

            Product.ItemType.SIMILAR -> {
                val recommendationViewHolder = holder as RecommendationViewHolder
                recommendationViewHolder.bind(position)
            }
            Product.ItemType.PRODUCT_LIST_ITEM -> {

                // Fills the card only for a loaded item that has retailItemCommunication. Other
                // rows keep whatever the recycled holder last showed.
                if (getItem(position) != null && getItem(position)
                        ?.viewType !== Product.ItemType.SIMILAR && getItem(position)?.retailItemCommunication != null
                ) {

                    val product: Product = getItem(position)!!
                    val productViewHolder = holder as ProductViewHolder

                    productViewHolder.tvProductName.text = product.name.toString()
                    productViewHolder.bind(
                        position,
                        product.retailItemCommunication!!
                    )

                    // Uses the type name alone when the measure text is null or empty, and joins
                    // them otherwise. For example, "Chair" with "45x60 cm" becomes "Chair, 45x60
                    // cm".
                    if (TextUtils.isEmpty(getItem(position)!!.itemMeasureReferenceText?.toString())) {
                        productViewHolder.tvProductTypeName.text =
                            product.typeName
                    } else {
                        productViewHolder.tvProductTypeName.text = String.format(
                            "%s, %s", product.typeName,
                            product.itemMeasureReferenceText
                        )
                    }

                    // In room view the carousel is made INVISIBLE rather than GONE, so it still
                    // takes its layout space. The contextual image is loaded with the delayed
                    // loader if there is one, and the main image otherwise.
                    if (roomView) {
                        productViewHolder.ivProduct.visibility = View.VISIBLE
                        productViewHolder.imageCarouselView.visibility = View.INVISIBLE
                        if (product.contextualImageUrl != null) {
                            ImageLoader.loadImageAsyncWithPlaceHolderWithDelay(
                                productViewHolder.ivProduct,
                                product.contextualImageUrl,
                                R.drawable.loading_image_med,
                                R.drawable.no_image_med,
                                true,
                                R.anim.plp_item_enter_anim
                            )
                        } else {
                            ImageLoader.loadImageAsyncWithPlaceHolder(
                                productViewHolder.ivProduct,
                                product.mainImageUrl,
                                R.drawable.loading_image_med,
                                R.drawable.no_image_med, true, R.anim.plp_item_enter_anim
                            )
                        }

                    } else {
                        // Clears the old drawable so a recycled holder does not keep the previous
                        // product's image behind the carousel.
                        productViewHolder.ivProduct.setImageDrawable(null)
                        productViewHolder.ivProduct.visibility = View.INVISIBLE
                        productViewHolder.imageCarouselView.visibility = View.VISIBLE
                    }

                    // Set new/update symbol
                    if (product.retailItemCommunication != null) {
                        // First the price views in the holder are refreshed. Then, if the item has
                        // no displayPriceInfo, ProductPriceHelper is asked to fill it in.
                        PriceViewUtil.refreshPriceUpdatedForPlp(
                            product.retailItemCommunication,
                            productViewHolder,
                            context,
                            false
                        )
                        if (product.retailItemCommunication!!.displayPriceInfo == null) {
                            ProductPriceHelper.updateDisplayPriceInfo(product.retailItemCommunication)
                        }
                        val res: Resources = productViewHolder.tvMoreVariant.resources

                        // Badges follow a fixed priority: new, then new lower price, then the
                        // sustainable tag. An item that is both new and NLP shows only the new
                        // badge. With no badge the view is INVISIBLE, so the card layout keeps its
                        // height.
                        if (ProductTypeUtils.isProductNew(product.retailItemCommunication!!)) {
                            productViewHolder.tvNewNLP.setText(res.getString(R.string.updated_new))
                            productViewHolder.tvNewNLP.setTextColor(res.getColor(R.color.color_ca5008))
                            productViewHolder.tvNewNLP.setVisibility(View.VISIBLE)
                        } else if (ProductTypeUtils.isProductNLP(product.retailItemCommunication!!)) {
                            productViewHolder.tvNewNLP.setText(res.getString(R.string.updated_new_lower_price))
                            productViewHolder.tvNewNLP.setTextColor(res.getColor(R.color.color_cc0008))
                            productViewHolder.tvNewNLP.setVisibility(View.VISIBLE)
                        } else if (product.tag.equals(sustainableMaterialTag, ignoreCase = false)) {
                            productViewHolder.tvNewNLP.setText(res.getString(R.string.sustainable_materials))
                            productViewHolder.tvNewNLP.setTextColor(
                                ContextCompat.getColor(
                                    context!!, R.color.color_0A8A00
                                )
                            )
                            productViewHolder.tvNewNLP.setVisibility(View.VISIBLE)
                        } else {
                            productViewHolder.tvNewNLP.setVisibility(View.INVISIBLE)
                        }
                    }
                    // Asks WishListManager whether the item number is in any wishlist, and picks
                    // the filled or outline heart to match. The !! requires the manager instance
                    // to exist.
                    val isAddedToWishlist = WishListManager.getInstance()!!.isSelectedItemInMultiWishList(
                        product.itemNo
                    )
                    if (isAddedToWishlist) {
                        productViewHolder.ivWishlist.setImageDrawable(
                            ContextCompat.getDrawable(
                                context!!, R.drawable.ic_heart_wishlist_black_filled
                            )
                        )
                    } else {
                        productViewHolder.ivWishlist.setImageDrawable(
                            ContextCompat.getDrawable(
                                context!!, R.drawable.ic_heart_wishlist_black
                            )
                        )
                    }

                    // Once the cart holds the maximum quantity, the add animation is turned off.
                    // Otherwise it is turned back on.
                    if (CartProductManager.getInstance().checkForQuantityMaxReached(
                            product.retailItemCommunication, 555
                        )
                    ) {
                        productViewHolder.btnAddToCard.showAnimation = false
                    } else {
                        productViewHolder.btnAddToCard.showAnimation = true
                    }
                    // Resets the icon on every bind, whatever a recycled holder showed last.
                    productViewHolder.btnAddToCard.setPrimaryIcon(R.drawable.ic_shopping_bag_add)

                    // Show Not Selling Online message
                    if (product.retailItemCommunication!!.isOnlineSellable) {
                        productViewHolder.tvNotOnlineSellable.setVisibility(View.GONE)
                        productViewHolder.btnAddToCard.setEnabled(true)
                        productViewHolder.btnAddToCard.setButtonBackground(R.drawable.primary_peacock_curved_btn_bg)
                    } else {
                        productViewHolder.tvNotOnlineSellable.setVisibility(View.VISIBLE)
                        productViewHolder.btnAddToCard.setEnabled(false)
                        productViewHolder.btnAddToCard.setButtonBackground(R.drawable.animated_rounded_button_disabled)
                    }

                    if (product.retailItemCommunication != null) {
                        // Items with more variants show the label and the variant strip through
                        // bindVariantImages, which may still hide the strip if no variant data is
                        // present. Otherwise both are hidden.
                        if (product.retailItemCommunication!!.isMoreVariants) {
                            productViewHolder.tvMoreVariant.setVisibility(View.VISIBLE)
                            bindVariantImages(productViewHolder, product)
                        } else {
                            productViewHolder.tvMoreVariant.setVisibility(View.GONE)
                            productViewHolder.gvPlpImg.setVisibility(View.GONE)
                        }
                    } else {

                        productViewHolder.tvMoreVariant.setVisibility(View.GONE)
                        productViewHolder.gvPlpImg.setVisibility(View.GONE)
                    }

                    // A non-null ratingValue sets the stars and shows the count in parentheses, so
                    // a ratingCount of 12 shows "(12)". A null rating hides both views.
                    if (product.ratingValue != null) {
                        productViewHolder.rbReviews.rating = product.ratingValue!!.toFloat()
                        productViewHolder.tvTotalReviews.text =
                            String.format("(%s)", product.ratingCount)
                        productViewHolder.rbReviews.visibility = View.VISIBLE
                        productViewHolder.tvTotalReviews.visibility = View.VISIBLE
                    } else {
                        productViewHolder.rbReviews.visibility = View.GONE
                        productViewHolder.tvTotalReviews.visibility = View.GONE
                    }


                    // Uses the adapter position, which counts non-product rows too. Positions 0, 2
                    // and 4 show the divider, and 1, 3 and 5 hide it.
                    if (position%2 == 0) {
                        productViewHolder.divider.visibility = View.VISIBLE
                    } else {
                        productViewHolder.divider.visibility = View.GONE
                    }

                }
            }
            else -> {}

        }
    }

    /**
     * Stores the parent context on every call before inflating. Code 3 inflates the
     * recommended-category layout, 4 other searches, 2 the recommendation block and 5 the line
     * view, all through DataBindingUtil. Any other code gets a list_row_product card inflated
     * without data binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.context = parent.context
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        return if (viewType == 3) {
            val binding =
                DataBindingUtil.inflate<InstantSearchProductBinding>(
                    inflater, R.layout.layout_item_recomended_cate, parent, false
                )
            RecommendedCategoryViewHolder(binding)
        } else if (viewType == 4) {
            val binding =
                DataBindingUtil.inflate<LayoutOtherSearchesBinding>(
                    inflater, R.layout.layout_other_searches, parent, false
                )
            OtherSearchesViewHolder(binding)
        } else if (viewType == 2) {
            val binding =
                DataBindingUtil.inflate<RecommendationBinding>(
                    inflater, R.layout.layout_recommendation, parent, false
                )
            RecommendationViewHolder(binding)
        } else if (viewType == 5) {
            val binding =
                DataBindingUtil.inflate<EmptyBinding>(
                    inflater, R.layout.line_view, parent, false
                )
            LineViewHolder(binding)
        } else {
            ProductViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_row_product, parent, false)
            )
        }
    }

    /**
     * Scrolls the most recently bound similar block. It does nothing if none has been bound.
     */
    fun scrollToPositionInSimilarProduct(scrollPosition: Int) {
        binding?.recommendationView?.scrollToPosition(scrollPosition)
    }

    /**
     * Scrolls the most recently bound recommended-category strip. It does nothing while
     * layoutRecomendedBinding is null.
     */
    fun scrollToPositionRecomendedProductAdapter(scrollPosition: Int) {
        if (layoutRecomendedBinding != null) {
            if (layoutRecomendedBinding!!.productList != null) {
                layoutRecomendedBinding!!.productList.scrollToPosition(scrollPosition)
            }
        }
    }

    companion object {
        /**
         * Items count as the same when their ids are equal. Contents count as the same only when
         * Product's equals returns true, and a false result makes the row rebind.
         */
        val ProductDiffCallback: DiffUtil.ItemCallback<Product> =
            object : DiffUtil.ItemCallback<Product>() {
                override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
                    return oldItem == newItem
                }
            }
    }

    /**
     * A null argument is ignored, so the previous total is kept.
     */
    fun setProductTotalCount(productTotalCount: Int?) {
        if (productTotalCount != null) {
            totalCount = productTotalCount
        }
    }

    /** A tap in an offers product list: a null [item] stands for the whole list. */
    interface ProductClick {
        /**
         * Implementations receive the tapped view, the listing and the home-screen component, and
         * any of the three may be null.
         */
        fun onOfferClick(view: android.view.View?, item: com.selravik.shared.browse.model.ProductListing?, component: com.selravik.homescreen.HomeScreenComponent?)
    }

}
