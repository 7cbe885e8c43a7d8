/*
 * Shows the profile home screen as a Compose view held in a fragment, and varies its content by
 * whether the view model reports the user as logged in. onCreateView gets HomeViewModel from the
 * injected factory and then builds the compose tree, so the view model is set before any
 * composable reads it. Each row's clicks go to a ProfileClickListener, and toolbar changes go to a
 * ToolbarController; the host passes both in through setters. onResume sets up the toolbar,
 * refreshes the store name and the user on the view model, hides the keyboard and reports the
 * screen to analytics, each time the fragment comes back.
 */
package com.selravik.tortalio.ksa.view.profile.view.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import app.di.LoadingView
import app.binding.errors.MiscUtils
import app.analytics.AnalyticsHelper
import app.databinding.SimpleBinding
import ui.listeners.ProfileClickListener
import ui.listeners.ToolbarController
import com.selravik.base.AppConfigManager
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.ksa.view.profile.ProfileBaseFragment
import com.selravik.tortalio.ksa.view.skapa.GetButtonComponent
import com.selravik.tortalio.ksa.view.skapa.GetHeaderDivider
import com.selravik.tortalio.ksa.view.skapa.GetProfileItemComponent
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.tortalio.util.UiUtil
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseFragment
import javax.inject.Inject
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.icons.SkapaIcons
import net.selravik.skapa.ui.components.ButtonVariant
import net.selravik.skapa.ui.components.Divider

/**
 * Passes SimpleBinding and HomeViewModel to BaseFragment, but draws its UI with Compose instead of
 * the inflated layout.
 */
class ProfileHomeFragment : BaseFragment<SimpleBinding, HomeViewModel>(), LoadingView {

    /**
     * Set only in onCreateView, so calling getViewModel or composing before then throws, because
     * the property is lateinit.
     */
    private lateinit var viewModel: HomeViewModel
    override fun getViewModel() = viewModel
    /**
     * Both listeners are nullable and used with ?., so until the host calls the setters, toolbar
     * updates and clicks do nothing and no error is raised.
     */
    private var toolbarListener: ToolbarController? = null
    private var profileClickListener: ProfileClickListener? = null

    /**
     * Must be injected before onCreateView runs, or reading this lateinit factory there throws.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    companion object {
        /**
         * Attaches an empty Bundle, so arguments is non-null but has no entries.
         */
        fun newInstance(): ProfileHomeFragment {
            val fragment = ProfileHomeFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The binding variable and layout id are handed to BaseFragment; the screen shown is still the
     * ComposeView returned below.
     */
    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.fragment_profile_home
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The super call's return value is dropped, so whatever view BaseFragment builds is never
        // shown.
        super.onCreateView(inflater, container, savedInstanceState)
        // Gets the view model through ViewModelProvider scoped to this fragment, so the same
        // HomeViewModel comes back after a configuration change.
        val profileViewModel: HomeViewModel = ViewModelProvider(this, viewModelProviderFactory).get(
            HomeViewModel::class.java
        )
        viewModel = profileViewModel
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the lifecycle of the view tree holding this
            // ComposeView is destroyed, not as soon as the view is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SetSkapaTheme {
                    ProfileHomeCM()
                }
            }
        }
    }

    @Composable
    fun ProfileHomeCM() {
        // The scroll state is created outside the scrolling column so the header divider and the
        // scroll modifier share it.
        val scrollState = rememberScrollState()
        Column {
            // Gets the current scroll offset in pixels and sits outside the scrolling column, so
            // it stays fixed while the content below it scrolls.
            GetHeaderDivider(scrollState.value)
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                when {
                    // isUserLoggedIn is read again in several places below. Each block follows the
                    // state at composition time, but the orders click reads it at click time.
                    !viewModel.isUserLoggedIn() -> {
                        // Welcome to IKEA
                        val welcomeToIkea =
                            stringResource(id = R.string.profile_welcome_to_ikea)
                        // Logged-out users get the headingM style; the logged-in greeting below
                        // uses the larger headingL, with the same padding.
                        val headingTheme = SkapaTheme.typesets.heading
                        GetTextComponentWithStyle(
                            textLabel = welcomeToIkea,
                            textStyle = headingTheme.headingM,
                            paddingBottom = Spacing.space75,
                            paddingEnd = Spacing.space150,
                            paddingStart = Spacing.space150,
                            paddingTop = Spacing.space300
                        )
                    }

                    else -> {
                        val hejString = stringResource(id = R.string.profile_hej)
                        // The resource string is the format pattern and gets one argument: the
                        // helper's result for the current user's first name, read from UserService
                        // and not from viewModel.user.
                        val helloUserName =
                            String.format(hejString, UiUtil.capitalizeFirstLetter(UserService.getInstance().user?.firstName))
                        val headingTheme = SkapaTheme.typesets.heading
                        GetTextComponentWithStyle(
                            textLabel = helloUserName,
                            textStyle = headingTheme.headingL,
                            paddingBottom = Spacing.space75,
                            paddingEnd = Spacing.space150,
                            paddingStart = Spacing.space150,
                            paddingTop = Spacing.space300
                        )
                    }
                }
                when {
                    // Logged-out users see a sign-up/log-in prompt with two buttons; logged-in
                    // users get only a divider in this place.
                    !viewModel.isUserLoggedIn() -> {
                        GetTextComponentWithStyle(
                            textLabel = stringResource(id = R.string.profile_signup_or_login),
                            textStyle = SkapaTheme.typesets.body.bodyM,
                            paddingBottom = Spacing.space200,
                            paddingEnd = Spacing.space150,
                            paddingStart = Spacing.space150,
                            textColor = SkapaTheme.colors
                                .textAndIcon2
                        )
                        // Row content starts at the start edge with space150 padding at each side
                        // and space200 below.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    end = Spacing.space150,
                                    bottom = Spacing.space200,
                                    start = Spacing.space150,
                                    top = space0
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Both buttons take weight 1f, so each gets half the row width. The
                            // space50 end padding here and the space50 start padding on the log-in
                            // button make a gap of two space50 between them.
                            GetButtonComponent(
                                buttonLabel = stringResource(id = R.string.sign_up),
                                buttonModifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .padding(
                                        end = Spacing.space50,
                                        bottom = space0,
                                        start = space0,
                                        top = space0
                                    ),
                                buttonVariant = ButtonVariant.Emphasised,
                                onClick = {
                                    profileClickListener?.onSignUpClick()
                                }
                            )
                            GetButtonComponent(
                                buttonLabel = stringResource(id = R.string.log_in),
                                buttonModifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .padding(
                                        end = space0,
                                        bottom = space0,
                                        start = Spacing.space50,
                                        top = space0
                                    ),
                                buttonVariant = ButtonVariant.Secondary,
                                onClick = {
                                    profileClickListener?.onLoginClick()
                                }
                            )
                        }
                    }

                    else -> {
                        // The divider has no horizontal padding, so it spans the full width.
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    bottom = Spacing.space200,
                                    start = space0,
                                    top = Spacing.space125,
                                    end = space0
                                )
                        )
                    }
                }
                // An empty or null store name shows the generic preferred-store label; any other
                // value goes through UiUtil with the context.
                var storeName = when {
                    // mStoreName.value is refreshed in onResume; whether a change here triggers
                    // recomposition depends on the holder type of mStoreName.
                    viewModel.mStoreName.value.isNullOrEmpty() -> {
                        stringResource(id = R.string.profile_preferred_store)
                    }
                    else -> {
                        UiUtil.getStoreNameWithIkeaAppended(
                            context,
                            viewModel.mStoreName.value
                        )
                    }
                }
                // The location-pin row calls onPreferredStoreClick whether or not a store has been
                // chosen.
                GetProfileItemComponent(
                    itemLabel = storeName,
                    itemLeadingIcon = SkapaIcons.LocationPin.drawableId,
                    onClick = {
                        profileClickListener?.onPreferredStoreClick()
                    })

                // The label is chosen at composition time, but the click handler checks login
                // again when tapped. A login change that has not recomposed can therefore show one
                // label and fire the other action.
                val ordersTitle = when {
                    !viewModel.isUserLoggedIn() -> stringResource(id = R.string.find_your_order)
                    else -> stringResource(id = R.string.my_orders)
                }
                GetProfileItemComponent(
                    itemLabel = ordersTitle,
                    itemLeadingIcon = SkapaIcons.Receipt.drawableId,
                    onClick = {
                        when {
                            !viewModel.isUserLoggedIn() -> profileClickListener?.onFindYourOrderClick()
                            else -> profileClickListener?.onMyOrdersClick()
                        }
                    }) // Orders

                // The language row is shown in every state and calls onLanguageClick.
                GetProfileItemComponent(
                    itemLabel = stringResource(id = R.string.language_profile),
                    itemLeadingIcon = SkapaIcons.Globe.drawableId,
                    onClick = {
                        profileClickListener?.onLanguageClick()
                    })

                // The manage-profile section is added only for logged-in users; a when with one
                // branch acts as an if with no else.
                when {
                    viewModel.isUserLoggedIn() -> {
                        GetTextComponentWithStyle(
                            textLabel = stringResource(id = R.string.manage_profile),
                            textStyle = SkapaTheme.typesets.heading.headingS,
                            paddingBottom = Spacing.space100,
                            paddingEnd = Spacing.space150,
                            paddingStart = Spacing.space150,
                            paddingTop = Spacing.space200
                        )
                        // Each account row passes its own click to a separate ProfileClickListener
                        // method: personal details, address book, saved cards, then account
                        // settings.
                        GetProfileItemComponent(
                            itemLabel = stringResource(id = R.string.profile_personal_details),
                            itemLeadingIcon = SkapaIcons.Person.drawableId,
                            onClick = { profileClickListener?.onEditProfileClick() })
                        GetProfileItemComponent(
                            itemLabel = stringResource(id = R.string.address_book),
                            itemLeadingIcon = SkapaIcons.Home.drawableId,
                            onClick = { profileClickListener?.onAddressBookClick() })
                        GetProfileItemComponent(
                            itemLabel = stringResource(id = R.string.profile_saved_payment_cards),
                            itemLeadingIcon = SkapaIcons.CreditCard.drawableId,
                            onClick = { profileClickListener?.onSavedPaymentCardsClick() })

                        GetProfileItemComponent(
                            itemLabel = stringResource(id = R.string.account_settings),
                            itemLeadingIcon = SkapaIcons.Gear.drawableId,
                            onClick = { profileClickListener?.onAccountSettingsClick() })
                    }
                }

                // The information-and-support heading and the three rows after it are shown
                // whether or not the user is logged in.
                GetTextComponentWithStyle(
                    textLabel = stringResource(id = R.string.ikea_information_and_support),
                    textStyle = SkapaTheme.typesets.heading.headingS,
                    paddingBottom = Spacing.space100,
                    paddingEnd = Spacing.space150,
                    paddingStart = Spacing.space150,
                    paddingTop = Spacing.space200
                )

                // These last three rows give no icon, unlike the rows above.
                GetProfileItemComponent(
                    itemLabel = stringResource(id = R.string.policies_and_terms),
                    onClick = { profileClickListener?.onPoliciesAndTermsClick() })

                GetProfileItemComponent(
                    itemLabel = stringResource(id = R.string.feedback),
                    onClick = { profileClickListener?.onFeedbackClick() })

                GetProfileItemComponent(
                    itemLabel = stringResource(id = R.string.profile_about_the_app),
                    onClick = { profileClickListener?.onAboutTheAppClick() })

                // Adds space750 of empty height after the last row, at the bottom of the scrolling
                // content.
                Spacer(
                    modifier = Modifier.height(Spacing.space750)
                ) // Bottom Spacing
            }
        }
    }

    /**
     * Runs on every resume, so the toolbar and data are set again after coming back from any
     * screen opened from this one.
     */
    override fun onResume() {
        super.onResume()
        toolbarListener?.setToolbarIconsVisibility(isVisible = false)
        // Logged-in users get a toolbar subtitle with the logout string, which calls
        // handleLogoutClick when tapped. Logged-out users get only a null title.
        if (viewModel.isUserLoggedIn()) {
            toolbarListener?.setToolbarTitle(
                title = null,
                subtitle = getString(R.string.logout),
                listener = this::handleLogoutClick
            )
        } else {
            toolbarListener?.setToolbarTitle(null)
        }
        toolbarListener?.setToolbarColor(ProfileBaseFragment.ToolbarColor.COLOR_WHITE)
        // Copies the favourite store name from AppConfigManager into the view model; ProfileHomeCM
        // reads it to label the store row.
        viewModel.mStoreName.value = AppConfigManager.getInstance().favStoreName
        viewModel.user = UserService.getInstance().user
        // The !! requires BaseFragment's viewDataBinding to be non-null at resume; its root is
        // passed as the view to hide the keyboard from.
        MiscUtils.hideKeyBoard(requireContext(), viewDataBinding!!.root)
        val analyticsHelper = AnalyticsHelper.getInstance()
        // Reports the screen as "profile" with this class's simple name; activity may be null if
        // the fragment is detached.
        analyticsHelper.setScreenName(
            activity,
            "profile",
            ProfileHomeFragment::class.java.simpleName
        )
    }

    /**
     * Ignores the tapped view and only forwards the logout request to the click listener, if one
     * is set.
     */
    private fun handleLogoutClick(view: View) {
        profileClickListener?.onLogoutClick()
    }

    override fun hideLoading() {
    }

    /**
     * Replaces any earlier listener; the compose click lambdas read the field when tapped, so a
     * listener set later still takes effect.
     */
    fun setProfileClickListener(profileClickListener: ProfileClickListener) {
        this.profileClickListener = profileClickListener
    }

    /**
     * The new controller is first used at the next onResume, so setting it after resume leaves the
     * toolbar unchanged until then.
     */
    fun setToolbarListener(toolbarListener: ToolbarController) {
        this.toolbarListener = toolbarListener
    }
}
