/*
 * Backs a password-change form with Compose state for the three fields, their visibility toggles
 * and per-rule indicators. checkValidationForAllFields rebuilds a list of FormErrors and enables
 * the update button only when that list is empty. sendUpdatePasswordRequestToServer copies the
 * current user's id, session key and both passwords into a UserDetails and fires the ApiCall,
 * which was built at construction with that same object. The call's success LiveData is
 * switch-mapped through resolveSendResult, which saves the user again and wraps the response in an
 * Event.
 */
package com.selravik.tortalio.ksa.view.profile.view.password

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import app.checkout.util.Event
import app.user.repository.UserRepository
import com.selravik.base.AppConfigManager
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.view.profile.util.FormErrors
import com.selravik.shared.user.model.SignUpResponse
import com.selravik.shared.user.model.User
import com.selravik.shared.user.model.UserDetails
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseViewModel
import java.util.regex.Pattern

class UpdatePasswordVM(profileRepository : UserRepository) : BaseViewModel() {

    /**
     * Cleared and refilled on every validation pass; being observable, bound views see each
     * change.
     */
    val formErrors = ObservableArrayList<FormErrors>()
    val currentPassword: MutableState<String> = mutableStateOf("")
    val newPassword: MutableState<String> = mutableStateOf("")
    val confirmPassword: MutableState<String> = mutableStateOf("")

    val currentPasswordVisible: MutableState<Boolean> = mutableStateOf(false)
    val newPasswordVisible: MutableState<Boolean> = mutableStateOf(false)
    val isNewPasswordFocused: MutableState<Boolean> = mutableStateOf(false)
    val confirmPasswordVisible: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Returned by resolveSendResult on every emission, so observers of
     * sendUpdatePasswordRequestSuccess always see this one source.
     */
    private val sendUpdatePasswordResult = MutableLiveData<Event<SignUpResponse>>()

    /**
     * Declared before the ApiCall below because property initializers run in order; the handler
     * keeps this instance, so it must be filled before callApi.
     */
    private val userDetails = UserDetails()
    private var authInstructionHint = ""

    val updatePasswordButtonEnabled: MutableState<Boolean> = mutableStateOf(false)
    val isLowercaseRegexValid: MutableState<Boolean> = mutableStateOf(false)
    val isUppercaseRegexValid: MutableState<Boolean> = mutableStateOf(false)
    val isNumberOrSpecialCharacterRegexValid: MutableState<Boolean> = mutableStateOf(false)
    val isIdenticalCharacterRegexValid: MutableState<Boolean> = mutableStateOf(false)
    val isPasswordLimitValid: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Read once when the view model is created.
     */
    private val user: User? = UserService.getInstance().getUser()
    val sendUpdatePasswordRequestHandler: ApiCall<SignUpResponse> = profileRepository.sendUpdatePasswordRequest(
        userDetails,
        UserService.getInstance().user.sessionKey
    )
        get
    /**
     * Each success value is passed to resolveSendResult, and the returned LiveData becomes the
     * source.
     */
    val sendUpdatePasswordRequestSuccess = Transformations.switchMap(sendUpdatePasswordRequestHandler.isSuccessful(), ::resolveSendResult)
        get

    /**
     * Keeps the empty default unless the config message is non-empty.
     */
    init {
        if (!TextUtils.isEmpty(AppConfigManager.getInstance().authInstructionHintMessage)) authInstructionHint =
            AppConfigManager.getInstance().authInstructionHintMessage
    }

    private fun resolveSendResult(response : SignUpResponse?): LiveData<Event<SignUpResponse>> {
        response?.let {
            // Stores the user captured at construction, not a newly fetched one.
            UserService.getInstance().saveUser(user)
            sendUpdatePasswordResult.value = Event(response)
        }
        return sendUpdatePasswordResult
    }

    fun checkValidationForAllFields(): Boolean {
        formErrors.clear()

        //current password cannot be left blank
        if (currentPassword.value.isEmpty()) {
            formErrors.add(FormErrors.MISSING_CURRENT_PASSWORD)
        }

        //current password must consist of at least 7 characters
        else if (currentPassword.value.length < 7) {
            formErrors.add(FormErrors.INVALID_CURRENT_PASSWORD)
        }

        //live indicators for each new password rule
        if (newPassword.value.isNotEmpty()) {
            // matches() needs the whole string to match, so the leading and trailing .* let the
            // class appear anywhere.
            val lowercaseRegex = Pattern.compile("(.*[a-z].*)")
            isLowercaseRegexValid.value = lowercaseRegex.matcher(newPassword.value).matches()


            val uppercaseRegex = Pattern.compile("(.*[A-Z].*)")
            isUppercaseRegexValid.value = uppercaseRegex.matcher(newPassword.value).matches()


            val numberOrSpecialCharacterRegex = Pattern.compile("(.*[-!@#\$%^&_()+=*0-9].*)")
            isNumberOrSpecialCharacterRegexValid.value = numberOrSpecialCharacterRegex.matcher(newPassword.value).matches()

            // Three equal characters in a row fail this rule: "aaa1" fails while "aa1a" passes.
            val identicalCharacterRegex = Pattern.compile(".*(.)\\1\\1.*")
            isIdenticalCharacterRegexValid.value = !identicalCharacterRegex.matcher(newPassword.value).matches()


            val totalNumberOfCharactersLength = newPassword.value.length
            // Lengths 8 through 20 pass; 7 or 21 fail.
            isPasswordLimitValid.value = !(totalNumberOfCharactersLength !in 8..20)
        }else{
            // An empty new password resets every indicator so none show as met.
            isLowercaseRegexValid.value = false
            isUppercaseRegexValid.value = false
            isNumberOrSpecialCharacterRegexValid.value = false
            isIdenticalCharacterRegexValid.value = false
            isPasswordLimitValid.value = false
        }

        //new password cannot be left blank
        if (newPassword.value.isEmpty()) {
            formErrors.add(FormErrors.MISSING_NEW_PASSWORD)
        }

        else if (!KSAUtils.isPasswordValid(newPassword.value)) {
            formErrors.add(FormErrors.INVALID_NEW_PASSWORD)
        }

        //new password cannot be the same as the current password
        else if ((currentPassword.value.isNotEmpty()) && (currentPassword.value == newPassword.value)) {
            formErrors.add(FormErrors.CURRENT_PASSWORD_MISMATCH)
        }

        //confirm password cannot be left blank
        if (confirmPassword.value.isEmpty()) {
            formErrors.add(FormErrors.MISSING_CONFIRM_PASSWORD)
        }

        else if (newPassword.value.isNotEmpty() && (newPassword.value != confirmPassword.value)) {
            formErrors.add(FormErrors.CONFIRM_PASSWORD_MISMATCH)
        }
        // A filled but mismatched confirmation, for example, leaves the button disabled and
        // returns false.
        updatePasswordButtonEnabled.value = formErrors.isEmpty()
        return formErrors.isEmpty()
    }

    //Sends the changed password to the server
    fun sendUpdatePasswordRequestToServer() {
        // Fills the shared UserDetails right before the call, since the handler reads this same
        // object.
        userDetails.apply {
            userId = user?.userId
            irwCookie = user?.sessionKey
            this.newPassword = this@UpdatePasswordVM.newPassword.value
            this.password = this@UpdatePasswordVM.currentPassword.value
        }
        sendUpdatePasswordRequestHandler.callApi()
    }

}
