/*
 * Shows a login screen as Compose content inside a fragment: email and password fields, a
 * forgot-password link, a log-in button, and a second button that either continues as a guest or
 * opens sign-up. The second button's choice comes from a checkout flag, which travels through the
 * arguments bundle built in newInstance. onAttach reads that flag, and onViewCreated copies it
 * into the view model. onCreateView must create the view model before the composition or the
 * observers touch it. Login results come back through LiveData observers, which hide the host's
 * progress spinner and then either notify the listener or show an error dialog.
 */
package com.selravik.tortalio.ksa.view.profile.view.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selravik.base.AppConfigManager
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.view.profile.ProfileBaseFragment
import com.selravik.tortalio.ksa.view.profile.util.FormErrors
import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpActivity
import com.selravik.tortalio.ksa.view.skapa.GetButtonComponent
import com.selravik.tortalio.ksa.view.skapa.GetHeaderDivider
import com.selravik.tortalio.ksa.view.skapa.GetHyperlinkComponent
import com.selravik.tortalio.ksa.view.skapa.GetInputFieldComponent
import com.selravik.tortalio.ksa.view.skapa.GetPasswordInputFieldComponent
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.tortalio.ksa.view.skapa.space12
import com.selravik.tortalio.util.CustomTabHelper
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.selravik.shared.cart.model.MultiWishListResponse
import com.selravik.shared.user.model.AuthResponse
import com.tortalio.api.base.BaseFragment
import app.databinding.SimpleViewBinding
import errordialogs.ErrorDialogs
import app.checkout.util.EventObserver
import ui.listeners.LoginListener
import ui.listeners.ToolbarController
import app.di.LoadingView
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.ButtonVariant

class LoginFragment : BaseFragment<SimpleViewBinding, LoginVM>(), LoadingView {
    /**
     * Stays false unless the arguments carry FROM_CHECKOUT. It selects the second button's label
     * and action and the toolbar title.
     */
    private var fromCheckout = false

    /**
     * Every use goes through a safe call, so if no listener was set, login and guest callbacks are
     * silently dropped.
     */
    private var loginScreenCallbackListener: LoginListener? = null

    /**
     * Toolbar updates in onResume are skipped while this is null.
     */
    private var toolbarListener: ToolbarController? = null

    /**
     * Must be assigned by the host before onCreateView runs, because reading an uninitialized
     * lateinit property there throws.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView, so getViewModel and the composables can only be used after that
     * point.
     */
    private lateinit var viewModel: LoginVM
    override fun getViewModel() = viewModel

    /**
     * Groups the two button actions so the log-in and guest paths share one place for the spinner
     * and listener calls.
     */
    private val loginClickHandler = object {
        fun onContinueClick() {
            // The spinner is requested on both known host activity types; the safe casts make the
            // call a no-op on whichever one is not the host.
            if (viewModel.isLoginInformationValid()) {
                (activity as? KSAWelcomeActivity)?.showProgressSpinner(true)
                (activity as? LoginActivity)?.showProgressSpinner(true)
                // The outcome arrives through the sendUserLoginRequestSuccess or isFailed
                // observers registered in onViewCreated, which turn the spinner off again.
                viewModel.sendLoginRequestToServer()
            }
        }

        fun onContinueAsGuestClick() {
            // Delegates the guest choice entirely to the listener; nothing is sent to the server
            // here.
            loginScreenCallbackListener?.onContinueAsGuestClick()
        }
    }

    @Composable
    fun BuildLoginUI() {
        val localFocusManager = LocalFocusManager.current
        // One scroll state drives the inner column's scrolling, and its current offset is also
        // passed to the header divider, so the divider can react to how far the form has scrolled.
        val scrollState = androidx.compose.foundation.rememberScrollState()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GetHeaderDivider(value = scrollState.value)
            // weight(1f) gives the scrolling part all remaining height, which keeps the two
            // buttons below it fixed and outside the scroll.
            androidx.compose.foundation.layout.Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .weight(1f)
            ) {
                // The email and password fields are bound to view-model values, and their error
                // lambdas are emailErrorMessage and passwordErrorMessage. isFailedEarlier, which
                // emailErrorMessage sets, is handed to the email field as successValidate.
                GetTextComponentWithStyle(
                    textLabel = stringResource(R.string.profile_login_to_your_ikea_account),
                    paddingTop = Spacing.space300,
                    paddingStart = Spacing.space150,
                    paddingBottom = Spacing.space200,
                    paddingEnd = Spacing.space150,
                    textStyle = SkapaTheme.typesets.heading.headingXS
                )
                // email field
                GetInputFieldComponent(
                    fieldLabel = stringResource(R.string.email),
                    fieldValue = viewModel.loginEmail,
                    paddingTop = space0,
                    paddingStart = Spacing.space150,
                    paddingEnd = Spacing.space150,
                    paddingBottom = Spacing.space75,
                    fieldValidationErrorMessage = { emailErrorMessage() },
                    successValidate = viewModel.isFailedEarlier,
                    focusManager = localFocusManager
                )
                // password field
                GetPasswordInputFieldComponent(
                    fieldLabel = stringResource(R.string.password),
                    paddingTop = space12,
                    paddingBottom = space12,
                    paddingStart = Spacing.space150,
                    paddingEnd = Spacing.space150,
                    fieldValue = viewModel.loginPassword,
                    isPasswordVisible = viewModel.currentPasswordVisible,
                    imeAction = androidx.compose.ui.text.input.ImeAction.Done,
                    fieldValidationErrorMessage = { passwordErrorMessage() },
                    focusManager = localFocusManager
                )

                // forgot password
                GetHyperlinkComponent(
                    linkLabel = stringResource(R.string.profile_forgot_your_password),
                    onClick = {
                        CustomTabHelper.openUrl(
                            activity, AppConfigManager.getInstance().passwordRecoveryUri
                        )
                    },
                    paddingStart = Spacing.space150,
                    paddingEnd = Spacing.space150,
                    paddingBottom = Spacing.space200,
                    paddingTop = space12,
                    textStyle = SkapaTheme.typesets.body.bodyS.copy(fontWeight = FontWeight.Bold)
                )
            }
            // log in button
            GetButtonComponent(
                buttonLabel = stringResource(R.string.log_in),
                paddingTop = Spacing.space300,
                isButtonEnabled = viewModel.updatePasswordButtonEnabled,
                onClick = {
                    viewModel.isButtonClicked.value = true
                    if (viewModel.isLoginInformationValid()) {
                        // isButtonClicked is set just before this, so emailErrorMessage may now
                        // report a missing email. The validity check runs both here and inside
                        // onContinueClick.
                        loginClickHandler.onContinueClick()
                    }
                }
            )
            // continue as guest or create account button
            GetButtonComponent(
                buttonLabel = if (fromCheckout) {
                    // In checkout, the secondary button offers guest checkout instead of account
                    // creation.
                    stringResource(R.string.continue_as_a_guest)
                } else {
                    stringResource(R.string.profile_create_an_account)
                },
                paddingTop = Spacing.space75,
                paddingBottom = Spacing.space75,
                buttonVariant = ButtonVariant.Secondary,
                onClick = {
                    if (fromCheckout) {
                        loginClickHandler.onContinueAsGuestClick()
                    } else {
                        // This branch only runs outside checkout, so the FROM_CHECKOUT extra put
                        // below is always false.
                        val intent = Intent(activity, SignUpActivity::class.java)
                        val bundle = Bundle()
                        bundle.putBoolean("FROM_CHECKOUT", fromCheckout)
                        intent.putExtras(bundle)
                        // Request code 1100 is the same value that onActivityResult checks to
                        // recognise the sign-up result.
                        startActivityForResult(intent, 1100)
                        // Replaces the default transition with a slide-up enter animation for the
                        // sign-up screen.
                        activity?.overridePendingTransition(
                            R.anim.slide_up_anim, R.anim.no_fade
                        )
                    }
                }
            )
        }
    }

    /**
     * Runs validation only for its effect on the errors read next and discards the boolean result.
     * An invalid email takes priority over a missing one. An empty string means no message is
     * shown.
     */
    private fun emailErrorMessage(): String {
        viewModel.isLoginInformationValid()
        return if (viewModel.getFormErrors().contains(FormErrors.INVALID_EMAIL)) {
            // Flags the field as failed, which is then passed to the email field as
            // successValidate.
            viewModel.isFailedEarlier.value = true
            getString(R.string.signup_email_error)
        } else if (viewModel.getFormErrors().contains(FormErrors.MISSING_EMAIL) && viewModel.isButtonClicked.value) {
            viewModel.isFailedEarlier.value = true
            // Clearing the click flag means the missing-email message is returned only on the
            // first evaluation after a click; later evaluations return the empty string until the
            // next click.
            viewModel.isButtonClicked.value = false
            getString(R.string.enter_email_address)
        } else {
            ""
        }
    }

    /**
     * Refreshes validation like the email check but always returns an empty string, so no password
     * message comes from here.
     */
    private fun passwordErrorMessage(): String {
        viewModel.isLoginInformationValid()
        return ""
    }

    @Preview
    @Composable
    fun checkLoginUi() {
        // Renders the same UI for the IDE preview; it still reads the lateinit viewModel.
        BuildLoginUI()
    }

    /**
     * Supplied to BaseFragment for its data binding setup.
     */
    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.fragment_login
    }

    override fun hideLoading() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to the sign-up request made with code 1100 is handled; other
        // results fall through to the superclass only.
        if (resultCode == Activity.RESULT_OK && requestCode == 1100) {
            // A sign-up that reports the profile home should reload is treated as a login. A
            // missing extra counts as false.
            if (data!!.getBooleanExtra("RELOAD_PROFILE_HOME_SCREEN", false)) {
                loginScreenCallbackListener?.onSuccessfulLogin()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag is read only when the key is present. Doing this in onAttach sets it before the
        // view is built and before onResume picks the toolbar title.
        arguments?.let { safeArguments ->
            safeArguments.takeIf { it.containsKey("FROM_CHECKOUT") }
                ?.let { safeFromCheckout ->
                    fromCheckout = safeFromCheckout.getBoolean("FROM_CHECKOUT")
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model is scoped to this fragment, so it survives configuration changes but is
        // not shared with the activity.
        viewModel = ViewModelProvider(
            this, viewModelProviderFactory
        )[LoginVM::class.java]
        // A page visit is recorded each time the view is created, not once per fragment instance.
        AnalyticsTracker.trackPageVisit(Pages.LOGIN.value)

        return ComposeView(requireContext()).apply {
            // The composition is released when the view tree's lifecycle is destroyed, matching
            // the fragment's view lifetime rather than the fragment's own.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val window = requireActivity().window
                // Runs whenever this content block composes. Panning keeps the window size and
                // shifts it so the focused field stays above the keyboard. The mode stays on the
                // activity window after this screen leaves.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                SetSkapaTheme {
                    BuildLoginUI()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as? KSAWelcomeActivity)?.showProgressSpinner(false)
        (activity as? KSAWelcomeActivity)?.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        toolbarListener?.setToolbarIconsVisibility(true)
        // In checkout, the toolbar title is cleared with null; otherwise it shows the login title.
        if (fromCheckout) {
            toolbarListener?.setToolbarTitle(null)
        } else {
            toolbarListener?.setToolbarTitle(getString(R.string.title_activity_login))
        }
        toolbarListener?.setToolbarColor(ProfileBaseFragment.ToolbarColor.COLOR_WHITE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copied here rather than in onAttach because the view model only exists after
        // onCreateView.
        viewModel.fromCheckout = fromCheckout

        viewModel.sendUserLoginRequestSuccess.observe(viewLifecycleOwner, EventObserver { authResponse: AuthResponse ->
            (activity as? KSAWelcomeActivity)?.showProgressSpinner(false)
            (activity as? LoginActivity)?.showProgressSpinner(false)
            // A server reply can still be a rejection. In that case a dialog appears only when
            // both the authentication result and its reason are present; otherwise the rejection
            // shows nothing.
            if (authResponse.isAuthSuccessful) {
                // User info is fetched before the listener is told, so the fetch starts even if
                // the listener replaces this screen.
                KSAUtils.fetchKSAUserInfo(activity)
                loginScreenCallbackListener?.onSuccessfulLogin()
            } else {
                if (authResponse.authenticationResult != null && authResponse.authenticationResult.authReason != null) {
                    val reasonCode = authResponse.authenticationResult.authReason.reasonCode
                    ErrorDialogs.showLoginErrorDialog(activity, reasonCode)
                }
            }
        })

        // Covers failed requests, as opposed to rejected logins. The password is cleared so the
        // user must type it again, and the dialog gets a fixed code instead of a server reason.
        viewModel.sendUserLoginRequestHandler.isFailed()
            .observe(viewLifecycleOwner, object : Observer<Throwable> {
                override fun onChanged(it: Throwable) {
                    viewModel.loginPassword.value = ""
                    (activity as? KSAWelcomeActivity)?.showProgressSpinner(false)
                    (activity as? LoginActivity)?.showProgressSpinner(false)
                    ErrorDialogs.showLoginErrorDialog(activity, "-1")
                }
            })

        viewModel.multipleWishlistsSuccess.observe(viewLifecycleOwner, EventObserver<MultiWishListResponse> { })

        viewModel.sendUserLoginRequestHandler.isFailed().observe(viewLifecycleOwner, Observer<Throwable> { })
    }

    /**
     * Sets the listener that is told about a successful login or a guest checkout.
     */
    fun setLoginScreenCallbackListener(loginScreenCallbackListener: LoginListener) {
        this.loginScreenCallbackListener = loginScreenCallbackListener
    }

    /**
     * Sets the controller of the toolbar that hosts this screen.
     * @param toolbarListener
     */
    fun setToolbarListener(toolbarListener: ToolbarController) {
        this.toolbarListener = toolbarListener
    }

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment
         * using the provided parameters.
         *
         * @return A new instance of fragment LoginFragment.
         */
        fun newInstance(fromCheckout: Boolean = false): LoginFragment {
            // The bundle key must stay "FROM_CHECKOUT" to match what onAttach looks up. If the key
            // is left out, the flag stays false.
            val fragment = LoginFragment()
            val bundle = Bundle()
            bundle.putBoolean("FROM_CHECKOUT", fromCheckout)
            fragment.arguments = bundle
            return fragment
        }
    }
}
