/*
 * Shows and saves the signed-in user's profile details (names, mobile number, email and the
 * email/SMS opt-ins) on a Compose form hosted in a fragment. onCreateView obtains EditProfileVM
 * from the injected factory, copies the current user from UserService into its fields and returns
 * a ComposeView that renders EditProfileComposeView. The toolbar's save action, bound in onResume,
 * validates the form and calls updateProfile on the view model. onViewCreated observes the success
 * event and the failure stream; both hide the host activity's progress spinner, and only a
 * successful response shows a toast and navigates back.
 */
package com.selravik.tortalio.ksa.view.profile.view.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.di.LoadingView
import app.checkout.util.EventObserver
import com.selravik.base.util.BaseAppUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.view.profile.ProfileBaseFragment
import com.selravik.tortalio.ksa.view.profile.util.FormErrors
import com.selravik.tortalio.ksa.view.skapa.GetHeaderDivider
import com.selravik.tortalio.ksa.view.skapa.GetCheckboxWithTextComponent
import com.selravik.tortalio.ksa.view.skapa.GetInputFieldComponent
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.tortalio.util.UiUtil
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.selravik.shared.SuccessfulResponse
import com.selravik.shared.user.model.User
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseFragment
import com.tortalio.api.data.remote.NotOkException
import app.databinding.FragmentEditUserProfileBinding
import app.binding.errors.MiscUtils
import errordialogs.ErrorDialogs
import ui.listeners.ToolbarController
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import timber.log.Timber
import java.net.URLDecoder

class EditUserProfileFragment : BaseFragment<FragmentEditUserProfileBinding, EditProfileVM>(), LoadingView {

    private var toolbarListener: ToolbarController? = null
    /**
     * Must be assigned before onCreateView runs, because it is read there when creating the view
     * model; reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private lateinit var viewModel: EditProfileVM
    override fun getViewModel() = viewModel

    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.fragment_edit_user_profile
    }

    /**
     * The whole form sits in one LazyColumn item, so the list's first-visible-item offset is
     * simply how far the form has been scrolled.
     */
    @Composable
    fun EditProfileComposeView() {
        val activity = requireActivity()
        // Runs on every recomposition; ADJUST_PAN pans the window to keep the focused field
        // visible instead of resizing the layout.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val lazyTopColumnListState = rememberLazyListState()

        LazyColumn(state = lazyTopColumnListState, content = {

            item {
                // Divider
                GetHeaderDivider(lazyTopColumnListState.firstVisibleItemScrollOffset)
                GetInputFieldComponent(
                    stringResource(R.string.first_name),
                    paddingTop = Spacing.space200,
                    fieldValue = viewModel.firstName,
                    fieldValidationErrorMessage = { getFirstNameErrorMessage() },
                )
                GetInputFieldComponent(
                    stringResource(R.string.last_name),
                    paddingTop = Spacing.space150,
                    fieldValue = viewModel.lastName,
                    fieldValidationErrorMessage = { getLastNameErrorMessage() },
                )
                GetInputFieldComponent(
                    stringResource(R.string.mobile_number),
                    paddingTop = Spacing.space150,
                    fieldValue = viewModel.mobileNumber,
                    keyboardType = KeyboardType.Phone,
                    fieldValidationErrorMessage = { getMobileNumberErrorMessage() }
                )

                GetInputFieldComponent(
                    stringResource(R.string.email),
                    paddingTop = Spacing.space150,
                    fieldValue = viewModel.email,
                    keyboardType = KeyboardType.Email,
                    fieldValidationErrorMessage = { getEmailErrorMessage() }
                )
                GetTextComponentWithStyle(
                    stringResource(R.string.would_like_to_receive),
                    paddingStart = Spacing.space100,
                    paddingEnd = Spacing.space100,
                    paddingTop = Spacing.space200,
                    paddingBottom = Spacing.space75,
                    textStyle = SkapaTheme.typesets.heading.headingXS
                )
                GetCheckboxWithTextComponent(
                    stringResource(R.string.via_email),
                    isCheckBoxChecked = viewModel.isViaEmailChecked,
                    paddingEnd = Spacing.space300,
                    paddingStart = Spacing.space100,
                    paddingTop = space0,
                    paddingBottom = Spacing.space75,
                    textStyle = SkapaTheme.typesets.body.bodyM
                )
                GetCheckboxWithTextComponent(
                    stringResource(R.string.via_sms),
                    isCheckBoxChecked = viewModel.isViaSmsChecked,
                    paddingEnd = Spacing.space300,
                    paddingStart = Spacing.space100,
                    paddingTop = space0,
                    paddingBottom = space0,
                    textStyle = SkapaTheme.typesets.body.bodyM
                )
            }
        })

    }

    /**
     * Returns the localized invalid-email text when the last validation pass flagged
     * INVALID_EMAIL, otherwise an empty string, which the input component receives as the error
     * message.
     */
    fun getEmailErrorMessage(): String {
        viewModel.checkValidationForAllFields()
        return if (viewModel.formErrors.contains(FormErrors.INVALID_EMAIL)) {
            getString(R.string.invalid_email_address)
        } else ""
    }

    /**
     * Fills the maximum-length template with the field label and 15, e.g. the first-name label and
     * 15 in the first and second slots; returns "" when INVALID_FIRST_NAME is not set.
     */
    fun getFirstNameErrorMessage(): String {
        viewModel.checkValidationForAllFields()

        return if (viewModel.formErrors.contains(FormErrors.INVALID_FIRST_NAME))
            String.format(
                getString(R.string.maximum_length_of_field),
                getString(R.string.first_name),
                15
            )
        else ""
    }

    /**
     * Same pattern as the first-name message but with the last-name label and 30 as the length in
     * the template.
     */
    fun getLastNameErrorMessage(): String {
        viewModel.checkValidationForAllFields()

        return if (viewModel.formErrors.contains(FormErrors.INVALID_LAST_NAME))
            String.format(
                getString(R.string.maximum_length_of_field),
                getString(R.string.last_name),
                30
            )
        else ""
    }

    fun getMobileNumberErrorMessage(): String {
        viewModel.checkValidationForAllFields()
        return if (viewModel.formErrors.contains(FormErrors.INVALID_MOBILE_NO)) {
            getString(R.string.invalid_mobile_number_format_message)
        } else ""
    }

    /**
     * Invoked from the toolbar action set up in onResume; context!! and viewDataBinding!! throw if
     * the fragment is detached or has no binding.
     */
    private inner class UpdateProfileClickHandler {
        fun onUpdateProfileClick() {
            MiscUtils.hideKeyBoard(context!!, viewDataBinding!!.root)
            // When validation fails nothing else happens here; the per-field error lambdas show
            // which input is wrong.
            if (viewModel.checkValidationForAllFields()) {
                // The spinner is only shown when hosted by KSAWelcomeActivity; it is hidden again
                // by the success or failure observers in onViewCreated.
                if (activity is KSAWelcomeActivity) (activity as KSAWelcomeActivity?)!!.showProgressSpinner(
                    true
                )
                viewModel.updateProfile()
            }
        }
    }

    private val updateProfileClickHandler = UpdateProfileClickHandler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to this fragment, so the view model and its field values survive configuration
        // changes as long as the fragment does.
        viewModel = ViewModelProvider(this, viewModelProviderFactory)[EditProfileVM::class.java]
        try {
            // The view model is filled from the stored user on each view creation, which
            // overwrites whatever the fields held before.
            val user = UserService.getInstance().user
            if (user != null) {
                viewModel.firstName.value = user.firstName
                viewModel.lastName.value = user.lastName
                // The stored number is in server format; the form shows it converted, while
                // analytics below receives the unconverted user.mobileNumber.
                viewModel.mobileNumber.value =
                    BaseAppUtil.convertServerFormatNoToNumber(user.mobileNumber)
                viewModel.email.value = URLDecoder.decode(user.emailID, "UTF-8")
                viewModel.updateSaveButtonEnabled.value = true
                viewModel.isViaEmailChecked.value = user.subscribeForEmail
                viewModel.isViaSmsChecked.value = user.subscribeForMobile
                AnalyticsTracker.trackProfile(
                    viewModel.firstName.value,
                    viewModel.lastName.value,
                    user.mobileNumber,
                    viewModel.email.value,
                    viewModel.isViaEmailChecked.value,
                    viewModel.isViaSmsChecked.value,
                    Pages.PROFILE.value,
                    false
                )
            }
        } catch (exception: IllegalStateException) {
            Timber.e(exception)
        }

        // The view returned here, not the one produced by super.onCreateView, is what the fragment
        // displays.
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed rather
            // than on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SetSkapaTheme {
                    EditProfileComposeView()
                }
            }
        }
    }

    /**
     * activity may already be null here; the is-check is then false, so both calls are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (activity is KSAWelcomeActivity) (activity as KSAWelcomeActivity?)!!.showProgressSpinner(
            false
        )
        if (activity is KSAWelcomeActivity) (activity as KSAWelcomeActivity?)!!.hideKeyboard()
    }

    /**
     * Toolbar settings are applied on every resume; if setToolbarListener was never called, all
     * three calls are skipped.
     */
    override fun onResume() {
        super.onResume()
        val title = getString(R.string.profile_personal_details)
        toolbarListener?.setToolbarIconsVisibility(true)
        // The trailing lambda is the save action, routed to the same click handler that validates
        // and submits.
        toolbarListener?.setToolbarTitle(title,
            subtitle = getString(R.string.save_info)) { updateProfileClickHandler.onUpdateProfileClick() }
        toolbarListener?.setToolbarColor(ProfileBaseFragment.ToolbarColor.COLOR_WHITE)

    }

    override fun hideLoading() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner is hidden for any response, but the toast, analytics and back navigation
        // happen only for a successful response while the fragment is still attached.
        viewModel.editProfileRequestSuccess.observe(
            viewLifecycleOwner, EventObserver { t: SuccessfulResponse ->
                var user: User?
                if (activity is KSAWelcomeActivity) (activity as KSAWelcomeActivity?)!!.showProgressSpinner(
                    false
                )
                if (activity != null && t.isSuccessful) {
                    // The user is read again from UserService after the update; analytics sends
                    // the other values from the form and only the mobile number from this user.
                    user = UserService.getInstance().user
                    if (user != null) {
                        AnalyticsTracker.trackProfile(
                            viewModel.firstName.value,
                            viewModel.lastName.value,
                            user.mobileNumber,
                            viewModel.email.value,
                            viewModel.isViaEmailChecked.value,
                            viewModel.isViaSmsChecked.value,
                            Pages.UPDATE_PROFILE.value,
                            true
                        )
                    }
                    UiUtil.showCustomToast(getString(R.string.update_personal_info), activity)
                    // Navigation back is left to the view model once the update succeeds.
                    viewModel.onBackButtonClick()
                }
            }
        )
        // If the view model has no request handler, no failure observer is registered and errors
        // only stop the spinner via no path here.
        viewModel.editProfileRequestHandler?.let {
            it.isFailed()?.observe(
                viewLifecycleOwner, object : Observer<Throwable?> {
                    override fun onChanged(throwable: Throwable?) {
                        if (activity is KSAWelcomeActivity) (activity as KSAWelcomeActivity?)!!.showProgressSpinner(
                            false
                        )

                        // Only NotOkException carries a business code; other throwables end after
                        // the spinner is hidden.
                        if (throwable != null && throwable is NotOkException) {
                            val isEmailExists =
                                throwable.error != null && throwable.error!!.businessCode != null && throwable.error!!.businessCode == 12092
                            val isEmailInvalid =
                                throwable.error != null && throwable.error!!.businessCode != null && throwable.error!!.businessCode == 12093
                            val isFirstNameInvalid =
                                throwable.error != null && throwable.error!!.businessCode == 12094

                            // Any code other than 12092, 12093 or 12094 returns without showing a
                            // dialog, so such failures surface only as the hidden spinner.
                            if (!(isEmailExists || isEmailInvalid || isFirstNameInvalid)) {
                                return
                            }
                            // The !! cannot fail here because reaching this line requires the
                            // business code to equal one of the three values checked above.
                            ErrorDialogs.showUpdatePasswordErrorDialog(
                                activity,
                                throwable.error?.businessCode!!
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Must be called by the host before onResume for the toolbar title, color and save action to
     * be set.
     */
    fun setToolbarListener(toolbarListener: ToolbarController) {
        this.toolbarListener = toolbarListener
    }

    companion object {
        /**
         * Arguments are an empty Bundle; the fragment reads all its data from UserService instead.
         */
        fun newInstance(): EditUserProfileFragment {
            val fragment = EditUserProfileFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
