/*
 * Hosts the wishlist screens inside one container fragment: on creation it builds the home list
 * fragment, wires listener objects into it, and later swaps in a detail fragment when a wishlist
 * is tapped. It inflates a custom toolbar whose title and icons are driven by child fragments
 * through a shared ToolbarController, and whose back icon pops the child back stack or leaves the
 * host activity. A wishlist's overflow menu is a bottom sheet whose entries depend on whether the
 * bag's first section holds items. Most choices are forwarded to wishlistMenuItemClick, but
 * copying all items first adds them to the cart here. Toolbar updates have no effect until
 * getRightMenu has inflated the binding.
 */
package com.selravik.tortalio.ksa.view.wishlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.WishlistToolbarBinding
import app.listeners.ToolbarController
import app.listeners.WishlistActionListener
import app.listeners.WishlistActionListener.WishlistMenuListener
import app.listeners.WishlistActionListener.WishlistItemListener
import app.listeners.WishlistActionListener.WishlistToolbarListener
import app.menu.MenuItemClickListener
import com.selravik.base.AppConfigManager
import com.selravik.base.config.model.CustomMenuItem
import com.selravik.base.products.model.Quantity
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.fragments.ContentFragment
import com.selravik.tortalio.ksa.BaseFragmentForNewModules
import com.selravik.tortalio.ksa.view.menu.MenuBottomSheetDialog
import com.selravik.tortalio.ksa.view.wishlist.view.WishlistDetailFragment
import com.selravik.tortalio.ksa.view.wishlist.view.WishlistHomeFragment
import com.selravik.tortalio.util.StockTypeCache
import com.selravik.ksa.tortalio.R
import com.selravik.shared.analytics.Actions
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.cart.model.ShoppingBagItem
import com.selravik.shared.cart.model.ShoppingLists
import com.selravik.shared.util.IkeaLibTempStateCache
import wishlist2.WishlistUtils
import java.util.ArrayList

class WishlistBaseFragment : BaseFragmentForNewModules() {
    /**
     * Null until getRightMenu inflates the toolbar; every toolbar update goes through a safe call,
     * so updates made before then are silently ignored.
     */
    private var toolbarBinding: WishlistToolbarBinding? = null
    /**
     * Created in onCreate; the toolbar and action listeners below call into it, so they must not
     * fire before onCreate has run.
     */
    lateinit var wishlistHomeFragment: WishlistHomeFragment
    /**
     * Not assigned in this class, so the owner must set it before any wishlist menu entry is
     * chosen; otherwise the first access throws UninitializedPropertyAccessException.
     */
    lateinit var wishlistMenuItemClick: WishlistMenuListener
    /**
     * Read only by the toolbar menu button; while it is null, tapping that button does nothing.
     */
    var selectedWishlistShoppingLists: ShoppingLists? = null

    fun getToolbarBinding(): WishlistToolbarBinding? {
        return toolbarBinding
    }

    /**
     * Handed to both child fragments so either can retitle the shared toolbar; a null or empty
     * title hides the title view instead of showing blank text.
     */
    private val toolbarListener = object : ToolbarController {
        override fun setToolbarTitle(title: String?) {
            toolbarBinding?.apply {
                if (!title.isNullOrEmpty()) {
                    textView.text = title
                    textView.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.GONE
                }
            }
        }

        override fun showAddWishlistIcon(show: Boolean) {
            toolbarBinding?.apply {
                // GONE rather than INVISIBLE, so a hidden icon takes no space in the toolbar
                // layout.
                imageView1.visibility = if (show) View.VISIBLE else View.GONE
            }
        }

        override fun showBackIcon(show: Boolean) {
            toolbarBinding?.apply {
                imageView2.visibility = if (show) View.VISIBLE else View.GONE
            }
        }

        override fun showMenuIcon(show: Boolean) {
            toolbarBinding?.apply {
                imageView3.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
    }

    private val wishlistToolbarListener = object : WishlistToolbarListener {
        override fun onMenuClick() {
            // The elvis return leaves onMenuClick when no list is selected; passing true is what
            // allows the in-store purchase code entry in the menu.
            showWishlistMenu(selectedWishlistShoppingLists ?: return, true)
        }

        override fun onAddWishlistClick() {
            wishlistHomeFragment.checkWishListAndOpenDialog()
        }
    }

    private val wishlistItemClickListener = object : WishlistItemListener {
        override fun onWishlistItemClick(mSelectedItem: ShoppingLists) {
            // Bag id and name are read through a non-null chain, so a list without bag detail or
            // shopping bag throws here.
            val wishlistDetailFragment: WishlistDetailFragment =
                WishlistDetailFragment.newInstance(
                    mSelectedItem.getmShoppingBagRefList().shoppingBagRef.bagDetail.shoppingBag.bagId,
                    mSelectedItem.getmShoppingBagRefList().shoppingBagRef.bagDetail.shoppingBag.bagName
                )
            // The detail fragment gets the same toolbar controller as the home fragment, so both
            // drive one toolbar.
            wishlistDetailFragment.setWishlistToolbarListener(toolbarListener)
            updateFragment(wishlistDetailFragment)
        }

        override fun onWishlistMenuClick(mSelectedItem: ShoppingLists) {
            // Uses the default false, so a menu opened from a list row never offers the in-store
            // purchase code entry.
            showWishlistMenu(mSelectedItem)
        }

    }

    /**
     * Each action is delegated to the home fragment, which owns the login, sign-up and
     * create-wishlist flows.
     */
    private val wishlistClickListener = object : WishlistActionListener {
        override fun onLoginClick() {
            wishlistHomeFragment.openLoginActivity()

        }

        override fun onMakeAWishListClick() {
            wishlistHomeFragment.checkWishListAndOpenDialog()
        }

        override fun onSignUpClick() {
            wishlistHomeFragment.openSignupActivity()
        }
    }

    private fun onBackClick(fragment: WishlistBaseFragment, view: View) {
        // With more than one entry on the child back stack, back pops one child screen; otherwise
        // the back press is handed to the host activity.
        if (fragment.childFragmentManager.backStackEntryCount > 1) {
            fragment.childFragmentManager.popBackStack()
        } else {
            hostActivity.goBack()
        }
    }

    override fun getRightMenu(context: Context?, parent: ViewGroup?): View {
        // Inflated from mContext, not the context argument, and not attached to parent; the caller
        // attaches the returned root.
        toolbarBinding =
            DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.toolbar_wishlist, parent, false)
        toolbarBinding?.setWishlistToolbarClickListener(wishlistToolbarListener)

        // The back icon is wired directly here, while the add and menu icons go through the
        // data-binding listener set above.
        toolbarBinding?.imageView2!!.setOnClickListener { onBackClick(this, it) }
        return toolbarBinding!!.root
    }

    override fun needLeftCrossFadeMenu(): Boolean {
        return false
    }

    companion object {
        /**
         * Lets Java callers write WishlistBaseFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(): ContentFragment {
            return WishlistBaseFragment()
        }

        /**
         * Shared key strings; declared var, so any code can reassign them at runtime.
         */
        var BAG_ID = "BAG_ID"
        var TRIGGER_FROM = "TRIGGER_FROM"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The home fragment is rebuilt and given all three listeners on every onCreate, then made
        // the initial child screen.
        wishlistHomeFragment = WishlistHomeFragment.newInstance()
        wishlistHomeFragment.setWishlistClickListener(wishlistClickListener)
        wishlistHomeFragment.setWishlistToolbarListener(toolbarListener)
        wishlistHomeFragment.setWishlistItemClickListener(wishlistItemClickListener)
        setInitialFragment(wishlistHomeFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    private fun showWishlistMenu(list: ShoppingLists, showMyListMenu: Boolean = false) {
        var dialog: MenuBottomSheetDialog

        // Counts items in the first section only; the safe calls and getOrNull(0) turn a missing
        // bag, no sections or a missing item list into 0. Example: a first section holding 3 items
        // gives 3 and selects the full menu.
        val shoppingListSize =
            list.getmShoppingBagRefList().shoppingBagRef?.bagDetail?.shoppingBag?.shoppingBagSectionList?.shoppingBagSection?.getOrNull(
                0
            )?.shoppingBagItemList?.shoppingBagItem?.size
                ?: 0
        // Stays empty when the bag name is missing or empty; it is inserted into the rename,
        // delete and empty-list format strings.
        var title = ""
        val bagDetail = list.getmShoppingBagRefList().shoppingBagRef.bagDetail
        if (bagDetail != null && bagDetail.shoppingBag != null && !TextUtils.isEmpty(bagDetail.shoppingBag.bagName)) {
            title =
                bagDetail.shoppingBag.bagName
        }

        // With zero items only add, rename and delete are offered, since the bulk entries need
        // items to act on.
        if (shoppingListSize == 0) {
            val customMenuItems: ArrayList<CustomMenuItem> = ArrayList()
            customMenuItems.add(
                CustomMenuItem(
                    R.id.share,
                    getString(R.string.add_an_item),
                    R.drawable.ic_menu_add
                )
            )
            customMenuItems.add(
                CustomMenuItem(
                    R.id.rename_wishlist,
                    String.format(
                        getString(R.string.rename_wishlist),
                        title
                    ),
                    R.drawable.ic_menu_edit
                )
            )
            customMenuItems.add(
                CustomMenuItem(
                    R.id.delete_wishlist,
                    String.format(
                        getString(R.string.delete_wishlist),
                        title
                    ),
                    R.drawable.ic_menu_cross
                )
            )
            dialog = MenuBottomSheetDialog.newInstance(customMenuItems)
        } else {
            val customMenuItems: ArrayList<CustomMenuItem> = ArrayList()
            customMenuItems.add(
                CustomMenuItem(
                    R.id.share,
                    getString(R.string.add_an_item),
                    R.drawable.ic_menu_add
                )
            )
            customMenuItems.add(
                CustomMenuItem(
                    R.id.rename_wishlist,
                    String.format(
                        getString(R.string.rename_wishlist),
                        title
                    ),
                    R.drawable.ic_menu_edit
                )
            )
            customMenuItems.add(
                CustomMenuItem(
                    R.id.delete_wishlist,
                    String.format(
                        getString(R.string.delete_wishlist),
                        title
                    ),
                    R.drawable.ic_menu_cross
                )
            )
            customMenuItems.add(
                CustomMenuItem(
                    R.id.remove_all_items,
                    String.format(getString(R.string.empty_items_in_wish_list), title),
                    R.drawable.ic_menu_delete
                )
            )
            customMenuItems.add(
                CustomMenuItem(
                    R.id.copy_all_items_to_bag,
                    getString(R.string.add_all_items_shopping_bag),
                    R.drawable.ic_menu_bag
                )
            )
            // Needs three things at once: a non-empty list, a call from the toolbar menu
            // (showMyListMenu true) and the in-store purchase code flag enabled in app config.
            if (showMyListMenu && AppConfigManager.getInstance().isISPCEnabled) {
                customMenuItems.add(
                    CustomMenuItem(
                        R.id.create_ispc,
                        getString(R.string.create_in_store_purchase_code),
                        R.drawable.black_ic_click_and_collect
                    )
                )
            }
            dialog = MenuBottomSheetDialog.newInstance(customMenuItems)
        }

        dialog.setMenuItemClickListener(object : MenuItemClickListener {
            override fun onMenuItemClick(position: Int, item: MenuItem) {
                // Dismissed before dispatch; allowing state loss keeps dismissal from throwing if
                // the activity state is already saved.
                dialog.dismissAllowingStateLoss()
                when (item.itemId) {
                    R.id.share -> {
                        wishlistMenuItemClick.onWishListQuickAddMenuItemClick(list)
                    }
                    // Unlike the count above, this reads section 0 without safe calls; it is
                    // reachable only from the non-empty menu, where that section and its items
                    // exist.
                    R.id.copy_all_items_to_bag -> {
                        // Adding Items to cart and saving them
                        val items: List<ShoppingBagItem> =
                            list.getmShoppingBagRefList().shoppingBagRef.bagDetail.shoppingBag.shoppingBagSectionList.shoppingBagSection[
                                0
                            ].shoppingBagItemList.shoppingBagItem

                        val communicationList = arrayListOf<RetailItemCommunication>()

                        // Items without retailItemCommunications are skipped; each kept one has
                        // its quantity overwritten from its own unit code and itemQty before being
                        // collected. Example: 4 items, 1 lacking communications, yields 3 cart
                        // entries.
                        for (i in items) {
                            if (i.retailItemCommunications != null) {
                                i.retailItemCommunications.quantity = Quantity(
                                    i.retailItemCommunications.itemUnitCode,
                                    i.itemQty
                                )
                                communicationList.add(i.retailItemCommunications)
                            }
                        }
                        // When nothing qualifies, the cart, cache, analytics and snackbar are all
                        // left alone, but the listener at the end is still called.
                        if (communicationList.isNotEmpty()) {
                            ShoppingCartManager.getInstance()
                                .addToCartInBatchWithoutRemoveLocally(ArrayList(communicationList))
                            // Marks products as modified in the shared temp-state cache after the
                            // batch add.
                            IkeaLibTempStateCache.getInstance().isProductModified = true
                            // One analytics event per added item; each reads the product list,
                            // item count and receipt total from the cart after the whole batch was
                            // added, with the same fixed numeric argument each time.
                            for (retailItemCommunication in communicationList) {
                                AnalyticsTracker.trackUpdateCart(
                                    "",
                                    Actions.ADD.value,
                                    retailItemCommunication,
                                    ShoppingCartManager.getInstance().getProductListWithSelfServeSPRAndStockDetail(
                                        555,
                                        StockTypeCache.getInstance().getStockType()
                                    ),
                                    ShoppingCartManager.getInstance().getShoppingItemCount(
                                        555
                                    ), ShoppingCartManager.getInstance().getReceipt(
                                        555
                                    ).total
                                )
                            }
                            // mContext is force-unwrapped, so this throws if the fragment has lost
                            // its context.
                            WishlistUtils.showSnackBar(
                                mContext!!, mContext!!.getString(
                                    R.string.all_items_moved_to_cart_msg
                                )
                            )
                        }
                        // Forwarded whether or not any item reached the cart.
                        wishlistMenuItemClick.onWishListCopyAllItemsMenuItemClick(list)
                    }
                    R.id.delete_wishlist -> {
                        wishlistMenuItemClick.onWishListDeleteMenuItemClick(list)
                    }
                    R.id.remove_all_items -> {
                        wishlistMenuItemClick.onWishListRemoveAllItemClick(list)
                    }
                    R.id.rename_wishlist -> {
                        wishlistMenuItemClick.onWishListRenameMenuItemClick(list)
                    }
                    R.id.create_ispc -> {
                        // Read through a non-null chain, as in onWishlistItemClick.
                        val bagId =
                            list.getmShoppingBagRefList().shoppingBagRef.bagDetail.shoppingBag.bagId
                        wishlistMenuItemClick.onWishListCreateIspc(bagId)
                    }
                }
            }
        })
        // Shown only while attached to an activity; otherwise the dialog is built but never
        // displayed.
        activity?.let {
            dialog.show(it.supportFragmentManager, "MENU_DIALOG")
        }
    }
}
