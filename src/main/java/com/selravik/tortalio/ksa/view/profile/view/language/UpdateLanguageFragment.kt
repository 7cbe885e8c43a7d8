/*
 * Shows a language picker in Compose and, when the user confirms a different language, runs a
 * two-stage asynchronous update. Tapping a row stores that Language in the view model and flags a
 * selection, which enables the update button. The button asks ConfigService for configuration in
 * the chosen language; its callback asks StoreLocator to apply local changes; that callback then
 * commits the language, refreshes stores, catalogs, wish list and carts, and notifies the host.
 * The view model is created in onCreateView and must exist before any callback or composable runs.
 * When the host is KSAWelcomeActivity, its progress spinner is shown before each network stage and
 * hidden when that stage's callback arrives.
 */
package com.selravik.tortalio.ksa.view.profile.view.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider

import catalog.CatalogService

import com.selravik.base.AppConfigManager
import com.selravik.base.config.model.KillSwitchConfig
import com.selravik.base.config.model.Language
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.view.profile.ProfileBaseFragment
import com.selravik.tortalio.ksa.view.skapa.GetButtonComponent
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.util.RetailItemCache
import com.selravik.tortalio.util.UiUtil
import com.selravik.network.AppError
import com.selravik.network.util.NetworkUtil
import com.selravik.network.util.ServiceCallback
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.cart.KsaCartService
import com.selravik.shared.cart.model.SyncEventModel
import com.selravik.shared.shopping.service.ShoppingCartService
import com.selravik.shared.user.service.UserService
import com.selravik.shared.util.LocaleWifiUtils
import com.tortalio.api.base.BaseFragment

import app.config2.ConfigService

import databinding.FragmentUpdateLanguageBinding

import event.LanguageUpdatedEvent

import java.io.IOException

import javax.inject.Inject

import ui.listeners.LanguageItemClickListener
import ui.listeners.ToolbarController
import ui.listeners.LanguageUpdateListener

import app.di.LoadingView

import logging.Logger

import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.Divider
import net.selravik.skapa.ui.components.RadioButton
import net.selravik.skapa.ui.components.RadioButtonVariant

import wishlist.WishListManager

import app.store.StoreLocator

/**
 * Implements LoadingView with an empty hideLoading, so spinner control goes straight to
 * KSAWelcomeActivity instead.
 */
class UpdateLanguageFragment : BaseFragment<FragmentUpdateLanguageBinding, LanguageViewModel>(), LoadingView {
    /**
     * Both listeners are optional and are supplied by the host through the setters below; while
     * null, toolbar setup in onResume and the dismiss or success notifications are skipped.
     */
    private var toolbarListener: ToolbarController? = null
    private var updateLanguageCallbackListener: LanguageUpdateListener? = null

    /**
     * Supplied by dependency injection and must be populated before onCreateView, which uses it to
     * build the LanguageViewModel.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreateView; because it is lateinit, reading it earlier from a click handler or
     * callback would throw.
     */
    private lateinit var viewModel: LanguageViewModel
    /**
     * Binding variable and layout consumed by BaseFragment; the visible UI is instead the
     * ComposeView returned from onCreateView.
     */
    override val bindingVariable: Int get() {
        return BR.viewModel
    }
    override val layoutId: Int get() {
        return R.layout.fragment_update_language
    }
    override fun getViewModel(): LanguageViewModel = viewModel
    open fun setViewModel(viewModel: LanguageViewModel) {
        this.viewModel = viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by the base implementation is not used; the ComposeView built below
        // becomes the fragment's view.
        super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
        // Scoped to this fragment, so the pending selection survives configuration changes for as
        // long as the fragment lives.
        setViewModel(ViewModelProvider(this, viewModelProviderFactory).get(LanguageViewModel::class.java))
        val composeView = ComposeView(requireContext())
        // Disposes the composition when the view tree's lifecycle is destroyed, tying it to the
        // fragment's view rather than the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        AnalyticsTracker.trackPageVisit(Pages.LANGUAGE.value)
        composeView.setContent {
            SetSkapaTheme(  ) {
                UpdateLanguageCM(viewModel.languageList, viewModel.selectedLanguage)
            }
        }
        return composeView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any spinner left on by an update whose callbacks never arrived before the fragment
        // was destroyed.
        if (activity is KSAWelcomeActivity) {
            (activity as KSAWelcomeActivity).showProgressSpinner(false)
        }
    }

    /**
     * Holds the update-button action, which the Compose button in UpdateLanguageCM invokes.
     */
    private val updateLanguageClickHandler = object {
        fun onUpdateLanguageClick() {
            // With no attached activity or no connection, nothing is requested; the network toast
            // appears only when an activity is present.
            if (activity != null && NetworkUtil.isConnectionAvailable(activity)) {
                // The chosen language is already the active one, so there is nothing to update
                if (AppConfigManager.getInstance().languageCode.equals(
                        viewModel.selectedLanguage.value,
                        ignoreCase = true
                    )
                ) {
                    if (updateLanguageCallbackListener != null) updateLanguageCallbackListener!!.onDismissUpdateLanguageScreen()
                } else if (viewModel.selectedLanguage.value != null) {
                    (activity as? KSAWelcomeActivity)?.showProgressSpinner(true)
                    // Stage one fetches configuration for the server URI, device country and
                    // chosen language code, and delivers the result to killSwitchCallback.
                    ConfigService.getInstance()
                        .getConfigurationKSAsync(
                            killSwitchCallback,
                            AppConfigManager.getInstance().serverUri,
                            LocaleWifiUtils.getCountryCode(),
                            viewModel.selectedLanguage.value
                        )
                }
            } else {
                if (activity != null) UiUtil.showNetworkToast(activity, true)
            }
        }

    }

    /**
     * Records the tapped Language as the pending selection; nothing is committed until both update
     * stages succeed.
     */
    private val languageItemClickListener: LanguageItemClickListener = object : LanguageItemClickListener {
        override fun onLanguageItemClick(mLanguage: Language) {
            viewModel.selectedLanguage = mLanguage
        }
    }

    /**
     * Handles the stage one result. Success needs a non-null config whose isSuccessful flag is
     * set; a null result, errors or an exception all fall through to the error toast.
     */
    private val killSwitchCallback = object : ServiceCallback<KillSwitchConfig?>() {
        override fun done(
            result: KillSwitchConfig?,
            errors: AppError?,
            exception: Exception?
        ) {
            if (activity is KSAWelcomeActivity) {
                (activity as KSAWelcomeActivity?)!!.showProgressSpinner(false)
            }
            if (result != null && result.isSuccessful) {
                // Falls back to the device language code if the selection lost its value while the
                // request was in flight.
                if (viewModel.selectedLanguage.value == null) {
                    viewModel.selectedLanguage.setValue(LocaleWifiUtils.getLanguageCode())
                }
                if (activity is KSAWelcomeActivity) {
                    (activity as KSAWelcomeActivity?)!!.showProgressSpinner(true)
                }
                // Stage two applies local changes for the retail code and chosen language, and
                // reports to localChangesCallback.
                StoreLocator.getInstance()
                    .applyLocal(
                        localChangesCallback,
                        AppConfigManager.getInstance().serverUri,
                        LocaleWifiUtils.getRetailCode(),
                        viewModel.selectedLanguage.value
                    )
                // Runs right after applyLocal is started, without waiting for
                // localChangesCallback.
                if (activity is KSAWelcomeActivity) {
                    (activity as KSAWelcomeActivity?)!!.updateFragmentState()
                }
            } else {
                if (activity != null) UiUtil.showCustomToast(
                    getString(R.string.network_error_local_changes),
                    activity
                )
            }
        }
    }

    /**
     * Handles the stage two result; only an explicit true commits the language, while false or
     * null shows the same error toast as stage one.
     */
    private val localChangesCallback: ServiceCallback<Boolean?> = object : ServiceCallback<Boolean?>() {
        override fun done(
            result: Boolean?,
            errors: AppError?,
            exception: Exception?
        ) {
            if (activity is KSAWelcomeActivity) {
                (activity as KSAWelcomeActivity?)!!.showProgressSpinner(false)
            }
            if (result == true) {
                try {
                    // The stored language is replaced only when both name and value are present;
                    // otherwise the store, catalog and wish list refreshes below still run.
                    if (viewModel.selectedLanguage.name != null && viewModel.selectedLanguage.value != null
                    ) {
                        AppConfigManager.getInstance().updateSelcetedLanguage(
                            viewModel.selectedLanguage.name,
                            viewModel.selectedLanguage.value,
                            viewModel.selectedLanguage.dateFormat
                        )
                        if (activity != null) UiUtil.applyLocaleString(activity)
                    }
                    StoreLocator.getInstance().saveCurrentStore()
                    CatalogService.getInstance()
                        .resetCachedCatalogInfo()
                    CatalogService.getInstance().updateCatalogsInBackground()
                    if (activity != null) WishListManager.forceIntialize(
                        activity!!
                    )
                } catch (e: IOException) {
                    // An IOException skips the remaining steps in this try block, but the campaign
                    // flag, cart syncs and notifications after it still run.
                    Logger.e(e)
                }
                // Flags the retail item cache so a new campaign is fetched for the new language.
                RetailItemCache.getInstance().setNewCampaignNeeded(true)
                // Because && binds tighter than ||, this reads as (sync enabled and user logged
                // in) or (user present and not logged in). For example, a guest with items syncs
                // even when isSyncShoppingBag is false, while a logged-in user syncs only when it
                // is true; a null user never syncs.
                if (!ShoppingCartManager.getInstance().isEmpty
                    && (AppConfigManager.getInstance().isSyncShoppingBag
                            && UserService.getInstance().user != null
                            && UserService.getInstance().user.isLoggedIn || UserService.getInstance().user != null
                            && !UserService.getInstance().user.isLoggedIn)
                ) {
                    // The sync time is reset just before each sync request.
                    ShoppingCartManager.getInstance().resetSyncTime()
                    ShoppingCartService.getInstance()
                        .processSyncSL(SyncEventModel())
                }
                // Uses the same user condition as above, but checks the isEmpty overload that
                // takes an argument and syncs through KsaCartService with a named SyncEventModel.
                if (!ShoppingCartManager.getInstance()
                        .isEmpty(555)
                    && (AppConfigManager.getInstance().isSyncShoppingBag
                            && UserService.getInstance().user != null
                            && UserService.getInstance().user.isLoggedIn || UserService.getInstance().user != null
                            && !UserService.getInstance().user.isLoggedIn)
                ) {
                    ShoppingCartManager.getInstance().resetSyncTime()
                    KsaCartService.getInstance()
                        .processSyncSL(
                            SyncEventModel(
                                "event_sync_cart"
                            )
                        )
                }
                // The locale is re-applied with the extra flag only after all refreshes;
                // subscribers are then notified through LanguageUpdatedEvent on the bus.
                if (activity != null) UiUtil.applyLocaleString(activity, true)
                BusHelper.post(LanguageUpdatedEvent())
                UiUtil.setArabicPopUpSeenStatus(activity)
                if (updateLanguageCallbackListener != null)
                    // The host is told of success last, after every refresh and notification above
                    // has been issued.
                    updateLanguageCallbackListener!!.onSuccessfulUpdateLanguage()
            } else {
                if (activity != null) UiUtil.showCustomToast(
                    getString(R.string.network_error_local_changes),
                    activity
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume shows the toolbar icons, the change-language title and a white toolbar,
        // provided a controller was set.
        if (toolbarListener != null) {
            toolbarListener!!.setToolbarIconsVisibility(true)
            toolbarListener!!.setToolbarTitle(getString(R.string.profile_change_language))
            toolbarListener!!.setToolbarColor(ProfileBaseFragment.ToolbarColor.COLOR_WHITE)
        }
    }

    override fun hideLoading() {

    }

    fun setToolbarListener(toolbarListener: ToolbarController) {
        this.toolbarListener = toolbarListener
    }

    fun setUpdateLanguageCallbackListener(updateLanguageCallbackListener: LanguageUpdateListener) {
        this.updateLanguageCallbackListener = updateLanguageCallbackListener
    }

    /**
     * Renders the language list followed by the update button; a null list shows only the button.
     */
    @Composable
    private fun UpdateLanguageCM(
        languageList: List<Language>?,
        selectedLanguage: Language
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            languageList?.let {
                Column(
                    modifier = Modifier.padding(top = Spacing.space200)
                ) {
                    // A row counts as selected when its Language equals the view model's
                    // selectedLanguage under ==.
                    languageList.forEach {   language ->
                        ListItemLanguageCM(language = language,
                            language == selectedLanguage
                            )
                    }
                }
            }
            // The enabled state follows viewModel.isLanguageSelected, which item clicks set to
            // true and nothing in this class sets back.
            GetButtonComponent(
                buttonLabel = stringResource(R.string.profile_update_language),
                paddingStart = Spacing.space150,
                paddingEnd = Spacing.space150,
                paddingBottom = Spacing.space250,
                isButtonEnabled = viewModel.isLanguageSelected,
                onClick = {
                    updateLanguageClickHandler.onUpdateLanguageClick()
                }
            )
        }
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle; toolbar and update listeners must
         * be attached separately through the setters.
         */
        fun newInstance(): UpdateLanguageFragment {
            val fragment = UpdateLanguageFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Each row shows the name, a radio button and a divider. Tapping anywhere on the row or on the
     * radio button does the same two things: it selects the language and enables the update
     * button. The row click shows no ripple because indication is null.
     */
    @Composable
    private fun ListItemLanguageCM(language: Language, isLanguageSelected: Boolean){
        // Remembered so the same interaction source is kept across recompositions of this row.
        val interactionState  =  remember { MutableInteractionSource() }
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.fillMaxWidth()
                .clickable(interactionSource = interactionState,
                    indication = null,
                    onClick = {
                        languageItemClickListener.onLanguageItemClick(language)
                        viewModel.isLanguageSelected.value = true
                    })

        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        Spacing.space150,
                        Spacing.space125,
                        Spacing.space50,
                        Spacing.space125
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                GetTextComponentWithStyle (
                    textLabel = language.name,
                    textModifier = Modifier.weight(1f),
                   textStyle = SkapaTheme.typesets.heading.headingXS
                )
                RadioButton(
                    selected = isLanguageSelected,
                    modifier = Modifier
                        .padding(end = Spacing.space100),
                    onClick = {
                        languageItemClickListener.onLanguageItemClick(language)
                        viewModel.isLanguageSelected.value = true
                    },
                    variant = RadioButtonVariant.Subtle
                )
            }
            Divider(
                modifier = Modifier.padding(start = Spacing.space150, end = Spacing.space150)
            )
        }
    }
}
