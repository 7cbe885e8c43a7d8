/*
 * Hosts the profile section as a stack of child screens that starts with a profile home screen,
 * and drives a toolbar view that it builds for the host. Every child screen gets the same toolbar
 * controller, so each screen can set the bar colour, title, subtitle and back-icon visibility. The
 * home screen also gets a click listener that sends each menu choice to one of four places: a
 * child fragment, a content swap in the host activity, a new activity or a bottom sheet.
 * Successful login, logout, a language change and some activity results clear every child and
 * rebuild home. Password and language screens pop themselves through their callbacks.
 */
package com.selravik.tortalio.ksa.view.profile

import app.analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.selravik.tortalio.BaseActivity
import com.selravik.tortalio.IkeaApplication
import com.selravik.tortalio.fragments.ContentFragment
import com.selravik.tortalio.ksa.BaseFragmentForNewModules
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.useraddress.activity.UserAddressNewActivity
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.view.ots.FindOrderBaseFragment
import com.selravik.tortalio.ksa.view.ots.orderlist.OrderListProfileBaseFragment
import com.selravik.tortalio.ksa.view.pip.fragments.preferredstore.ChangePreferredStoreActivity
import com.selravik.tortalio.ksa.view.profile.view.about.AboutAppFragment
import com.selravik.tortalio.ksa.view.profile.view.card.SavedPaymentCardsFragment
import com.selravik.tortalio.ksa.view.profile.view.delete.DeleteAccountFragment
import com.selravik.tortalio.ksa.view.profile.view.feedback.FeedbackBottomSheetFragment
import com.selravik.tortalio.ksa.view.profile.view.home.ProfileHomeFragment
import com.selravik.tortalio.ksa.view.profile.view.language.UpdateLanguageFragment
import com.selravik.tortalio.ksa.view.profile.view.login.LoginFragment
import com.selravik.tortalio.ksa.view.profile.view.password.UpdatePasswordFragment
import com.selravik.tortalio.ksa.view.profile.view.policies.PoliciesFragment
import com.selravik.tortalio.ksa.view.profile.view.profile.EditUserProfileFragment
import com.selravik.tortalio.ksa.view.profile.view.settings.AccountSettingsFragment
import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpActivity
import com.selravik.tortalio.util.RetailItemCache
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.KsaCartService
import com.selravik.shared.shopping.service.ShoppingCartService
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseDialogFragment
import app.databinding.ProfileFragmentToolbarBinding
import ui.listeners.LanguageUpdateListener
import ui.listeners.LoginListener
import ui.listeners.PasswordUpdateListener
import ui.listeners.ProfileClickListener
import ui.listeners.ToolbarController
import app.binding.errors.MiscUtils

/**
 * Its state is the toolbar binding and the current home fragment. Child screens are placed through
 * the inherited updateFragment and setInitialFragment, so the back stack handled here is
 * childFragmentManager's.
 */
class ProfileBaseFragment : BaseFragmentForNewModules() {

    //region Variables
    var toolbarBinding: ProfileFragmentToolbarBinding? = null
        /**
         * The binding is assigned only in getRightMenu. Until then it is null, and every toolbar
         * controller call returns without doing anything.
         */
        private set

    /**
     * Replaced on each showProfileHome call; the earlier instance is not reused.
     */
    private var homeFragment: ProfileHomeFragment? = null
    //endregion

    //region Companion
    companion object {

        @JvmStatic
        fun newInstance(): ContentFragment {
            val fragment = ProfileBaseFragment()
            // The arguments are an empty bundle, so no screen or mode can be preselected through
            // newInstance.
            fragment.arguments = Bundle()
            return fragment
        }

        /**
         * With more than one entry on the child back stack, this pops the top screen. With one
         * entry or none, the back press leaves the profile section through the host activity
         * instead.
         */
        private fun onBackButtonClick(profileFragment: ProfileBaseFragment, v: View?){
            if(profileFragment.childFragmentManager.backStackEntryCount > 1){
                profileFragment.childFragmentManager.popBackStack()
            }else{
                profileFragment.hostActivity.goBack()
            }
        }
    }
    //endregion

    override fun getRightMenu(ctx: Context, parent: ViewGroup): View {
        // Inflated with attachToParent false and with mContext rather than ctx. The caller
        // receives the root view and places it.
        this.toolbarBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.profile_fragment_toolbar,
            parent,
            false
        )

        // The back icon is wired only here, so back navigation from the toolbar exists only after
        // the host has asked for this menu.
        toolbarBinding!!.iconImage.setOnClickListener {
            onBackButtonClick(this, it)
        }

        return toolbarBinding!!.root
    }

    //region Lifecycle callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Home is built in onCreate whether or not savedInstanceState is present, so each onCreate
        // run creates a fresh ProfileHomeFragment.
        showProfileHome()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the bar to white when the view goes away, so a blue screen's status bar colour
        // and light icons do not outlive it.
        toolbarListener.setToolbarColor(ToolbarColor.COLOR_WHITE)
    }
    //endregion

    override fun needLeftCrossFadeMenu(): Boolean {
        return false
    }


    //region callbacks
    private val loginCallback: LoginListener = object : LoginListener {
        // Clears every child, rebuilds home, then asks the host to reset the profile and wishlist
        // tabs. That reset is skipped when the activity is not a KSAWelcomeActivity.
        override fun onSuccessfulLogin() {
            clearChildFragments()
            showProfileHome()
            (activity as? KSAWelcomeActivity)?.resetProfileAndWishlistFragment()
        }

        override fun onContinueAsGuestClick() {

        }
    }

    private val updatePasswordCallback: PasswordUpdateListener = object : PasswordUpdateListener {
        // Returns to whatever screen sat under the password screen.
        override fun onSuccessfulUpdatePassword() {
            childFragmentManager.popBackStack()
        }
    }


    private val updateLanguageCallback: LanguageUpdateListener = object : LanguageUpdateListener{
        override fun onSuccessfulUpdateLanguage() {
            // The cache flag is raised before the stack is rebuilt, so the new home screen is
            // created after the language change is recorded.
            RetailItemCache.getInstance().setLanguageChanged(true)
            clearChildFragments()
            showProfileHome()
        }

        override fun onDismissUpdateLanguageScreen() {
            // Closing the language screen without a change only pops it; home is not rebuilt.
            childFragmentManager.popBackStack()
        }

    }


    /**
     * A single instance is shared by every child screen. All three methods check toolbarBinding
     * first and do nothing while it is null.
     */
    private val toolbarListener: ToolbarController = object : ToolbarController {
        override fun setToolbarColor(toolbarColor: ToolbarColor) {
            toolbarBinding?.let {
                when (toolbarColor) {
                    // White: the container and status bar turn white and
                    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is set, so the status bar icons are drawn
                    // dark.
                    ToolbarColor.COLOR_WHITE -> {
                        it.container.setBackgroundResource(R.color.color_ffffff)
                        hostActivity?.let{activity ->
                            with (activity.window) {
                                statusBarColor = androidx.core.content.ContextCompat.getColor(activity, R.color.color_ffffff)

                                // The current flags are read and ORed, so other system UI flags
                                // already set stay in place.
                                var flags = decorView.systemUiVisibility
                                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                decorView.systemUiVisibility = flags
                            }
                        }
                    }
                    ToolbarColor.COLOR_BLUE -> {
                        it.container.setBackgroundResource(R.color.color_0058a3)
                        hostActivity?.let {
                            with (it.window) {
                                statusBarColor = androidx.core.content.ContextCompat.getColor(it, R.color.color_0058a3)

                                var flags = decorView.systemUiVisibility
                                // ANDing with the inverted flag clears only the light-status-bar
                                // bit, so the icons turn light on the blue bar while the other
                                // flags are kept.
                                flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                                decorView.systemUiVisibility = flags
                            }
                        }
                    }
                }
            }
        }

        // The title colour follows the bar: text_color_111111 on white, white text on blue. It
        // needs an attached activity for the colour lookup.
        override fun setToolbarTitle(title: String?, toolbarColor: ToolbarColor, subtitle: String?, listener: View.OnClickListener?) {
            toolbarBinding?.let {
                when (toolbarColor) {
                    ToolbarColor.COLOR_WHITE -> {
                        it.titleText.setTextColor(
                            androidx.core.content.ContextCompat.getColor(
                                activity!!,
                                R.color.text_color_111111
                            )
                        )
                    }
                    ToolbarColor.COLOR_BLUE -> {
                        it.titleText.setTextColor(
                            androidx.core.content.ContextCompat.getColor(
                                activity!!,
                                R.color.color_ffffff
                            )
                        )
                    }
                }

                // A null or empty title hides the title view; for example, title "" gives GONE.
                // The subtitle below follows the same rule.
                title?.let {title1 ->
                    if(title1.isNotEmpty()) {
                        it.titleText.text = title1
                        it.titleText.visibility = View.VISIBLE
                    } else {
                        it.titleText.visibility = View.GONE
                    }
                } ?: kotlin.run {
                    it.titleText.visibility = View.GONE
                }

                subtitle?.let {subtitle1 ->
                    if(subtitle1.isNotEmpty()) {
                        it.subtitleText.text = subtitle1
                        // The listener is attached only when a non-empty subtitle is shown.
                        it.subtitleText.setOnClickListener(listener)
                        it.subtitleText.visibility = View.VISIBLE
                    } else {
                        it.subtitleText.visibility = View.GONE
                    }
                } ?: kotlin.run {
                    it.subtitleText.visibility = View.GONE
                }
            }
        }

        // Shows or hides the back icon, and with it the only click path into onBackButtonClick.
        override fun setToolbarIconsVisibility(visible: Boolean) {
            toolbarBinding?.let {
                if(visible) {
                    it.iconImage.visibility = View.VISIBLE
                } else {
                    it.iconImage.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Most entries give the new screen the toolbar controller and push it onto the child stack
     * with updateFragment. My orders and Find your order go to the host activity's content
     * instead. Address book, preferred store and sign-up start activities, and feedback opens a
     * bottom sheet.
     */
    private val profileClickListener: ProfileClickListener = object : ProfileClickListener {
        override fun onLoginClick() {
            val loginFragment = LoginFragment.newInstance()
            loginFragment.setToolbarListener(toolbarListener)
            loginFragment.setLoginScreenCallbackListener(loginCallback)
            updateFragment(loginFragment)
        }

        override fun onLogoutClick() {
            val user = UserService.getInstance().user

            // Logout runs only for a logged-in user; otherwise the tap does nothing.
            if (user?.isLoggedIn == true) {
                // While carts are still syncing, ask whether to wait or log out anyway
                if (!ShoppingCartService.getInstance().isSyncCompleted || !KsaCartService.getInstance().isSyncCompleted) {
                    // The dialog cannot be cancelled, so the user must pick "wait" or "leave".
                    BaseDialogFragment.Builder(activity as BaseActivity)
                        .setMessage(getString(R.string.we_are_currently_synching_your_shopping_cart_or_wish))
                        .setPositiveButtonText(getString(R.string.yes_wait))
                        .setPositiveButtonCallback { dialog, which ->
                            if (activity != null) {
                                // "Wait" restarts sync only for a cart service that has neither
                                // completed nor is already syncing. It does not log out, so the
                                // user has to tap logout again later.
                                if (!ShoppingCartService.getInstance().isSyncCompleted &&
                                    !ShoppingCartService.getInstance().isSLSyncInProcess
                                ) {
                                    ShoppingCartService.getInstance().startProcessingIfRequired()
                                }
                                if (!KsaCartService.getInstance().isSyncCompleted &&
                                    !KsaCartService.getInstance().isSLSyncInProcess
                                ) {
                                    KsaCartService.getInstance().startProcessingIfRequired()
                                }
                            }
                        }.setNegativeButtonText(getString(R.string.no_leave))
                        .setNegativeButtonCallback { dialog, which ->

                            performLogout()
                        }.setDialogTag("LOGOUT_DIALOG")
                        .setCancelable(false).build().show()
                } else {
                    // Both carts have finished syncing, so logout runs without asking.
                    performLogout()
                }
            }
        }

        override fun onEditProfileClick() {
            val editUserProfileFragment = EditUserProfileFragment.newInstance()
            editUserProfileFragment.setToolbarListener(toolbarListener)

            updateFragment(editUserProfileFragment)
        }

        override fun onMyOrdersClick() {
            val user = UserService.getInstance().user
            // Needs a non-empty session key and a logged-in user. A logged-in user with a null or
            // empty key gets no response to the tap.
            if (user?.sessionKey?.isNullOrEmpty() == false && user.isLoggedIn) {
                val orderListProfileBaseFragment = OrderListProfileBaseFragment.newInstance()
                orderListProfileBaseFragment.setToolbarListener(toolbarListener)
                // Opened in the host activity's content, not the child stack, so this fragment's
                // back button does not pop it.
                hostActivity.updateContentFragment(orderListProfileBaseFragment)
            }
        }

        override fun onChangePasswordClick() {
            val updatePasswordFragment = UpdatePasswordFragment.newInstance()
            updatePasswordFragment.setToolbarListener(toolbarListener)
            updatePasswordFragment.setUpdatePasswordCallbackListener(updatePasswordCallback)

            updateFragment(updatePasswordFragment)
        }

        override fun onAccountSettingsClick() {
            val accountSettingsFragment = AccountSettingsFragment.newInstance()
            accountSettingsFragment.setToolbarListener(toolbarListener)
            // Passes this same listener, so clicks raised inside the settings screen are handled
            // by these methods. Delete account below does the same.
            accountSettingsFragment.setProfileClickListener(this)

            updateFragment(accountSettingsFragment)
        }

        override fun onDeleteAccountClick() {
            val deleteAccountFragment = DeleteAccountFragment.newInstance()
            deleteAccountFragment.setToolbarListener(toolbarListener)
            deleteAccountFragment.setProfileClickListener(this)
            updateFragment(deleteAccountFragment)
        }

        override fun onFindYourOrderClick() {
            val findYourOrderFragment = FindOrderBaseFragment.newInstance()
            findYourOrderFragment.setToolbarListener(toolbarListener)
            hostActivity.updateContentFragment(findYourOrderFragment)
        }

        override fun onAddressBookClick() {
            // The transition is picked through UiUtil's RTL check; the preferred store entry uses
            // MiscUtils for the same choice.
            startActivity(Intent(activity, UserAddressNewActivity::class.java))
            if (UiUtil.isLanguageRTLSupported())
                activity!!.overridePendingTransition(R.anim.anim_right_to_left_rtl, R.anim.anim_out_right_to_left_rtl)
            else
                activity!!.overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left)
        }

        override fun onSavedPaymentCardsClick() {
            val savedPaymentCardsFragment = SavedPaymentCardsFragment.newInstance()
            savedPaymentCardsFragment.setToolbarListener(toolbarListener)
            updateFragment(savedPaymentCardsFragment)
        }

        override fun onPreferredStoreClick() {
            val intent = Intent(activity, ChangePreferredStoreActivity::class.java)
            intent.putExtra("IS_FROM_PROFILE", true)
            // CLEAR_TOP with SINGLE_TOP reuses an existing store activity instance. Request code
            // 1100 is shared with sign-up, so onActivityResult treats both results the same way.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivityForResult(intent, 1100)
            if (MiscUtils.isLanguageRTLSupported())
                activity!!.overridePendingTransition(R.anim.anim_right_to_left_rtl, R.anim.anim_out_right_to_left_rtl)
            else
                activity!!.overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left)
        }

        override fun onLanguageClick() {
            val updateLanguageFragment = UpdateLanguageFragment.newInstance()
            updateLanguageFragment.setToolbarListener(toolbarListener)
            updateLanguageFragment.setUpdateLanguageCallbackListener(updateLanguageCallback)
            updateFragment(updateLanguageFragment)
        }

        override fun onFeedbackClick() {
            val feedbackBottomSheet = FeedbackBottomSheetFragment()
            // Shown on the activity's fragment manager rather than childFragmentManager, so the
            // sheet is not part of the profile back stack.
            feedbackBottomSheet.show(requireActivity().supportFragmentManager, feedbackBottomSheet.tag)
        }

        override fun onAboutTheAppClick() {
            val aboutAppFragment = AboutAppFragment.newInstance()
            aboutAppFragment.setToolbarListener(toolbarListener)
            updateFragment(aboutAppFragment)
        }

        override fun onSignUpClick() {
            val signUpIntent = Intent(activity, SignUpActivity::class.java)
            startActivityForResult(
                signUpIntent,
                1100
            )
            // Sign-up slides up over the profile, using no_fade as the outgoing animation.
            activity!!.overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade)
        }

        override fun onPoliciesAndTermsClick() {
            val policiesFragment = PoliciesFragment.newInstance()
            policiesFragment.setToolbarListener(toolbarListener)
            updateFragment(policiesFragment)
        }

        // The callback ignores result, error and exception and always resets the UI. It
        // invalidates the bindings, clears shared state, resets the user info and, while this
        // fragment is still added, rebuilds the profile home.
        private fun performLogout() {
            // The callback's three arguments are never read; the steps below run for success and
            // failure alike.
            UserService.getInstance().logoutAsync(object : com.selravik.network.util.ServiceCallback<Boolean>() { override fun done(result1: Boolean?, error: com.selravik.network.AppError?, exception: Exception?) {
                // Both bindings are marked dirty, so their bound expressions are evaluated again
                // against the cleared user state.
                dataBinding?.invalidateAll()
                toolbarBinding?.invalidateAll()

                (activity as? KSAWelcomeActivity)?.run {
                    resetProfileAndWishlistFragment()
                    sharedStateHolder.clearAll()
                }
                // Falls back to the application instance when the fragment has no context by the
                // time the callback runs.
                KSAUtils.resetKSAUserInfo(context ?: IkeaApplication.getInstance())
                // The child fragment manager can only be used while the fragment is attached, so
                // the stack is rebuilt only when isAdded is true.
                if (this@ProfileBaseFragment.isAdded) {
                    clearChildFragments()
                    showProfileHome()
                }

                // Reports a logout (false) to analytics; nothing is sent when
                // Analytics.getInstance() returns null.
                Analytics.getInstance()?.handleWebEngageLoginLogout(false)
            } })
        }
    }
    //endregion

    //region Overridden callbacks
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results with request code 1100, from sign-up or preferred store, are
        // handled.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == 1100) {
                // Login is pushed with no enter or exit animation but with pop animations, so only
                // leaving the login screen is animated.
                val shouldOpenLogInScreen = data!!.getBooleanExtra("OPEN_LOGIN_SCREEN", false)
                if (shouldOpenLogInScreen) {
                    val loginFragment = LoginFragment.newInstance()
                    loginFragment.setToolbarListener(toolbarListener)
                    loginFragment.setLoginScreenCallbackListener(loginCallback)

                    updateFragment(loginFragment, addToBackStack = true,
                        enterAnim = 0, exitAnim = 0, popEnterAnim = R.anim.fragment_pop_enter_without_alpha,
                        popExitAnim = R.anim.fragment_pop_exit_without_alpha)
                }

                // This flag is read independently of the login flag. Whatever the two flags hold,
                // every OK result for 1100 ends with the host resetting the profile and wishlist
                // tabs.
                val reloadProfileHome = data.getBooleanExtra("RELOAD_PROFILE_HOME_SCREEN", false)
                if(reloadProfileHome) {
                    clearChildFragments()
                    showProfileHome()
                }

                (activity as? KSAWelcomeActivity)?.resetProfileAndWishlistFragment()
            }
        }
    }
    //endregion

    //region Private methods
    private fun clearChildFragments() {
        // Each current child is removed in its own commit. The whole back stack is then popped,
        // from its first entry (null name, INCLUSIVE). These transactions are queued and run
        // asynchronously, ahead of the home screen set next.
        val fragments = childFragmentManager.fragments
        fragments.forEach {
            childFragmentManager.beginTransaction().remove(it).commit()
        }

        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun showProfileHome() {
        // A new home is built every time and given both listeners before it is set, so its clicks
        // route to profileClickListener.
        homeFragment = ProfileHomeFragment.newInstance()
        homeFragment!!.setProfileClickListener(profileClickListener)
        homeFragment!!.setToolbarListener(toolbarListener)
        setInitialFragment(homeFragment!!)
    }
    //endregion

    //region Enums
    enum class ToolbarColor { COLOR_WHITE, COLOR_BLUE }
    //endregion
}
