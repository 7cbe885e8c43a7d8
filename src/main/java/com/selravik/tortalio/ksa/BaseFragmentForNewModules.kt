/*
 * Hosts a stack of child fragments inside its container layout and gives subclasses shared
 * toolbar, dialog and back-navigation helpers. Subclasses call setInitialFragment or
 * updateFragment, which tag each child and its back-stack entry with the child's simple class
 * name. A later request for the same class therefore pops back to the existing entry instead of
 * stacking a second copy. Back presses and the toolbar back icon pop the child stack only while it
 * holds more than one entry, so the last entry is left for the host activity to handle. The
 * attached context is kept only between onAttach and onDetach.
 */
package com.selravik.tortalio.ksa

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.common.model.ToggleState
import app.databinding.ContainerBinding2 as ContainerBinding
import app.databinding.ToolbarHomeBinding
import app.homescreen.listener.HomeScreenClickListener
import com.selravik.base.util.BaseAppUtil
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.fragments.ContentFragment
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeFragment
import com.selravik.tortalio.ksa.view.search.view.SearchBaseFragment
import com.selravik.tortalio.ksa.view.wishlist.view.MultiWishListBottomSheetFragment
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.model.ShoppingBagItem
import com.tortalio.api.base.BaseFragment
import logging.Logger

/**
 * Base fragment to be extended by any new module
 */
abstract class BaseFragmentForNewModules : ContentFragment(), KSAWelcomeActivity.BackPressHandler {

    /**
     * Assigned in onAttach and cleared in onDetach, so it is null whenever the fragment is
     * detached; getToolbar inflates with it.
     */
    private var context: Context? = null

    /**
     * Set in onCreateView; other code can read it, but only this class assigns it.
     */
    var dataBinding: ContainerBinding? = null
        private set

    val mContext: Context?
        get() = context

    /**
     * Each read of this property builds a new listener object.
     */
    val backToolbarListener: HomeScreenClickListener.SearchClickListener
        get() = object : HomeScreenClickListener.SearchClickListener {
            override fun clickBackIcon() {
                // Popping only above one entry keeps the bottom fragment, normally the one from
                // setInitialFragment; with one entry or none, the host activity's goBack runs
                // instead.
                if (childFragmentManager.backStackEntryCount > 1) {
                    childFragmentManager.popBackStack()
                } else {
                    hostActivity.goBack()
                }
            }

            override fun clickOnFilter() {
            }
        }

    val homeToolbarListener: HomeScreenClickListener.SearchClickListener.ScanSearchClickListener
        get() = object : HomeScreenClickListener.SearchClickListener.ScanSearchClickListener {
            override fun clickSearchIcon() {
                // Search is opened through the host activity, not pushed onto this fragment's
                // child stack.
                hostActivity.updateContentFragment(SearchBaseFragment(), false, true)
            }

            override fun clickScanIcon() {
                // Scanning does not navigate here; it only posts a ToggleState with both flags
                // false on BusHelper.
                BusHelper.post(ToggleState(false, false))
            }
        }

    /**
     * Inflates without attaching to parent, so the caller must add the returned root itself. Each
     * flag sets one view's visibility on its own, and a listener is bound only when it is
     * non-null.
     */
    fun getToolbar(parent: ViewGroup?, showHomeToolBar: Boolean = false, showBackToolBar: Boolean = false,
                   filterToolbar: Boolean = false, commonToolbarListener: HomeScreenClickListener.SearchClickListener? = null,
                   homeToolBarListener: HomeScreenClickListener.SearchClickListener.ScanSearchClickListener? = null): ToolbarHomeBinding {

        val homeBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.toolbar_home,
                parent,
                false) as ToolbarHomeBinding
        homeBinding.backContainer.visibility = if (showHomeToolBar) View.VISIBLE else View.GONE
        homeBinding.rootLayout.visibility = if (showBackToolBar) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the title's space in the layout when the filter toolbar
        // is off.
        homeBinding.titleView.visibility = if (filterToolbar) View.VISIBLE else View.INVISIBLE
        // Every new toolbar starts in the non-sale style, which also repaints the status bar, so
        // the fragment must be attached to an activity.
        setSaleOfferView(false, homeBinding)
        if (commonToolbarListener != null)
            homeBinding.setBackClickToolListener(commonToolbarListener)
        if (homeToolBarListener != null)
            homeBinding.setClickListenerHome(homeToolBarListener)

        return homeBinding
    }

    /**
     * Pops the child back stack when it holds more than one entry
     */
    override fun handleBackPressed(): Boolean {
        if (childFragmentManager.backStackEntryCount > 1) {
            // With exactly two entries the pop leaves one. The fragment at index 0 of the current
            // list is notified first if it is a ProductDetailHomeFragment.
            if (childFragmentManager.backStackEntryCount == 2) {
                val fragment = childFragmentManager.fragments[0]
                if (fragment is ProductDetailHomeFragment) {
                    fragment.handleProductTittleVisiblity()
                }
            }
            childFragmentManager.popBackStack()
            // true tells the caller the press was consumed; false lets the activity handle it.
            return true
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // The inherited killedBySystem flag is restored from the saved state, defaulting to
            // false.
            killedBySystem = savedInstanceState.getBoolean("GETTING_KILLED_BY_SYSTEM", false)
        }

        // After recreation from a system kill, every restored child is removed with its own commit
        // and the whole back stack is popped, so the subclass rebuilds from an empty container.
        if (killedBySystem) {
            val fragments = childFragmentManager.fragments
            for (i in fragments) {
                childFragmentManager.beginTransaction().remove(i).commit()
            }
            childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_for_new_modules, container, false)
        return dataBinding!!.root
    }

    override fun onDetach() {
        super.onDetach()
        context = null
    }

    /**
     * Open wishlist bottomsheet with selected shoppingbagitem
     */
    override fun openWishListBottomSheet(itemNumber: ShoppingBagItem) {

        // The existing sheet is looked up in the activity's fragment manager under the same tag
        // used for show below.
        val fragmentTransaction = activity
                ?.supportFragmentManager
        val prev = fragmentTransaction
                ?.findFragmentByTag("MULTIWISHLIST")
        if (prev != null) {
            val dialogFragment = prev as BottomSheetDialogFragment
            val dialog = dialogFragment.dialog
            // An existing sheet whose dialog is null or still showing blocks a second one; a sheet
            // whose dialog is no longer showing lets a new one open.
            if (dialog == null || dialog.isShowing)
                return
        }

        val wishListBottomSheetFragment = MultiWishListBottomSheetFragment.newInstance(itemNumber,
                itemNumber.bagId, itemNumber.triggerFrom)
        // A non-cancelable sheet cannot be dismissed by a back press or an outside touch.
        wishListBottomSheetFragment.isCancelable = false
        wishListBottomSheetFragment.show(fragmentManager!!, "MULTIWISHLIST")
    }

    /**
     * Replaces the container with no animation and still records a back-stack entry, making this
     * fragment the bottom entry that back handling keeps.
     */
    fun setInitialFragment(fragment: BaseFragment<*, *>) {
        updateFragment(fragment,
                isAdd = false,
                animate = false,
                slideUp = false,
                addToBackStack = true,
                customFlag = false,
                enterAnim = 0,
                exitAnim = 0,
                popEnterAnim = 0,
                popExitAnim = 0)
    }

    fun setSaleOfferView(isSalesOffer: Boolean, homeBinding: ToolbarHomeBinding?) {
        // The sale style paints the divider red, collapses it to height 0 and colors the status
        // bar to match. Otherwise the divider is white and 1 pixel high, and the status bar is
        // white.
        if (isSalesOffer) {
            homeBinding?.dividerView?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_cc0008))
            val params = homeBinding?.dividerView?.layoutParams
            params?.height = 0
            homeBinding?.dividerView?.layoutParams = params
            BaseAppUtil.setStatusBarColor(requireActivity().window, false, ContextCompat.getColor(requireContext(), R.color.color_cc0008))
            return
        }

        homeBinding?.dividerView?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        val params = homeBinding?.dividerView?.layoutParams
        params?.height = 1
        homeBinding?.dividerView?.layoutParams = params
        BaseAppUtil.setStatusBarColor(requireActivity().window, true, Color.WHITE)
    }

    fun showCommonServerErrorDialog() {
        // Built on the host activity; the OK button only dismisses the dialog.
        val builder = AlertDialog.Builder(hostActivity)
                .setMessage(getString(R.string.cof_server_error_please_try_later))
                .setPositiveButton(getString(R.string.ok)) { dialog, which -> dismissDialog(dialog, which) }
        builder.create().show()
    }

    fun updateFragment(fragment: BaseFragment<*, *>, isAdd: Boolean = false,
                       animate: Boolean = true, slideUp: Boolean = false,
                       addToBackStack: Boolean = true, customFlag: Boolean = false, enterAnim: Int = 0, exitAnim: Int = 0, popEnterAnim: Int = 0, popExitAnim: Int = 0) {
        try {
            // A true result means an entry tagged with this class name was found and the stack was
            // popped back to it, keeping that entry, so nothing else is done. For example,
            // requesting SearchFragment while the stack is Home, SearchFragment, Detail leaves
            // Home, SearchFragment.
            if (!childFragmentManager.popBackStackImmediate(fragment.javaClass
                            .simpleName, 0)) {
                val mFragment = childFragmentManager
                        .findFragmentByTag(fragment.javaClass.simpleName)
                // A fragment already present under this tag but not on the back stack is left as
                // it is, and nothing new is added.
                if (mFragment == null) {
                    val transaction = childFragmentManager
                            .beginTransaction()
                    // Animation choice: customFlag wins, then animate. With slideUp, only the
                    // enter animation is set and exit and pop use none; with animate false, all
                    // four are cleared.
                    if (customFlag) {
                        transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
                    } else if (animate) {
                        if (slideUp) {
                            transaction.setCustomAnimations(R.anim.slide_in_up, 0, 0, 0)
                        } else {
                            transaction.setCustomAnimations(R.anim.fragment_enter_without_alpha,
                                    R.anim.fragment_exit_without_alpha,
                                    R.anim.fragment_pop_enter_without_alpha,
                                    R.anim.fragment_pop_exit_without_alpha)
                        }
                    } else {
                        transaction.setCustomAnimations(0, 0, 0, 0)
                    }

                    if (isAdd) {
                        transaction.add(R.id.fl_base_container, fragment, fragment
                                .javaClass.simpleName)
                    } else {
                        transaction.replace(R.id.fl_base_container, fragment, fragment
                                .javaClass.simpleName)
                    }
                    if (addToBackStack) {
                        transaction.addToBackStack(fragment.javaClass.simpleName)
                    }
                    // commit is asynchronous, so the fragment is not in the container when this
                    // method returns.
                    transaction.commit()
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while navigating is logged and the request is dropped without
            // telling the caller.
            Logger.e(e, "Updating Base Fragment failed")
        }
    }

    /**
     * The which argument is ignored; every button simply dismisses the dialog.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
