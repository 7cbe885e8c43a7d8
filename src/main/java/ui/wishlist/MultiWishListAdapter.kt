package ui.wishlist

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BagItemBinding
import app.databinding.LayoutMultiWishListViewBinding
import app.databinding.LayoutCreateListViewBinding
import app.listeners.MultiItemWishListListener
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.model.ShoppingBagRefWishlist
import com.selravik.shared.cart.model.ShoppingLists
import wishlist.WishListManager

/**
 * Adapter class for WishLists
 */
class MultiWishListAdapter(val multiWishListListener: MultiItemWishListListener, private val bagId: String = "", private val triggerFrom: Int = 0) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds rows of all three kinds. Each entry's own viewType field picks its layout, so the
     * order here is the on-screen order.
     */
    private var multiWishlist: List<ShoppingLists>  = mutableListOf()
    private var createListViewType = 0
    private val multiWishListViewType = 1
    private val multiWishListRemoveViewType = 2

    init {
        // With no lists in the manager, the adapter starts empty and shows nothing until
        // updateData is called. The create-list row (a ShoppingLists without a list, view type 0)
        // leads the lists: the manager's lists never hold it.
        if (WishListManager.getInstance()!!.getShoppingLists() != null) {
            multiWishlist = listOf(ShoppingLists()) + WishListManager.getInstance()!!.getShoppingLists()!!
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the type from the item, as getItemViewType does, so each cast below matches the
        // holder onCreateViewHolder built for it.
        val viewType = multiWishlist[position].viewType
        if (viewType == createListViewType)
            (holder as CreateListViewHolder).bind()
        else if (viewType == multiWishListRemoveViewType) {
            val wishlist = multiWishlist[position].getmShoppingBagRefList()
            (holder as MultiWishListRemoveViewHolder).bind(wishlist)

        }
        else {
            val wishlist = multiWishlist[position].getmShoppingBagRefList()
            (holder as MultiWishListViewHolder).bind(wishlist)
        }
    }

    /**
     * Any type other than 0 or 2 gets the normal wishlist row, which mirrors the else branch in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == createListViewType) {
            val layoutCreateListViewBinding: LayoutCreateListViewBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.layout_create_list_view,
                parent, false
            )
            CreateListViewHolder(layoutCreateListViewBinding)
        } else if (viewType == multiWishListRemoveViewType) {
            val removeWishListViewBinding: BagItemBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.layout_multi_wish_list_rm_view,
                parent, false
            )
            MultiWishListRemoveViewHolder(removeWishListViewBinding)
        } else {
            val multiWishListViewBinding: LayoutMultiWishListViewBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.layout_multi_wish_list_view,
                parent, false
            )
            MultiWishListViewHolder(multiWishListViewBinding)
        }
    }

    fun updateData() {
        // Unlike init, this requires the manager's lists to be non-null. The whole list is swapped
        // (the create-list row first, as in init) and every row is redrawn.
        multiWishlist = listOf(ShoppingLists()) + WishListManager.getInstance()!!.getShoppingLists()!!
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return multiWishlist.size
    }

    override fun getItemViewType(position: Int): Int {
        val shoppingListItem = multiWishlist[position]
        return shoppingListItem.viewType
    }

    /**
     * Viewholder for the entry that creates a new wishlist
     *
     */
    inner class CreateListViewHolder(private val binding: LayoutCreateListViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.setListener(multiWishListListener)
            binding.executePendingBindings()
        }
    }

    /**
     * Viewholder class to showcase a wishlist with its item count
     *
     */
    inner class MultiWishListViewHolder(private val binding: LayoutMultiWishListViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(shoppingBagRef: ShoppingBagRefWishlist) {
            binding.setListener(multiWishListListener)
            binding.setBagDetail(shoppingBagRef.shoppingBagRef.bagDetail)
            var qty = 0
            // Only the first section is counted. A null link or an empty section list leaves the
            // count at 0. For example, quantities "2" and "3" give "5".
            // Items without retailItemCommunications or with an empty quantity are skipped.
            shoppingBagRef.shoppingBagRef.bagDetail.shoppingBag?.shoppingBagSectionList?.shoppingBagSection?.firstOrNull()?.shoppingBagItemList?.shoppingBagItem?.map {
                if (it.retailItemCommunications != null && it.itemQty != null && !TextUtils.isEmpty(it.itemQty))
                    qty += it.itemQty.toFloat().toInt()
            }
            binding.setItemCount(qty.toString())
            // This flag does not depend on the row, so every wishlist row gets the same value.
            binding.setIsItemInBag(WishListManager.getInstance()!!.isItemInList())
            binding.executePendingBindings()
        }
    }

    /**
     * ViewHolder for a wishlist shown in remove mode
     *
     */
    inner class MultiWishListRemoveViewHolder(private val binding: BagItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(shoppingBagRef: ShoppingBagRefWishlist) {
            binding.setListener(multiWishListListener)
            binding.setBagDetail(shoppingBagRef.shoppingBagRef.bagDetail)
            binding.executePendingBindings()
        }
    }
}
