/*
 * Runs a change-password screen: a fragment hosts a Compose form with current password, new
 * password and repeat-password fields, plus a submit button. All field values, visibility toggles,
 * rule flags and form errors live in the view model. The composable reads that state, and the
 * error-text lambdas re-run full validation before mapping form errors to messages. onCreateView
 * must create the view model before the ComposeView content reads it. onViewCreated then observes
 * the success event and the failure stream to stop the spinner and show a toast or an error
 * dialog.
 */
package com.selravik.tortalio.ksa.view.profile.view.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.ViewModelProvider
import app.di.LoadingView
import com.selravik.base.AppConfigManager
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.view.profile.ProfileBaseFragment
import com.selravik.tortalio.ksa.view.profile.util.FormErrors
import com.selravik.tortalio.ksa.view.skapa.GetButtonComponent
import com.selravik.tortalio.ksa.view.skapa.GetHeaderDivider
import com.selravik.tortalio.ksa.view.skapa.GetHyperlinkComponent
import com.selravik.tortalio.ksa.view.skapa.GetPasswordInputFieldComponent
import com.selravik.tortalio.ksa.view.skapa.GetStyle
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.tortalio.ksa.view.skapa.space12
import com.selravik.tortalio.util.CustomTabHelper
import com.selravik.tortalio.util.UiUtil
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.tortalio.api.base.BaseFragment
import com.tortalio.api.data.remote.NotOkException
import app.databinding.GenericViewBinding
import errordialogs.ErrorDialogs
import app.checkout.util.EventObserver
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import ui.listeners.PasswordUpdateListener
import ui.listeners.ToolbarController
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

/**
 * Implements LoadingView only nominally: hideLoading is empty, and the spinner is driven directly
 * through KSAWelcomeActivity.
 */
class UpdatePasswordFragment :
	BaseFragment<GenericViewBinding, UpdatePasswordVM>(),
	LoadingView {

	/**
	 * Set through setUpdatePasswordCallbackListener; it is notified only after a successful update
	 * event while the fragment still has an activity.
	 */
	private var updatePasswordCallbackListener: PasswordUpdateListener? = null
	/**
	 * Set through setToolbarListener; while it is unset, the safe calls in onResume make toolbar
	 * setup do nothing.
	 */
	private var toolbarListener: ToolbarController? = null

	/**
	 * Assigned in onCreateView; reading it earlier, including through getViewModel, throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var viewModel: UpdatePasswordVM
	override fun getViewModel() = viewModel

	/**
	 * Must be injected before onCreateView, which uses it to obtain the view model.
	 */
	@Inject
	lateinit var viewModelProviderFactory: ViewModelProvider.Factory

	companion object {
		/**
		 * Sets an empty arguments bundle; listeners are not part of it and must be attached
		 * through the setters.
		 */
		fun newInstance(): UpdatePasswordFragment {
			return UpdatePasswordFragment().apply {
				arguments = Bundle()
			}
		}
	}

	/**
	 * The outer column stacks the header divider, the scrolling form and the button, so the button
	 * stays below the scrolling area.
	 */
	@Composable
	fun UpdatePasswordCM() {
		// This runs on every recomposition; resize mode shrinks the window for the keyboard
		// instead of letting it cover the fields.
		requireActivity().window.setSoftInputMode(
			WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
		)
		val scrollState = rememberScrollState()
		val coroutineScope = rememberCoroutineScope()
		// Holds the new-password field's top in root coordinates; 0f means it has not been
		// measured yet.
		val scrollToPosition = remember { mutableStateOf(0f) }

		Column(
			modifier = Modifier,
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			// Receives the scroll offset in pixels, so the divider can react to content scrolled
			// under the header.
			GetHeaderDivider(scrollState.value)
			// weight(1f) gives the scrolling column all height left over after the divider and
			// button.
			Column(
				modifier = Modifier
					.verticalScroll(scrollState)
					.weight(1f)) {
				GetPasswordInputFieldComponent(
					fieldLabel = stringResource(R.string.profile_current_password),
					paddingTop = Spacing.space200,
					paddingBottom = space12,
					paddingStart = Spacing.space150,
					paddingEnd = Spacing.space150,
					isPasswordVisible = viewModel.currentPasswordVisible,
					fieldValue = viewModel.currentPassword,
				)
				// Opens the recovery URI from AppConfigManager through CustomTabHelper rather than
				// navigating inside the app.
				GetHyperlinkComponent(
					linkLabel = stringResource(R.string.profile_forgot_your_password),
					paddingStart = Spacing.space150,
					paddingEnd = Spacing.space150,
					paddingTop = space0,
					paddingBottom = Spacing.space200,
					textStyle = SkapaTheme.typesets.body.bodyS.copy(fontWeight = FontWeight.Bold),
					onClick = {
						CustomTabHelper.openUrl(
							activity,
							AppConfigManager.getInstance().passwordRecoveryUri
						)
					}
				)
				// Its error lambda shows the both_password_same_error text whenever form errors
				// contain CURRENT_PASSWORD_MISMATCH, so that message appears under the new field.
				GetPasswordInputFieldComponent(
					fieldLabel = stringResource(R.string.new_password),
					fieldModifier = Modifier
						.fillMaxWidth()
						.padding(Spacing.space150, space0, Spacing.space150, space0)
						// Remember where the field first lands so it can be scrolled into view on focus
						.onGloballyPositioned { coordinates ->
							if (scrollToPosition.value == 0f) {
								// Only the first nonzero top is kept, so later layout passes after
								// scrolling cannot overwrite the position with a shifted one.
								scrollToPosition.value =
									coordinates
										.boundsInRoot()
										.top
							}
						}
						.onFocusChanged {
							// Writes only when the focus state actually differs, avoiding a state
							// write on every focus callback.
							if (viewModel.isNewPasswordFocused.value != it.isFocused) {
								viewModel.isNewPasswordFocused.value = it.isFocused
							}
						},
					isPasswordVisible = viewModel.newPasswordVisible,
					fieldValue = viewModel.newPassword,
					fieldValidationErrorMessage = { getCurrentPasswordError(viewModel.newPassword.value) }
				)

				// The rule checklist exists only while the new-password field has focus, fading in
				// and out.
				AnimatedVisibility(
					visible = viewModel.isNewPasswordFocused.value,
					enter = fadeIn(),
					exit = fadeOut()
				) {
					Column(
						modifier = Modifier,
						verticalArrangement = Arrangement.Top,
						horizontalAlignment = Alignment.Start
					) {
						GetTextComponentWithStyle(
							textLabel = stringResource(R.string.password_must_contain),
							paddingStart = Spacing.space150,
							paddingEnd = Spacing.space150,
							paddingTop = Spacing.space75,
							paddingBottom = space0,
							textStyle = SkapaTheme.typesets.heading.headingXS,
						)
						// Each of the five rules takes its style from GetStyle on the matching
						// view model flag, so a line's look changes as the typed password
						// satisfies it.
						PasswordRule(
							pDrawableId = R.drawable.ic_bullet_black,
							pText = R.string.password_characters,
							pStyle = GetStyle(viewModel.isPasswordLimitValid.value)
						)
						PasswordRule(
							pDrawableId = R.drawable.ic_bullet_black,
							pText = R.string.password_identical_characters,
							pStyle =
							GetStyle(viewModel.isIdenticalCharacterRegexValid.value)
						)
						PasswordRule(
							pDrawableId = R.drawable.ic_bullet_black,
							pText = R.string.password_lowercase_letter,
							pStyle =
							GetStyle(viewModel.isLowercaseRegexValid.value)
						)
						PasswordRule(
							pDrawableId = R.drawable.ic_bullet_black,
							pText = R.string.password_uppercase_letter,
							pStyle =
							GetStyle(viewModel.isUppercaseRegexValid.value)
						)
						PasswordRule(
							pDrawableId = R.drawable.ic_bullet_black,
							pText = R.string.password_special_character,
							pStyle =
							GetStyle(viewModel.isNumberOrSpecialCharacterRegexValid.value)
						)
					}
				}
				// LaunchedEffect keyed on Unit starts each time this branch enters composition,
				// that is, on every focus gain. It scrolls to the stored top, rounded to whole
				// pixels, so 412.6f becomes 413.
				if (viewModel.isNewPasswordFocused.value) {
					LaunchedEffect(key1 = Unit) {
						coroutineScope.launch {
							scrollState.scrollTo(scrollToPosition.value.roundToInt())
						}
					}
				}
				Spacer(modifier = Modifier.height(Spacing.space75))
				// The error lambda maps this field's value through getConfirmPasswordError on each
				// read.
				GetPasswordInputFieldComponent(
					fieldLabel = stringResource(R.string.repeat_new_password),
					paddingTop = space0,
					paddingBottom = Spacing.space750,
					paddingStart = Spacing.space150,
					paddingEnd = Spacing.space150,
					isPasswordVisible = viewModel.confirmPasswordVisible,
					fieldValue = viewModel.confirmPassword,
					fieldValidationErrorMessage = { getConfirmPasswordError(viewModel.confirmPassword.value) }
				)
			}
			// Enabled state comes straight from the view model; the click still re-validates
			// before anything is sent.
			GetButtonComponent(
				buttonLabel = stringResource(R.string.profile_update_password),
				isButtonEnabled = viewModel.updatePasswordButtonEnabled,
				onClick = { updatePasswordClickListener.onUpdatePasswordClick() }
			)
		}
	}

	/**
	 * Draws one checklist row: a 4dp bullet pushed down by space50 to line up with the text, then
	 * the label in the given style.
	 */
	@Composable
	private fun PasswordRule(@DrawableRes pDrawableId: Int, @StringRes pText: Int, pStyle: TextStyle) {
		Row(
			modifier = Modifier.padding(Spacing.space200, space0, Spacing.space150, space0),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.Top
		) {
			Image(
				painter = painterResource(id = pDrawableId),
				contentDescription = "",
				modifier = Modifier
					.padding(0.dp, Spacing.space50, 0.dp, 0.dp)
					.width(4.dp)
					.height(4.dp)
			)
			GetTextComponentWithStyle(
				textLabel = stringResource(pText),
				paddingStart = Spacing.space50,
				paddingEnd = space0,
				paddingTop = space0,
				paddingBottom = space0,
				textStyle = pStyle,
			)
		}
	}

	/**
	 * Runs full validation on every call, then checks INVALID_CONFIRM_PASSWORD before
	 * CONFIRM_PASSWORD_MISMATCH. A badly formed confirm value therefore shows KSAUtils' message
	 * for it even if it also differs. The mismatch text is formatted with both field labels, and
	 * no error yields an empty string.
	 */
	private fun getConfirmPasswordError(password: String): String {
		viewModel.checkValidationForAllFields()
		return when {
			viewModel.formErrors.contains(FormErrors.INVALID_CONFIRM_PASSWORD) -> {
				val errorMessage = KSAUtils.getInvalidAuthMessageId(password)
				getString(errorMessage)
			}
			viewModel.formErrors.contains(FormErrors.CONFIRM_PASSWORD_MISMATCH) -> {
				getString(R.string.password_mismatch).format(
					getString(R.string.new_password),
					getString(R.string.repeat_new_password)
				)
			}
			else -> ""
		}
	}

	/**
	 * Re-validates the whole form and reports only CURRENT_PASSWORD_MISMATCH; any other error
	 * yields an empty string.
	 */
	private fun getCurrentPasswordError(password: String): String {
		viewModel.checkValidationForAllFields()
		return when {
			viewModel.formErrors.contains(FormErrors.CURRENT_PASSWORD_MISMATCH) ->
				getString(R.string.both_password_same_error)
			else -> ""
		}
	}

	/**
	 * The spinner is shown only when validation passes; the success or failure observers in
	 * onViewCreated hide it again.
	 */
	private val updatePasswordClickListener =
		object {
			fun onUpdatePasswordClick() {
				if (viewModel.checkValidationForAllFields()) {
					(activity as? KSAWelcomeActivity)?.showProgressSpinner(true)
					viewModel.sendUpdatePasswordRequestToServer()
				}
			}
		}

	/**
	 * Required by BaseFragment, although the view actually shown is the ComposeView built in
	 * onCreateView.
	 */
	override val bindingVariable: Int get() = BR.viewModel

	override val layoutId: Int get() = R.layout.fragment_update_password

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The base setup still runs, but its returned view is discarded in favour of the
		// ComposeView.
		super.onCreateView(inflater, container, savedInstanceState)
		// Scoped to this fragment's view model store, so the same instance is returned for later
		// view recreations of this fragment.
		viewModel =
			ViewModelProvider(this, viewModelProviderFactory)
				.get(UpdatePasswordVM::class.java)
		// Recorded on each view creation, so coming back from the back stack counts as another
		// visit.
		AnalyticsTracker.trackPageVisit(Pages.UPDATE_PASSWORD.value)
		return ComposeView(requireContext()).apply {
			// Ties disposal of the composition to the view tree lifecycle, matching the fragment's
			// view lifetime.
			setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
			)
			setContent {
				SetSkapaTheme {
					UpdatePasswordCM()
				}
			}
		}
	}

	/**
	 * Clears the spinner and keyboard on destroy, covering a request still pending when the screen
	 * goes away.
	 */
	override fun onDestroy() {
		super.onDestroy()
		(activity as? KSAWelcomeActivity)?.showProgressSpinner(false)
		(activity as? KSAWelcomeActivity)?.hideKeyboard()
	}

	override fun onResume() {
		// Reapplies icons, title and white colour on every resume, so returning to this screen
		// restores its toolbar.
		super.onResume()
		toolbarListener?.setToolbarIconsVisibility(true)
		toolbarListener?.setToolbarTitle(getString(R.string.change_password))
		toolbarListener?.setToolbarColor(ProfileBaseFragment.ToolbarColor.COLOR_WHITE)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The spinner is hidden on any event; the toast and callback run only for a successful
		// result while an activity is attached.
		viewModel.sendUpdatePasswordRequestSuccess.observe(
			viewLifecycleOwner,
			EventObserver {
				(activity as? KSAWelcomeActivity)?.showProgressSpinner(false)
				if (activity != null && it.isSuccessful) {
					UiUtil.showCustomToast(getString(R.string.update_password), activity)
					updatePasswordCallbackListener?.onSuccessfulUpdatePassword()
				}
			}
		)
		// If the handler is null at this point, no failure observer is registered. Only business
		// codes 12092, 12093 and 12094 open a dialog; other failures only hide the spinner.
		viewModel.sendUpdatePasswordRequestHandler?.isFailed()?.observe(
			viewLifecycleOwner,
			{ throwable ->
				(activity as? KSAWelcomeActivity)?.showProgressSpinner(false)
				if (throwable != null && throwable is NotOkException &&
					(throwable.error?.businessCode == 12092 ||
						throwable.error?.businessCode == 12093 ||
						throwable.error?.businessCode == 12094)
				) {
					// The !! relies on the check above having matched one of the three codes.
					ErrorDialogs.showUpdatePasswordErrorDialog(
						activity,
						throwable.error?.businessCode!!
					)
				}
			}
		)
	}

	/**
	 * Left empty; loading is shown and hidden through showProgressSpinner instead.
	 */
	override fun hideLoading() {
	}

	/**
	 * Should be called before the fragment resumes, because onResume is the only place that uses
	 * it.
	 */
	fun setToolbarListener(toolbarListener: ToolbarController) {
		this.toolbarListener = toolbarListener
	}

	/**
	 * Without this, a successful update still shows the toast but notifies no one.
	 */
	fun setUpdatePasswordCallbackListener(updatePasswordCallbackListener: PasswordUpdateListener) {
		this.updatePasswordCallbackListener = updatePasswordCallbackListener
	}
}
