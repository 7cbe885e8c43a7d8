/*
 * A bottom sheet that lets the user put one shopping-bag item or a set of selected items into a
 * wishlist, take a single item out of one, move an item between wishlists, or create a new
 * wishlist, and that offers login and register when the user is logged out. Arguments written by
 * newInstance are read in onAttach, which picks single or multi mode; onCreate records the login
 * state, onCreateView builds the activity-scoped view model and binds the listener, and
 * onViewCreated fills the list and subscribes to view-model results. Add and remove actions call
 * the view model for the server and WishListManager for the local copy, then post bus events and
 * dismiss the sheet. Results from the login and signup screens come back through onActivityResult,
 * which redraws the sheet and reloads the wishlists.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.util.EventObserver
import app.databinding.LoginSheetBinding
import app.di.LoadingView
import app.listeners.MultiItemWishListListener
import app.listeners.WishlistDialogListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.BaseCustomDialogFragment
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.view.profile.view.login.LoginActivity
import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpActivity
import com.selravik.tortalio.ksa.view.wishlist.WishlistBaseFragment
import com.selravik.tortalio.ksa.view.wishlist.listener.WishlistClickedType
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.model.BagDetail
import com.selravik.shared.cart.model.ShoppingBagItem
import com.selravik.shared.cart.model.ShoppingLists
import com.selravik.shared.shopping.event.OpenWishlistActionTypes
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseBottomSheetDialogFragment
import com.tortalio.api.data.remote.NotOkException
import cart.wishlist.SelectedWishListHolder
import events.session.WishlistAddedEvent
import events.WishlistUpdatedEvent
import progress.LoadingDismissedEvent
import ui.wishlist.MultiWishListAdapter
import wishlist.WishListManager

class MultiWishListBottomSheetFragment :
    BaseBottomSheetDialogFragment<LoginSheetBinding, MultiWishListBottomSheetVM>(), LoadingView {

    /**
     * Must be assigned before onCreateView, which builds the view model from it; reading an
     * unassigned lateinit throws.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreateView; the listener, the create dialog and the observers all go through
     * it.
     */
    private lateinit var viewModel: MultiWishListBottomSheetVM
    override fun getViewModel() = viewModel

    /**
     * Captured once in onCreate and not updated afterwards; a later login is handled by
     * refreshWishlistAfterLogin.
     */
    private var isLoggedIn = false
    /**
     * Single-mode item; single-mode paths dereference it with !!, so single mode needs the
     * SELECTEDITEMNUMBER argument.
     */
    private var selectedItem: ShoppingBagItem? = null
    private var selectedItems: ArrayList<ShoppingBagItem>? = null
    /**
     * TRIGGER_FROM argument; compared with IS_FROM_WISHLIST_DETAILS to choose a move over a copy,
     * and passed on in events and to callCreateListApi.
     */
    private var triggerFrom = 0
    private var carrier: String? = null
    private var scanType: String? = null
    /**
     * Set in onAttach from whichever item argument was supplied.
     */
    private var isMultipleMode = false
    override val bindingVariable: Int = BR.viewModel
    override val layoutId: Int = R.layout.bottom_sheet_multi_wish_list
    /**
     * The list the single item came from; when it is non-empty and the sheet was opened from
     * wishlist details, adding the item also removes it from this list.
     */
    private var bagId: String? = ""
    /**
     * Forwarded to WishListManager and callCreateListApi; stays true unless the argument is
     * present.
     */
    private var showSnackBarMsg = true


    /**
     * Multi-mode calls therefore never receive null; with no items they get an empty list.
     */
    private fun getSelectedItemsOrEmpty(): ArrayList<ShoppingBagItem> {
        return selectedItems ?: arrayListOf()
    }

    /**
     * Switches the binding to the logged-in layout, resets the WishListManager cache, and redraws
     * the list, creating the adapter when the sheet was opened logged out (onViewCreated only
     * builds it when logged in); the fetch result then reaches the adapter through the
     * fetchWishlistSuccess observer.
     */
    private fun refreshWishlistAfterLogin() {
        viewDataBinding!!.setIsLoginSheetOpen(true)
        WishListManager.getInstance()?.resetList()
        if (viewDataBinding!!.recyclerView.adapter != null) {
            viewDataBinding!!.recyclerView.adapter!!.notifyDataSetChanged()
        } else {
            setAdapter()
        }
        //Fetch latest Wishlist items once the user is logged-in
        viewModel.callWishlistResponse()

        // Only a KSAWelcomeActivity host has its profile and wishlist screens reset.
        if (activity is KSAWelcomeActivity) {
            (activity as KSAWelcomeActivity).resetProfileAndWishlistFragment()
        }
    }


    /**
     * Null arguments are left out of the bundle, so onAttach keeps its defaults for them; for
     * example passing listSelectedItemNo puts the sheet in multi mode, and a null
     * isShowSnackBarMsg leaves snackbars on. BAG_ID and TRIGGER_FROM are always written.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            selectedItemNo: ShoppingBagItem?,
            bagID: String = "",
            mType: Int = 0,
            listSelectedItemNo: ArrayList<ShoppingBagItem>? = null,
            carrier: String? = null, scanType: String? = null,
            isShowSnackBarMsg: Boolean? = true
        ): MultiWishListBottomSheetFragment {
            val multiWishListBottomSheetFragment = MultiWishListBottomSheetFragment()
            val bundle = Bundle()
            selectedItemNo?.let { bundle.putParcelable("SELECTEDITEMNUMBER", it) }
            listSelectedItemNo?.let { bundle.putParcelableArrayList("WISHLISTBAG_MULTIPLE_ITEMS", it) }
            carrier?.let { bundle.putString("CARRIER", it) }
            scanType?.let { bundle.putString("SCAN_TYPE", it) }
            isShowSnackBarMsg?.let { bundle.putBoolean("IS_SHOW_SNACKBAR_MSG", it) }
            bundle.putString(WishlistBaseFragment.BAG_ID, bagID) //BagId
            bundle.putInt(WishlistBaseFragment.TRIGGER_FROM, mType) // To Check Which Page multiWishList Dialog Fragment is Launched
            multiWishListBottomSheetFragment.arguments = bundle
            return multiWishListBottomSheetFragment
        }
    }

    /**
     * Shared by the binding and every adapter built in setAdapter, so a tap on a list row lands
     * here.
     */
    private val listener = object : MultiItemWishListListener {
        override fun addMultiItemToWishList(bagDetail: BagDetail) {
            // Single mode sends the add to the server through the view model and mirrors it in
            // WishListManager's local lists.
            if (!isMultipleMode) {//singleMode
                viewModel.callAddItem(
                    bagDetail.shoppingBag.bagId, listOf(selectedItem!!),
                    bagDetail.shoppingBag.bagName
                )
                WishListManager.getInstance()?.addItemsIntoWishList(
                    bagDetail.shoppingBag.bagId, bagDetail.shoppingBag.bagName,
                    listOf(selectedItem!!),showSnackBarMsg
                )

                // Opened from wishlist details with a source list, the add becomes a move: for
                // bagId "A" and a tap on list "B", the item is added to B and then removed from A.
                if (!bagId.isNullOrEmpty()
                    && triggerFrom == WishListManager.IS_FROM_WISHLIST_DETAILS //for wishlist details screen.
                ) {
                    viewModel.callRemoveItem(bagId!!, listOf(selectedItem!!), "")
                    WishListManager.getInstance()!!
                        .removeItemFromWishList(bagId!!, selectedItem!!.itemNo, "",null, showSnackBarMsg)
                }
                // Both the updated event and the added event with action ADD are posted for the
                // single item.
                BusHelper.getEventBus().post(WishlistUpdatedEvent())
                BusHelper.post(
                    WishlistAddedEvent(
                        selectedItem, OpenWishlistActionTypes.ADD,
                        triggerFrom
                    )
                )
            } else {//multiMode
                viewModel.callAddItem(
                    bagDetail.shoppingBag.bagId, getSelectedItemsOrEmpty(),
                    bagDetail.shoppingBag.bagName
                )
                WishListManager.getInstance()?.addItemsIntoWishList(
                    bagDetail.shoppingBag.bagId, bagDetail.shoppingBag.bagName,
                    getSelectedItemsOrEmpty(),showSnackBarMsg
                )
                // Multi mode posts the selected items in a SelectedWishListHolder instead of a
                // WishlistAddedEvent.
                BusHelper.post(SelectedWishListHolder(context!!, getSelectedItemsOrEmpty()))
            }
            // Runs in both modes; the allowing-state-loss variant still works after the host has
            // saved its state.
            dismissAllowingStateLoss()
        }

        // Only single mode is handled; in multi mode this does nothing and the sheet stays open.
        override fun removeMultiItemFromWishList(bagDetail: BagDetail) {
            if (!isMultipleMode) {//singleMode
                viewModel.callRemoveItem(
                    bagDetail.shoppingBag.bagId, listOf(selectedItem!!),
                    bagDetail.shoppingBag.bagName
                )
                WishListManager.getInstance()?.removeItemFromWishList(
                    bagDetail.shoppingBag.bagId, selectedItem!!.itemNo,
                    bagDetail.shoppingBag.bagName, null, showSnackBarMsg
                )
                BusHelper.post(
                    WishlistAddedEvent(
                        selectedItem, OpenWishlistActionTypes.REMOVE,
                        triggerFrom
                    )
                )
                BusHelper.getEventBus().post(WishlistUpdatedEvent())
                dismissAllowingStateLoss()
            }
        }

        // Counts cached lists whose shopping bag ref is set; exactly 10 shows the limit message
        // with a no-op callback, any other count opens the name dialog. With no cached lists,
        // nothing happens.
        override fun createMutliWishListLintener() {
            var list: ArrayList<ShoppingLists>? = null
            if (WishListManager.getInstance()?.getShoppingLists() != null) {
                val shoppingLists = WishListManager.getInstance()?.getShoppingLists()
                val listVal =
                    shoppingLists?.filter { it.getmShoppingBagRefList() != null && it.getmShoppingBagRefList().shoppingBagRef != null }

                // List is assigned only when the filter result is an ArrayList; otherwise its size
                // counts as 0 and the name dialog opens.
                if (listVal is ArrayList) {
                    list = listVal
                }
                if ((list?.size ?: 0) == 10) {
                    showMaximumShoppingBagLimitDialog(object : WishlistDialogListener {
                        override fun positiveButtonClicked(wishlistClickedType: WishlistClickedType) {
                        }
                    }, WishlistClickedType.CREATE_WISHLIST)
                } else {
                    showCreateWishListDialog()
                }
            }
        }
    }

    /**
     * This function get invoked on dialog shown.
     */
    private fun onDialogShown(dialog: BottomSheetDialog, di: DialogInterface) {
        // Cancelling is switched on 400 ms after the sheet appears, on the Handler of the calling
        // thread.
        Handler().postDelayed({ enableCancelable(dialog) }, 400)
    }

    /**
     * This function get invoked to enable cancelable.
     */
    private fun enableCancelable(dialog: BottomSheetDialog) {
        dialog.setCancelable(true)
    }

    private fun onLoginClicked(fragment: MultiWishListBottomSheetFragment, view: View) {
        fragment.openLoginActivity()
    }

    private fun onRegisterClicked(fragment: MultiWishListBottomSheetFragment, view: View) {
        fragment.openRegisterActivity()
    }

    private fun onCloseClicked(fragment: MultiWishListBottomSheetFragment, view: View) {
        fragment.dismissAllowingStateLoss()
    }

    /**
     * Builds the name-your-list dialog; Save calls callCreateListApi with the trimmed name, the
     * current user's email and the item or items of the current mode, then closes both the dialog
     * and the sheet.
     */
    private fun showCreateWishListDialog() {
        val alertDialogBuilder: AlertDialog.Builder =
            AlertDialog.Builder(context!!)
        val layoutView: View =
            LayoutInflater.from(context!!).inflate(R.layout.layout_create_wish_list_dialog, null, false)

        val tvTitle = layoutView.findViewById<View>(R.id.tv_title) as TextView
        tvTitle.text = getString(R.string.name_your_new_wish_list)
        val tilWishListName = layoutView.findViewById<View>(R.id.til_wishlist_name) as TextInputLayout
        val tvCancel = layoutView.findViewById<View>(R.id.tv_cancel) as TextView
        val tvSave = layoutView.findViewById<View>(R.id.tv_save) as TextView

        alertDialogBuilder.setView(layoutView)
        val alertDialog = alertDialogBuilder.create()
        tilWishListName.editText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // A blank or whitespace-only name disables Save and dims it to 0.4 alpha; for example
            // "  " disables it and " a" enables it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().trim().isNotEmpty()) {
                    tvSave.setEnabled(true)
                    tvSave.setAlpha(1f)
                } else {
                    tvSave.setEnabled(false)
                    tvSave.setAlpha(0.4f)
                }
            }
        })
        tvCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        tvSave.setOnClickListener {
            // The trimmed check rejects whitespace-only names even if Save is tapped while
            // enabled.
            if (!tilWishListName.editText!!.text.toString().isNullOrEmpty()
                && !TextUtils.isEmpty(tilWishListName.editText!!.text)
                && tilWishListName.editText!!.text.trim()
                    .isNotEmpty() ) {
                if(!isMultipleMode){ // for single item
                    // The name is sent trimmed, so " Gifts " is created as "Gifts".
                    viewModel.callCreateListApi(
                        tilWishListName.editText!!.text.trim().toString(),
                        UserService.getInstance().getUser().emailID,
                        arrayListOf(selectedItem!!),
                        showSnackBarMsg,
                        triggerFrom
                    )
                }else{ // for multipleMode
                    viewModel.callCreateListApi(
                        tilWishListName.editText!!.text.trim().toString(),
                        UserService.getInstance().getUser().emailID,
                        getSelectedItemsOrEmpty(),
                        showSnackBarMsg,
                        triggerFrom
                    )
                    // Multi mode also posts the selected items, as the add path does.
                    BusHelper.post(SelectedWishListHolder(context!!, getSelectedItemsOrEmpty()))
                }
                alertDialog.dismiss()
                dismissAllowingStateLoss()
            }
        }
        alertDialog.show()
    }

    /**
     * Request code 1100 is the signup screen and 1300 the login screen. On RESULT_OK, signup may
     * ask to open login next or to reload, and login always reloads; any other result still
     * reloads when the user has ended up logged in.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1100 -> {
                    val openLoginActivity =
                        data?.getBooleanExtra("OPEN_LOGIN_SCREEN", false)
                    // The signup screen can hand over to login, which then returns under 1300.
                    if (openLoginActivity!!) {
                        openLoginActivity()
                    } else if (data != null && data.getBooleanExtra("RELOAD_PROFILE_HOME_SCREEN", false)) {
                        refreshWishlistAfterLogin()
                    }
                }
                1300 -> {
                    refreshWishlistAfterLogin()
                }
            }
            // Stops here so that an OK result does not reach the logged-in check below.
            return
        }else if (UserService.getInstance().user.isLoggedIn) {
            refreshWishlistAfterLogin()
        }

    }

    /**
     * Fragment is this bottom sheet, so after the listener runs, OK closes the sheet itself, not
     * only the message.
     */
    private fun onMaxLimitOkClicked(multiWishListErrorListener: WishlistDialogListener, wishlistClickedType: WishlistClickedType, fragment: MultiWishListBottomSheetFragment, view: View) {
        multiWishListErrorListener.positiveButtonClicked(wishlistClickedType)
        fragment.dialog?.dismiss()
    }


    /**
     * Runs before onCreate, so mode, ids and flags are set before any view or view-model work.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        //get the arguments passed to this fragment
        val bundle = this.arguments
        bundle?.let {
            if (it.containsKey("SELECTEDITEMNUMBER")) {
                selectedItem = it.getParcelable("SELECTEDITEMNUMBER")!!

                isMultipleMode = false //singleMode for ShoppingBagItem
            }

            // Checked after the single item, so when both arguments are present multi mode wins.
            if (it.containsKey("WISHLISTBAG_MULTIPLE_ITEMS")) {
                selectedItems =
                    it.getParcelableArrayList<ShoppingBagItem>("WISHLISTBAG_MULTIPLE_ITEMS")!!

                isMultipleMode = true //multiMode for selectedShoppingBagsItem
            }
            if (it.containsKey("CARRIER")) {
                carrier = it.getString("CARRIER")
            }
            if (it.containsKey("SCAN_TYPE")) {
                scanType = it.getString("SCAN_TYPE")
            }
            if (it.containsKey(WishlistBaseFragment.BAG_ID)) {
                bagId = it.getString(WishlistBaseFragment.BAG_ID)
            }
            if (it.containsKey(WishlistBaseFragment.TRIGGER_FROM)) {
                triggerFrom = it.getInt(WishlistBaseFragment.TRIGGER_FROM)
            }
            if (it.containsKey("IS_SHOW_SNACKBAR_MSG")) {
                showSnackBarMsg = it.getBoolean("IS_SHOW_SNACKBAR_MSG")
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // Snapshot that decides the initial layout and whether onViewCreated builds the list.
        isLoggedIn = UserService.getInstance().user.isLoggedIn()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Hooks onDialogShown so cancelling can be switched on after the sheet has been shown.
        dialog.setOnShowListener { di -> onDialogShown(dialog, di) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to the activity, so the view model outlives the sheet and is shared with anything
        // else in that activity requesting the same class.
        viewModel = ViewModelProvider(requireActivity(), viewModelProviderFactory).get(MultiWishListBottomSheetVM::class.java)

        // The binding is read only after super.onCreateView has run.
        viewDataBinding!!.setIsLoginSheetOpen(isLoggedIn)
        viewDataBinding!!.setListener(listener)
        return viewDataBinding!!.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val termsAndConditionsStr = SpannableString(getString(R.string.maybe_later))
        // Underlines the whole "maybe later" text, from index 0 to its length.
        termsAndConditionsStr.setSpan(UnderlineSpan(), 0, termsAndConditionsStr.length, 0)

        viewDataBinding!!.closeText.text = termsAndConditionsStr

        // Logged-in sheets build the list at once; logged-out sheets wait for
        // refreshWishlistAfterLogin.
        if (isLoggedIn) {
            setAdapter()
            // A fetch is requested when the cached lists are null or empty.
            if (!WishListManager.getInstance()?.getShoppingLists().isNullOrEmpty()) {
                if (WishListManager.getInstance()?.getShoppingLists()!!.size < 1) {
                    viewModel.callWishlistResponse()
                }
            } else {
                viewModel.callWishlistResponse()
            }

            // Passes the single item's number to WishListManager before the adapter redraws.
            if (!isMultipleMode) { //to check the selectItem
                WishListManager.getInstance()
                    ?.setViewTypeWishListItemAvailableInList(selectedItem!!.itemNo)
            }
            // With cached lists present, the adapter is redrawn now and scrolled to the top
            // without waiting for the fetch.
            if (!WishListManager.getInstance()?.getShoppingLists().isNullOrEmpty()) {
                val adapter = (viewDataBinding!!.recyclerView.adapter as MultiWishListAdapter)
                adapter.updateData()
                viewDataBinding!!.recyclerView?.scrollToPosition(0)
            }
        }

        // On a fetched wishlist: the loading indicator is dismissed, the layout switches to logged
        // in, the single item's number is passed again, and a MultiWishListAdapter is redrawn.
        viewModel.fetchWishlistSuccess.observe(viewLifecycleOwner, EventObserver{
            BusHelper.post(LoadingDismissedEvent())
            viewDataBinding!!.setIsLoginSheetOpen(true)
            if (!isMultipleMode) {//singleMode //to check the selectItem
                WishListManager.getInstance()!!
                    .setViewTypeWishListItemAvailableInList(selectedItem!!.itemNo)
            }
            if (viewDataBinding != null) {
                if (viewDataBinding!!.recyclerView.adapter != null) {
                    if (viewDataBinding!!.recyclerView.adapter is MultiWishListAdapter) {
                        val itemSetAdapter =
                            (viewDataBinding!!.recyclerView.adapter as MultiWishListAdapter)
                        itemSetAdapter.updateData()
                    }
                }
            }
        })

        // Failures of fetch, add and remove go to objects whose onChanged is empty.
        viewModel.fetchWishlistHandler.isFailed().observe(viewLifecycleOwner, FetchWishlistFailedObserver)

        // Only a NotOkException with error code 420 and business code 12050 shows the limit
        // message; its OK requests a fresh fetch and then closes the sheet through
        // onMaxLimitOkClicked.
        viewModel.createWishlistFailed.observe(viewLifecycleOwner, EventObserver<Throwable>{ error ->
            if (error is NotOkException) {
                if (error.getErrorCode() == 420 && error.error?.businessCode == 12050) {
                    showMaximumShoppingBagLimitDialog(object : WishlistDialogListener {
                        override fun positiveButtonClicked(wishlistClickedType: WishlistClickedType) {
                            viewModel.callWishlistResponse()
                        }
                    }, WishlistClickedType.CREATE_WISHLIST)
                }
            }
        })

        // Success events for create, add and remove are consumed with empty handlers.
        viewModel.createWishlistSuccess.observe(viewLifecycleOwner, EventObserver{
        })

        viewModel.addToBagFromSBSuccess.observe(viewLifecycleOwner, EventObserver{
        })

        viewModel.addToBagItemHandlerFromSB.isFailed().observe(viewLifecycleOwner, AddToBagFromSbFailedObserver)

        viewModel.addToBagSuccess.observe(viewLifecycleOwner, EventObserver{
        })

        viewModel.addToBagItemHandler.isFailed().observe(viewLifecycleOwner, AddToBagItemFailedObserver)

        viewModel.removeItemSuccess.observe(viewLifecycleOwner, EventObserver{
        })

        viewModel.removeItemHandler.isFailed().observe(viewLifecycleOwner, RemoveItemFailedObserver)

        // Header opens login, body opens signup, and the underlined text closes the sheet.
        viewDataBinding!!.header.setOnClickListener {
            onLoginClicked(this, it)
        }
        viewDataBinding!!.body.setOnClickListener {
            onRegisterClicked(this, it)
        }
        viewDataBinding!!.closeText.setOnClickListener {
            onCloseClicked(this, it)
        }
    }

    fun openRegisterActivity() {
        // Request code 1100 is matched in onActivityResult.
        startActivityForResult(Intent(activity, SignUpActivity::class.java), 1100)
        activity!!.overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade)
    }

    fun openLoginActivity() {
        // FROM_CHECKOUT is false here; request code 1300 is matched in onActivityResult, and the
        // slide direction follows the RTL setting.
        val intent = Intent(activity, LoginActivity::class.java).putExtra("FROM_CHECKOUT", false)
        startActivityForResult(intent, 1300)
        if (UiUtil.isLanguageRTLSupported()) {
            activity?.overridePendingTransition(R.anim.anim_right_to_left_rtl, R.anim.anim_out_right_to_left_rtl)
        } else {
            activity?.overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left)
        }
    }

    /**
     * Shows the list-limit message; its OK goes through onMaxLimitOkClicked, which calls the given
     * listener with wishlistClickedType and then dismisses this sheet.
     */
    fun showMaximumShoppingBagLimitDialog(multiWishListErrorListener: WishlistDialogListener, wishlistClickedType: WishlistClickedType) {
        BaseCustomDialogFragment.DialogBuilder(activity as FragmentActivity).setMessage(getString(R.string.remove_one_of_list))
            .setPositiveButtonText(getString(R.string.okay))
            .setPositiveButtonCallback { view ->
                onMaxLimitOkClicked(multiWishListErrorListener, wishlistClickedType, this, view)
            }
            .build().show()
    }

    /**
     * Each call creates a new adapter wired to the shared listener and a fresh linear layout
     * manager from baseActivity.
     */
    fun setAdapter() {
        viewDataBinding!!.recyclerView.layoutManager = LinearLayoutManager(baseActivity)
        val adapter = MultiWishListAdapter(listener)
        viewDataBinding!!.recyclerView.adapter = adapter
    }


}
