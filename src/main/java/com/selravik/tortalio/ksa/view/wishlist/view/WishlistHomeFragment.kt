/*
 * Shows the user's wish lists as the home screen of the wishlist area and runs the create, rename,
 * delete, empty and quick-add actions on them through dialogs. onCreateView gets WishlistHomeVM
 * from the injected factory and hands wishlistMenuListener to the parent WishlistBaseFragment, so
 * menu taps on a list come back here. Each action calls a view-model API. onViewCreated observes
 * the success and failure LiveData, clears loading, and reloads the list adapter from the
 * WishListManager cache through updateListData. Login and signup are started for a result, and
 * onActivityResult then reloads the lists and the login state. Toolbar changes go through a
 * ToolbarController that is set from outside.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsHelper
import app.checkout.util.Event
import app.checkout.util.EventObserver
import app.databinding.WishlistHomeBinding
import app.di.LoadingView
import app.listeners.ToolbarController
import app.listeners.WishlistActionListener
import app.listeners.WishlistDialogListener
import com.google.android.material.textfield.TextInputLayout
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.view.profile.view.login.LoginActivity
import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpActivity
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddActivity
import com.selravik.tortalio.ksa.view.wishlist.WishlistBaseFragment
import com.selravik.tortalio.ksa.view.wishlist.listener.WishlistClickedType
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.analytics.Actions
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.cart.model.RenameWishListRequestModel
import com.selravik.shared.cart.model.RequestWishlistModel
import com.selravik.shared.cart.model.ShoppingBagItemList
import com.selravik.shared.cart.model.ShoppingBagSection
import com.selravik.shared.cart.model.ShoppingListRequest
import com.selravik.shared.cart.model.ShoppingLists
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseFragment
import com.tortalio.api.data.remote.NotOkException
import javax.inject.Inject
import wishlist.WishListManager
import ui.wishlist.MyWishListAdapter

class WishlistHomeFragment : BaseFragment<WishlistHomeBinding, WishlistHomeVM>(), LoadingView {

    /**
     * Must be injected before onCreateView, which uses it to build the view model.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView; because it is lateinit, any access before then throws, including
     * from the public helpers below.
     */
    private lateinit var viewModel: WishlistHomeVM
    override fun getViewModel() = viewModel

    private var attachedContext: Context? = null
    /**
     * Stays null until setWishlistToolbarListener is called; every toolbar call uses ?. so toolbar
     * updates are silently skipped while it is null.
     */
    private var toolbarController: ToolbarController? = null
    /**
     * Handed to the data binding in onViewCreated, so it has to be set through
     * setWishlistClickListener before the view is created to reach the layout.
     */
    private var wishlistClickListener: WishlistActionListener? = null
    /**
     * Same timing rule as wishlistClickListener: only a value set before onViewCreated reaches the
     * binding.
     */
    private var wishlistItemClickListener: WishlistActionListener.WishlistItemListener? = null
    /**
     * Key in the default shared preferences; a missing entry reads as true, so onboarding opens on
     * the first run and the key is then stored as false.
     */
    private val firstTimeKey: String = "isFirstTime"

    /**
     * Each callback receives the ShoppingLists entry whose menu was tapped and reaches its bag
     * through getmShoppingBagRefList().shoppingBagRef.bagDetail.shoppingBag.
     */
    private val wishlistMenuListener = object : WishlistActionListener.WishlistMenuListener {
        override fun onWishListDeleteMenuItemClick(mSelectedItem: ShoppingLists) {
            // Asks for confirmation first. Only the positive action stores the bag id in
            // viewModel.bagId, logs the delete and calls deleteWishList. The last argument passes
            // the same bag id, or an empty string when any link of the chain is null.
            showCommonWishListDialog(
                getString(R.string.are_you_sure_to_remove_list),
                getString(R.string.delete),
                getString(R.string.no),
                { dialog, _ ->
                    viewModel.bagId.value =
                        mSelectedItem.getmShoppingBagRefList()?.shoppingBagRef?.bagDetail?.shoppingBag?.bagId ?: ""
                    // Telemetry - Delete list
                    AnalyticsTracker.trackUpdateFav(
                        Pages.MY_FAVOURITE.value,
                        Actions.EMPTY.value,
                        null,
                        bagId = mSelectedItem.getmShoppingBagRefList().shoppingBagRef.bagDetail.shoppingBag.bagId,
                        bagName = mSelectedItem.getmShoppingBagRefList().shoppingBagRef.bagDetail.shoppingBag.bagName,
                        cartTotalPrice = 0.0f
                    )
                    // bagId was set on the line above, with an empty-string fallback, so the value
                    // read back here is non-null; deleteWishlistSuccess later triggers a delayed
                    // redraw.
                    viewModel.deleteWishList(viewModel.bagId.value!!)
                    dialog?.dismiss()
                },
                { dialog, _ ->
                    dialog?.dismiss()
                },
                mSelectedItem.getmShoppingBagRefList()?.shoppingBagRef?.bagDetail?.shoppingBag?.bagId
                    ?: ""
            )
        }

        // Opens quick add for this list's bag id so products can be added straight into it.
        override fun onWishListQuickAddMenuItemClick(mSelectedItem: ShoppingLists) {
            quickAddTransit(mSelectedItem.getmShoppingBagRefList().shoppingBagRef.bagDetail.shoppingBag.bagId)
        }

        override fun onWishListRemoveAllItemClick(mSelectedItem: ShoppingLists) {
            // Only the items of section 0 are sent to the delete call, so the list's section list
            // must hold at least one entry.
            val wishListResponseTest = ShoppingBagItemList()
            wishListResponseTest.shoppingBagItem =
                (mSelectedItem.getmShoppingBagRefList().shoppingBagRef.bagDetail.shoppingBag.shoppingBagSectionList.shoppingBagSection[0] as ShoppingBagSection).shoppingBagItemList.shoppingBagItem
            viewModel.callDeleteWishListItemsApi(
                mSelectedItem.getmShoppingBagRefList()?.shoppingBagRef!!.bagDetail!!.shoppingBag!!.bagId,
                wishListResponseTest.shoppingBagItem
            )
            // Also remove the items from the cached wish lists
            WishListManager.getInstance()
                ?.removeAllItemsFromWishList(mSelectedItem.getmShoppingBagRefList()?.shoppingBagRef!!.bagDetail!!.shoppingBag!!.bagId)
            // Loading is cleared and the list is redrawn at once from the cache that was just
            // emptied, without waiting for the API; deleteWishlistItemsSuccess redraws again when
            // the call returns.
            viewModel.setIsLoading(false)
            updateListData()
            // Telemetry - Delete all
            AnalyticsTracker.trackUpdateFav(
                Pages.MY_FAVOURITE.value,
                Actions.EMPTY.value,
                null,
                bagId = mSelectedItem.getmShoppingBagRefList().shoppingBagRef.bagDetail.shoppingBag.bagId,
                bagName = mSelectedItem.getmShoppingBagRefList().shoppingBagRef.bagDetail.shoppingBag.bagName,
                cartTotalPrice = 0.0f
            )
        }

        override fun onWishListCopyAllItemsMenuItemClick(mSelectedItem: ShoppingLists) {

        }

        // Builds a rename request from the user's email, the bag id and the current items of
        // section 0, with an empty name that saveRenamedWishlist fills in from the dialog.
        override fun onWishListRenameMenuItemClick(mSelectedItem: ShoppingLists) {
            val wishListResponseTest = ShoppingBagItemList()
            wishListResponseTest.shoppingBagItem =
                (mSelectedItem.getmShoppingBagRefList().shoppingBagRef.bagDetail.shoppingBag.shoppingBagSectionList.shoppingBagSection[0] as ShoppingBagSection).shoppingBagItemList.shoppingBagItem
            val shoppingListRequest = ShoppingListRequest(wishListResponseTest)
            val renameListRequestModel = RenameWishListRequestModel(
                UserService.getInstance().user.emailID,
                "",
                mSelectedItem.getmShoppingBagRefList()?.shoppingBagRef!!.bagDetail!!.shoppingBag!!.bagId,
                shoppingListRequest
            )
            // The current name, which may be null, appears in the dialog title and as the starting
            // text of the name field.
            showRenameDialog(renameListRequestModel, mSelectedItem.getmShoppingBagRefList()?.shoppingBagRef?.bagDetail?.shoppingBag?.bagName)
        }

        override fun onWishListCreateIspc(wishlistBagId: String) {

        }
    }

    /**
     * Runs from onViewCreated, so the check repeats each time the view is rebuilt, but the stored
     * flag allows only one launch of OnBoardingScreenActivity.
     */
    private fun showOnboardingIfNeeded() {
        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        if (sharedPreferences.getBoolean(firstTimeKey, true)) {
            // Show onboarding for the first time
            startActivity(Intent(context, OnBoardingScreenActivity::class.java))

            // The slide direction follows the language: RTL languages use the mirrored animations.
            // openLoginActivity and quickAddTransit make the same choice.
            if (UiUtil.isLanguageRTLSupported()) {
                activity?.overridePendingTransition(
                    R.anim.anim_right_to_left_rtl,
                    R.anim.anim_out_right_to_left_rtl
                )
            } else {
                activity?.overridePendingTransition(
                    R.anim.anim_right_to_left,
                    R.anim.anim_out_right_to_left
                )
            }
            // Update the flag to indicate that onboarding has been shown
            sharedPreferences.edit().putBoolean(firstTimeKey, false).apply()
        }
    }

    /**
     * Binds the view model to the layout's viewModel variable; layoutId below names the layout
     * that BaseFragment inflates.
     */
    override val bindingVariable: Int
        get() = BR.viewModel
    override val layoutId: Int
        get() = R.layout.fragment_wishlist_home

    companion object {
        fun newInstance(): WishlistHomeFragment {
            return WishlistHomeFragment()
        }
    }


    /**
     * Checks the count of loaded lists. At exactly 10 the limit dialog opens, and its listener
     * adds nothing beyond closing the dialog. Any other count, or a null list, opens the create
     * dialog: 9 lists gives the create dialog and 10 gives the limit dialog.
     */
    fun checkWishListAndOpenDialog() {
        if (viewModel.multipleWishlists?.get()?.size == 10
        ) {
            showMaximumShoppingBagLimitDialog(object : WishlistDialogListener {
                override fun positiveButtonClicked(wishlistClickedType: WishlistClickedType) {
                }
            }, WishlistClickedType.CREATE_WISHLIST)
        } else {
            showCreateWishlistDialog()
        }
    }

    /**
     * Called by pull-to-refresh. The spinner is stopped by the showRefreshing event or by the
     * failure observer on multipleWishlistsHandler.
     */
    private fun refreshWishlists(fragment: WishlistHomeFragment) {
        fragment.viewModel.multipleWishlistsHandler.callApi()
    }

    private fun showRenameDialog(
        renameListRequestModel: RenameWishListRequestModel,
        bagName: String?
    ) {
        // context!! throws if the fragment is no longer attached when the menu callback arrives.
        val builderRename: AlertDialog.Builder = AlertDialog.Builder(context!!)
        val inflaterRename: LayoutInflater = LayoutInflater.from(context!!)
        val dialogRename: View =
            inflaterRename.inflate(R.layout.layout_create_wish_list_dialog, null, false)
        val tvTitle: TextView = dialogRename.findViewById(R.id.tv_title)
        tvTitle.text = String.format(getString(R.string.rename_wishlist), bagName)
        val listName: TextInputLayout = dialogRename.findViewById(R.id.til_wishlist_name)
        listName.editText!!.setText(bagName ?: "")
        val tvSave: TextView = dialogRename.findViewById(R.id.tv_save)
        val tvCancel: TextView = dialogRename.findViewById(R.id.tv_cancel)

        builderRename.setView(dialogRename)

        val dialog = builderRename.create()

        // The text watcher fires only on later edits, so the save button's starting state is set
        // here from the pre-filled name; with an empty name it keeps the state the layout gives
        // it.
        if (listName.editText!!.text.toString().isNotEmpty()) {
            tvSave.isEnabled = true
            tvSave.alpha = 1.0f
        }

        listName.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Save is enabled only while the trimmed text is non-empty; text of spaces alone
            // disables it and dims it to 40% opacity.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().trim().isNotEmpty()) {
                    tvSave.isEnabled = true
                    tvSave.alpha = 1.0f
                } else {
                    tvSave.isEnabled = false
                    tvSave.alpha = 0.4f
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        tvCancel.setOnClickListener { view -> dismissRenameDialog(dialog, view) }
        // The fragment itself is passed so the save path can reach this fragment's view model.
        tvSave.setOnClickListener { view ->
            saveRenamedWishlist(
                listName,
                renameListRequestModel,
                this,
                dialog,
                view
            )
        }

        dialog.show()
    }

    private fun dismissRenameDialog(
        dialog: AlertDialog,
        @Suppress("UNUSED_PARAMETER") view: View?
    ) {
        dialog.dismiss()
    }

    /**
     * Checks again for blank text because the button state can come from the layout before any
     * edit. Of the three checks, the trimmed-empty one covers the other two: "  " leaves the
     * dialog open, while " Gifts " is sent as "Gifts".
     */
    private fun saveRenamedWishlist(
        listName: TextInputLayout,
        renameListRequestModel: RenameWishListRequestModel,
        fragment: WishlistHomeFragment,
        dialog: AlertDialog,
        @Suppress("UNUSED_PARAMETER") view: View?
    ) {
        if (!(listName.editText!!.text.toString().isEmpty() || TextUtils.isEmpty(listName.editText!!.text) || listName.editText!!.text.trim().isEmpty())) {
            renameListRequestModel.bagName = listName.editText!!.text.trim().toString()
            // The email is read again from UserService at save time, replacing the value captured
            // when the request was built.
            renameListRequestModel.user = UserService.getInstance().user.emailID
            fragment.viewModel.callRenameWishListApi(
                renameListRequestModel)
            dialog.dismiss()
        }
    }

    private fun dismissCreateDialog(
        dialog: AlertDialog,
        @Suppress("UNUSED_PARAMETER") view: View?
    ) {
        dialog.dismiss()
    }

    /**
     * Uses the same blank check as rename. The trimmed name and the user's email, or an empty
     * string when the email is null, go to callCreateWishlistApi. The outcome is handled by the
     * createWishlistSuccess observer or by the create failure observer.
     */
    private fun saveNewWishlist(
        listName: TextInputLayout,
        fragment: WishlistHomeFragment,
        dialog: AlertDialog,
        @Suppress("UNUSED_PARAMETER") view: View?
    ) {
        if (!(listName.editText!!.text.toString().isEmpty() || TextUtils.isEmpty(listName.editText!!.text) || listName.editText!!.text.trim().isEmpty())) {
            fragment.viewModel.callCreateWishlistApi(
                listName.editText!!.text.trim().toString(), UserService.getInstance().user.emailID ?: ""
            )
            dialog.dismiss()
        }
    }

    /**
     * Runs the caller's listener first, then closes the dialog.
     */
    private fun handleMaxLimitPositive(
        multiWishListErrorListener: WishlistDialogListener,
        wishlistClickedType: WishlistClickedType,
        dialog: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int
    ) {
        multiWishListErrorListener.positiveButtonClicked(wishlistClickedType)
        dialog.dismiss()
    }

    override fun hideLoading() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    /**
     * Only RESULT_OK results are handled; any other result code changes nothing here, not even the
     * login state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 1100 is the request code used by openSignupActivity. The signup screen can ask,
                // through the OPEN_LOGIN_SCREEN extra, for login to open next, and the wish lists
                // reload either way.
                1100 -> {
                    val openLoginScreen =
                        data?.getBooleanExtra("OPEN_LOGIN_SCREEN", false)
                    if (openLoginScreen!!) openLoginActivity()
                    viewModel.callWishlistApiAfterLoginSignup()

                    // The profile and wishlist fragments are reset only when the host activity is
                    // KSAWelcomeActivity.
                    if (activity is KSAWelcomeActivity) {
                        (activity as KSAWelcomeActivity).resetProfileAndWishlistFragment()
                    }
                }

                // 1300 is the request code used by openLoginActivity; the lists reload and the
                // host is reset as after signup.
                1300 -> {
                    viewModel.callWishlistApiAfterLoginSignup()

                    if (activity is KSAWelcomeActivity) {
                        (activity as KSAWelcomeActivity).resetProfileAndWishlistFragment()
                    }
                }
                // For 1200 the wish list is initialised again through intializeMyWishlist.
                1200 -> {

                    data?.getBooleanExtra(
                        "IS_PRODUCT_ADDED",
                        false
                    )
                    viewModel.intializeMyWishlist()
                }
            }
            // Runs after every RESULT_OK, so the observed login state follows whatever the
            // launched screen changed.
            viewModel.isUserLoggedIn.value = UserService.getInstance().user.isLoggedIn
        }
    }

    /**
     * Login is opened with FROM_CHECKOUT set to false, and its result returns under 1300.
     */
    fun openLoginActivity() {
        val intent =
            Intent(activity, LoginActivity::class.java).putExtra("FROM_CHECKOUT", false)
        startActivityForResult(intent, 1300)

        if (UiUtil.isLanguageRTLSupported()) {
            activity?.overridePendingTransition(
                R.anim.anim_right_to_left_rtl,
                R.anim.anim_out_right_to_left_rtl
            )
        } else {
            activity?.overridePendingTransition(
                R.anim.anim_right_to_left,
                R.anim.anim_out_right_to_left
            )
        }
    }

    /**
     * Signup slides up from the bottom instead of using the sideways transition; activity!! throws
     * if the fragment is detached.
     */
    fun openSignupActivity() {
        this.startActivityForResult(
            Intent(this.activity, SignUpActivity::class.java),
            1100
        )
        this.activity!!.overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade)
    }

    /**
     * Quick add is started as a plain activity rather than for a result, so onActivityResult is
     * not involved. The bag id is sent under WishlistBaseFragment.BAG_ID.
     */
    fun quickAddTransit(bagID: String) {
        val quickIntent = Intent(activity, QuickAddActivity::class.java).putExtra(
            "TRIGGER_TYPE",
            QuickAddActivity.QuickAddProductsTriggerTypes.WISH_LIST.toString()
        )
            .putExtra(
                WishlistBaseFragment.BAG_ID,
                bagID)

        requireActivity().startActivity(quickIntent)
        if (activity != null) {

            if (UiUtil.isLanguageRTLSupported()) {
                activity!!.overridePendingTransition(
                    R.anim.anim_right_to_left_rtl,
                    R.anim.anim_out_right_to_left_rtl
                )
            } else {
                activity!!.overridePendingTransition(
                    R.anim.anim_right_to_left,
                    R.anim.anim_out_right_to_left
                )
            }
        }
    }

    /**
     * The cast requires this fragment to be a child of WishlistBaseFragment; any other parent, or
     * none, makes it throw.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel =
            ViewModelProvider(this, viewModelProviderFactory).get(
                WishlistHomeVM::class.java
            )
        (parentFragment as WishlistBaseFragment).wishlistMenuItemClick =
            wishlistMenuListener
        return viewDataBinding!!.root
    }

    fun setWishlistClickListener(wishlistClickListener: WishlistActionListener) {
        this.wishlistClickListener = wishlistClickListener
    }

    fun setWishlistItemClickListener(wishlistItemClickListener: WishlistActionListener.WishlistItemListener) {
        this.wishlistItemClickListener = wishlistItemClickListener
    }

    /**
     * When lists are loaded, the toolbar shows the title and the add icon, hides the back and menu
     * icons, and the adapter is refreshed from the cache. When there are none, the title is
     * cleared and the add icon hidden.
     */
    override fun onResume() {
        super.onResume()
        if (!viewModel.multipleWishlists.get().isNullOrEmpty()) {
            toolbarController?.setToolbarTitle(getString(R.string.my_wish_lists))
            toolbarController?.showAddWishlistIcon(true)
            toolbarController?.showBackIcon(false)
            toolbarController?.showMenuIcon(false)
            updateListData()
        } else {
            toolbarController?.setToolbarTitle(null)
            toolbarController?.showAddWishlistIcon(false)
        }
        AnalyticsHelper.getInstance().setScreenName(activity, "shopping list", WishlistHomeFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showOnboardingIfNeeded()

        // Binds whatever listeners the setters supplied so far; null values reach the layout as
        // null.
        viewDataBinding!!.setWishlistClickListener(wishlistClickListener)
        viewDataBinding!!.setWishlistItemClickListener(wishlistItemClickListener)

        // After a successful lists load, loading stops and the toolbar title and add icon appear
        // if any list came back.
        viewModel.multipleWishlistsSuccess.observe(viewLifecycleOwner, EventObserver {
            viewModel.setIsLoading(false)

            if (!viewModel.multipleWishlists.get().isNullOrEmpty()) {
                toolbarController?.setToolbarTitle(getString(R.string.my_wish_lists))
                toolbarController?.showAddWishlistIcon(true)
            }
            // When the view model holds data queued for sync, the shopping cart's wishlist is
            // reset and the request model is replaced with an empty one.
            if (!viewModel.postDataForSync.isNullOrEmpty()) {
                ShoppingCartManager.getInstance().resetWishlist()
                viewModel.setRequestWishlistModel(RequestWishlistModel("", emptyList()))
            }
        })

        viewModel.renameeWishlistSuccess.observe(viewLifecycleOwner, Observer {
            viewModel.setIsLoading(false)
            updateListData()
        })

        viewModel.renameWishlistHandler.isFailed().observe(viewLifecycleOwner, Observer { throwable ->
            if (throwable is NotOkException) {
                viewModel.setIsLoading(false)
                // Only a NotOkException with error code 420 and business code 15022 opens the
                // error dialog. Other NotOkExceptions just stop loading, and other failure types
                // are ignored.
                if (throwable.getErrorCode() == 420 && throwable.error?.businessCode?.toInt() == 15022) {
                    showErrorPerformingOperation(throwable)
                }
            }
        })

        viewModel.deleteWishlistItemsSuccess.observe(viewLifecycleOwner, Observer {
            viewModel.setIsLoading(false)
            updateListData()
        })

        viewModel.deleteWishlistSuccess.observe(viewLifecycleOwner, Observer {
            viewModel.setIsLoading(false)
            // The redraw is posted 200 ms later on this thread's Handler instead of running at
            // once.
            Handler().postDelayed({ updateListData()}, 200)
        })

        // Uses the same error-code and business-code check as the rename failure observer.
        viewModel.deleteWishlistHandler.isFailed().observe(viewLifecycleOwner, Observer { throwable ->
            if (throwable is NotOkException) {
                viewModel.setIsLoading(false)
                if (throwable.getErrorCode() == 420 && throwable.error?.businessCode?.toInt() == 15022) {
                    showErrorPerformingOperation(throwable)
                }
            }
        })
        // Any failure of the lists call stops the refresh spinner, whatever the error.
        viewModel.multipleWishlistsHandler.isFailed().observe(viewLifecycleOwner, Observer { throwable ->
            viewModel.showRefreshing.value = Event(false)
        })

        viewModel.createWishlistSuccess.observe(viewLifecycleOwner, EventObserver {
            updateListData()
        })
        viewModel.createWishlistHandler.isFailed().observe(viewLifecycleOwner, Observer { throwable ->
            if (throwable is NotOkException) {
                // Business code 12050: the maximum number of wish lists is reached
                if (throwable.getErrorCode() == 420 && throwable.error?.businessCode?.toInt() == 12050) {
                    // The positive action of the limit dialog reloads the lists from the server.
                    showMaximumShoppingBagLimitDialog(object : WishlistDialogListener {
                        override fun positiveButtonClicked(wishlistClickedType: WishlistClickedType) {
                            viewModel.multipleWishlistsHandler.callApi()
                        }
                    }, WishlistClickedType.CREATE_WISHLIST)
                }
            }
        })
        viewDataBinding!!.refreshLayout.setOnRefreshListener {
            refreshWishlists(this)
        }
        viewModel.showRefreshing.observe(viewLifecycleOwner, EventObserver { show ->
            viewDataBinding!!.refreshLayout.isRefreshing = show
        })
        // Lists are fetched and the spinner shown only when WishListManager exists and reports an
        // invalid cache. With a valid cache, the data is shown by onResume's updateListData.
        if (WishListManager.getInstance() != null) {
            if (!WishListManager.getInstance()!!.isWishlistCacheValid()) {
                viewModel.multipleWishlistsHandler.callApi()
                viewModel.showRefreshing.value = Event(true)
            }
        }
    }

    /**
     * Unlike rename, the field starts empty and no starting enablement is set, so the save button
     * begins in the layout's default state until the first edit.
     */
    fun showCreateWishlistDialog() {
        val builder = AlertDialog.Builder(context!!)
        val inflater: LayoutInflater = LayoutInflater.from(context!!)
        val dialog: View = inflater.inflate(R.layout.layout_create_wish_list_dialog, null, false)
        val tvTitle: TextView = dialog.findViewById(R.id.tv_title)
        tvTitle.text = getString(R.string.name_your_new_wish_list)
        val listName: TextInputLayout = dialog.findViewById(R.id.til_wishlist_name)
        val tvCancel: TextView = dialog.findViewById(R.id.tv_cancel)
        val tvSave: TextView = dialog.findViewById(R.id.tv_save)

        builder.setView(dialog)

        val myDialog = builder.create()

        listName.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().trim().isNotEmpty()) {
                    tvSave.isEnabled = true
                    tvSave.alpha = 1.0f
                } else {
                    tvSave.isEnabled = false
                    tvSave.alpha = 0.4f
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        tvCancel.setOnClickListener { v -> dismissCreateDialog(myDialog, v) }
        tvSave.setOnClickListener { v -> saveNewWishlist(listName, this, myDialog, v) }
        myDialog.show()
    }

    /**
     * Shows the wishlist_deleted message with the DELETE click type; the positive action reloads
     * the lists from the server.
     */
    fun showErrorPerformingOperation(throwable: NotOkException) {
        val listener = object : WishlistDialogListener {
            override fun positiveButtonClicked(wishlistClickedType: WishlistClickedType) {
                viewModel.multipleWishlistsHandler.callApi()
            }
        }
        val clickType = WishlistClickedType.DELETE
        val serverMessage = getString(R.string.wishlist_deleted)
        showErrorDialog(listener, clickType, serverMessage)
    }

    /**
     * Has only an OK button and no negative action; the empty last argument sits where the delete
     * dialog passes a bag id.
     */
    fun showMaximumShoppingBagLimitDialog(
        multiWishListErrorListener: WishlistDialogListener,
        wishlistClickedType: WishlistClickedType
    ) {
        showCommonWishListDialog(
            getString(R.string.remove_one_of_list),
            getString(R.string.okay), null,
            { dialog, which ->
                handleMaxLimitPositive(
                    multiWishListErrorListener,
                    wishlistClickedType,
                    dialog,
                    which
                )
            },
            null, ""
        )
    }

    /**
     * Does nothing unless the WishListManager cache holds at least one list. Otherwise the view
     * model refreshes, the binding rebinds every variable, and the adapter, if it is a
     * MyWishListAdapter, receives the cached lists.
     */
    fun updateListData() {
        if (WishListManager.getInstance() != null && WishListManager.getInstance()!!.getShoppingLists() != null
            && WishListManager.getInstance()!!.getShoppingLists()!!.size > 0) {
            viewModel.refreshWishList()
            viewDataBinding!!.invalidateAll()
            val adapter = viewDataBinding!!.wishlistList.adapter as? MyWishListAdapter
            adapter?.updateData(WishListManager.getInstance()!!.getShoppingLists()!!)
        }
    }

    /**
     * Accepts null, which turns all toolbar updates in this fragment into no-ops.
     */
    fun setWishlistToolbarListener(toolbarListener: ToolbarController?) {
        toolbarController = toolbarListener
    }
}
