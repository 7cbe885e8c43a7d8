/*
 * Displays one wishlist (bag) as two lists, uncollected items and collected items, backed by
 * WishlistDetailVM and the WishListManager cache. The bag id and name travel from newInstance
 * through the fragment arguments and are read back in onAttach. onCreateView creates the VM and
 * hands the toolbar menu listener to the parent WishlistBaseFragment. onViewCreated binds the
 * adapters, registers every LiveData observer and may start a server refresh. User actions
 * (swipes, item menus, the quantity picker, rename and delete) change the local cache, call the
 * matching VM API and then call refreshLists, which reloads the VM from the cache and pushes both
 * lists into their adapters.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import values.StringValue
import app.di.LoadingView
import app.checkout.util.Event
import app.checkout.util.EventObserver
import app.databinding.WishlistDetailBinding
import app.ispc2.hanldeIspcResponse
import app.listeners.RetailItemListener
import app.listeners.ToolbarController
import app.listeners.WishlistActionListener.StoreExploreListener
import app.listeners.WishlistActionListener.WishlistMenuListener
import app.model.ChannelConfig
import app.model.NamedValue
import com.garvatro.utils.CheckoutUtils
import com.google.android.material.textfield.TextInputLayout
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.Quantity
import com.selravik.base.products.model.RetailItemCommChild
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.BaseCustomDialogFragment
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.view.menu.MenuBottomSheetDialog
import com.selravik.tortalio.ksa.view.pip.fragments.preferredstore.ChangePreferredStoreActivity
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddActivity
import com.selravik.tortalio.ksa.view.wishlist.WishlistBaseFragment
import com.selravik.tortalio.ksa.view.wishlist.listener.WishlistClickedType
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.SharedFlags
import com.selravik.shared.analytics.Actions
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.selravik.shared.cart.model.BagDetail
import com.selravik.shared.cart.model.DeleteWishListResponse
import com.selravik.shared.cart.model.ISPCResponse
import com.selravik.shared.cart.model.KsaShoppingBagSyncBaseResponse
import com.selravik.shared.cart.model.MultiWishListResponse
import com.selravik.shared.cart.model.RenameWishListRequestModel
import com.selravik.shared.cart.model.ShoppingBagItem
import com.selravik.shared.cart.model.ShoppingBagItemList
import com.selravik.shared.cart.model.ShoppingBagSection
import com.selravik.shared.cart.model.ShoppingBags
import com.selravik.shared.cart.model.ShoppingListRequest
import com.selravik.shared.cart.model.ShoppingLists
import com.selravik.shared.user.service.UserService
import com.selravik.shared.util.IkeaLibTempStateCache
import com.tortalio.api.base.BaseFragment
import com.tortalio.api.data.remote.NotOkException
import com.tortalio.api.layout.TortalioSwipeLayout
import events.WishListItemRemovedEvent
import java.util.ArrayList
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import wishlist.WishListManager
import wishlist2.WishlistUtils
import ui.wishlist.WishlistDetailAdapter
import analytics.tracking.AnalyticsTracker as ProductTracker

/**
 * Needs a WishlistBaseFragment parent. onCreateView, onViewCreated, onDestroy and several handlers
 * cast parentFragment to that type, and the cast throws for any other parent or when there is
 * none.
 */
class WishlistDetailFragment : BaseFragment<WishlistDetailBinding, WishlistDetailVM>(),
    LoadingView {
    override val layoutId = R.layout.fragment_wishlist_detail

    override val bindingVariable = BR.viewModel

    /**
     * Must be assigned before onCreateView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    @JvmField
    var bagId = ""
    /**
     * Starts as the argument value and is replaced by the server's name after a successful rename.
     * It is sent with add and remove calls and with analytics.
     */
    private var bagName = ""
    /**
     * Created once in onCreate so that the same instance can be registered in onResume and
     * unregistered in onPause.
     */
    private var busSubscriber: BusSubscriber? = null
    /**
     * Assigned in onCreateView; getViewModel throws if it is called before then.
     */
    private lateinit var viewModel: WishlistDetailVM
    override fun getViewModel() = viewModel

    /**
     * Feeds itemList, which shows uncollected items. It stays null until setUpLists runs, so
     * refreshLists skips it until then.
     */
    private var adapter: WishlistDetailAdapter? = null
    /**
     * Feeds relatedList, which shows items already marked as collected.
     */
    private var collectedAdapter: WishlistDetailAdapter? = null
    /**
     * Passed to every getWishlistFromCache call. It is false only until the first refreshLists
     * finishes, because refreshLists sets it to true after each reload.
     */
    private var isCacheLoaded = false

    /**
     * Captured in onAttach; toggleCollected asserts it is non-null when it shows snackbars.
     */
    private var mContext: Context? = null

    /**
     * Optional toolbar controller; each use checks for null first, so toolbar updates are skipped
     * while it is unset.
     */
    private var toolbarListener: ToolbarController? = null

    /**
     * Inner class so its handler can call refreshLists on this fragment. It only receives events
     * between onResume and onPause, which includes the WishListItemRemovedEvent posted by the
     * restore lambda in removeItem.
     */
    inner class BusSubscriber {
        @Subscribe
        fun wishListItemRemoved(event: WishListItemRemovedEvent) {
            refreshLists()
            // Rebinds the layout after the cache reload so that bound views read the updated VM
            // state.
            viewDataBinding!!.invalidateAll()
        }
    }

    /**
     * Creating the fragment through newInstance keeps the bag id and name in the arguments bundle,
     * which the framework restores when it recreates the fragment.
     */
    companion object Factory {

        fun newInstance(bagId: String, bagName: String): WishlistDetailFragment {
            val fragment = WishlistDetailFragment()
            val args = Bundle()
            // These keys must match the ones onAttach reads.
            args.putString("BAG_ID", bagId)
            args.putString("BAG_NAME", bagName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context

        val bundle = arguments
        if (bundle != null) {
            // The name is read only when the id key is present; missing values default to empty
            // strings.
            if (bundle.containsKey("BAG_ID")) {
                bagId = bundle.getString("BAG_ID", "")
                bagName = bundle.getString("BAG_NAME", "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        busSubscriber = BusSubscriber()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The VM is scoped to this fragment, so it survives configuration changes as long as the
        // fragment does.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(
            WishlistDetailVM::class.java
        )

        // Routes the parent's wishlist menu actions (ISPC, rename, quick add, delete, remove all)
        // into wishlistMenuListener below.
        val parent: WishlistBaseFragment = parentFragment as WishlistBaseFragment
        parent.wishlistMenuItemClick = wishlistMenuListener

        return viewDataBinding!!.root
    }

    /**
     * Handles the toolbar menu owned by the parent. The property initializer runs when the
     * fragment is constructed, so the listener already exists when onCreateView hands it over.
     */
    private var wishlistMenuListener: WishlistMenuListener = object : WishlistMenuListener {
        override fun onWishListCreateIspc(wishlistBagId: String) {
            // A non-blank cached in-store purchase code is shown at once. Otherwise the VM creates
            // a new one, and the result arrives through the ispcSuccessResponse observer set up in
            // onViewCreated.
            val existingISPC = WishListManager.getInstance()?.getIspc(wishlistBagId)
            if (existingISPC != null && !existingISPC.isBlank()) {
                hanldeIspcResponse(ISPCResponse().apply {
                    inStorePurchaseCode = existingISPC
                })
            } else {
                viewModel.createIspc(wishlistBagId)
            }
        }

        override fun onWishListRenameMenuItemClick(mSelectedItem: ShoppingLists) {
            val shoppingBagItemList = ShoppingBagItemList()
            // Only the items of the first bag section are copied into the request. An empty
            // section list makes get(0) throw, and any null along the chain throws at the !!
            // operators.
            shoppingBagItemList.shoppingBagItem =
                (mSelectedItem.getmShoppingBagRefList()!!.shoppingBagRef!!.bagDetail!!.shoppingBag!!
                    .getShoppingBagSectionList()!!.getShoppingBagSection()
                    .get(0) as ShoppingBagSection).shoppingBagItemList.shoppingBagItem

            val shoppingListRequest = ShoppingListRequest(shoppingBagItemList)

            // The bag name is left empty here; submitRename fills it with the trimmed user input
            // before the request is sent.
            val renameListRequestModel =
                RenameWishListRequestModel(
                    UserService.getInstance().user.emailID,
                    "",
                    mSelectedItem.getmShoppingBagRefList()!!.shoppingBagRef!!.bagDetail!!
                        .shoppingBag!!.bagId,
                    shoppingListRequest
                )
            // The dialog is prefilled with the name of the wishlist the VM has loaded, not the
            // selected list's name, and falls back to an empty string.
            showRenameDialog(
                renameListRequestModel,
                viewModel.getWishlist().value?.shoppingBag?.bagName ?: ""
            )
        }

        override fun onWishListQuickAddMenuItemClick(mSelectedItem: ShoppingLists) {
            // This local bagId shadows the fragment field and holds the id of the selected list.
            val bagId = mSelectedItem.getmShoppingBagRefList()!!.shoppingBagRef!!.bagDetail!!
                .shoppingBag!!.bagId
            quickAddTransit(bagId)
        }

        // The confirm listener receives the fragment and the selection and carries out the
        // deletion. Its result comes back through the deleteWishlistSuccess and
        // deleteWishlistHandler observers.
        override fun onWishListDeleteMenuItemClick(mSelectedItem: ShoppingLists) {
            showCommonWishListDialog(
                getString(R.string.are_you_sure_to_remove_list),
                getString(R.string.delete),
                getString(R.string.no),
                DeleteWishlistConfirmListener(this@WishlistDetailFragment, mSelectedItem),
                DismissDialogListener(),
                mSelectedItem.getmShoppingBagRefList()?.shoppingBagRef?.bagDetail
                    ?.shoppingBag?.bagId ?: ""
            )
        }

        // Removes every item of the first section. The server request is sent and the local cache
        // is cleared straight away, without waiting for the response. The
        // deleteWishlistItemsSuccess observer later clears the loading state and updates the
        // toolbar.
        override fun onWishListRemoveAllItemClick(mSelectedItem: ShoppingLists) {
            val shoppingBagItemList = ShoppingBagItemList()
            shoppingBagItemList.shoppingBagItem =
                (mSelectedItem.getmShoppingBagRefList()!!.shoppingBagRef!!.bagDetail!!.shoppingBag!!
                    .getShoppingBagSectionList()!!.getShoppingBagSection()
                    .get(0) as ShoppingBagSection).shoppingBagItemList.shoppingBagItem
            // Loading stays on until the deleteWishlistItemsSuccess observer turns it off.
            viewModel.setIsLoading(true)
            viewModel.callDeleteWishListItemsApi(
                mSelectedItem.getmShoppingBagRefList()!!.shoppingBagRef!!.bagDetail!!
                    .shoppingBag!!.bagId,
                shoppingBagItemList.shoppingBagItem!!,
                mSelectedItem.getmShoppingBagRefList()!!.shoppingBagRef!!.bagDetail!!
                    .shoppingBag!!.bagName
            )

            // Clearing the cache right away lets the parent's selection, re-read just below for
            // this fragment's bag, reflect the emptied list.
            WishListManager.getInstance()?.removeAllItemsFromWishList(
                mSelectedItem.getmShoppingBagRefList()!!.shoppingBagRef!!.bagDetail!!
                    .shoppingBag!!.bagId
            )

            (parentFragment as WishlistBaseFragment).selectedWishlistShoppingLists =
                WishListManager.getInstance()!!.getShoppingListsByID(bagId)
        }

        override fun onWishListCopyAllItemsMenuItemClick(mSelectedItem: ShoppingLists) {
        }
    }

    /**
     * Builds a custom rename dialog from layout_create_wish_list_dialog. The context!! assertions
     * throw if the fragment is detached.
     */
    private fun showRenameDialog(
        renameListRequestModel: RenameWishListRequestModel,
        currentName: String?
    ) {
        val builder = AlertDialog.Builder(
            context!!
        )

        val mDialogView = LayoutInflater.from(context!!)
            .inflate(R.layout.layout_create_wish_list_dialog, null, false)

        val mTVTitle = mDialogView.findViewById<View>(R.id.tv_title) as TextView
        mTVTitle.text = String.format(getString(R.string.rename_wishlist), currentName)

        val mTILListName = mDialogView.findViewById<View>(R.id.til_wishlist_name) as TextInputLayout
        mTILListName.editText!!.setText(currentName ?: "")

        val mTVCancel = mDialogView.findViewById<View>(R.id.tv_cancel) as TextView
        val mTVSave = mDialogView.findViewById<View>(R.id.tv_save) as TextView

        builder.setView(mDialogView)
        val alertDialog = builder.create()

        // Save is enabled and made fully opaque up front only when the prefilled name is not
        // empty; later edits are passed to ButtonEnablingTextWatcher.
        if (mTILListName.editText!!.text.toString().isNotEmpty()) {
            mTVSave.isEnabled = true
            mTVSave.alpha = 1f
        }

        mTILListName.editText!!.addTextChangedListener(ButtonEnablingTextWatcher(mTVSave))

        mTVCancel.setOnClickListener { alertDialog.dismiss() }

        // The dialog only closes through Cancel or an accepted name in submitRename, so an empty
        // or blank entry leaves it open.
        mTVSave.setOnClickListener {
            submitRename(mTILListName, renameListRequestModel, this, alertDialog)
        }
        alertDialog.show()
    }

    /**
     * Checks the input in two steps. The outer checks reject empty text, and the trim check
     * rejects whitespace-only text. For example, "   " does nothing, while " Kitchen " sends
     * bagName "Kitchen". The result comes back through the renameeWishlistSuccess and
     * renameWishlistHandler observers.
     */
    private fun submitRename(
        listName: TextInputLayout,
        renameListRequestModel: RenameWishListRequestModel,
        wishlistDetailFragment: WishlistDetailFragment,
        alertDialog: AlertDialog
    ) {
        if (listName.editText!!.text.toString()
                .isNotEmpty() && !TextUtils.isEmpty(listName.editText!!.text)
        ) {
            // The user's email is refreshed from UserService just before sending, overwriting the
            // value set when the request was built.
            if (listName.editText!!.text.trim().isNotEmpty()) {
                renameListRequestModel.bagName = listName.editText!!.text.trim().toString()
                val user = UserService.getInstance().user
                val emailID: String = user.emailID
                renameListRequestModel.user = emailID
                wishlistDetailFragment.viewModel.callRenameWishListApi(renameListRequestModel)
                alertDialog.dismiss()
            }
        }
    }

    /**
     * Both adapters share this listener, so the same handling applies to collected and uncollected
     * rows.
     */
    private val wishlistDetailClickListener: RetailItemListener = object : RetailItemListener {
        override fun onQuantityClick(
            communication: RetailItemCommunication,
            view: TextView
        ) {
            showQuantityPicker(communication, view)
        }

        override fun onItemClick(communication: RetailItemCommunication) {
            // The item type and number are posted on the app bus inside a ChannelConfig with the
            // fixed values 0 and false.
            BusHelper.post(
                ChannelConfig(
                    communication.itemType,
                    communication.itemNo,
                    0, false
                )
            )
        }

        override fun onSwipeLeft(
            communication: RetailItemCommunication,
            swipeLayout: TortalioSwipeLayout
        ) {
            // Swipe directions are mirrored for right-to-left languages. In a left-to-right
            // layout, a left swipe removes and a right swipe collects; in right-to-left, it is the
            // other way round.
            if (CheckoutUtils.isLanguageRTLSupported()) {
                confirmCollect(communication, swipeLayout)
            } else {
                removeItem(communication, swipeLayout)
            }
        }

        override fun onSwipeRight(
            communication: RetailItemCommunication,
            swipeLayout: TortalioSwipeLayout
        ) {
            if (CheckoutUtils.isLanguageRTLSupported()) {
                removeItem(communication, swipeLayout)
            } else {
                confirmCollect(communication, swipeLayout)
            }
        }

        // Collect toggle for one child of a parent item. It uses the same confirmation rule as
        // confirmCollect, with the child's own quantity added to the piece count.
        override fun onSwipeRightChild(
            communication: RetailItemCommChild,
            parent: RetailItemCommunication,
            mSwipe: TortalioSwipeLayout
        ) {
            // asking for confirmation to mark collect
            val numOfPackage: Int = Integer.parseInt(communication.getItemNumberOfPackages())
            val quantity: Int = parent.getQuantity().getQuantity().toInt()
            val totalPieces: Int = numOfPackage * quantity * communication.getQuantity()

            // Un-collecting never asks. In this branch the swipe closes before the toggle, while
            // in the dialog branch it closes after.
            if (communication.isCollected() || totalPieces <= 1) {
                mSwipe.close(true)
                //no need to ask to mark as collected, if its only 1 piece
                toggleChildCollected(communication, parent)
            } else {
                // Throws ClassCastException if the host activity is not a KSAWelcomeActivity.
                BaseCustomDialogFragment.DialogBuilder(activity as KSAWelcomeActivity)
                    .setMessage(
                        String.format(
                            context?.resources?.getString(R.string.did_you_collect)!!,
                            totalPieces.toString()
                        )
                    )
                    .setPositiveButtonText(context?.resources?.getString(R.string.yes)!!)
                    .setNegativeButtonText(context?.resources?.getString(R.string.no)!!)
                    .setPositiveButtonCallback {
                        toggleChildCollected(communication, parent)
                        mSwipe.close(true)
                    }
                    .setNegativeButtonCallback { mSwipe.close(true) }
                    .build()
                    .show()
            }
        }

        override fun onMenuClick(communication: RetailItemCommunication, position: Int) {
            showItemMenu(communication, position)
        }
    }

    /**
     * Picks the menu resource. A collected item with a store selected gets the uncollected
     * variant. Any other item with a store selected gets the regular menu. Without a selected
     * store, the menu without collect actions is used, even for collected items.
     */
    private fun showItemMenu(communication: RetailItemCommunication, position: Int) {
        val menu = if (communication.isCollected && UiUtil.isStoreSelected())
            MenuBottomSheetDialog.newInstance(R.menu.menu_wishlist_details_item_uncollected)
        else if (UiUtil.isStoreSelected())
            MenuBottomSheetDialog.newInstance(R.menu.menu_wishlist_details_item)
        else
            MenuBottomSheetDialog.newInstance(R.menu.menu_wishlist_details_item_without_collect)
        // Menu selections are handled by BottomSheetMenuClickListener, which receives the menu,
        // the item and this fragment.
        menu.setMenuItemClickListener(BottomSheetMenuClickListener(
            menu,
            communication,
            this
        ))

        // The menu is not shown while the fragment has no activity.
        activity?.let { menu.show(it.supportFragmentManager, "MENU_DIALOG") }
    }

    private fun showQuantityPicker(communication: RetailItemCommunication?, view: TextView) {
        if (communication == null) {
            return
        }

        // The picker maximum defaults to 99. A null or negative stock keeps 99. A stock of 0 gives
        // 0, so no picker opens. A positive stock becomes the maximum only when the current
        // quantity is above it: stock 5 with quantity 7 gives 5, and stock 5 with quantity 3 gives
        // 99. The qty.toInt() call throws on non-integer text such as "2.0".
        var totalStock = 99
        if (communication.quantityInStock != null && communication.quantityInStock!! >= 0) {
            if (communication.quantityInStock != 0) {
                val qty: String = communication.quantity.quantity
                // cap the picker at the stock when the current quantity exceeds it
                if (qty.toInt() > communication.quantityInStock!!) {
                    totalStock = communication.quantityInStock!!
                }
            } else {
                totalStock = communication.quantityInStock!!
            }
        }

        // The minimum is fixed at 1. The chosen value is handled by QuantitySelectionListener,
        // which receives the view, this fragment and the item.
        if (totalStock > 0) {
            CheckoutUtils.showWishListQuantityPicker(
                view,
                1,
                totalStock,
                QuantitySelectionListener(view, this, communication)
            )
        }
    }

    /**
     * Sends a favourites VIEW event with the receipt total calculated from the cached retail items
     * of this bag. It is skipped when the cached bag items are not a MutableList, because the safe
     * cast then gives null.
     */
    private fun trackWishlistView() {
        //Track view favorites.
        val total = WishListManager.getInstance()!!
            .calculateReceipt(WishListManager.getInstance()!!.getWishlistBagRetailCommItems(bagId)).total
        (WishListManager.getInstance()?.getWishlistBagItems(bagId) as? MutableList<ShoppingBagItem>)?.let {
            AnalyticsTracker.trackUpdateFav(
                Pages.MY_FAVOURITE.value, Actions.VIEW.value,
                shoppingListProduct = it,
                bagId = bagId,
                bagName = bagName,
                cartTotalPrice = total
            )
        }
    }

    /**
     * Applies a quantity chosen in the picker. Changing the quantity clears the collected flags of
     * the item and, for SPR items, of every child. The change is tracked, written to the cache,
     * shown in the view and, for SPR items, posted on the bus.
     */
    fun setItemQuantity(
        quantity: Int,
        communication: RetailItemCommunication,
        view: TextView
    ) {
        // claim quantity is reset if quantity is changed.
        communication.isCollected = false
        if ((communication.itemType.equals(
                "SPR",
                ignoreCase = true
            ))
            && communication.retailItemCommChildList != null
            && communication.retailItemCommChildList.retailItemCommChild != null
            && communication.retailItemCommChildList.retailItemCommChild.isNotEmpty()
            && communication.retailItemCommChildList.retailItemCommChild.isNotEmpty()
        ) {
            for (child in communication.retailItemCommChildList.retailItemCommChild) {
                child.isCollected = false
            }
        }

        // The previous quantity is parsed through Float, so "2.0" becomes 2. A missing quantity
        // counts as "1". A parse failure is logged and leaves 0, so the whole new quantity is then
        // tracked as added.
        var tempItemQuantity = 0
        try {
            var quantity = communication.quantity
            if (quantity == null) quantity = Quantity(communication.itemUnitCode, "1")
            tempItemQuantity = quantity.quantity.toFloat().toInt()
        } catch (nfe: NumberFormatException) {
            Logger.e(nfe, "Parse item quantity failed")
        }
        communication.quantity = Quantity(communication.itemUnitCode, quantity.toString())
        // Only increases are tracked. Going from 2 to 5 reports 3 added; going from 5 to 2 reports
        // nothing.
        if (tempItemQuantity < quantity) {
            ProductTracker.trackAddProduct(
                communication, quantity.minus(tempItemQuantity)
                    .toString()
            )
        }
        // Exceeding the known stock clears it to null, which makes showQuantityPicker fall back to
        // a maximum of 99 next time.
        if (quantity > communication.quantityInStock) {
            communication.quantityInStock = null
        }
        // Stores the whole updated item, including the reset collected flags, in the cached bag.
        WishListManager.getInstance()!!.updateItemWishList(bagId, communication)

        val quantityText = communication.quantity.quantity
        if (!TextUtils.isEmpty(quantityText)) {
            val q = quantityText.toFloat().toInt()
            view.text = q.toString()
        }

        // This check is case-sensitive, unlike the equalsIgnoreCase check above, so "spr" resets
        // the children but posts nothing.
        if (communication.itemType == "SPR") {
            BusHelper.post(
                NamedValue(quantity, communication.itemNo)
            )
        }
    }

    /**
     * Runs only when a store name is set and updateStockOfWishListItems returns true. Each such
     * call adds another observer on viewLifecycleOwner; it is called from onViewCreated, after a
     * store change and after a successful pull-to-refresh.
     */
    private fun observeStockUpdate(bagId: String) {
        if (viewModel.mStoreName.value != null && viewModel.mStoreName.value!!.isNotEmpty()) {
            if (viewModel.updateStockOfWishListItems(bagId)) {
                viewModel.updateWishlistItemStockSuccess
                    .observe(viewLifecycleOwner, EventObserver { response ->
                        if (response != null) {
                            // On a non-null response, the lists are refreshed and the layout
                            // rebound 150 ms later on the main thread.
                            val handler = Handler()
                            handler.postDelayed({
                                refreshLists()
                                viewDataBinding!!.invalidateAll()
                            }, 150)
                        }
                    })
            }
        }
    }

    /**
     * Changes the child's collected state in the cache and stores the parent, then reloads the
     * lists at once and rebinds after 150 ms.
     */
    private fun toggleChildCollected(
        communication: RetailItemCommChild,
        parent: RetailItemCommunication
    ) {
        WishListManager.getInstance()!!.toggleCollectedChild(communication, parent)
        WishListManager.getInstance()?.updateItemWishList(bagId, parent)

        //Refresh
        refreshLists()
        // Inside the delay, onShowHideCollected is called when the parent is now collected and
        // noOfCollectedItems is exactly 1, which is the first collected item.
        val handler = Handler()
        handler.postDelayed({
            if (parent.isCollected) {
                if (viewModel.noOfCollectedItems == 1) viewModel.onShowHideCollected()
            }
            viewDataBinding!!.invalidateAll()
        }, 150)
    }

    /**
     * Toggles the whole item's collected state, then stores, refreshes and rebinds in the same way
     * as toggleChildCollected.
     */
    private fun toggleCollected(communication: RetailItemCommunication) {
        // The message is chosen from the state before the toggle, so an item that is not yet
        // collected gets the "collected" text.
        if (!communication.isCollected) {
            WishlistUtils.showSnackBar(
                mContext!!,
                String.format(
                    getString(R.string.item_is_collected),
                    communication.productName
                )
            )
        } else {
            WishlistUtils.showSnackBar(
                mContext!!,
                String.format(
                    getString(R.string.item_is_uncollected),
                    communication.productName
                )
            )
        }
        WishListManager.getInstance()!!.toggleRetailItemCommCollected(communication)
        WishListManager.getInstance()?.updateItemWishList(bagId, communication)

        //Refresh
        refreshLists()
        val handler = Handler()
        handler.postDelayed({
            if (communication.isCollected) {
                if (viewModel.noOfCollectedItems == 1) viewModel.onShowHideCollected()
            }
            viewDataBinding!!.invalidateAll()
        }, 150)
    }

    fun confirmCollect(communication: RetailItemCommunication?, item: TortalioSwipeLayout?) {
        // asking for confirmation to mark collect
        val numOfPackage: Int = Integer.parseInt(communication!!.itemNumberOfPackages)
        val quantity: Int = communication.getQuantity().getQuantity().toInt()
        // Example: 1 package with quantity 1 is a single piece, so the item toggles without
        // asking; 3 packages with quantity 2 give 6 pieces, so confirmation is asked. A null item
        // throws at the !! above.
        val totalPieces: Int = numOfPackage * quantity
        if (communication.isCollected || totalPieces <= 1) {
            //no need to ask to mark as collected, if its only 1 piece
            toggleCollected(communication)
            closeSwipeLayout(item)
        } else {
            BaseCustomDialogFragment.DialogBuilder(activity as KSAWelcomeActivity)
                .setMessage(
                    String.format(
                        context?.resources?.getString(R.string.did_you_collect)!!,
                        totalPieces.toString()
                    )
                )
                .setPositiveButtonText(context?.resources?.getString(R.string.yes)!!)
                .setNegativeButtonText(context?.resources?.getString(R.string.no)!!)
                .setPositiveButtonCallback {
                    toggleCollected(communication)
                    closeSwipeLayout(item)
                }
                .setNegativeButtonCallback { closeSwipeLayout(item) }
                .build()
                .show()
        }
    }

    /**
     * Removes one item from both the server and the cache, then refreshes and closes the swipe
     * row. A restore lambda is handed to removeItemFromWishList, which decides when to run it.
     * When run, it adds the item back on the server and in the cache, refreshes after 150 ms and
     * posts WishListItemRemovedEvent.
     */
    fun removeItem(communication: RetailItemCommunication?, item: TortalioSwipeLayout?) {
        val shoppingBagItem = ShoppingBagItem(
            communication!!.itemNo,
            communication.quantity.quantity,
            communication.itemType,
            communication.itemUnitCode,
            communication.price.toString(),
            communication.storeNo
        )
        // The server request is sent before the cache removal and without waiting for its result;
        // success goes to RemoveItemSuccessListener.
        viewModel.callRemoveItem(bagId, listOf(shoppingBagItem), bagName)
        WishListManager.getInstance()!!.removeItemFromWishList(
            bagId,
            communication.itemNo, bagName,
            { view: View? ->
                val shoppingBagItem = ShoppingBagItem(
                    communication.itemNo,
                    communication.quantity.quantity,
                    communication.itemType,
                    communication.itemUnitCode,
                    communication.price.toString(),
                    communication.storeNo
                )
                // The restored item is rebuilt inside the lambda, so it uses the item's fields as
                // they are when the lambda runs.
                viewModel.callAddItem(bagId, listOf(shoppingBagItem), bagName)
                WishListManager.getInstance()!!.addItemIntoWishList(bagId, communication, bagName)
                val handler = Handler()
                handler.postDelayed({
                    refreshLists()
                    viewDataBinding!!.invalidateAll()
                }, 150)
                // When the subscriber is registered, this event triggers one more refreshLists and
                // rebind.
                BusHelper.getEventBus().post(WishListItemRemovedEvent())
            }
        )
        // Refreshes at once so that the removed row disappears without waiting for the server.
        refreshLists()
        viewDataBinding!!.invalidateAll()
        item?.close()
    }

    /**
     * Creates fresh adapters and attaches them. It runs from onViewCreated and again after a store
     * change, so old adapter instances are replaced there.
     */
    private fun setUpLists() {
        adapter = WishlistDetailAdapter(wishlistDetailClickListener, bagId)
        collectedAdapter = WishlistDetailAdapter(wishlistDetailClickListener, bagId)
        setUpRecylerView()
        setUpRecylerViewCollected()
        refreshLists()
    }

    /**
     * Order matters: the VM must reload from the cache before its lists are read. The casts to
     * ArrayList throw if the VM exposes another list type.
     */
    fun refreshLists() {
        viewModel.getWishlistFromCache(bagId, isCacheLoaded)
        adapter?.updateList(viewModel.producrtList as ArrayList<RetailItemCommunication>)
        collectedAdapter?.updateList(viewModel.producrtListCollected as ArrayList<RetailItemCommunication>)
        isCacheLoaded = true
    }

    /**
     * Only RESULT_OK results are handled. Code 1100 is the one used by onEditChangeStoreClick; it
     * turns on in-store mode, watches the stock update and rebuilds the lists for the new store.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1100) {
                SharedFlags.setSlInStoreMode(true)
                observeStockUpdate(bagId)
                setUpLists()
                viewDataBinding!!.invalidateAll()
            } else if (requestCode == 1200) {
                intent?.getBooleanExtra("IS_PRODUCT_ADDED", false)
                // For code 1200, the lists are reloaded and the parent's selection is re-read from
                // the cache. The returned IS_PRODUCT_ADDED value is read but not used.
                refreshLists()

                (parentFragment as WishlistBaseFragment).selectedWishlistShoppingLists =
                    WishListManager.getInstance()!!.getShoppingListsByID(bagId)
                viewDataBinding?.invalidateAll()
            }
        }
    }

    /**
     * Pull-to-refresh entry point. It sends the cached bag items, or an empty list when there are
     * none, and the result arrives at the refresh observers in onViewCreated.
     */
    private fun refreshWishlistFromServer(wishlistDetailFragment: WishlistDetailFragment) {
        wishlistDetailFragment.viewModel.callRefreshWishListApi(
            wishlistDetailFragment.bagId,
            WishListManager.getInstance()?.getWishlistBagItems(wishlistDetailFragment.bagId)
                ?: ArrayList()
        )
    }

    /**
     * Bound to the layout in onViewCreated and handles the change-store and popular-products
     * actions.
     */
    private val detailClickListener: StoreExploreListener = object : StoreExploreListener {
        override fun onEditChangeStoreClick() {
            val intent = Intent(context, ChangePreferredStoreActivity::class.java)
            intent.putExtra("IS_FROM_PROFILE", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The result returns to onActivityResult under code 1100.
            startActivityForResult(intent, 1100)
            // overridePendingTransition applies to the activity start just made; the
            // direction-specific animations follow the language direction.
            if (UiUtil.isLanguageRTLSupported()) {
                activity?.overridePendingTransition(
                    R.anim.anim_right_to_left_rtl, R.anim.anim_out_right_to_left_rtl
                )
            } else {
                activity?.overridePendingTransition(
                    R.anim.anim_right_to_left, R.anim.anim_out_right_to_left
                )
            }
        }

        override fun onSeePopularProductClick() {
            // The tab switch is posted on the app bus as a StringValue.
            BusHelper.post(StringValue("browse_tab"))
        }
    }

    /**
     * Opens QuickAddActivity for this bag with the WISH_LIST trigger type. It is launched with
     * startActivity, so it produces no onActivityResult callback.
     */
    fun quickAddTransit(bagID: String) {
        requireActivity().startActivity(
            Intent(
                activity,
                QuickAddActivity::class.java
            )
                .putExtra(
                    "TRIGGER_TYPE",
                    QuickAddActivity.QuickAddProductsTriggerTypes.WISH_LIST.toString()
                )
                .putExtra(
                    WishlistBaseFragment.BAG_ID,
                    bagID
                )
        )

        // The transition is skipped if the fragment has lost its activity since the launch.
        if (activity != null) {
            if (UiUtil.isLanguageRTLSupported()) {
                activity!!.overridePendingTransition(
                    R.anim.anim_right_to_left_rtl, R.anim.anim_out_right_to_left_rtl
                )
            } else {
                activity!!.overridePendingTransition(
                    R.anim.anim_right_to_left, R.anim.anim_out_right_to_left
                )
            }
        }
    }

    /**
     * Attaches the uncollected adapter to itemList; this does nothing while the binding is null.
     */
    fun setUpRecylerView() {
        viewDataBinding?.itemList?.itemAnimator = DefaultItemAnimator()
        // setHasFixedSize tells RecyclerView that adapter changes do not change the list view's
        // own size.
        viewDataBinding?.itemList?.setHasFixedSize(true)
        viewDataBinding?.itemList?.adapter = adapter
    }

    /**
     * Attaches the collected adapter to relatedList.
     */
    fun setUpRecylerViewCollected() {
        viewDataBinding?.relatedList?.itemAnimator = DefaultItemAnimator()
        viewDataBinding?.relatedList?.setHasFixedSize(true)
        viewDataBinding?.relatedList?.adapter = collectedAdapter
    }

    /**
     * Shows the DELETE-type error with the wishlist_deleted text whatever exception is passed. It
     * is used when the bag is missing from a refresh response and for the 420/15022 failures.
     */
    fun showErrorPerformingOperation(ex: NotOkException? = null) {
        showErrorDialog(
            NoOpWishlistDialogListener(),
            WishlistClickedType.DELETE,
            getString(R.string.wishlist_deleted)
        )
    }

    /**
     * Rebinds only when the manager has at least one shopping list; otherwise the binding is left
     * unchanged.
     */
    fun updateListData() {
        if (WishListManager.getInstance() != null && WishListManager.getInstance()!!.getShoppingLists() != null && (WishListManager.getInstance()!!.getShoppingLists()!!.size
                    ) > 0
        ) {
            viewDataBinding!!.invalidateAll()
        }
    }

    private fun closeSwipeLayout(item: TortalioSwipeLayout?) {
        item?.close(true)
    }

    /**
     * Stores the controller used by onResume and the rename and delete-items observers; null turns
     * those toolbar updates off.
     */
    fun setWishlistToolbarListener(toolbarListener: ToolbarController?) {
        this.toolbarListener = toolbarListener
    }

    /**
     * Clears the parent's selected list so that it no longer points at this bag once the fragment
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        (parentFragment as WishlistBaseFragment).selectedWishlistShoppingLists = null
    }

    /**
     * Pairs with the register call in onResume, so bus events reach this fragment only while it is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        BusHelper.unregister(busSubscriber)
    }

    override fun hideLoading() {
    }

    /**
     * Sets the toolbar only when the VM already holds a wishlist, publishes the favourite store
     * name, records the screen name, reloads the lists and tracks the view.
     */
    override fun onResume() {
        super.onResume()
        BusHelper.register(busSubscriber)

        // The repeated null checks mean that a missing controller skips each of the four toolbar
        // calls.
        if (viewModel.getWishlist().value != null) {
            if (null != toolbarListener) {
                toolbarListener!!.setToolbarTitle((viewModel.getWishlist().value as BagDetail).shoppingBag.bagName)
            }
            if (null != toolbarListener) {
                toolbarListener!!.showBackIcon(true)
            }
            if (null != toolbarListener) {
                toolbarListener!!.showMenuIcon(true)
            }
            if (null != toolbarListener) {
                toolbarListener!!.showAddWishlistIcon(false)
            }
        }
        // postValue delivers on a later main-thread pass, so mStoreName is not updated yet when
        // this method returns.
        viewModel.mStoreName.postValue(AppConfigManager.getInstance().favStoreName)

        // Records "shopping list" as both the screen name and the screen type in the shared
        // temporary state cache.
        IkeaLibTempStateCache.getInstance().setScreenNameAndType("shopping list", "shopping list")

        refreshLists()
        trackWishlistView()
    }

    /**
     * Sets up the screen. It points the parent at this bag, binds the store actions, wires
     * pull-to-refresh and every VM observer, then refreshes from the server if the cache is
     * invalid.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (parentFragment as WishlistBaseFragment).selectedWishlistShoppingLists =
            WishListManager.getInstance()!!.getShoppingListsByID(bagId)

        // Gives the layout the change-store and popular-products handlers.
        viewDataBinding!!.setWishlistDetailClickListener(detailClickListener)

        observeStockUpdate(bagId)
        //pull to refresh
        viewDataBinding!!.refreshLayout.setOnRefreshListener { refreshWishlistFromServer(this) }
        // A failed refresh only stops the spinner; the cached lists stay as they are.
        viewModel.getRefreshWishlistItems().isFailed().observe(viewLifecycleOwner, { throwable ->
            viewDataBinding!!.refreshLayout.isRefreshing = false
        })
        // After a successful refresh, the response's lists are searched for this bag id. If the
        // bag is there, stock is updated and the lists reloaded; if not, the error dialog is shown
        // and the screen goes back after 150 ms.
        viewModel.getRefreshWishlistItemSuccess().observe(viewLifecycleOwner,
            EventObserver { multiWishListResponse: MultiWishListResponse ->
                viewDataBinding!!.refreshLayout.isRefreshing = false

                // Any null link in a list's bag chain throws here, because the chain is read
                // without null checks.
                var exists: Boolean = false
                for (list in multiWishListResponse.getmShoppingLists()) {
                    if (bagId ==
                        list.getmShoppingBagRefList().shoppingBagRef.bagDetail.shoppingBag.bagId
                    ) {
                        exists = true
                    }
                }

                if (exists) {
                    observeStockUpdate(bagId)
                    refreshLists()
                } else {
                    showErrorPerformingOperation()
                    val handler = Handler()
                    handler.postDelayed({
                        updateListData()
                        activity?.onBackPressed()
                    }, 150)
                }
            })

        // Adapters are created before the observers so that any result can push into them.
        setUpLists()
        // Success handling for remove and add-to-bag is in RemoveItemSuccessListener and
        // AddToBagSuccessListener; failures go to NoOpErrorObserver and NoOpThrowableObserver.
        viewModel.removeItemSuccess.observe(viewLifecycleOwner, EventObserver(
            RemoveItemSuccessListener
        ))
        viewModel.removeItemHandler.isFailed().observe(viewLifecycleOwner, NoOpErrorObserver)
        viewModel.addToBagSuccess.observe(viewLifecycleOwner, EventObserver(
            AddToBagSuccessListener
        ))
        viewModel.addToBagItemHandler.isFailed().observe(viewLifecycleOwner, NoOpThrowableObserver)
        // After a rename, the VM reloads from the cache and the new name is taken from it for the
        // field and the toolbar. The !! throws if no wishlist is loaded.
        viewModel.renameeWishlistSuccess.observe(viewLifecycleOwner,
            { listEvent: Event<ShoppingBags?> ->
                viewModel.setIsLoading(false)
                viewModel.getWishlistFromCache(bagId, isCacheLoaded)
                bagName = viewModel.getWishlist().value!!.shoppingBag.bagName
                if (null != toolbarListener) {
                    toolbarListener!!.setToolbarTitle(bagName)
                }
                updateListData()
            })
        // Only a NotOkException clears the loading state. Of those, only error code 420 with
        // business code 15022 shows the error and goes back after 150 ms; any other error leaves
        // the screen as it is.
        viewModel.renameWishlistHandler.isFailed().observe(viewLifecycleOwner,
            { e: Throwable ->
                if (e is NotOkException) {
                    viewModel.setIsLoading(false)
                    if (e.getErrorCode() == 420) {
                        if (e.error != null && null != e.error!!.businessCode && e.error!!.businessCode == 15022) {
                            //show the alert and go to previous screen
                            showErrorPerformingOperation(e)
                            val handler = Handler()
                            handler.postDelayed({
                                updateListData()
                                activity?.onBackPressed()
                            }, 150)
                        }
                    }
                }
            })
        viewModel.updateItemSuccess.observe(viewLifecycleOwner, EventObserver(
            UpdateItemSuccessListener
        ))
        // After all items are deleted, the VM reloads from the cache, loading is turned off and
        // the toolbar title is refreshed, with an empty name when none is loaded.
        viewModel.deleteWishlistItemsSuccess.observe(viewLifecycleOwner,
            { listEvent: Event<KsaShoppingBagSyncBaseResponse?> ->
                viewModel.setIsLoading(false)
                viewModel.getWishlistFromCache(bagId, isCacheLoaded)
                val currentBagName =
                    viewModel.getWishlist().value?.shoppingBag?.bagName ?: ""
                if (null != toolbarListener) {
                    toolbarListener!!.setToolbarTitle(currentBagName)
                }
                updateListData()
            })
        // After the whole wishlist is deleted, the screen goes back after 150 ms.
        viewModel.deleteWishlistSuccess.observe(viewLifecycleOwner,
            { listEvent: Event<DeleteWishListResponse?> ->
                viewModel.setIsLoading(false)
                val handler = Handler()
                handler.postDelayed({
                    updateListData()
                    activity?.onBackPressed()
                }, 150)
            })
        // Same rule as the rename failure: only code 420 with business code 15022 shows the error
        // and navigates back.
        viewModel.deleteWishlistHandler.isFailed().observe(viewLifecycleOwner,
            { e: Throwable ->
                if (e is NotOkException) {
                    viewModel.setIsLoading(false)
                    if (e.getErrorCode() == 420) {
                        if (e.error != null && null != e.error!!.businessCode && e.error!!.businessCode == 15022) {
                            //show the alert and go to previous screen
                            showErrorPerformingOperation(e)
                            val handler = Handler()
                            handler.postDelayed({
                                updateListData()
                                activity?.onBackPressed()
                            }, 150)
                        }
                    }
                }
            })

        // The ISPC response is passed to hanldeIspcResponse together with a lambda that calls
        // createIspc() with no bag id.
        viewModel.ispcSuccessResponse.observe(
            viewLifecycleOwner,
            EventObserver { ispcResponse: ISPCResponse ->
                viewModel.setIsLoading(false)
                hanldeIspcResponse(
                    ispcResponse
                ) { viewModel.createIspc() }
            })

        // Errors other than NotOkException only turn off loading; a NotOkException passes a null
        // response with the same createIspc() lambda.
        viewModel.ispcWishlistHandler.isFailed().observe(viewLifecycleOwner) { e: Throwable ->
            viewModel.setIsLoading(false)
            if (e is NotOkException) {
                hanldeIspcResponse(null) {
                    viewModel.createIspc()
                }
            }
        }

        // Applies pending bindings now, before a possible refresh starts the spinner.
        viewDataBinding!!.executePendingBindings()
        // All observers are registered above, so a refresh started here reaches them. The spinner
        // is shown right away and stopped by the success or failure observer.
        if (WishListManager.getInstance() != null &&
            !WishListManager.getInstance()!!
                .isWishlistCacheValid()
        ) {
            viewDataBinding!!.refreshLayout.isRefreshing = true
            viewModel.callRefreshWishListApi(
                bagId,
                WishListManager.getInstance()?.getWishlistBagItems(bagId) ?: ArrayList()
            )
        }
    }

    /**
     * Asks the VM to sync this bag by id and name; the result is delivered to
     * UpdateItemSuccessListener through updateItemSuccess.
     */
    fun updateItemToWishlist(communication: RetailItemCommunication?) {
        viewModel.updateItemTOWishList(bagId, bagName)
    }

}
