/*
 * Shows account settings as Compose content: a Change password row and a Delete account row, each
 * forwarding its click to the ProfileClickListener. The fragment sets the shared toolbar's title,
 * icons and colour on every resume. The view model factory must be assigned before onCreateView.
 * The two listeners are set from outside through setters. If a listener is missing, its clicks and
 * toolbar updates do nothing because of the safe calls. layoutId and bindingVariable satisfy the
 * base class, but the view actually returned is a ComposeView.
 */
package com.selravik.tortalio.ksa.view.profile.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import app.di.LoadingView
import app.databinding.SimpleBinding
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.ksa.view.profile.ProfileBaseFragment
import com.selravik.tortalio.ksa.view.skapa.GetProfileItemComponent
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.tortalio.api.base.BaseFragment
import net.selravik.skapa.foundation.Spacing
import ui.listeners.ProfileClickListener
import ui.listeners.ToolbarController

class AccountSettingsFragment : BaseFragment<SimpleBinding, AccountSettingsViewModel>(),
    LoadingView {

    /**
     * Assigned in onCreateView; calling getViewModel earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AccountSettingsViewModel
    override fun getViewModel() = viewModel
    /**
     * Must be set by the caller before onCreateView runs, or the lateinit read throws.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private var toolbarListener: ToolbarController? = null
    private var profileClickListener: ProfileClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view from super is discarded; the ComposeView below is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(
            AccountSettingsViewModel::class.java
        )

        // Runs on every view creation, so returning from the back stack records another visit.
        AnalyticsTracker.trackPageVisit(Pages.ACCOUNT_SETTINGS.value)

        return ComposeView(requireContext()).apply {
            // Ties disposal to the view tree lifecycle, so the composition ends when the
            // fragment's view is destroyed, not merely when it is detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SetSkapaTheme {
                    AccountSettingsComposeView()
                }
            }
        }
    }


    @Composable
    fun AccountSettingsComposeView() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = space0, vertical = Spacing.space200),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GetProfileItemComponent(
                stringResource(R.string.change_password),
                onClick = {
                    profileClickListener?.onChangePasswordClick()
                }
            )

            GetProfileItemComponent(
                stringResource(R.string.delete_account),
                onClick = {
                    profileClickListener?.onDeleteAccountClick()
                }
            )
        }
    }


    /**
     * Reapplied on each resume because other screens using the same toolbar may have changed its
     * title or colour.
     */
    override fun onResume() {
        super.onResume()

        toolbarListener?.setToolbarIconsVisibility(true)
        toolbarListener?.setToolbarTitle(getString(R.string.account_settings))
        toolbarListener?.setToolbarColor(ProfileBaseFragment.ToolbarColor.COLOR_WHITE)
    }

    fun setProfileClickListener(profileClickListener: ProfileClickListener) {
        this.profileClickListener = profileClickListener
    }

    fun setToolbarListener(toolbarListener: ToolbarController) {
        this.toolbarListener = toolbarListener
    }

    override fun hideLoading() {

    }

    override val layoutId: Int get() {
        return R.layout.fragment_profile_home
    }

    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    /**
     * Arguments are empty, and the listeners and factory are plain fields outside the arguments,
     * so the caller must set them on every new instance.
     */
    companion object {
        fun newInstance(): AccountSettingsFragment {
            val args = Bundle()

            val fragment = AccountSettingsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
