/*
 * Shows a list of wishlists, one row per ShoppingLists. Each row is bound with two counts taken
 * from the list's first bag section: the summed item quantity and the number of item entries. Both
 * counts fall back to 0 when that data is missing or malformed. The row position and click
 * listener go to the layout binding, and updateData swaps in a new list.
 */
package ui.wishlist

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemWishlistBinding
import app.listeners.WishlistActionListener.WishlistItemListener
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.model.ShoppingLists

class MyWishListAdapter(
    private var myWishLists: List<ShoppingLists>,
    val wishlistItemClickListener: WishlistItemListener
) :
    RecyclerView.Adapter<MyWishListAdapter.WishListViewHolder>() {

    /**
     * The new list replaces the old one outright and every row is redrawn with no diffing, so
     * callers can pass a fresh list each time.
     */
    fun updateData(myWishLists: List<ShoppingLists>) {
        this.myWishLists = myWishLists
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: WishListViewHolder, position: Int) {
        holder.bind(position, myWishLists[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishListViewHolder {
        val binding: ListItemWishlistBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_wishlist, parent, false
        )
        return WishListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return myWishLists.size
    }

    inner class WishListViewHolder(private val binding: ListItemWishlistBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, wishList: ShoppingLists) {
            binding.setWishList(wishList)
            //compute quantity at bag level based on items qauntity selected
            try {
                var qty = 0
                // Only the first section is summed. Each quantity string is parsed as a float and
                // truncated, so "1.5" and "2" give 1 + 2 = 3. Items without
                // retailItemCommunications or with an empty quantity are skipped. Any null link,
                // an empty section list (index 0 throws) or an unparsable quantity reaches the
                // catch, which shows 0.
                wishList.getmShoppingBagRefList().shoppingBagRef.bagDetail.shoppingBag.shoppingBagSectionList.shoppingBagSection[0].shoppingBagItemList.shoppingBagItem.map {
                    if (it.retailItemCommunications != null && it.itemQty != null && !TextUtils.isEmpty(it.itemQty))
                        qty += it.itemQty.toFloat().toInt()
                }
                binding.setTotalNoOfItems(qty)
            } catch (e: Exception) {
                binding.setTotalNoOfItems(0)
            }
            try {
                // This counts every entry in the first section, including those the quantity sum
                // skipped. A list whose items lack retailItemCommunications can therefore show a
                // nonzero entry count with a total of 0.
                binding.setNoOfItems(wishList.getmShoppingBagRefList().shoppingBagRef.bagDetail.shoppingBag.shoppingBagSectionList.shoppingBagSection[0].shoppingBagItemList.shoppingBagItem.size)
            } catch (e: Exception) {
                binding.setNoOfItems(0)
            }
            binding.setPosition(position)
            binding.setWishlistItemClickListener(wishlistItemClickListener)
            binding.executePendingBindings()
        }

    }

}
