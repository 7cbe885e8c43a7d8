/*
 * Binds a list of products into RecyclerView rows, either as a fixed set of loading placeholders
 * or as product cards, depending on itemType. In product mode, onBindViewHolder fills each card:
 * name, type and measure text, price views, a status label, wishlist heart, add-to-cart state,
 * separators and the more-variants note. Taps on the heart, the card and the images are sent out
 * through the WishlistListener and ProductItemClickListener. ProductViewHolder looks up its views
 * once and wires the add-to-cart button, so starting its animation adds the item to the cart and
 * ending it swaps the button for a quantity control. The same itemType decides view type, holder
 * class and item count, so every row shares one mode.
 */
package com.selravik.tortalio.ksa.view.plp.adapter

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.browse.filter.ImageClickListener
import app.cart2.ProductUtils
import app.product.listener.ProductItemClickListener
import app.product.listener.WishlistListener
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.ksa.utils.CartProductManager
import com.selravik.tortalio.ksa.utils.ProductTypeUtils
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView
import com.selravik.tortalio.ksa.view.pip.view.ImageCarouselView
import com.selravik.tortalio.ksa.view.pip.view.QuantityButtonView
import com.selravik.tortalio.util.PriceViewUtil
import com.selravik.shared.browse.model.Product
import com.selravik.shared.util.ProductPriceHelper
import wishlist.WishListManager

/**
 * Every row follows the single itemType held here, and products is read by position both in
 * onBindViewHolder and in the holders' add-to-cart callback through getList.
 */
class PlpProductAdapter(
    internal val context: Context,
    productList: List<Product>,
    private val wishlistCallBack: WishlistListener,
    internal val productItemCallBack: ProductItemClickListener,
    private var itemType: ItemType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Exact tag value, compared case-sensitively, that selects the sustainable-materials label
     * when neither the new check nor the new-lower-price check matches.
     */
    private val sustainableTag: String = "MORE_SUSTAINABLE_MATERIAL"
    private var products: List<Product>
    /**
     * Recomputed from products.size on each product bind and used only to decide which rows hide
     * the line view.
     */
    private var columnCount: Int = 0

    init {
        this.products = productList
    }

    /**
     * Reports the item's retail data and the bound position to the wishlist listener; this method
     * does not change the heart icon itself.
     */
    private fun toggleWishlist(position: Int, itemLayoutView: android.view.View) {
        wishlistCallBack.addToWishlist(products[position].retailItemCommunication, position)
    }

    /**
     * Passes the position captured when the row was bound, not the holder's current adapter
     * position.
     */
    private fun openProductDetail(position: Int, itemLayoutView: android.view.View) {
        productItemCallBack.onProductItemClick(position)
    }

    /**
     * Maps the adapter-wide mode to 0 for loading and 1 for products, so every row reports the
     * same view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (itemType) {
            ItemType.LOADING -> 0
            ItemType.PRODUCT_VIEW -> 1
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Chooses the layout from itemType, not from the viewType argument; the two agree because
     * getItemViewType derives its value from the same field.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (itemType) {
            ItemType.LOADING -> {
                LoadingViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_product_item_loading, parent, false)
                )
            }
            ItemType.PRODUCT_VIEW -> {
                ProductViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_row_product, parent, false)
                )
            }
            else -> ProductViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_row_product, parent, false)
            )
        }
    }

    /**
     * Only PRODUCT_VIEW rows are filled here; loading rows keep their inflated layout as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (itemType) {

            ItemType.PRODUCT_VIEW -> {

                val mProductViewHolder: ProductViewHolder = holder as ProductViewHolder
                var mListItem: Product = products[position]

                mProductViewHolder.tvProductName.text = (mListItem.name.toString())

                // bind runs first so the add-to-cart button, the quantity control and the image
                // carousel are reset for the new item before the rest of the row is styled.
                mProductViewHolder.bind(
                    position,
                    mListItem.retailItemCommunication
                )


                // The line starts visible on each bind because recycled holders can carry GONE
                // from an earlier item; then with 6 products positions 4 and 5 hide it, and with 5
                // products only position 4 does.
                columnCount = products.size
                mProductViewHolder.line.visibility = android.view.View.VISIBLE
                if (columnCount % 2 == 0) {
                    if (mProductViewHolder.adapterPosition == columnCount - 1 || mProductViewHolder.adapterPosition == columnCount - 2) {
                        mProductViewHolder.line.visibility =
                            android.view.View.GONE
                    }
                } else if (mProductViewHolder.adapterPosition == columnCount - 1) {
                    mProductViewHolder.line.visibility =
                        android.view.View.GONE
                }

                // show the type name, followed by the measure text when there is one
                if (TextUtils.isEmpty(mListItem.itemMeasureReferenceText.toString())) {
                    mProductViewHolder.tvProductTypeName.text = mListItem.typeName
                } else {
                    // For example, typeName "Chair" with measure "45x45 cm" becomes "Chair, 45x45
                    // cm".
                    val typeAndMeasure =
                        java.lang.String.format(
                            "%s, %s",
                            mListItem.typeName,
                            mListItem.itemMeasureReferenceText
                        )
                    mProductViewHolder.tvProductTypeName.text = typeAndMeasure
                }

                if (mListItem.retailItemCommunication != null) {
                    // Receives the whole holder, whose regular-price, previous-price and BTI views
                    // are public fields set up in its init.
                    PriceViewUtil.refreshPriceUpdatedForPlp(
                        mListItem.retailItemCommunication,
                        mProductViewHolder,
                        context,
                        false
                    )

                    // request for missing display price info details
                    if (mListItem.retailItemCommunication.displayPriceInfo == null) {
                        // Runs after the price refresh above, so this bind draws the prices with
                        // whatever display info was present beforehand.
                        ProductPriceHelper.updateDisplayPriceInfo(mListItem.retailItemCommunication)
                    }

                    val mRes: Resources = context.resources
                    // Label priority is new first, then new-lower-price, then the sustainable tag;
                    // a product matching several checks shows only the first.
                    if (ProductTypeUtils.isProductNew(mListItem.retailItemCommunication)) {
                        mProductViewHolder.tvNewNLP.text = mRes.getString(R.string.updated_new)
                        mProductViewHolder.tvNewNLP.setTextColor(
                            mRes.getColor(R.color.color_ca5008)
                        )
                        mProductViewHolder.tvNewNLP.visibility = android.view.View.VISIBLE
                    } else if (ProductTypeUtils.isProductNLP(mListItem.retailItemCommunication)) {
                        mProductViewHolder.tvNewNLP.text =
                            mRes.getString(R.string.updated_new_lower_price)
                        mProductViewHolder.tvNewNLP.setTextColor(
                            mRes.getColor(R.color.color_cc0008)
                        )
                        mProductViewHolder.tvNewNLP.visibility = android.view.View.VISIBLE
                    } else if (mListItem.tag.equals(sustainableTag, ignoreCase = false)) {
                        mProductViewHolder.tvNewNLP.text =
                            mRes.getString(R.string.sustainable_materials)
                        mProductViewHolder.tvNewNLP.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_0A8A00
                            )
                        )
                        mProductViewHolder.tvNewNLP.visibility = android.view.View.VISIBLE
                    } else {
                        // INVISIBLE rather than GONE keeps the label's space in the layout when no
                        // label applies.
                        mProductViewHolder.tvNewNLP.visibility =
                            android.view.View.INVISIBLE
                    }
                }

                // set if to like or not
                if (WishListManager.getInstance()!!
                        .isSelectedItemInMultiWishList(mListItem.itemNo)) {
                    // The heart is filled when the manager reports the item number as selected;
                    // getInstance() is asserted non-null, so a missing manager throws here.
                    mProductViewHolder.ivWishlist.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_heart_wishlist_black_filled))
                } else {
                    mProductViewHolder.ivWishlist.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_heart_wishlist_black))
                }
                // Both listeners are set again on every bind, and the root listener replaces the
                // one installed in ProductViewHolder's init, so root taps report the bound
                // position.
                mProductViewHolder.ivWishlist.setOnClickListener { view -> toggleWishlist(position, view) }
                mProductViewHolder.clRoot.setOnClickListener { view -> openProductDetail(position, view) }

                // The result only toggles the button's animation flag; whether the button is
                // enabled is decided separately by online sellability below.
                var checkLimitReached: Boolean =
                    CartProductManager.getInstance()
                        .checkForQuantityMaxReached(
                            mListItem.retailItemCommunication,
                            555
                        )
                if (checkLimitReached) {
                    mProductViewHolder.btnAddToCard.showAnimation = false
                } else {
                    mProductViewHolder.btnAddToCard.showAnimation = true
                }
                mProductViewHolder.btnAddToCard.setPrimaryIcon(R.drawable.ic_shopping_bag_add)

                // Items that are not sellable online show a notice and a disabled add button
                // dimmed to 15% opacity; sellable items restore both, since holders are reused.
                if (products[position].retailItemCommunication.isOnlineSellable) {
                    mProductViewHolder.tvNotOnlineSellable.visibility =
                        android.view.View.GONE
                    mProductViewHolder.btnAddToCard.isEnabled = true
                    mProductViewHolder.btnAddToCard.alpha =
                        1.0f
                } else {
                    mProductViewHolder.tvNotOnlineSellable.visibility =
                        android.view.View.VISIBLE
                    mProductViewHolder.btnAddToCard.isEnabled = false
                    mProductViewHolder.btnAddToCard.alpha =
                        0.15f
                }
                // Even positions such as 0, 2 and 4 show the divider, and odd ones hide it.
                if (position % 2 == 0) {
                    mProductViewHolder.divider.visibility =
                        android.view.View.VISIBLE
                } else {
                    mProductViewHolder.divider.visibility =
                        android.view.View.GONE
                }
                if (products[position].retailItemCommunication.isMoreVariants) {
                    mProductViewHolder.tvMoreVariant.visibility =
                        android.view.View.VISIBLE
                } else {
                    mProductViewHolder.tvMoreVariant.visibility =
                        android.view.View.GONE
                }

            }
            else -> {}
        }
    }


    /**
     * Loading mode reports a fixed 4 placeholder rows whatever the product list holds; product
     * mode reports one row per product.
     */
    override fun getItemCount(): Int {

        when (itemType) {
            ItemType.LOADING -> {
                return 4
            }
            ItemType.PRODUCT_VIEW -> {
                return (products.size)
            }

            else -> return 0
        }

    }

    /**
     * Returns the adapter's own list, not a copy; the add-to-cart callback indexes into it by
     * adapter position.
     */
    fun getList(): List<Product> {
        return (products)
    }

    /**
     * Holds no view references, since loading rows receive no binding.
     */
    inner class LoadingViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * Looks up its views once at creation and keeps them in public fields that onBindViewHolder
     * writes to on each bind.
     */
    inner class ProductViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {

        lateinit var tvProductName: TextView
        lateinit var tvProductTypeName: TextView
        lateinit var tvNewNLP: TextView
        lateinit var imageCarouselView: ImageCarouselView
        lateinit var ivWishlist: ImageView
        lateinit var clRoot: ConstraintLayout
        lateinit var btnAddToCard: AnimatedRoundedButtonView
        lateinit var tvMoreVariant: TextView
        lateinit var tvNotOnlineSellable: TextView


        // Regular price group
        lateinit var mRegularPriceGroup: android.view.View
        lateinit var mRegularPriceValue: TextView
        lateinit var mRegularPriceUnit: TextView
        lateinit var mRegPriceValidTime: TextView

        // Previous price
        lateinit var mPreviousPriceGroup: LinearLayout
        lateinit var mPreviousPriceValue: TextView
        lateinit var mPreviousPriceUnit: TextView

        // BTI price markers
        lateinit var mBTILeft: android.view.View
        lateinit var mBTIRight: android.view.View


        lateinit var divider: android.view.View
        lateinit var line: android.view.View
        lateinit var btQuantity: QuantityButtonView

        init {
            tvProductName = view.findViewById(R.id.tv_product_name)
            tvProductTypeName = view.findViewById(R.id.tv_product_type_name)
            tvNewNLP = view.findViewById(R.id.tv_new_nlp)
            imageCarouselView = view.findViewById(R.id.image_carousel_view)
            ivWishlist = view.findViewById(R.id.iv_wishlist)
            clRoot = view.findViewById(R.id.clRoot)
            btnAddToCard = view.findViewById(R.id.bt_add_to_cart)
            tvMoreVariant = view.findViewById(R.id.tv_more_variant)
            tvNotOnlineSellable = view.findViewById(R.id.tv_non_online_sellable)
            //regular price
            mRegularPriceGroup = view.findViewById(R.id.product_detail_regular_price_box)
            mRegularPriceValue = view.findViewById(R.id.product_detail_regular_price_value)
            mRegularPriceUnit = view.findViewById(R.id.product_detail_regular_pieces_price)
            mRegPriceValidTime = view.findViewById(R.id.reg_product_valid_datetime)

            //pre price
            mPreviousPriceGroup = view.findViewById(R.id.product_detail_previous_price_box)
            mPreviousPriceValue = view.findViewById(R.id.product_detail_previous_price_value)
            mPreviousPriceUnit = view.findViewById(R.id.product_detail_previous_pieces_price)

            //BTI
            mBTILeft = view.findViewById(R.id.regular_price_bti_left)
            mBTIRight = view.findViewById(R.id.regular_price_bti_right)


            divider = view.findViewById(R.id.divider)
            line = view.findViewById(R.id.view)
            btQuantity = view.findViewById(R.id.bt_quantity)



            // Registered once per holder, so it reads the item through adapterPosition at call
            // time instead of a captured position, which keeps it tied to whatever item the
            // recycled holder currently shows.
            btnAddToCard.clickListener = (object : AnimatedRoundedButtonView.AnimationCallback {
                override fun onAnimationEnd() {
                    ivWishlist.visibility = android.view.View.GONE
                    btnAddToCard.visibility = android.view.View.GONE
                    btQuantity.visibility = android.view.View.VISIBLE
                    // The quantity text is formatted with a fixed count of 1, and the heart and
                    // add button are hidden at the same moment.
                    btQuantity.setButtonText(String.format(context.resources.getString(R.string.quantity_added), 1))
                }

                override fun onAnimationStart() {
                    // The cart add happens when the animation starts, for the item at the holder's
                    // current position, tagged with the listing page type and with a snackbar
                    // requested.
                    ProductUtils.addProductToCartOrWishlist(
                        context,
                        555,
                        getList()[adapterPosition].retailItemCommunication,
                        pageType = "product listing page",
                        showSnackBar = true
                    )
                }

                override fun onAnimationMiddle() {}
            })

            // onBindViewHolder overwrites this listener on each bind, so it only applies until the
            // first bind.
            clRoot.setOnClickListener { view -> onRootClick(view) }
        }

        /**
         * Uses the holder's live position, unlike the bind-time listener that replaces it.
         */
        private fun onRootClick(view: android.view.View) {
            productItemCallBack.onProductItemClick(this.adapterPosition)
        }

        /**
         * Resets the per-item widgets on every bind: the add button, the quantity control (which
         * is given the heart and add button along with the item), and the image carousel for the
         * new item.
         */
        fun bind(
            position: Int,
            retailItemCommunication: RetailItemCommunication) {

            // initialize our animated button
            btnAddToCard.initAddToCartButton()


            btQuantity.initButton(ivWishlist, btnAddToCard, retailItemCommunication)

            // initialize image carousel
            imageCarouselView.initImageCarousel(retailItemCommunication, false,
                object : ImageClickListener {
                    // Image taps reuse the product-click listener with the position that was
                    // passed to bind.
                    override fun onImageClick() {
                        // forward the image click as a product item click
                        productItemCallBack.onProductItemClick(position)
                    }
                })


        }
    }

    /**
     * The two adapter modes; one value applies to all rows at once and drives view type, holder
     * class and item count.
     */
    enum class ItemType {
        LOADING, PRODUCT_VIEW

    }
}
