/*
 * Holds a context and the selected shopping bag items, and defines no behaviour.
 */
package cart.wishlist

import android.content.Context

import com.selravik.shared.cart.model.ShoppingBagItem

import java.util.ArrayList

class SelectedWishListHolder(
    private val context: Context,
    private val selectedWishListItems: ArrayList<ShoppingBagItem>
) {

}
