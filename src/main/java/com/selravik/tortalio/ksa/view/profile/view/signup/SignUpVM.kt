/*
 * Backs a sign-up form held in Compose state: it validates the input, copies it into a shared
 * UserDetails and sends the sign-up request. On a successful reply with a user id, it stores the
 * user, session cookie and server headers, fires analytics events and starts a wishlist fetch. Two
 * request handlers are built in init, and each success stream is switchMapped into a private
 * LiveData that the screen observes. Field errors go to formErrors during local validation, while
 * apiFormErrors is filled only through addFormError and clearFormErrors.
 */
package com.selravik.tortalio.ksa.view.profile.view.signup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import app.api.ApiCall
import app.checkout.util.Event
import app.di3.WishlistRepository
import app.prefs.PreferenceStore
import app.user.repository.UserRepository

import app.analytics.AnalyticsHelper

import com.selravik.base.util.BaseAppUtil
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.view.profile.util.FormErrors
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.selravik.shared.analytics.TealiumAnalytics
import com.selravik.shared.cart.CartRequests
import com.selravik.shared.cart.model.MultiWishListResponse
import com.selravik.shared.cart.model.RequestWishlistModel
import com.selravik.shared.user.model.SignUpResponse
import com.selravik.shared.user.model.User
import com.selravik.shared.user.model.UserDetails
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseViewModel

import logging.Logger
import app.analytics.Analytics

import java.io.IOException
import java.util.regex.Pattern

class SignUpVM(
    profileRepository: UserRepository, wishlistRepository: WishlistRepository,
    private val preferencesHelper: PreferenceStore
) : BaseViewModel() {
    /**
     * Wrapped in Event so each result is delivered once per sign-up reply, not again to a new
     * observer.
     */
    private val signUpResult = MutableLiveData<Event<SignUpResponse>>()
    private val userDetailsData = MutableLiveData<UserDetails>()
    val userDetails: LiveData<UserDetails> = userDetailsData
    val isPrivacyPolicyChecked: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Written only by isSignUpDataValid, which clears it on every call, so it always holds the
     * errors from the latest check.
     */
    val formErrors = ObservableArrayList<FormErrors>()
    /**
     * A separate list from formErrors, exposed read-only as apiFormErrors and changed only by
     * addFormError and clearFormErrors.
     */
    private val formErrorsState: SnapshotStateList<FormErrors> = mutableStateListOf()
    val apiFormErrors: List<FormErrors> = formErrorsState
    val finishButtonEnabled: MutableState<Boolean> = mutableStateOf(false)
    val userFName = mutableStateOf("")
    val userLName = mutableStateOf("")
    val userMob = mutableStateOf("")
    val userEmail = mutableStateOf("")
    val userPwd = mutableStateOf("")
    val isFailedEarlier = mutableStateOf(false)
    val isFailedEarlierMob = mutableStateOf(false)
    val isButtonClicked = mutableStateOf(false)
    val currentPasswordVisible = mutableStateOf(false)
    val isNewPasswordFocused = mutableStateOf(false)
    val isLowercaseRegexValid = mutableStateOf(false)
    val isUppercaseRegexValid = mutableStateOf(false)
    val isNumberOrSpecialCharacterRegexValid = mutableStateOf(false)
    val isIdenticalCharacterRegexValid = mutableStateOf(false)
    val isPasswordLimitValid = mutableStateOf(false)
    val isViaEmailChecked = mutableStateOf(true)
    val isViaSmsChecked = mutableStateOf(true)
    private val multipleWishlistsResult = MutableLiveData<Event<MultiWishListResponse>>()
    val sendUserSignUpRequestHandler: ApiCall<SignUpResponse>
    val sendUserSignUpRequestSuccess: LiveData<Event<SignUpResponse>>
    private var wishlistRequestHandler: ApiCall<MultiWishListResponse>
    val multipleWishlistsSuccess: LiveData<Event<MultiWishListResponse>>
    /**
     * A null response posts nothing, and the same LiveData is returned each time, so switchMap
     * keeps one source.
     */
    private fun postWishlistResponse(baseResponse: MultiWishListResponse?): LiveData<Event<MultiWishListResponse>> {
        if (baseResponse != null) {
            multipleWishlistsResult.postValue(Event(baseResponse))
        }
        return multipleWishlistsResult
    }

    /**
     * A null response returns signUpResult without change and leaves isLoading set.
     */
    private fun handleSignUpSuccess(signupResponse: SignUpResponse?): LiveData<Event<SignUpResponse>> {
        if (signupResponse != null) {
            isLoading.set(false)
            // A reply without userId still emits signUpResult below, but no user is saved and no
            // wishlist fetch starts.
            if (signupResponse.userId != null) {
                val user = User()
                // The !! calls rely on init having posted a UserDetails, and on the fields copied
                // in sendSignUpRequestToServer.
                user.name =
                    userDetails.getValue()!!.firstName + " " + userDetails.getValue()!!.lastName
                user.emailID = userDetails.getValue()!!.emailid
                user.firstName = userDetails.getValue()!!.firstName
                user.lastName = userDetails.getValue()!!.lastName
                user.userName =
                    userDetails.getValue()!!.firstName + " " + userDetails.getValue()!!.lastName
                user.userId = signupResponse.userId
                user.sessionKey = signupResponse.responseHeaders.cookies
                // The headers are replaced by a set holding only this reply's cookie string, which
                // is also used as the session key.
                val serverHeaders = HashSet<String>()
                serverHeaders.add(signupResponse.responseHeaders.cookies)
                preferencesHelper.serverHeaders = serverHeaders
                user.mobileNumber =
                    BaseAppUtil.convertNumberToServerFormat(userDetails.getValue()!!.mobileNumber)
                user.subscribeForEmail = isViaEmailChecked.value
                user.subscribeForMobile = isViaSmsChecked.value
                // If saveUser throws IOException, the analytics calls and the wishlist fetch below
                // are skipped, but the result is still emitted after the catch.
                try {
                    UserService.getInstance().saveUser(user)
                    AnalyticsHelper.setUserIdProperty(user.userId)
                    AnalyticsHelper.signupType("email")
                    TealiumAnalytics.trackSignUP(
                        user.firstName, user.lastName, user.mobileNumber,
                        user.emailID, user.userId, user.subscribeForEmail,
                        user.subscribeForMobile
                    )
                    AnalyticsTracker.trackSignup(
                        user.firstName, user.lastName,
                        user.mobileNumber, user.emailID, user.subscribeForEmail,
                        user.subscribeForMobile, Pages.SIGN_UP.value
                    )
                    AnalyticsTracker.trackUser(CartRequests.getIrwId(), user)
                    wishlistRequestHandler.callApi()
                    Analytics.trackSignUp()
                } catch (exception: IOException) {
                    Logger.e(exception, "Save user data failed")
                }
            }
            // Set with value, not postValue, so this runs on the main thread when the switchMap
            // calls it.
            signUpResult.value = Event(signupResponse)
        }
        return signUpResult
    }

    fun addFormError(formError: FormErrors) {
        formErrorsState.add(formError)
    }

    /**
     * Does nothing until the posted UserDetails has arrived. Names, mobile and email are trimmed
     * before the empty check, but the password is not, so a password of three spaces counts as
     * filled.
     */
    fun enableFinishButton() {
        if (userDetails.value != null) {
            finishButtonEnabled.value =
                !userFName.value.trim().isEmpty() && !userLName.value.trim().isEmpty() &&
                        !userMob.value.trim().isEmpty() && !userEmail.value.trim().isEmpty() && !userPwd.value.isEmpty() && isPrivacyPolicyChecked.value
        }
    }

    /**
     * Checks every field and does not stop at the first failure, so several errors can be listed
     * together.
     */
    fun isSignUpDataValid(): Boolean
        {
            formErrors.clear()
            if (userFName.value.trim().isEmpty()) {
                // The finish button is turned off here only for missing names. Other errors leave
                // it as it was.
                finishButtonEnabled.value = false
                formErrors.add(FormErrors.MISSING_FIRST_NAME)
            } else if (userFName.value.length > 15) {
                formErrors.add(FormErrors.INVALID_FIRST_NAME)
            }
            if (userLName.value.trim().isEmpty()) {
                finishButtonEnabled.value = false
                formErrors.add(FormErrors.MISSING_LAST_NAME)
            } else if (userLName.value.length > 30) {
                formErrors.add(FormErrors.INVALID_LAST_NAME)
            }
            if (userMob.value.trim().isEmpty()) {
                formErrors.add(FormErrors.MISSING_MOBILE_NUM)
            } else if (!KSAUtils.isMobileNumberValid(userMob.value.trim())) {
                formErrors.add(FormErrors.INVALID_MOBILE_NUM)
            }
            if (userEmail.value.trim().isEmpty()) {
                formErrors.add(FormErrors.MISSING_EMAIL)
            } else if (!KSAUtils.isEmailIdValid(userEmail.value.trim())) {
                formErrors.add(FormErrors.INVALID_EMAIL)
            }
            // Per-rule password feedback shown while typing
            if (!userPwd.value.isEmpty()) {
                // Each rule is shown with its own flag. For example, "Passw0rd" sets all five to
                // true: lowercase, uppercase, a digit, no run of three equal characters, and a
                // length of 8.
                isLowercaseRegexValid.value =
                    Pattern.compile("(.*[a-z].*)").matcher(userPwd.value).matches()
                isUppercaseRegexValid.value =
                    Pattern.compile("(.*[A-Z].*)").matcher(userPwd.value).matches()
                isNumberOrSpecialCharacterRegexValid.value =
                    Pattern.compile("(.*[-!@#\$%^&_()+=*0-9].*)").matcher(userPwd.value).matches()
                // The regex finds any character repeated three times in a row, and the result is
                // negated. So "abccc1" sets this flag to false.
                isIdenticalCharacterRegexValid.value =
                    !Pattern.compile(".*(.)\\1\\1.*").matcher(userPwd.value).matches()
                // Accepts lengths 8 to 20 inclusive, so 21 characters fails.
                isPasswordLimitValid.value =
                    userPwd.value.length >= 8 && userPwd.value.length < 21
            } else {
                isLowercaseRegexValid.value = false
                isUppercaseRegexValid.value = false
                isNumberOrSpecialCharacterRegexValid.value = false
                isIdenticalCharacterRegexValid.value = false
                isPasswordLimitValid.value = false
            }
            if (userPwd.value.isEmpty()) {
                formErrors.add(FormErrors.MISSING_PASSWORD)
            } else if (!KSAUtils.isPasswordValid(userPwd.value)) {
                formErrors.add(FormErrors.INVALID_NEW_PASSWORD)
            }
            // Only a fully valid form gets the finish button check.
            if (formErrors.isEmpty()) {
                enableFinishButton()
            }
            return formErrors.isEmpty()
        }

    /**
     * The form values are copied only while the finish button is enabled. The trimmed values go
     * into the same UserDetails object that userDetails holds, which the sign-up handler was given
     * in init.
     */
    fun sendSignUpRequestToServer() {
        if (finishButtonEnabled.value) {
            // The safe calls mean nothing is copied if the posted UserDetails has not arrived yet.
            userDetailsData.value?.emailid = userEmail.value.trim()
            userDetailsData.value?.firstName = userFName.value.trim()
            userDetailsData.value?.lastName = userLName.value.trim()
            userDetailsData.value?.password = userPwd.value
            userDetailsData.value?.mobileNumber = userMob.value.trim()
            userDetailsData.value?.subscribeForEmail = isViaEmailChecked.value
            userDetailsData.value?.subscribeForMobile = isViaSmsChecked.value
        }
        // The request is sent whether or not the copy above ran. isLoading is cleared in
        // handleSignUpSuccess.
        sendUserSignUpRequestHandler.callApi()
        isLoading.set(true)
    }

    private fun postUserDetails(details: UserDetails) {
        userDetailsData.postValue(details)
    }

    fun clearFormErrors() {
        formErrorsState.clear()
    }

    init {
        isPrivacyPolicyChecked.value = false
        // postValue sets the value later, on the main thread, so userDetails.value can still be
        // null right after construction.
        postUserDetails(UserDetails())
        // The handler gets the LiveData itself, not a copy of its current value.
        sendUserSignUpRequestHandler = profileRepository.sendUserSignUpRequest(userDetails)
        // Each successful reply runs handleSignUpSuccess, which saves the user and emits the
        // one-shot result.
        sendUserSignUpRequestSuccess = sendUserSignUpRequestHandler.isSuccessful().switchMap {
            handleSignUpSuccess(
                it
            )
        }
        // Built with a fixed request model. It is triggered only from handleSignUpSuccess after a
        // user is saved.
        wishlistRequestHandler = wishlistRepository.getWishlistItems(
            MutableLiveData(
                RequestWishlistModel("", emptyList())
            )
        )
        multipleWishlistsSuccess = wishlistRequestHandler.isSuccessful().switchMap {
            postWishlistResponse(
                it
            )
        }
    }
}
