/*
 * Holds the edit-profile form as Compose state, validates it, and sends it through one API call
 * that is built once in init. The call is created around a shared UserDetails object, and
 * updateProfile fills that object from the form just before callApi. When the call's success
 * LiveData emits, switchMap runs saveProfileChanges, which copies the form onto the cached User,
 * saves it, reports analytics and posts an Event on submitResult. Validation is separate:
 * updateProfile does not call checkValidationForAllFields itself.
 */
package com.selravik.tortalio.ksa.view.profile.view.profile

import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.analytics.Analytics
import app.api.ApiCall
import app.binding.errors.EmailMobileValidator
import app.checkout.util.Event
import app.user.repository.UserRepository
import com.selravik.base.util.BaseAppUtil
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.view.profile.util.FormErrors
import com.selravik.tortalio.ksa.view.profile.util.FormErrors.*
import com.selravik.shared.SuccessfulResponse
import com.selravik.shared.analytics.TealiumAnalytics
import com.selravik.shared.user.model.User
import com.selravik.shared.user.model.UserDetails
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseViewModel

class EditProfileVM(profileRepository: UserRepository) : BaseViewModel() {

    /**
     * Cleared and rebuilt on every validation pass, with at most one error per field, so it holds
     * zero to four entries.
     */
    val formErrors: ObservableArrayList<FormErrors> = ObservableArrayList()
    val firstName = mutableStateOf("")
    val lastName = mutableStateOf("")
    val mobileNumber = mutableStateOf("")
    val email = mutableStateOf("")
    private val submitResult = MutableLiveData<Event<SuccessfulResponse>>()
    /**
     * The same instance is passed to the repository in init and is later filled in place by
     * updateProfile, never replaced.
     */
    private val userDetails: UserDetails = UserDetails()

    val isViaEmailChecked = mutableStateOf(false)
    val isViaSmsChecked = mutableStateOf(false)
    val updateSaveButtonEnabled = mutableStateOf(false)

    /**
     * Snapshot taken at construction; saveProfileChanges mutates and saves this object rather than
     * fetching the user again.
     */
    private val user: User?
    val editProfileRequestHandler: ApiCall<SuccessfulResponse>?
    val editProfileRequestSuccess: LiveData<Event<SuccessfulResponse>>


    init {
        user = UserService.getInstance().user
        editProfileRequestHandler = profileRepository.updateProfile(userDetails,
            UserService.getInstance().user.sessionKey)

        // switchMap only observes the success source while editProfileRequestSuccess has an active
        // observer, so the user is saved and analytics sent only if the screen observes it.
        editProfileRequestSuccess = Transformations.switchMap(editProfileRequestHandler!!.isSuccessful()) {
            saveProfileChanges(it)
        }
    }

    private fun saveProfileChanges(response: SuccessfulResponse?): LiveData<Event<SuccessfulResponse>> {
        // A null response changes nothing and just returns submitResult as it was.
        response?.let {

            user?.firstName = firstName.value
            user?.lastName = lastName.value
            // The stored user keeps the number in server format, while updateProfile sends the raw
            // field value.
            user?.mobileNumber = BaseAppUtil.convertNumberToServerFormat(mobileNumber.value)
            // For example, "Ana" and "Lee" give "Ana Lee".
            user?.userName = firstName.value + " " + lastName.value
            user?.subscribeForEmail = isViaEmailChecked.value
            user?.subscribeForMobile = isViaSmsChecked.value
            UserService.getInstance().saveUser(user)

            //Track Analytics
            val userPropertiesBuilder = Analytics.UserPropertiesBuilder()
            userPropertiesBuilder.setFirstName(user?.firstName)
            userPropertiesBuilder.setLastName(user?.lastName)
            userPropertiesBuilder.setPhoneNumber(user?.mobileNumber)
            // The edited email is never copied onto user, so this reports the stored emailID.
            userPropertiesBuilder.setEmail(user?.emailID)
            userPropertiesBuilder.setUserID(user?.mobileNumber)
            userPropertiesBuilder.setAllowMarketingEmail(isViaEmailChecked.value)
            userPropertiesBuilder.setAllowMarketingSms(isViaSmsChecked.value)

            TealiumAnalytics.trackUpdateProfile(user?.firstName,
                user?.lastName,
                user?.mobileNumber,
                user?.emailID,
                user?.userId,
                user?.subscribeForEmail,
                user?.subscribeForMobile)

            Analytics.getInstance()?.setUserProperties(userPropertiesBuilder.build())

            // LiveData.setValue must run on the main thread.
            submitResult.value = Event(it)

        }
        return submitResult
    }

    /**
     * Emptiness is checked on trimmed text but length on raw text. So "   " gives
     * MISSING_FIRST_NAME, and a 16-character first name gives INVALID_FIRST_NAME.
     */
    fun checkValidationForAllFields(): Boolean {
        formErrors.clear()

        if (firstName.value.trim().isEmpty()) {
            formErrors.add(MISSING_FIRST_NAME)
        } else if (firstName.value.length > 15) {
            formErrors.add(INVALID_FIRST_NAME)
        }

        if (lastName.value.trim().isEmpty()) {
            formErrors.add(MISSING_LAST_NAME)
        } else if (lastName.value.length > 30) {
            formErrors.add(INVALID_LAST_NAME)
        }

        if (mobileNumber.value.trim().isEmpty()) {
            formErrors.add(MISSING_MOBILE_NO)
        } else if (!KSAUtils.isMobileNumberValid(mobileNumber.value)) {
            formErrors.add(INVALID_MOBILE_NO)
        }

        if (email.value.trim().isEmpty()) {
            formErrors.add(MISSING_EMAIL)
        } else if (EmailMobileValidator.isEmailIdInvalid(email.value)) {
            formErrors.add(INVALID_EMAIL)
        }
        // The save button state mirrors the result, so any error disables it.
        updateSaveButtonEnabled.value = formErrors.isEmpty()
        return formErrors.isEmpty()
    }

    fun updateProfile() {
        userDetails.userId = user?.userId
        userDetails.irwCookie = user?.sessionKey
        userDetails.firstName = firstName.value
        userDetails.lastName = lastName.value
        userDetails.mobileNumber = mobileNumber.value
        userDetails.emailid = email.value
        userDetails.subscribeForEmail = isViaEmailChecked.value
        userDetails.subscribeForMobile = isViaSmsChecked.value
        // Reuses the request built in init, which reads the userDetails object filled just above.
        editProfileRequestHandler?.callApi()
    }
}
