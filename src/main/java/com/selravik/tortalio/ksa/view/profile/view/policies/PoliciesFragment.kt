/*
 * Shows a policies screen built with Compose inside a data-binding base fragment. onCreateView
 * resolves the view model through the injected factory, records a page visit, and returns a
 * ComposeView that draws headings, descriptions and link rows inside the Skapa theme. Tapping a
 * link row passes a fixed web address to openUrl, which hands it to CustomTabHelper together with
 * the host activity. viewModelProviderFactory must be assigned before onCreateView runs, and a
 * ToolbarController set through setToolbarListener is needed before onResume for the toolbar to be
 * updated.
 */
package com.selravik.tortalio.ksa.view.profile.view.policies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import app.di.LoadingView
import app.databinding.BaseViewBinding
import ui.listeners.ToolbarController
import com.selravik.tortalio.ksa.view.profile.ProfileBaseFragment
import com.selravik.tortalio.ksa.view.skapa.GetProfileItemComponent
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.util.CustomTabHelper
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.tortalio.api.base.BaseFragment
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.icons.SkapaIcons

class PoliciesFragment : BaseFragment<BaseViewBinding, PoliciesViewModel>(), LoadingView {
    /**
     * Assigned only in onCreateView, so calling getViewModel before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PoliciesViewModel
    override fun getViewModel() = viewModel
    /**
     * Public lateinit that is never assigned here, so the caller must set it before onCreateView
     * or the ViewModelProvider call throws.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    /**
     * Stays null until setToolbarListener is called; onResume uses safe calls, so toolbar updates
     * are silently skipped while it is null.
     */
    private var toolbarListener: ToolbarController? = null

    companion object {
        /**
         * Attaches an empty Bundle, so arguments is non-null for every instance made through this
         * factory.
         */
        fun newInstance(): PoliciesFragment {
            val args = Bundle()
            val fragment = PoliciesFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Generated data-binding variable id
    override val bindingVariable: Int
        get() = BR.viewModel

    override val layoutId: Int
        get() = R.layout.fragment_policies

    override fun hideLoading() {
    }

    @Composable
    private fun PoliciesComposeView() {
        // Stacks two sections top to bottom, each a heading, a description and one or more link
        // rows; Alignment.Start follows the layout direction, so rows align right in right-to-left
        // locales.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Section heading: the larger top padding (space200) separates it from the previous
            // section, and the small bottom padding (space25) keeps it close to its description.
            GetTextComponentWithStyle(
                stringResource(R.string.privacy_policy),
                paddingStart = Spacing.space150,
                paddingEnd = Spacing.space150,
                paddingTop = Spacing.space200,
                paddingBottom = Spacing.space25,
                textStyle = SkapaTheme.typesets.heading.headingXS
            )
            // Description text uses the body style and the secondary text colour to set it apart
            // from the heading above.
            GetTextComponentWithStyle(
                stringResource(R.string.privacy_policy_msg),
                paddingStart = Spacing.space150,
                paddingEnd = Spacing.space150,
                paddingBottom = Spacing.space100,
                textStyle = SkapaTheme.typesets.body.bodyM,
                textColor = SkapaTheme.colors.textAndIcon2
            )
            // Only this row has a leading icon; all three link rows pass 270f as arIconRotation
            // together with the LinkOut trailing icon.
            GetProfileItemComponent(
                itemLabel = stringResource(R.string.privacy_policy),
                itemLeadingIcon = SkapaIcons.Lock.drawableId,
                itemTrailingIcon = SkapaIcons.LinkOut.drawableId,
                onClick = {
                    openUrl(
                        "https://www.shop.example/sa/en/customer-service/privacy-policy/"
                    )
                },
                arIconRotation = 270f
            )
            GetTextComponentWithStyle(
                stringResource(R.string.terms_and_conditions),
                paddingStart = Spacing.space150,
                paddingEnd = Spacing.space150,
                paddingTop = Spacing.space200,
                paddingBottom = Spacing.space25,
                textStyle = SkapaTheme.typesets.heading.headingXS
            )
            GetTextComponentWithStyle(
                stringResource(R.string.terms_and_conditions_msg),
                paddingStart = Spacing.space150,
                paddingEnd = Spacing.space150,
                paddingBottom = Spacing.space100,
                textStyle = SkapaTheme.typesets.body.bodyM,
                textColor = SkapaTheme.colors.textAndIcon2
            )
            GetProfileItemComponent(itemLabel = stringResource(R.string.app_terms_cond),
                itemTrailingIcon = SkapaIcons.LinkOut.drawableId,
                onClick = {
                    openUrl(
                        "https://www.shop.example/sa/en/customer-service/terms-conditions/"
                    )
                },
                arIconRotation = 270f)
            GetProfileItemComponent(itemLabel = stringResource(R.string.delivery_terms_and_conditions),
                itemTrailingIcon = SkapaIcons.LinkOut.drawableId,
                onClick = {
                    openUrl(
                        "https://www.shop.example/sa/ar/customer-service/services/delivery/"
                    )
                },
                arIconRotation = 270f)
        }
    }

    /**
     * Skips empty strings; activity is passed as is and is null when the fragment is not attached.
     */
    private fun openUrl(linkUrl : String){
        if (linkUrl.isNotEmpty()) {
            CustomTabHelper.openUrl(activity, linkUrl)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by the base class is discarded; the ComposeView built below is what
        // the fragment shows.
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to this fragment, so the same instance is returned when the view is recreated
        // while the fragment is retained.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(
            PoliciesViewModel::class.java
        )
        // Runs on every view creation, so returning to this fragment from the back stack logs
        // another visit.
        AnalyticsTracker.trackPageVisit(Pages.POLICIES.value)

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it is released
            // when the fragment's view is destroyed, not when the fragment itself is.
            this.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The SkapaTheme typesets and colours read in PoliciesComposeView resolve inside
                // this theme wrapper.
                SetSkapaTheme {
                    PoliciesComposeView()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the shared toolbar shows this screen's title, icons and
        // white colour again after another screen has changed them.
        toolbarListener?.setToolbarIconsVisibility(true)
        toolbarListener?.setToolbarTitle(getString(R.string.policies))
        toolbarListener?.setToolbarColor(ProfileBaseFragment.ToolbarColor.COLOR_WHITE)
    }

    fun setToolbarListener(toolbarListener: ToolbarController) {
        this.toolbarListener = toolbarListener
    }
}
