/*
 * Shows an account-deletion screen built with Jetpack Compose inside a fragment and connects its
 * confirmation dialog to a view model that sends the deletion request. onCreateView gets the
 * DeleteAccountVM from the injected factory, records a page visit and returns a ComposeView.
 * onViewCreated then subscribes to the view model's success event and failure stream. The view
 * model's MutableState fields (showDialog, password, passwordFieldError, isButtonLoading,
 * currentPasswordVisible) are shared by the composables and the observers, so a change from either
 * side recomposes the screen. The viewModel field must be assigned in onCreateView before
 * composition or onViewCreated reads it.
 */
package com.selravik.tortalio.ksa.view.profile.view.delete

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.selravik.base.AppConfigManager
import com.selravik.tortalio.BaseActivity
import com.selravik.tortalio.ksa.BaseSkapaDialogFragment
import com.selravik.tortalio.ksa.view.profile.ProfileBaseFragment
import com.selravik.tortalio.ksa.view.skapa.GetButtonComponent
import com.selravik.tortalio.ksa.view.skapa.GetPasswordInputFieldComponent
import com.selravik.tortalio.ksa.view.skapa.GetTextBodyWithHyperlinkComponent
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.tortalio.ksa.view.skapa.space12
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.network.util.BaseResponse
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseFragment
import com.tortalio.api.data.remote.NotOkException

import databinding.FragmentProfileHomeBinding

import app.checkout.util.EventObserver

import injection.Injectable

import javax.inject.Inject

import ui.listeners.ProfileClickListener
import ui.listeners.ToolbarController

import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.components.ButtonVariant

/**
 * Builds on BaseFragment's binding contract, but onCreateView discards the view returned by super
 * and returns its own ComposeView, so the layout named by layoutId is not what gets displayed.
 */
class DeleteAccountFragment : BaseFragment<FragmentProfileHomeBinding, DeleteAccountVM>(), Injectable {
    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DeleteAccountVM
    override fun getViewModel() = viewModel
    /**
     * Set by the host through setProfileClickListener; if it is never set, a successful deletion
     * triggers no logout.
     */
    private var profileClickListener: ProfileClickListener? = null
    /**
     * Set by the host through setToolbarListener; it stays null until then, and onResume checks it
     * before each toolbar call.
     */
    private var toolbarListener: ToolbarController? = null

    /**
     * Filled by field injection because the fragment is Injectable; it must be set before
     * onCreateView builds the view model.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    companion object {
        /**
         * Attaches an empty Bundle, so arguments is non-null but carries no keys.
         */
        fun newInstance(): DeleteAccountFragment {
            val fragment = DeleteAccountFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override val bindingVariable: Int get() {
        // data binding variable id
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.fragment_profile_home
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The provider is scoped to this fragment, so the same DeleteAccountVM instance, with its
        // dialog and password state, survives configuration changes and is reused by a recreated
        // view.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(
            DeleteAccountVM::class.java
        )
        // Runs on every view creation, so returning to this fragment from the back stack records
        // another visit.
        AnalyticsTracker.trackPageVisit(Pages.DELETE_ACCOUNT.value)
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle owner, so the
            // composition ends with the fragment's view rather than when the view detaches from
            // its window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SetSkapaTheme {
                    DeleteAccountComposeView()
                }
            }
        }
    }


    /**
     * The inner column has weight(1f), so it takes the space left over after the delete button,
     * which therefore sits beneath the text block. The dialog is composed only while showDialog is
     * true.
     */
    @Composable
    fun DeleteAccountComposeView() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing.space150, vertical = space0)
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // Reads the UserService singleton during composition; this is not observable
                // state, so a later change to the user does not recompose this text by itself.
                val fullName = String.format(
                    "%s %s",
                    UserService.getInstance().user.firstName,
                    UserService.getInstance().user.lastName
                )
                GetTextComponentWithStyle(
                    fullName,
                    paddingStart = space0,
                    paddingEnd = space0,
                    paddingTop = Spacing.space300,
                    paddingBottom = Spacing.space75,
                    textStyle = SkapaTheme.typesets.heading.headingL
                )
                GetTextComponentWithStyle(
                    stringResource(R.string.time_for_goodbye),
                    paddingStart = space0,
                    paddingEnd = space0,
                    paddingTop = space0,
                    paddingBottom = Spacing.space125,
                    textColor = SkapaTheme.colors.textAndIcon2,
                    textStyle = SkapaTheme.typesets.body.bodyM
                )
                GetTextComponentWithStyle(
                    stringResource(R.string.questions),
                    paddingStart = space0,
                    paddingEnd = space0,
                    paddingTop = space0,
                    paddingBottom = Spacing.space75,
                    textStyle = SkapaTheme.typesets.heading.headingS
                )
                val storeContactText = stringResource(R.string.store_contact)
                val hyperlinkText = stringResource(R.string.customer_service)
                // The link text is passed apart from the body text. The click opens the contact
                // page with ACTION_VIEW, which hands it to an external app. A language code of
                // exactly "en" selects the first URL, and any other code, including an empty one,
                // selects the second.
                GetTextBodyWithHyperlinkComponent(
                    storeContactText,
                    hyperlinkText,
                    paddingStart = space0,
                    paddingEnd = space0,
                    paddingTop = space0,
                    paddingBottom = space0,
                    textStyle = SkapaTheme.typesets.body.bodyM,
                    onClick = {
                        // the contact page follows the app language
                        val url = if (AppConfigManager.getInstance().languageCode == "en")
                            "https://www.shop.example/sa/en/customer-service/contact-us/"
                        else
                            "https://www.shop.example/sa/ar/customer-service/contact-us/"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        context!!.startActivity(intent)
                    }
                )
            }
            // Only opens the confirmation dialog by setting showDialog; nothing is deleted until
            // the dialog's confirm button is pressed.
            GetButtonComponent(
                stringResource(R.string.delete_account),
                Modifier
                    .fillMaxWidth()
                    .padding(start = space0, top = space0, end = space0, bottom = Spacing.space200),
                buttonVariant = ButtonVariant.Danger,
                onClick = {
                    viewModel.showDialog.value = true
                }
            )
        }
        // Reading showDialog.value here subscribes this composition, so the delete button, the
        // dialog's own buttons and the failure observer can all show or hide the dialog by writing
        // to it.
        if (viewModel.showDialog.value) {
            // Back or a tap outside closes the dialog without clearing password or
            // passwordFieldError in the view model, so reopening it shows the previous values.
            Dialog(
                onDismissRequest = {
                    viewModel.showDialog.value = false
                }
            ) {
                DeleteAccountDialogCM(
                    viewModel.showDialog,
                    viewModel.passwordFieldError
                )
            }
        }
    }

    /**
     * showDialog and passwordFieldError come in as parameters, while password,
     * currentPasswordVisible and isButtonLoading are read directly from viewModel; both paths
     * refer to the same view-model state.
     */
    @Composable
    private fun DeleteAccountDialogCM(
        showDialog: MutableState<Boolean>,
        passwordFieldError: MutableState<String>
    ) {
        // Passed to the password field together with ImeAction.Done.
        val focusManager = LocalFocusManager.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(Spacing.space50))
                .background(Color.White)
                .padding(Spacing.space100)
        ) {
            GetTextComponentWithStyle(
                stringResource(R.string.confirm_account_deletion),
                textModifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = Spacing.space50),
                textStyle = SkapaTheme.typesets.heading.headingS
            )
            GetTextComponentWithStyle(
                stringResource(R.string.confirm_delete_account),
                paddingStart = space0,
                paddingEnd = space0,
                paddingTop = space0,
                paddingBottom = Spacing.space75,
                textStyle = SkapaTheme.typesets.body.bodyM
            )
            // The error message is passed as a lambda, so the field reads passwordFieldError.value
            // at its own composition and shows the text the failure observer writes.
            GetPasswordInputFieldComponent(
                stringResource(R.string.password),
                paddingStart = Spacing.space25,
                paddingEnd = Spacing.space25,
                paddingTop = space12,
                paddingBottom = Spacing.space100,
                fieldValue = viewModel.password,
                isPasswordVisible = viewModel.currentPasswordVisible,
                fieldValidationErrorMessage = { passwordFieldError.value },
                imeAction = ImeAction.Done,
                focusManager = focusManager
            )
            GetButtonComponent(
                stringResource(R.string.confirm),
                Modifier
                    .fillMaxWidth()
                    .padding(start = Spacing.space25, top = space0, end = Spacing.space25, bottom = Spacing.space100),
                buttonVariant = ButtonVariant.Danger,
                isButtonLoading = viewModel.isButtonLoading,
                onClick = {
                    if (!viewModel.password.value.isBlank()) {
                        // Runs only when the password has a non-whitespace character; for example,
                        // "  " is blank, so no request is sent. The failure observer sets
                        // isButtonLoading back to false.
                        viewModel.callDeleteUserProfileAPI()
                    }
                }
            )
            // Closes the dialog the same way as a dismiss request and leaves the entered password
            // in place.
            GetButtonComponent(
                stringResource(R.string.cancel),
                Modifier
                    .fillMaxWidth()
                    .padding(start = Spacing.space25, top = space0, end = Spacing.space25, bottom = Spacing.space50),
                buttonVariant = ButtonVariant.Secondary,
                onClick = {
                    showDialog.value = false
                }
            )
        }
    }

    /**
     * The toolbar is reapplied on every resume, so coming back to this screen restores its icons,
     * title and white color after another screen has changed them.
     */
    override fun onResume() {
        super.onResume()
        // Each toolbar update is skipped when no ToolbarController has been set.
        if (toolbarListener != null) {
            toolbarListener!!.setToolbarIconsVisibility(true)
        }
        if (toolbarListener != null) {
            toolbarListener!!.setToolbarTitle(getString(R.string.delete_account))
        }
        if (toolbarListener != null) {
            toolbarListener!!.setToolbarColor(ProfileBaseFragment.ToolbarColor.COLOR_WHITE)
        }
    }

    /**
     * Called by the host to receive the logout callback after a successful deletion; the reference
     * is kept until it is replaced.
     */
    fun setProfileClickListener(profileClickListener: ProfileClickListener) {
        this.profileClickListener = profileClickListener
    }

    /**
     * Called by the host so that onResume can configure the shared toolbar; the reference is kept
     * until it is replaced.
     */
    fun setToolbarListener(toolbarListener: ToolbarController) {
        this.toolbarListener = toolbarListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // and added again for a recreated view. On success, logout is handed to the host through
        // onLogoutClick.
        viewModel.deleteUserProfileSuccess.observe(
            viewLifecycleOwner,
            EventObserver<BaseResponse> {
                if (profileClickListener != null) {
                    profileClickListener!!.onLogoutClick()
                }
            }
        )
        // As LiveData, this stream delivers its latest failure to each new observer, so a
        // recreated view receives the last error again when it subscribes.
        viewModel.deleteUserProfileHandler.isFailed().observe(
            viewLifecycleOwner,
            Observer<Throwable> { throwable ->
                viewModel.isButtonLoading.value = false
                // Server rejections keep the dialog open. Only the business code below puts a
                // message under the password field. Any other code, or a null error, leaves the
                // dialog unchanged. Every other Throwable closes the dialog and shows a general
                // error dialog.
                if (throwable is NotOkException) {
                    // 12093: the entered password is wrong
                    val isError = throwable.error?.businessCode == 12093
                    if (isError) {
                        viewModel.passwordFieldError.value = getString(R.string.invalid_current_password)
                    }
                } else {
                    viewModel.showDialog.value = false
                    // The host activity is cast to BaseActivity for the builder. The dialog uses a
                    // fixed tag and can be closed by back or by a tap outside it.
                    BaseSkapaDialogFragment.Builder(activity as BaseActivity).setMessage(
                        getString(
                            R.string.ksa_internal_server_error
                        )
                    )
                        .setPositiveButtonText(getString(R.string.ok))
                        .setDialogTag("DELETE_ACCOUNT_DIALOG")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .build().show()
                }
            }
        )
    }

    /**
     * Overrides the base hook with no action; progress on this screen appears through
     * isButtonLoading on the confirm button.
     */
    override fun hideLoading() {
    }
}
