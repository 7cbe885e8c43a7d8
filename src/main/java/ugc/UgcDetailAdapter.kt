/*
 * Shows retail items in a RecyclerView, reading them from the LiveData's current value each time
 * rows are counted or bound. Each row is a data-bound layout given its item, its position, the
 * shared click listener and the adapter itself. The row's animated button adds the item to cart or
 * wishlist as soon as its animation starts. The adapter also exposes an observable boolean that
 * flips on every updateViewForWishlistIcon call, so layouts bound to it can refresh their wishlist
 * icon.
 */
package ugc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.cart2.ProductUtils
import app.databinding.RetailItemBinding
import app.pagination.ProductActionListener
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.ksa.utils.CartProductManager
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView
import com.selravik.ksa.tortalio.R

class UgcDetailAdapter(
    val productList: MutableLiveData<List<RetailItemCommunication>>,
    val ugcClickListener: ProductActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every holder comes from onCreateViewHolder as a ProductViewHolder, so this cast holds while
     * that stays the only type built.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductViewHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<RetailItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_rv_ugc_detail,
            parent,
            false
        )
        return ProductViewHolder(binding)
    }

    var updateWishlistIconEvent = ObservableField<Boolean>(false)
        private set
    override fun getItemCount(): Int {
        // A LiveData with no value yet counts as zero rows.
        return productList.value?.size ?: 0
    }

    fun updateViewForWishlistIcon() {
        // The value is toggled rather than set to true, so every call changes it and
        // ObservableField notifies observers even on repeated calls.
        updateWishlistIconEvent.set((updateWishlistIconEvent.get())!!.not())
    }

    inner class ProductViewHolder(val binding: RetailItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.setRetailItemCom(productList.value!![position])
            binding.setPosition(position)
            binding.roundedButton.clickListener = (object : AnimatedRoundedButtonView.AnimationCallback {
                override fun onAnimationStart() {
                    // When the quantity cap is reached only the button animation is suppressed;
                    // the add call below still runs either way.
                    if (CartProductManager.getInstance().checkForQuantityMaxReached(binding.retailItemCom, 555)) {
                        binding.roundedButton.showAnimation = false
                    }
                    ProductUtils.addProductToCartOrWishlist(binding.roundedButton.context, 555, binding.retailItemCom)
                }

                override fun onAnimationEnd() {

                }

                override fun onAnimationMiddle() {
                }

            })
            binding.setUgcClickListener(ugcClickListener)
            binding.setAdapter(this@UgcDetailAdapter)
        }
    }

}
