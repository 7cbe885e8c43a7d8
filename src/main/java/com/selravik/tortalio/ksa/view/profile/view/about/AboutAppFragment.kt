/*
 * Shows the profile area's About screen as a Compose layout inside a data-bound fragment, and runs
 * a hidden trace mode whose id is kept in private shared preferences. onCreateView gets AboutAppVM
 * from the injected factory, restores any saved trace id into it with state ENTERED, and returns a
 * ComposeView whose content branches on that view model. Quick repeated taps on the version row
 * set VISIBLE, which shows an input row. Submitting a non-blank id hands it to TealiumAnalytics,
 * stores it and switches to ENTERED, while the cross or visibility buttons leave the trace and
 * wipe the preference file. A debug-only block lists build and analytics identifiers, two of them
 * copyable, and a listener set on the data binding shares device logs and opens information pages.
 */
package com.selravik.tortalio.ksa.view.profile.view.about

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.di.LoadingView
import com.google.firebase.installations.FirebaseInstallations
import com.selravik.base.AppConfigManager
import com.selravik.tortalio.ksa.utils.DeviceLogSharer
import com.selravik.tortalio.ksa.view.profile.ProfileBaseFragment
import com.selravik.tortalio.ksa.view.skapa.GetInputFieldComponent
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.tortalio.ksa.view.skapa.space12
import com.selravik.tortalio.util.CustomTabHelper
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.selravik.shared.analytics.TealiumAnalytics
import com.selravik.shared.util.StorePriceUtils.showToast
import com.tortalio.api.base.BaseFragment
import ui.listeners.ProfileClickListener
import ui.listeners.ToolbarController
import app.databinding.AboutAppBinding
import javax.inject.Inject
import app.analytics.AnalyticsTracker as KochavaManager
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.icons.SkapaIcons
import net.selravik.skapa.ui.components.Divider
import net.selravik.skapa.ui.components.IconButton
import net.selravik.skapa.ui.components.IconButtonSize
import net.selravik.skapa.ui.components.IconButtonVariant

/**
 * The only thing this class puts on the data binding is the logs-and-legal listener; the rest of
 * the screen is built in Compose. Tap counting and the preferences handle are fragment fields
 * rather than Compose state, so they outlive recompositions but start over with each new fragment
 * instance.
 */
class AboutAppFragment : BaseFragment<AboutAppBinding, AboutAppVM>(),
    LoadingView {

    /**
     * Deferred because requireActivity() throws until the fragment is attached. The first access
     * happens in onCreateView through savedTraceId, and the same SharedPreferences instance is
     * reused after that.
     */
    private val sharedPreferenceLazy: Lazy<SharedPreferences> =
        lazy { requireActivity().getSharedPreferences(TAG_PREFERENCE, Context.MODE_PRIVATE) }
    /**
     * Time of the previous counted tap on the version row. Null means no run of taps is in
     * progress, and the click handler seeds it on the first tap.
     */
    private var lastTapTime: Long? = null
    /**
     * Starts at 1 and rises by one per quick tap, so it reaches 11 after ten quick taps and the
     * eleventh reveals the trace rows.
     */
    private var tapCount = 1
    /**
     * Assigned in onCreateView. getViewModel, the click listener and the composable all read it,
     * and any read before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AboutAppVM
    override fun getViewModel() = viewModel

    /**
     * After each action, the two log handlers copy DeviceLogSharer's isProcessRunning into the
     * view model, so the bound UI follows whether a capture is active.
     */
    private val aboutAppClickListener: ProfileClickListener.LogsAndLegalListener =
        object : ProfileClickListener.LogsAndLegalListener {
            // The running flag is read back after the share rather than assumed, so the view model
            // matches whatever state DeviceLogSharer is left in.
            override fun onShareExistingLogsClick() {
                DeviceLogSharer.getInstance()
                    .shareApplicationDeviceLogs(activity)
                viewModel.isLogCaptureProcessRunning
                    .set(DeviceLogSharer.getInstance().isProcessRunning)
            }

            // Acts as a toggle on one button: with no capture running it starts one, otherwise it
            // shares the captured logs. In both branches the flag is read again once the call
            // returns.
            override fun onStartAndShareCapturedLogsClick() {
                if (!DeviceLogSharer.getInstance().isProcessRunning) {
                    DeviceLogSharer.getInstance().startCapture(
                        activity
                    )
                    viewModel.isLogCaptureProcessRunning
                        .set(DeviceLogSharer.getInstance().isProcessRunning)
                } else {
                    DeviceLogSharer.getInstance().shareDeviceLogs(
                        activity
                    )
                    viewModel.isLogCaptureProcessRunning
                        .set(DeviceLogSharer.getInstance().isProcessRunning)
                }
            }

            // The argument is a page key for AppConfigManager.getInformationUrl, not a URL.
            override fun onPrivacyPolicyClick() {
                openInformationPage("PrivacyPolicy")
            }

            override fun onProductRecallsClick() {
                openInformationPage("RecallInformation")
            }
        }

    override val bindingVariable: Int
        get() = BR.viewModel

    override val layoutId: Int
        get() = R.layout.fragment_about_app

    /**
     * Field-injected, so it must be set before onCreateView, which uses it to build AboutAppVM.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    /**
     * Null until a host calls setToolbarListener. onResume uses safe calls, so without a listener
     * the toolbar is simply not updated.
     */
    private var toolbarListener: ToolbarController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base call's return value is dropped in favour of the ComposeView below.
        // onViewCreated dereferences viewDataBinding with !!, so it throws unless a binding exists
        // by then.
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to this fragment as ViewModelStoreOwner, so the same AboutAppVM is returned while
        // the fragment's store lives, including after its view is recreated.
        viewModel = ViewModelProvider(
            this,
            viewModelProviderFactory
        )[AboutAppVM::class.java]
        // Restores a trace kept from earlier sessions: a stored non-blank id goes straight into
        // the view model with state ENTERED, so it appears as read-only text with a cross button.
        // A missing key yields the default from savedTraceId, which isNullOrBlank treats as
        // nothing stored.
        val traceId: String? = savedTraceId
        if (!traceId.isNullOrBlank()) {
            viewModel.traceId.value = traceId
            viewModel.tealiumTraceState.value =
                AboutAppVM.TealiumTrace.ENTERED
        }

        // Reported on every onCreateView, so coming back after the view was destroyed counts as a
        // new visit.
        AnalyticsTracker.trackPageVisit(Pages.ABOUT_APP.value)

        val composeView = ComposeView(requireContext())
        // Ties disposal of the composition to the lifecycle owner of the view tree, so it goes
        // away with the fragment's view rather than with the fragment.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        composeView.setContent {

            SetSkapaTheme {

                AboutAppComposeView()
            }
        }
        return composeView
    }

    /**
     * Lays out, top to bottom: the tappable version row, the two trace rows when the state is
     * VISIBLE or ENTERED, a divider, a centred footer, and the debug block. Click handlers write
     * to the view model and to fragment fields, and the branches below are chosen from the view
     * model values.
     */
    @Composable
    fun AboutAppComposeView() {
        Column {
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Spacing.space150, top = space0, end = Spacing.space100, bottom = space0)
                    .clickable {
                        // Repeated taps, each within a second of the previous one, reveal the trace controls
                        if (lastTapTime == null) {
                            // Seeding the time here gives the first tap a gap of about zero, so
                            // the first tap is always counted.
                            lastTapTime = System.currentTimeMillis()
                        }
                        val currentTimeMillis = System.currentTimeMillis()
                        // A gap over one second resets the counter, and the tap that causes it is
                        // not counted. Taps at 0, 300 and 1500 ms end with tapCount at 1 and no
                        // run in progress, so the next tap starts a fresh run of eleven.
                        if (currentTimeMillis - lastTapTime!! > 1000L) {
                            resetTapCounter()
                        } else if (tapCount >= 11) {
                            // Reached on the eleventh quick tap, once tapCount has gone from 1 to
                            // 11. It sets VISIBLE whatever the current state is, and restarts
                            // counting so another reveal needs a full run.
                            viewModel.tealiumTraceState.value = AboutAppVM.TealiumTrace.VISIBLE
                            resetTapCounter()
                        } else {
                            tapCount++
                            lastTapTime = System.currentTimeMillis()
                        }
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                GetTextComponentWithStyle(
                    stringResource(R.string.version),
                    textModifier = Modifier.padding(
                        start = space0,
                        top = Spacing.space200,
                        end = Spacing.space150,
                        bottom = Spacing.space200
                    ),
                    textColor = SkapaTheme.colors.textAndIcon2,
                    textStyle = SkapaTheme.typesets.body.bodyM
                )
                GetTextComponentWithStyle(
                    viewModel.prodVersionNumber,
                    textModifier = Modifier.padding(
                        start = space0,
                        top = Spacing.space200,
                        end = Spacing.space150,
                        bottom = Spacing.space200
                    ),
                    textColor = SkapaTheme.colors.textAndIcon2,
                    textStyle = SkapaTheme.typesets.body.bodyM
                )
            }
            // DEFAULT, and any state other than these two, hides both trace rows. VISIBLE shows an
            // editable field, and ENTERED shows the stored id.
            if (viewModel.tealiumTraceState.value == AboutAppVM.TealiumTrace.VISIBLE ||
                viewModel.tealiumTraceState.value == AboutAppVM.TealiumTrace.ENTERED
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = Spacing.space150, top = space0, end = Spacing.space100, bottom = space0),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    GetTextComponentWithStyle(
                        stringResource(R.string.tealium_trace),
                        textModifier = Modifier.padding(start = space0, top = space0, end = space0, bottom = space0),
                        textColor = SkapaTheme.colors.textAndIcon2,
                        textStyle = SkapaTheme.typesets.body.bodyM
                    )
                    IconButton(
                        SkapaIcons.VisibilityShow.drawableId,
                        "Show",
                        Modifier
                            .padding(horizontal = Spacing.space50)
                            .align(Alignment.CenterVertically),
                        variant = IconButtonVariant.Tertiary,
                        size = IconButtonSize.XSmall
                    ) {
                        // Leaves the trace with state DEFAULT, which hides both trace rows. It
                        // also drops any partial tap count, so the next reveal again needs eleven
                        // quick taps.
                        resetTapCounter()
                        exitTraceMode(AboutAppVM.TealiumTrace.DEFAULT)
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = Spacing.space150, top = space0, end = Spacing.space100, bottom = Spacing.space200),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // While ENTERED, the id is shown as plain text and cannot be edited. Changing
                    // it means exiting with the cross first, which returns to VISIBLE with an
                    // empty field.
                    if (viewModel.tealiumTraceState.value == AboutAppVM.TealiumTrace.ENTERED) {
                        GetTextComponentWithStyle(
                            viewModel.traceId.value,
                            textModifier = Modifier
                                .padding(start = space0, top = space0, end = space0, bottom = Spacing.space25)
                                .fillMaxWidth(0.7f),
                            textColor = SkapaTheme.colors.textAndIcon2,
                            textStyle = SkapaTheme.typesets.body.bodyM
                        )
                    } else {
                        // Edits go straight into viewModel.traceId. Nothing is sent to
                        // TealiumAnalytics or saved until the arrow button is pressed.
                        GetInputFieldComponent(
                            "",
                            Modifier
                                .fillMaxWidth(0.7f)
                                .padding(start = space0, top = space0, end = space0, bottom = Spacing.space25),
                            true,
                            fieldValue = viewModel.traceId
                        ) {
                            viewModel.traceId.value = it
                        }
                    }
                    // One button submits or exits depending on state: ArrowRight while editing,
                    // Cross once a trace is entered.
                    IconButton(
                        (if (viewModel.tealiumTraceState.value == AboutAppVM.TealiumTrace.ENTERED) {
                            SkapaIcons.Cross
                        } else {
                            SkapaIcons.ArrowRight
                        }).drawableId,
                        "Show",
                        Modifier
                            .padding(horizontal = Spacing.space50)
                            .align(Alignment.CenterVertically),
                        variant = IconButtonVariant.Tertiary,
                        size = IconButtonSize.XSmall
                    ) {
                        // Exiting from ENTERED goes to VISIBLE, so the rows stay on screen with a
                        // cleared field. Pressing the arrow with a blank or whitespace-only id
                        // does nothing.
                        if (viewModel.tealiumTraceState.value == AboutAppVM.TealiumTrace.ENTERED) {
                            exitTraceMode(AboutAppVM.TealiumTrace.VISIBLE)
                        } else if (!viewModel.traceId.value.isBlank()) {
                            // Registers the typed id with TealiumAnalytics, switches to ENTERED
                            // and stores the id, so onCreateView restores it next time.
                            clearTraceData()
                        }
                    }
                }
            }
            Divider(
                Modifier
                    .padding(start = Spacing.space150, top = space0, end = Spacing.space150, bottom = space0)
                    .height(1.dp)
            )
            // Overrides the font family for the footer only. The format call passes
            // viewModel.currentYear as its single argument, so a footer string with more
            // placeholders than that would throw when formatted.
            SkapaTheme(
                fontFamily = FontFamily(Font(R.font.noto_ikea_latin_regular, FontWeight.Normal))
            ) {
                Text(
                    text = String.format(getString(R.string.inter_ikea_system), viewModel.currentYear),
                    modifier = Modifier
                        .padding(start = space0, top = Spacing.space200, end = Spacing.space150, bottom = Spacing.space200)
                        .fillMaxWidth(),
                    color = SkapaTheme.colors.textAndIcon2,
                    fontSize = SkapaTheme.typesets.body.bodyM.fontSize,
                    textAlign = TextAlign.Center
                )
            }
            // The rows below are composed only when the view model reports a debug build.
            // Otherwise none of these identifiers are shown or copyable.
            if (viewModel.isDebugBuild.get()) {
                Row(
                    modifier = Modifier.padding(horizontal = Spacing.space100),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    GetTextComponentWithStyle(
                        "Config URL",
                        textModifier = Modifier
                            .weight(0.3f)
                            .padding(horizontal = space12, vertical = Spacing.space50),
                        textColor = SkapaTheme.colors.palette.primary
                    )
                    GetTextComponentWithStyle(
                        viewModel.configURL,
                        textModifier = Modifier
                            .weight(0.7f)
                            .padding(horizontal = space12, vertical = Spacing.space50),
                        textColor = SkapaTheme.colors.palette.primary
                    )
                }
                Row(
                    modifier = Modifier.padding(horizontal = Spacing.space100),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    GetTextComponentWithStyle(
                        "AWS URL",
                        textModifier = Modifier
                            .weight(0.3f)
                            .padding(horizontal = space12, vertical = Spacing.space50),
                        textColor = SkapaTheme.colors.palette.primary
                    )
                    GetTextComponentWithStyle(
                        viewModel.awsURL,
                        textModifier = Modifier
                            .weight(0.7f)
                            .padding(horizontal = space12, vertical = Spacing.space50),
                        textColor = SkapaTheme.colors.palette.primary
                    )
                }
                Row(
                    modifier = Modifier.padding(horizontal = Spacing.space100),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    GetTextComponentWithStyle(
                        "Checkout URL",
                        textModifier = Modifier
                            .weight(0.3f)
                            .padding(horizontal = space12, vertical = Spacing.space50),
                        textColor = SkapaTheme.colors.palette.primary
                    )
                    GetTextComponentWithStyle(
                        viewModel.checkoutURL,
                        textModifier = Modifier
                            .weight(0.7f)
                            .padding(horizontal = space12, vertical = Spacing.space50),
                        textColor = SkapaTheme.colors.palette.primary
                    )
                }
                Row(
                    modifier = Modifier.padding(horizontal = Spacing.space100),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    GetTextComponentWithStyle(
                        "User details",
                        textModifier = Modifier
                            .weight(0.3f)
                            .padding(horizontal = space12, vertical = Spacing.space50),
                        textColor = SkapaTheme.colors.palette.primary
                    )
                    GetTextComponentWithStyle(
                        viewModel.userDetails,
                        textModifier = Modifier
                            .weight(0.7f)
                            .padding(horizontal = space12, vertical = Spacing.space50),
                        textColor = SkapaTheme.colors.palette.primary
                    )
                }
                Row(
                    modifier = Modifier.padding(horizontal = Spacing.space100),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    GetTextComponentWithStyle(
                        "Firebase ID",
                        textModifier = Modifier
                            .weight(0.3f)
                            .padding(horizontal = space12, vertical = Spacing.space50),
                        textColor = SkapaTheme.colors.palette.primary
                    )
                    GetTextComponentWithStyle(
                        viewModel.firebaseInstallationID.value,
                        textModifier = Modifier
                            .weight(0.7f)
                            .padding(horizontal = space12, vertical = Spacing.space50),
                        textColor = SkapaTheme.colors.palette.primary
                    )
                }
                Row(
                    modifier = Modifier.padding(horizontal = Spacing.space100),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    GetTextComponentWithStyle(
                        "Version number",
                        textModifier = Modifier
                            .weight(0.3f)
                            .padding(horizontal = space12, vertical = Spacing.space50),
                        textColor = SkapaTheme.colors.palette.primary
                    )
                    GetTextComponentWithStyle(
                        viewModel.versionNumber,
                        textModifier = Modifier
                            .weight(0.7f)
                            .padding(horizontal = space12, vertical = Spacing.space50),
                        textColor = SkapaTheme.colors.palette.primary
                    )
                }
                Row(
                    modifier = Modifier.padding(horizontal = Spacing.space100),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    GetTextComponentWithStyle(
                        "Build number",
                        textModifier = Modifier
                            .weight(0.3f)
                            .padding(horizontal = space12, vertical = Spacing.space50),
                        textColor = SkapaTheme.colors.palette.primary
                    )
                    GetTextComponentWithStyle(
                        viewModel.buildNumber,
                        textModifier = Modifier
                            .weight(0.7f)
                            .padding(horizontal = space12, vertical = Spacing.space50),
                        textColor = SkapaTheme.colors.palette.primary
                    )
                }
                Row(
                    modifier = Modifier.padding(horizontal = Spacing.space100),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    GetTextComponentWithStyle(
                        "Tealium Visitor ID",
                        textModifier = Modifier
                            .weight(0.3f)
                            .padding(horizontal = space12, vertical = debugRowVerticalPadding),
                        textColor = SkapaTheme.colors.palette.primary
                    )
                    Row(modifier = Modifier.weight(0.7f)) {
                        // A null visitor id becomes an empty string, so the row renders blank. The
                        // copy button captures this same value.
                        val visitorId = TealiumAnalytics.getVisitorId().orEmpty()
                        GetTextComponentWithStyle(
                            visitorId,
                            textModifier = Modifier
                                .weight(1f)
                                .align(Alignment.CenterVertically)
                                .padding(horizontal = space12, vertical = debugRowVerticalPadding),
                            textColor = SkapaTheme.colors.palette.primary
                        )
                        IconButton(
                            SkapaIcons.Copy.drawableId,
                            "Copy",
                            variant = IconButtonVariant.Tertiary
                        ) {
                            // Shows the raw id in a toast, then a confirmation toast, then puts
                            // the id on the clipboard as plain text labelled "Label".
                            Toast.makeText(requireActivity(), visitorId, Toast.LENGTH_SHORT).show()
                            showToast(getString(R.string.text_copied), context)
                            val manager =
                                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val data = ClipData.newPlainText("Label", visitorId)
                            manager.setPrimaryClip(data)
                        }
                    }
                }
                Row(
                    modifier = Modifier.padding(horizontal = Spacing.space100),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    GetTextComponentWithStyle(
                        "kochava Device ID",
                        textModifier = Modifier
                            .weight(0.3f)
                            .padding(horizontal = space12, vertical = debugRowVerticalPadding),
                        textColor = SkapaTheme.colors.palette.primary
                    )
                    Row(modifier = Modifier.weight(0.7f)) {
                        // Read once per composition. The copy handler closes over this value, so
                        // it copies what is on screen even if the tracker's id changes before the
                        // click.
                        val kochavaDeviceId = KochavaManager.deviceId
                        GetTextComponentWithStyle(
                            kochavaDeviceId,
                            textModifier = Modifier
                                .weight(1f)
                                .align(Alignment.CenterVertically)
                                .padding(horizontal = space12, vertical = debugRowVerticalPadding),
                            textColor = SkapaTheme.colors.palette.primary
                        )
                        IconButton(
                            SkapaIcons.Copy.drawableId,
                            getString(R.string.copy_code),
                            variant = IconButtonVariant.Tertiary
                        ) {
                            Toast.makeText(requireActivity(), kochavaDeviceId, Toast.LENGTH_SHORT).show()
                            showToast(getString(R.string.text_copied), context)
                            val manager =
                                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val data = ClipData.newPlainText("Label", kochavaDeviceId)
                            manager.setPrimaryClip(data)
                        }
                    }
                }
            }
        }

    }


    /**
     * Resolves a page key through AppConfigManager and opens the result with CustomTabHelper. An
     * empty result opens nothing and shows no message.
     */
    private fun openInformationPage(page: String) {
        val policyPageUrl = AppConfigManager.getInstance().getInformationUrl(page)
        if (policyPageUrl.isNotEmpty()) {
            CustomTabHelper.openUrl(
                activity,
                policyPageUrl
            )
        }
    }

    /**
     * Toolbar icons, title and white colour are set again on every resume, so they come back right
     * even if they changed while this fragment was paused.
     */
    override fun onResume() {
        super.onResume()
        toolbarListener?.setToolbarIconsVisibility(true)
        toolbarListener?.setToolbarTitle(getString(R.string.profile_about_ikea_app))
        toolbarListener?.setToolbarColor(ProfileBaseFragment.ToolbarColor.COLOR_WHITE)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding!!.setAboutAppClickListener(aboutAppClickListener)

        // Fetches the Firebase installation id asynchronously. The listener is scoped to the
        // activity, so it is removed when the activity stops. A failed task leaves
        // firebaseInstallationID as it was, and the debug row keeps showing the earlier value.
        FirebaseInstallations.getInstance().id
            .addOnCompleteListener(
                requireActivity()
            ) { task ->
                if (task.isSuccessful) {
                    viewModel.firebaseInstallationID.value = task.result
                }
            }
    }

    /**
     * A host must call this for onResume to update the toolbar. The reference is held for the
     * fragment's lifetime.
     */
    fun setToolbarListener(toolbarListener: ToolbarController) {
        this.toolbarListener = toolbarListener
    }

    /**
     * Reading this forces the lazy load, which calls requireActivity(), so it only works once the
     * fragment is attached.
     */
    private val preferences: SharedPreferences
        get() = sharedPreferenceLazy.value

    /**
     * Read fresh on each access, not cached. A missing key returns the default given here, which
     * callers treat as no saved trace.
     */
    private val savedTraceId: String?
        get() = preferences.getString(
            KEY_TRACE_ID,
            ""
        )

    /**
     * Runs three steps in order: it registers the current id with TealiumAnalytics, sets ENTERED,
     * and saves the same id under KEY_TRACE_ID. The only caller reaches it with a non-blank id.
     */
    private fun clearTraceData() {
        TealiumAnalytics.addTraceId(viewModel.traceId.value)
        viewModel.tealiumTraceState.value =
            AboutAppVM.TealiumTrace.ENTERED
        saveTraceId(viewModel.traceId.value)
    }

    /**
     * Undoes an active trace: it tells TealiumAnalytics to leave it, empties the field, moves to
     * the given state and wipes the preference file. DEFAULT hides the trace rows, while VISIBLE
     * keeps an empty input on screen.
     */
    private fun exitTraceMode(state: AboutAppVM.TealiumTrace) {
        TealiumAnalytics.leaveTraceId()
        viewModel.traceId.value = ""
        viewModel.tealiumTraceState.value = state
        clearChildTraceData()
    }


    /**
     * Clears every key in the TRACE_PREFERENCE file, not only KEY_TRACE_ID, and applies the change
     * asynchronously. Within this class, saveTraceId is the only writer to that file.
     */
    private fun clearChildTraceData() {
        val editor = preferences.edit()
        editor?.clear()?.apply()
    }

    /**
     * Restores the starting point of count 1 with no previous tap, so the next tap begins a new
     * run.
     */
    private fun resetTapCounter() {
        tapCount = 1
        lastTapTime = null
    }

    /**
     * apply() updates the in-memory preferences at once and writes them to disk asynchronously.
     */
    private fun saveTraceId(traceId: String?) {
        preferences
            .edit()
            .putString(
                KEY_TRACE_ID,
                traceId
            ).apply()
    }

    companion object {
        private const val TAG_PREFERENCE = "TRACE_PREFERENCE"
        private const val KEY_TRACE_ID = "traceId"

        /**
         * Vertical padding for the two copyable rows. It equals the value the other debug rows
         * pass directly.
         */
        private val debugRowVerticalPadding: Dp = Spacing.space50

        /**
         * Attaches an empty arguments bundle; this class reads no arguments.
         */
        fun newInstance(): AboutAppFragment {
            val fragment = AboutAppFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Required by LoadingView and has no effect here.
     */
    override fun hideLoading() {

    }

}
