/*
 * Lists the items of the one wishlist named by bagId. Department entries become header rows (view
 * type 2) and all other entries become item rows (view type 0). Item rows offer an expandable
 * banner, a menu icon, swipe actions and an add-to-cart button. Tapping a row flips its expanded
 * flag and writes the changed item to WishListManager under bagId, then redraws every row. The
 * allowed swipe direction depends on store selection and on right-to-left language support. The
 * whole list is replaced through updateList.
 */
package ui.wishlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InnerWishlistDepartmentBinding
import app.databinding.StoreSelectionBinding
import app.listeners.RetailItemListener
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.tortalio.api.layout.TortalioSwipeLayout
import app.cart2.ProductUtils
import wishlist.WishListManager

/**
 * Adapter class for BagDetail
 */
class WishlistDetailAdapter(
    val wishlistDetailClickListener: RetailItemListener,
    val bagId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list starts empty and is only ever set to a non-null list in updateList, which the !!
     * calls below rely on.
     */
    private var mProductList: ArrayList<RetailItemCommunication>? = arrayListOf()
    /**
     * DEPARTMENT maps to 2 and every other type maps to 0. These numbers must match the cases in
     * onCreateViewHolder and the check in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mProductList!![position].viewType == RetailItemCommunication.SL_ITEM_TYPE.DEPARTMENT) 2 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // holder.itemViewType is the type the holder was created with, so the cast matches the
        // inflated layout.
        if (holder.itemViewType == 2) (holder as DepartmentViewHolder).bind(
            mProductList!!.get(position)
        ) else (holder as ItemViewHolder).bind(mProductList!!.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            2 -> {
                val bottomListItemBinding: InnerWishlistDepartmentBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.inner_wishlist_department,
                    parent, false
                )
                DepartmentViewHolder(bottomListItemBinding)
            }
            0 -> {
                val bottomListItemBinding: StoreSelectionBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.inner_wishlist_adapter,
                    parent, false
                )
                ItemViewHolder(bottomListItemBinding)
            }
            else -> {
                // getItemViewType never returns anything but 0 or 2. Other values still get an
                // ordinary item row.
                val bottomListItemBinding: StoreSelectionBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.inner_wishlist_adapter,
                    parent, false
                )
                ItemViewHolder(bottomListItemBinding)
            }
        }
    }

    fun updateList(productList: ArrayList<RetailItemCommunication>) {
        mProductList = productList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mProductList!!.size
    }

    /**
     * ViewHolder class for department products
     *
     */
    inner class DepartmentViewHolder(private val binding: InnerWishlistDepartmentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(retailItemCommunication: RetailItemCommunication) {
            binding.setRetailItemComm(retailItemCommunication)
            binding.executePendingBindings()
        }
    }

    /**
     * Viewholder class for wishlist items
     *
     */
    inner class ItemViewHolder(val binding: StoreSelectionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(retailItemCommunication: RetailItemCommunication) {
            binding.setRetailItemComm(retailItemCommunication)
            binding.setClickListner(wishlistDetailClickListener)
            // The flag is flipped on the shared item object itself, so the manager update and the
            // full redraw both see the new state. The banner is also shown or hidden right away
            // for this row.
            binding.storeItemContainer.setOnClickListener {
                retailItemCommunication.isSPRExpanded =
                    !retailItemCommunication.isSPRExpanded
                WishListManager.getInstance()!!.updateItemWishList(
                    bagId,
                    retailItemCommunication
                )

                if (retailItemCommunication.isSPRExpanded) {
                    binding.bannerLayout.visibility = View.VISIBLE
                } else {
                    binding.bannerLayout.visibility = View.GONE
                }

                notifyDataSetChanged()
            }
            binding.checkIcon.setOnClickListener {
                // The position is read at click time, so it follows later list changes. It can be
                // RecyclerView.NO_POSITION if the row is no longer in the adapter.
                wishlistDetailClickListener.onMenuClick(
                    retailItemCommunication,
                    absoluteAdapterPosition
                )
            }
            binding.setIsStoreSelected(UiUtil.isStoreSelected())
            // RTL with no store selected gives 2, no store selected gives 1, and a selected store
            // gives 3 in any language. In onOpen below, 1 calls onSwipeLeft, 2 calls onSwipeRight
            // and 3 calls neither.
            when {
                com.garvatro.utils.CheckoutUtils.isLanguageRTLSupported() && !UiUtil.isStoreSelected() -> binding.swipeLayout.setCurrentDirection(
                    2
                )
                !UiUtil.isStoreSelected() -> binding.swipeLayout.setCurrentDirection(1)
                else -> binding.swipeLayout.setCurrentDirection(3)
            }
            // Both icons are reset on every bind because onOpening hides one of them. Without this
            // reset, a recycled row could keep an icon hidden.
            binding.deliveryIcon.visibility = View.VISIBLE
            binding.arrowIcon.visibility = View.VISIBLE

            binding.swipeLayout.setOnActionsListener(object : TortalioSwipeLayout.OnActionsListener {
                override fun onOpen(direction: Int, isContinuous: Boolean) {

                    if (direction == 1) {
                        wishlistDetailClickListener.onSwipeLeft(
                            retailItemCommunication,
                            binding.swipeLayout
                        )


                    } else if (direction == 2) {
                        wishlistDetailClickListener.onSwipeRight(
                            retailItemCommunication,
                            binding.swipeLayout
                        )
                    }
                }

                override fun onClose() {

                }

                override fun onOpening(direction: Int, isContinuous: Boolean) {
                    // While opening in direction 2, the arrow is hidden. In any other direction,
                    // the delivery icon is hidden instead. INVISIBLE keeps each icon's space, so
                    // the layout does not shift.
                    if (direction == 2) {
                        binding.deliveryIcon.visibility = View.VISIBLE
                        binding.arrowIcon.visibility = View.INVISIBLE
                    } else {
                        binding.arrowIcon.visibility = View.VISIBLE
                        binding.deliveryIcon.visibility = View.INVISIBLE
                    }
                }
            })
            binding.addToCartButton.clickListener = object : AnimatedRoundedButtonView.AnimationCallback {
                override fun onAnimationStart() {
                    // The item is handed to ProductUtils as soon as the button animation starts,
                    // not when it ends, together with REQUEST_CODE_ADD_TO_CART.
                    ProductUtils.addProductToCartOrWishlist(
                        binding.addToCartButton.context!!,
                        REQUEST_CODE_ADD_TO_CART,
                        retailItemCommunication
                    )
                }

                override fun onAnimationMiddle() {

                }

                override fun onAnimationEnd() {

                }

            }
            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Request code passed along with every add-to-cart call from item rows.
         */
        private const val REQUEST_CODE_ADD_TO_CART = 555
    }
}
