/*
 * Declares the login, sign-up and make-a-wish-list callbacks and nests five separate callback
 * interfaces for toolbar, list items, store exploring, list menu and proceed or skip prompts.
 * Implementing the outer interface does not require implementing any nested one, so each screen
 * adopts only the groups it handles.
 */
package app.listeners

import com.selravik.shared.cart.model.ShoppingLists

interface WishlistActionListener {

    interface WishlistToolbarListener {
        fun onAddWishlistClick()
        fun onMenuClick()
    }

    interface WishlistItemListener {
        fun onWishlistItemClick(shoppingLists: ShoppingLists)
        fun onWishlistMenuClick(shoppingLists: ShoppingLists)
    }

    interface StoreExploreListener {
        fun onSeePopularProductClick()
        fun onEditChangeStoreClick()
    }

    /**
     * Five of the six actions receive the ShoppingLists they target; onWishListCreateIspc receives
     * only the new list's name.
     */
    interface WishlistMenuListener {
        fun onWishListCreateIspc(wishListName: String)
        fun onWishListQuickAddMenuItemClick(shoppingLists: ShoppingLists)
        fun onWishListCopyAllItemsMenuItemClick(shoppingLists: ShoppingLists)
        fun onWishListRemoveAllItemClick(shoppingLists: ShoppingLists)
        fun onWishListRenameMenuItemClick(shoppingLists: ShoppingLists)
        fun onWishListDeleteMenuItemClick(shoppingLists: ShoppingLists)
    }

    fun onLoginClick()
    fun onMakeAWishListClick()
    fun onSignUpClick()

    interface ProceedSkipListener {
        fun onProceedClick()
        fun onSkipForNowClick()
    }
}
