/*
 * Hosts a sign-up form drawn with Compose inside a data-bound layout, with all field values,
 * validation flags and error sets held in the SignUpVM built from an injected factory. Each
 * field's error text comes from a getter that reruns the view model's local validation, then
 * checks the local and server error sets and sets the failed-earlier flags that the email and
 * mobile fields receive. The create button marks the form as submitted, validates it and, when it
 * is valid, clears errors and sends the request. onCreate reads the checkout flag, registers the
 * success and failure observers and then sets the Compose content. Server errors become per-field
 * errors or a dialog, and a successful sign-up returns RESULT_OK with an extra chosen by the
 * checkout flag.
 */
package com.selravik.tortalio.ksa.view.profile.view.signup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.selravik.base.AppConfigManager
import com.selravik.base.browse.model.Error
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.view.profile.util.FormErrors
import com.selravik.tortalio.ksa.view.skapa.GetButtonComponent
import com.selravik.tortalio.ksa.view.skapa.GetCheckboxWithTextComponent
import com.selravik.tortalio.ksa.view.skapa.GetInputFieldComponent
import com.selravik.tortalio.ksa.view.skapa.GetPasswordInputFieldComponent
import com.selravik.tortalio.ksa.view.skapa.GetStyle
import com.selravik.tortalio.ksa.view.skapa.GetTextBodyWithHyperlinkComponent
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.tortalio.util.CustomTabHelper
import com.selravik.tortalio.util.UiUtil
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.tortalio.api.base.BaseActivity
import com.tortalio.api.data.remote.NotOkSignupException

import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import app.databinding.SignUpBinding

import app.checkout.util.EventObserver
import app.analytics.Analytics
import analytics.tracking.ProductAnalytics
import errordialogs.ErrorDialogs
import ui.listeners.ProfileClickListener
import app.binding.errors.MiscUtils.applyLocaleString

import javax.inject.Inject

import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.components.ButtonVariant
import net.selravik.skapa.ui.components.Checkbox
import net.selravik.skapa.ui.components.CheckboxVariant

/**
 * Binds the base activity to the SignUpBinding layout binding and the SignUpVM view model through
 * its type parameters. getLayoutId, getBindingVariable and getViewModel below are its override
 * hooks, and HasSupportFragmentInjector lets Dagger inject fragments through the injected
 * dispatcher.
 */
class SignUpActivity : BaseActivity<SignUpBinding, SignUpVM>(), HasSupportFragmentInjector {
    /**
     * Set by Dagger member injection. As a lateinit property, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @set:Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    /**
     * Used only by getViewModel, so it must be injected before viewModel is first read.
     */
    @set:Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    /**
     * Id of the layout variable that receives the view model in activity_signup.
     */
    override fun getBindingVariable(): Int = BR.viewModel
    override fun getLayoutId(): Int = R.layout.activity_signup

    private fun getEmailErrorMessage(userEmail: MutableState<String>): String {
        // Its boolean result is discarded; only formErrors and apiFormErrors are read afterwards.
        viewModel.isSignUpDataValid()
        if (viewModel.formErrors.contains(FormErrors.INVALID_EMAIL)) {
            // Every branch that returns a message sets isFailedEarlier, the flag the email field
            // receives as successValidate.
            viewModel.isFailedEarlier.value = true
            return getString(R.string.invalid_email_address)
        } else if (viewModel.formErrors.contains(FormErrors.MISSING_EMAIL)
            && viewModel.isButtonClicked.value
        ) {
            viewModel.isFailedEarlier.value = true
            // The "missing" message needs a prior button press, so an empty field stays quiet
            // until the user submits. The flag is left set, so checks read later also see the click.
            return getString(R.string.enter_email_address)
        } else if (viewModel.apiFormErrors.contains(FormErrors.API_ALREADY_EXIST_EMAIL_ERROR)
            && viewModel.userDetails.value?.emailid == userEmail.value.trim().toString()
        ) {
            // If userDetails holds no value, the safe call yields null, the comparison is false
            // and this branch is skipped.
            viewModel.isFailedEarlier.value = true
            return getString(R.string.api_email_error_account_exists)
        } else if (viewModel.apiFormErrors.contains(FormErrors.API_EMAIL_ERROR)
            && viewModel.userDetails.value?.emailid == userEmail.value.trim().toString()
        ) {
            viewModel.isFailedEarlier.value = true
            return getString(R.string.signup_email_error)
        }
        // No branch matched. isFailedEarlier keeps whatever value it had and is not reset here.
        return ""
    }

    /**
     * The local length error takes priority over the server first-name error. The server error
     * shows only while the trimmed input equals userDetails.firstName. Neither branch touches a
     * failed-earlier flag, and there is no missing-value message for this field.
     */
    private fun getFirstNameErrorMessage(userFName: MutableState<String>): String {
        viewModel.isSignUpDataValid()
        if (viewModel.formErrors.contains(FormErrors.INVALID_FIRST_NAME)) {
            // Fills the maximum-length template with the field label and 15, the same bound that
            // onChange enforces in BuildSignupUI.
            return String.format(getString(R.string.maximum_length_of_field), getString(R.string.first_name), 15)
        } else if (viewModel.apiFormErrors.contains(FormErrors.API_FIRST_NAME_ERROR)
            && viewModel.userDetails.value?.firstName == userFName.value.trim().toString()
        ) {
            return getString(R.string.signup_firstname_error)
        }
        return ""
    }

    /**
     * Same scheme as the first name, with a limit of 30 and the lastName stored in userDetails.
     */
    private fun getLastNameErrorMessage(userLName: MutableState<String>): String {
        viewModel.isSignUpDataValid()
        if (viewModel.formErrors.contains(FormErrors.INVALID_LAST_NAME)) {
            return String.format(getString(R.string.maximum_length_of_field), getString(R.string.last_name), 30)
        } else if (viewModel.apiFormErrors.contains(FormErrors.API_LAST_NAME_ERROR)
            && viewModel.userDetails.value?.lastName == userLName.value.trim().toString()
        ) {
            return getString(R.string.signup_lastname_error)
        }
        return ""
    }

    /**
     * Only local errors apply here; no server error set is checked. A format error shows at once,
     * while a missing number shows only after isButtonClicked is set. Each returned message sets
     * isFailedEarlierMob, which the mobile field receives as successValidate.
     */
    private fun getMobileErrorMessage(): String {
        viewModel.isSignUpDataValid()
        if (viewModel.formErrors.contains(FormErrors.INVALID_MOBILE_NUM)) {
            viewModel.isFailedEarlierMob.value = true
            return getString(R.string.invalid_mobile_number_format_message)
        } else if (viewModel.formErrors.contains(FormErrors.MISSING_MOBILE_NUM)) {
            // The flag is left set, so a later missing-value check on another field also sees
            // this click.
            if (viewModel.isButtonClicked.value) {
                viewModel.isFailedEarlierMob.value = true
                return getString(R.string.enter_mobile_number)
            }
        }
        return ""
    }

    /**
     * Unlike the other fields, the password is compared untrimmed with the sent value. Any change,
     * including in whitespace, hides the server error. No branch clears isButtonClicked.
     */
    private fun getPasswordErrorMessage(userPwd: MutableState<String>): String {
        viewModel.isSignUpDataValid()
        // A missing password shows only after a submit and an invalid one shows at once. Both
        // branches return the same string resource.
        if (viewModel.formErrors.contains(FormErrors.MISSING_PASSWORD)
            && viewModel.isButtonClicked.value
        ) {
            return getString(R.string.invalid_current_password)
        } else if (viewModel.formErrors.contains(FormErrors.INVALID_NEW_PASSWORD)) {
            return getString(R.string.invalid_current_password)
        } else if (viewModel.apiFormErrors.contains(FormErrors.API_PASSWORD_ERROR)
            && viewModel.userDetails.value?.password == userPwd.value
        ) {
            return getString(R.string.signup_password_error)
        }
        return ""
    }

    /**
     * Kept in a private property, so its inferred anonymous type still exposes onFinishClick and
     * onPrivacyPolicyClick, which are not interface members. The Compose UI calls them through
     * this reference, and onResume also hands the object to the binding.
     */
    private val signUpClickListener = object : ProfileClickListener.BackClickListener {
        override fun onBackClick() {
            // finish runs first, then overridePendingTransition replaces the default exit
            // transition with the no_fade and slide_in_down pair.
            finish()
            overridePendingTransition(
                R.anim.no_fade,
                R.anim.slide_in_down
            )
        }

        fun onFinishClick() {
            // Set before validating, so the missing-value messages for email, mobile and password
            // become visible even when validation fails and no request is sent.
            viewModel.isButtonClicked.value = true
            if (viewModel.isSignUpDataValid()) {
                // Errors are cleared and the request is sent only when the local check passes. An
                // invalid form just redraws with its messages.
                viewModel.clearFormErrors()
                viewModel.sendSignUpRequestToServer()
            }
        }

        fun onPrivacyPolicyClick() {
            // The URL comes from the app config under the PrivacyPolicy key. An empty result opens
            // nothing.
            val urlToOpen: String =
                AppConfigManager.getInstance().getInformationUrl("PrivacyPolicy")
            if (urlToOpen.isNotEmpty())
                CustomTabHelper.openUrl(this@SignUpActivity, urlToOpen)
        }

    }
    /**
     * Read once in onCreate from the FROM_CHECKOUT extra, and false when that extra is absent. It
     * picks which result extra the caller receives after sign-up, and only this class can write
     * it.
     */
    var fromCheckout: Boolean = false
        private set

    /**
     * Lays out the form from top to bottom: name, mobile and email fields, the password field with
     * its focus-driven rule list, marketing opt-ins, the privacy consent row and the create
     * button. Every value and flag it shows is read from the view model.
     */
    @Composable
    internal fun BuildSignupUI(apiFormErrors: List<FormErrors>) {
        // The same focus manager is passed to every input component.
        val focusManager = LocalFocusManager.current
        Column {

            // The error text is passed as a lambda, so the getter, with its validation rerun, runs
            // whenever the component invokes it rather than once here. onChange drops any edit
            // longer than 15 characters, so the stored value never exceeds the limit named in the
            // message.
            GetInputFieldComponent(
                fieldLabel = stringResource(R.string.first_name),
                paddingTop = Spacing.space75,
                fieldValue = viewModel.userFName,
                fieldValidationErrorMessage = { getFirstNameErrorMessage(viewModel.userFName) },
                focusManager = focusManager,
                onChange = {
                    if (it.length <= 15)
                        viewModel.userFName.value = it
                }
            )

            // Edits past 30 characters are ignored, which matches the limit quoted by
            // getLastNameErrorMessage.
            GetInputFieldComponent(
                fieldLabel = stringResource(R.string.last_name),
                fieldValue = viewModel.userLName,
                fieldValidationErrorMessage = { getLastNameErrorMessage(viewModel.userLName) },
                focusManager = focusManager,
                onChange = {
                    if (it.length <= 30)
                        viewModel.userLName.value = it
                }
            )


            // Uses a phone keyboard and ignores input longer than 10 characters. successValidate
            // receives isFailedEarlierMob, which getMobileErrorMessage sets.
            GetInputFieldComponent(fieldLabel = stringResource(R.string.mobile_number),
                fieldValue = viewModel.userMob,
                keyboardType = KeyboardType.Phone,
                fieldValidationErrorMessage = { getMobileErrorMessage() },
                focusManager = focusManager,
                successValidate = viewModel.isFailedEarlierMob,
                onChange = {
                    if (it.length <= 10)
                        viewModel.userMob.value = it
                })

            // No length cap applies to email. successValidate receives isFailedEarlier, which
            // getEmailErrorMessage sets on any email error.
            GetInputFieldComponent(
                fieldLabel = stringResource(R.string.email_address),
                fieldValue = viewModel.userEmail,
                fieldValidationErrorMessage = { getEmailErrorMessage(viewModel.userEmail) },
                focusManager = focusManager,
                successValidate = viewModel.isFailedEarlier,
                onChange = { viewModel.userEmail.value = it }
            )

            // The focus listener mirrors focus into isNewPasswordFocused, which drives the rule
            // list's visibility below. As the last field, it uses ImeAction.Done.
            GetPasswordInputFieldComponent(stringResource(R.string.password),
                fieldModifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Spacing.space100,
                        end = Spacing.space100,
                        bottom = space0,
                        top = space0
                    )
                    .onFocusChanged {
                        viewModel.apply {
                            // Comparing first means repeated focus callbacks with an unchanged
                            // state write nothing.
                            if (isNewPasswordFocused.value != it.isFocused) {
                                isNewPasswordFocused.value = it.isFocused
                            }
                        }
                    },
                fieldValue = viewModel.userPwd,
                isPasswordVisible = viewModel.currentPasswordVisible,
                fieldValidationErrorMessage = { getPasswordErrorMessage(viewModel.userPwd) },
                imeAction = ImeAction.Done, focusManager = focusManager)

            //add animation to hide/show password constraints
            AnimatedVisibility(
                viewModel.isNewPasswordFocused.value,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Each rule row pairs a bullet with a text whose style comes from GetStyle, given
                // one validity flag from the view model, so every rule shows whether the current
                // password meets it.
                Column {
                    // The heading always uses GetStyle(true), independent of any rule.
                    GetTextComponentWithStyle(
                        stringResource(R.string.password_must_contain),
                        paddingStart = Spacing.space150,
                        paddingEnd = Spacing.space150,
                        paddingTop = Spacing.space75,
                        paddingBottom = space0,
                        textStyle = GetStyle(true),
                    )

                    Row(
                        modifier = Modifier
                            .padding(
                                start = Spacing.space200,
                                end = Spacing.space150,
                                bottom = space0,
                                top = space0
                            ),
                    ) {
                        // The bullet is decorative: it has an empty contentDescription, is 4 by 4
                        // dp and is shifted down by space50.
                        Image(
                            painter = painterResource(id = R.drawable.ic_bullet_black),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = Spacing.space50)
                                .width(4.dp)
                                .height(4.dp)
                        )
                        GetTextComponentWithStyle(
                            stringResource(R.string.password_characters),
                            paddingStart = Spacing.space50,
                            paddingEnd = space0,
                            paddingTop = space0,
                            paddingBottom = space0,
                            textStyle = GetStyle(viewModel.isPasswordLimitValid.value),
                        )
                    }

                    Row(
                        modifier = Modifier
                            .padding(
                                start = Spacing.space200,
                                end = Spacing.space150,
                                bottom = space0,
                                top = space0
                            ),
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_bullet_black),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = Spacing.space50)
                                .width(4.dp)
                                .height(4.dp)
                        )
                        GetTextComponentWithStyle(
                            stringResource(R.string.password_identical_characters),
                            paddingStart = Spacing.space50,
                            paddingEnd = space0,
                            paddingTop = space0,
                            paddingBottom = space0,
                            textStyle = GetStyle(viewModel.isIdenticalCharacterRegexValid.value),
                        )
                    }

                    Row(
                        modifier = Modifier
                            .padding(
                                start = Spacing.space200,
                                end = Spacing.space150,
                                bottom = space0,
                                top = space0
                            ),
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_bullet_black),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = Spacing.space50)
                                .width(4.dp)
                                .height(4.dp)
                        )
                        GetTextComponentWithStyle(
                            stringResource(R.string.password_lowercase_letter),
                            paddingStart = Spacing.space50,
                            paddingEnd = space0,
                            paddingTop = space0,
                            paddingBottom = space0,
                            textStyle = GetStyle(viewModel.isLowercaseRegexValid.value),
                        )
                    }

                    Row(
                        modifier = Modifier
                            .padding(
                                start = Spacing.space200,
                                end = Spacing.space150,
                                bottom = space0,
                                top = space0
                            ),
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_bullet_black),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = Spacing.space50)
                                .width(4.dp)
                                .height(4.dp)
                        )
                        GetTextComponentWithStyle(
                            stringResource(R.string.password_uppercase_letter),
                            paddingStart = Spacing.space50,
                            paddingEnd = space0,
                            paddingTop = space0,
                            paddingBottom = space0,
                            textStyle = GetStyle(viewModel.isUppercaseRegexValid.value),
                        )
                    }

                    Row(
                        modifier = Modifier
                            .padding(
                                start = Spacing.space200,
                                end = Spacing.space150,
                                bottom = space0,
                                top = space0
                            )
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_bullet_black),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = Spacing.space50)
                                .width(4.dp)
                                .height(4.dp)
                        )
                        GetTextComponentWithStyle(
                            stringResource(R.string.password_special_character),
                            paddingStart = Spacing.space50,
                            paddingEnd = space0,
                            paddingTop = space0,
                            paddingBottom = space0,
                            textStyle = GetStyle(viewModel.isNumberOrSpecialCharacterRegexValid.value),
                        )
                    }
                }
            }

            // Marketing opt-in heading. The two checkboxes below bind directly to
            // isViaEmailChecked and isViaSmsChecked.
            GetTextComponentWithStyle(
                textLabel = stringResource(R.string.would_like_to_receive),
                paddingStart = Spacing.space100,
                paddingEnd = Spacing.space100,
                paddingTop = Spacing.space200,
                paddingBottom = Spacing.space75,
                textStyle = SkapaTheme.typesets.heading.headingXS
            )

            GetCheckboxWithTextComponent(
                textLabel = stringResource(R.string.via_email),
                paddingStart = Spacing.space300,
                paddingEnd = Spacing.space100,
                paddingTop = space0,
                paddingBottom = Spacing.space75,
                textStyle = SkapaTheme.typesets.body.bodyM,
                isCheckBoxChecked = viewModel.isViaEmailChecked
            )

            GetCheckboxWithTextComponent(
                textLabel = stringResource(R.string.via_sms),
                paddingStart = Spacing.space300,
                paddingEnd = Spacing.space100,
                paddingTop = space0,
                paddingBottom = space0,
                textStyle = SkapaTheme.typesets.body.bodyM,
                isCheckBoxChecked = viewModel.isViaSmsChecked
            )

            Row(
                modifier = Modifier
                    .padding(
                        start = Spacing.space100,
                        end = Spacing.space100,
                        bottom = space0,
                        top = Spacing.space150
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // After each change, the consent checkbox calls enableFinishButton, so
                // finishButtonEnabled, which the create button reads, is recomputed from the new
                // value.
                Checkbox(checked = viewModel.isPrivacyPolicyChecked.value,
                    variant = CheckboxVariant.Emphasised,
                    onCheckedChange = {
                        viewModel.isPrivacyPolicyChecked.value = it
                        viewModel.enableFinishButton()
                    })

                // The link opens the privacy policy through the click listener, which opens
                // nothing when no URL is configured.
                GetTextBodyWithHyperlinkComponent(
                    stringResource(R.string.profile_check_tnc),
                    stringResource(R.string.profile_ikea_privacy_policy),
                    paddingStart = Spacing.space50,
                    paddingEnd = space0,
                    paddingTop = space0,
                    paddingBottom = space0,
                    onClick = { signUpClickListener.onPrivacyPolicyClick() })
            }
            // Enabled state comes from finishButtonEnabled. On click, isButtonClicked is set and
            // onFinishClick then sets it again, revalidates every field and sends only if the form
            // passes.
            GetButtonComponent(
                stringResource(R.string.profile_create_an_account),
                paddingTop = Spacing.space300,
                isButtonEnabled = viewModel.finishButtonEnabled,
                buttonVariant = ButtonVariant.Emphasised,
                onClick = {
                    viewModel.isButtonClicked.value = true
                    signUpClickListener.onFinishClick()
                }
            )
        }
    }

    /**
     * Maps server errors to field errors or a dialog. A null list skips the loop and shows the
     * dialog with null, while an empty list shows nothing. A 10010 error is matched against the
     * first-name, last-name, email and password patterns in that order and adds at most one field
     * error; one that matches none is dropped. Any other code sets showDialog, and the dialog then
     * gets the whole list, including errors already mapped to fields.
     */
    private fun handleSignUpErrors(errors: java.util.ArrayList<Error>?) {
        if (errors?.size != null) {
            // Collected across the loop, so at most one dialog appears per response however many
            // errors fall through.
            var showDialog = false
            errors.forEach { error ->
                // "10030" flags an already registered email, "10010" a rejected form field
                if (error?.errorCode == "10030") {
                    viewModel.addFormError(FormErrors.API_ALREADY_EXIST_EMAIL_ERROR)
                } else if (error?.errorCode == "10010") {
                    // A null errorMessage makes let yield null, which is not == true, so the next
                    // pattern is tried. Example: "ws_createNormalUser.lastName.error.tooLong"
                    // fails this pattern, matches the second and adds API_LAST_NAME_ERROR.
                    if (error.errorMessage?.let {
                            ErrorDialogs.regexMatch(
                                it,
                                "ws_createNormalUser\\.firstName\\.error\\..*$"
                            )
                        } == true)
                        viewModel.addFormError(FormErrors.API_FIRST_NAME_ERROR)
                    else if (error.errorMessage?.let {
                            ErrorDialogs.regexMatch(
                                it,
                                "ws_createNormalUser\\.lastName\\.error\\..*$"
                            )
                        } == true
                    )
                        viewModel.addFormError(FormErrors.API_LAST_NAME_ERROR)
                    else if (error.errorMessage?.let {
                            ErrorDialogs.regexMatch(
                                it,
                                "ws_createNormalUser\\.email1\\.error\\..*$"
                            )
                        } == true
                    ) {
                        viewModel.addFormError(FormErrors.API_EMAIL_ERROR)
                    } else if (error.errorMessage?.let {
                            ErrorDialogs.regexMatch(
                                it,
                                "ws_createNormalUser\\.logonPassword\\.error\\..*$"
                            )
                        } == true
                    )
                        viewModel.addFormError(FormErrors.API_PASSWORD_ERROR)
                } else {
                    //handle all other error messages
                    showDialog = true
                }
            }
            if (showDialog)
                ErrorDialogs.showSignUpErrorDialog(this, errors)
        } else {
            //handle all other error messages
            ErrorDialogs.showSignUpErrorDialog(this, errors)
        }
    }

    /**
     * Default back handling runs first, then the same exit animation as onBackClick. The fully
     * qualified R here is the same class as the imported one.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(com.selravik.ksa.tortalio.R.anim.no_fade, R.anim.slide_in_down)
    }

    companion object {}

    /**
     * super.onCreate runs before viewModel or viewDataBinding is touched. Both observers are
     * registered with this activity as lifecycle owner before the Compose content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyLocaleString(this, false)

        // A missing extras bundle and a missing key both give false.
        fromCheckout = intent.extras?.getBoolean("FROM_CHECKOUT", false) ?: false

        // A response with a non-null userId counts as success. Any other response goes to
        // handleSignUpErrors with its error list.
        viewModel.sendUserSignUpRequestSuccess.observe(this, EventObserver {
            if (it.userId != null) {
                // On success, user info is refreshed and the signed-up event is tracked. The user
                // properties pushed to Analytics come from a fresh builder with nothing set on it.
                KSAUtils.fetchKSAUserInfo(this)

                val userPropertiesBuilder = Analytics.UserPropertiesBuilder()
                ProductAnalytics.trackSignedUpEvent()
                Analytics.getInstance()?.setUserProperties(userPropertiesBuilder.build())

                // The result extra tells the caller either to continue checkout or to reload the
                // profile home screen, depending on fromCheckout.
                val intent = Intent()
                if (fromCheckout) {
                    intent.putExtra("PROCEED_WITH_THE_CHECKOUT", true)

                } else {
                    intent.putExtra("RELOAD_PROFILE_HOME_SCREEN", true)
                }

                // The thank-you template is filled with the first name stored in userDetails, not
                // with the current field value.
                UiUtil.showCustomToast(
                    String.format(
                        getString(R.string.generic_thank_you_for_signing_up_message),
                        viewModel.userDetails.value?.firstName
                    ),
                    this
                )
                // setResult has to come before finish for the caller to receive this intent.
                setResult(Activity.RESULT_OK, intent)
                finish()

            } else {
                handleSignUpErrors(it.error)
            }
        })

        // Any failure clears the loading flag. Only a NotOkSignupException carries a sign-up
        // response whose errors get mapped; other exceptions just end the loading state.
        viewModel.sendUserSignUpRequestHandler.isFailed().observe(this,
            {
                viewModel.isLoading.set(false)
                if (it is NotOkSignupException) {
                   handleSignUpErrors(it.signUpResponse.error)
                }
            })

        viewModel.multipleWishlistsSuccess.observe(this, EventObserver { })

        // Tracked on each onCreate, so a recreated activity reports the visit again.
        AnalyticsTracker.trackPageVisit(Pages.SIGN_UP.value)

        // The !! throws if the binding is null here. The whole form lives in this composeView
        // inside the Skapa theme.
        viewDataBinding!!.composeView.setContent {
            SetSkapaTheme {
                BuildSignupUI(viewModel.apiFormErrors)
            }
        }
    }

    /**
     * Reverses what onResume sets: the color_ffffff status bar with the light-status-bar flag,
     * then hides the keyboard for the focused view.
     */
    override fun onDestroy() {
        super.onDestroy()
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_ffffff)
        // OR adds the light-status-bar bit and keeps the other visibility flags.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        UiUtil.hideKeyBoard(this, currentFocus)
    }

    /**
     * Runs on every resume. It sets the listener on the binding again and switches the status bar
     * to the color_0058a3 resource with the light flag cleared, until onDestroy changes it back.
     */
    override fun onResume() {
        super.onResume()

        viewDataBinding?.setSignUpClickListener(signUpClickListener)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_0058a3)
        // AND with the inverted flag clears only the light-status-bar bit and leaves the other
        // visibility flags unchanged.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /**
     * A new ViewModelProvider is built on each call, but it returns the instance already stored
     * for this activity. Every viewModel read therefore sees the same state, which also survives
     * configuration changes, and the factory is used only on first creation.
     */
    override fun getViewModel(): SignUpVM = ViewModelProvider(this, viewModelProviderFactory).get(
        SignUpVM::class.java
    )

    /**
     * Gives Dagger the injected dispatcher when it injects fragments hosted by this activity.
     */
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }
}
