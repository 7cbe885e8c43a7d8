/*
 * Shows cart products in a RecyclerView, binding each Product and its stock record from the
 * DeliveryStockManager singleton into a ProductDetailBinding. Each view holder wires the quantity
 * picker on the price text and the remove and restore actions. Every edit changes the Product in
 * place, refreshes the holder's bindings and sets checkValidation to true. Rows are dimmed to half
 * alpha when the product is out of stock or marked removed.
 */
package app.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ProductDetailBinding
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.garvatro.ui.base.CheckoutBaseViewHolder
import com.garvatro.utils.CheckoutUtils
import com.garvatro.utils.CustomPicker
import com.selravik.checkout.phase2.model.Product
import com.tortalio.api.managers.DeliveryStockManager

class CartAdapter(
    private var mutableList: List<Product>,
    private val bothLowAndOutOfStock: DeliveryStockManager.StockStatusType
) : RecyclerView.Adapter<CheckoutBaseViewHolder>() {

    private lateinit var adapterListBinding: ProductDetailBinding

    /**
     * Set to false in init and set to true after any quantity pick, remove or restore; nothing in
     * this adapter sets it back to false.
     */
    val checkValidation = MutableLiveData<Boolean>()

    init {
        checkValidation.value = false
        // Stable ids depend on getItemId returning one unchanging id per product, which here comes
        // from itemNo.
        setHasStableIds(true)
    }

    private var itemClickListener: ItemClickListener? = null

    /**
     * Exposes the same backing list read-only, but the holders still change the Product objects
     * inside it.
     */
    val list: List<Product>
        get() = mutableList

    override fun getItemCount(): Int = mutableList.size

    /**
     * The data variables are applied right away by executePendingBindings before holder.onBind
     * attaches click handling; itemNo!! throws if a product has no itemNo.
     */
    override fun onBindViewHolder(holder: CheckoutBaseViewHolder, position: Int) {
        val adapterListBinding = (holder as CartItemViewHolder).binding
        adapterListBinding.setVariable(BR.product, mutableList[position])
        adapterListBinding.setVariable(
            BR.retailItemCommunication,
            DeliveryStockManager.getInstance().getProduct(list[position].itemNo!!)
        )
        adapterListBinding.setVariable(BR.listener, holder as? CartItemViewHolder)
        adapterListBinding.setVariable(BR.position, position.toString())
        adapterListBinding.executePendingBindings()
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckoutBaseViewHolder {
        // This field is overwritten on every inflate, while binding always uses each holder's own
        // binding.
        adapterListBinding = ProductDetailBinding.inflate(LayoutInflater.from(parent.context))
        return CartItemViewHolder(adapterListBinding, parent, bothLowAndOutOfStock)
    }

    inner class CartItemViewHolder(
        internal val binding: ProductDetailBinding,
        parent: ViewGroup,
        bothLowAndOutOfStock: DeliveryStockManager.StockStatusType
    ) : CheckoutBaseViewHolder(binding.root),
        ItemClickListener {

        private val context = parent.context

        override fun onBind(position: Int) {
            // The adapter-wide listener ends up pointing at whichever holder was bound most
            // recently.
            itemClickListener = this
            val stockProduct = DeliveryStockManager.getInstance()
            if (stockProduct.getStockStatusProduct(list.get(position)) == DeliveryStockManager.StockStatusType.OUT_OF_STOCK) {
                binding.footerLayout.alpha = 0.5f
            }
            if (list.get(position).isProductRemoved) {
                binding.footerLayout.alpha = 0.5f
            }

            // Setting an empty listener makes the root clickable without giving it any action.
            binding.root.setOnClickListener { }

            binding.priceText.setOnClickListener {
                // The picker opens only for products that are in stock and not removed, and offers
                // 1 up to the stock count: with 5 in stock the choices are 1 to 5.
                if ((list.get(position).quantityAvailableInStock != 0) && (!list.get(
                        position
                    ).isProductRemoved)
                ) {
                    CheckoutUtils.showQuantityPicker(binding.priceText, 1,
                        list.get(position).quantityAvailableInStock,
                        object : CustomPicker.PickerCallback {
                            override fun onSelection(quantity: Int) {

                                // Reads adapterPosition when the selection arrives rather than the
                                // position captured at bind time.
                                list.get(adapterPosition).run {
                                    this.quantity = quantity
                                    this.isQuantityError = false
                                }
                                checkValidation.value = true
                                // Re-evaluates every binding expression so the new quantity and
                                // the cleared error state appear.
                                binding.invalidateAll()
                            }

                            override fun onCancel() {
                            }
                        })
                }
            }
        }

        /**
         * Chooses the action from the clicked view's id and ignores any other id.
         */
        override fun onItemClickWithView(position: Int, view: View) {
            when (view.id) {
                R.id.removeItem -> {
                    // Removing an item that is already removed does nothing, so checkValidation is
                    // not set again.
                    if (!list[position].isProductRemoved) {
                        list.get(position).run {
                            binding.footerLayout.alpha = 0.5f
                            this.isProductRemoved = true
                            binding.invalidateAll()
                            checkValidation.value = true
                        }
                    }

                }
                // Restore runs without a check, always resetting the alpha to 1 and clearing the
                // removed flag.
                R.id.restoreItem -> {
                    list.get(position).run {
                        binding.footerLayout.alpha = 1f
                        this.isProductRemoved = false
                        binding.invalidateAll()
                        checkValidation.value = true
                    }
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Products that share an itemNo would get the same id.
        return mutableList[position].itemNo.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position
    }

    interface ItemClickListener {
        fun onItemClickWithView(position: Int, view: View)
    }
}
