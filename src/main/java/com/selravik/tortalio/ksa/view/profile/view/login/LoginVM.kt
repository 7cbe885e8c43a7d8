/*
 * Runs email/password login against UserRepository and publishes the outcome as LiveData events.
 * The request handler is built at construction from the loginEmail and loginPassword state
 * holders. Each success emission goes through switchMap into handleLoginResponse. On an
 * authenticated response that method stores the user and session cookies, sends analytics, and
 * only then triggers the wishlist fetch, whose result appears in multipleWishlistsSuccess. The
 * screen is expected to call isLoginInformationValid before sendLoginRequestToServer, which does
 * no validation of its own.
 */
package com.selravik.tortalio.ksa.view.profile.view.login

import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.analytics.AnalyticsHelper
import app.binding.errors.EmailMobileValidator
import app.checkout.util.Event
import app.di3.WishlistRepository
import app.prefs.PreferenceStore
import app.user.repository.UserRepository
import com.selravik.base.util.BaseAppUtil
import com.selravik.tortalio.ksa.view.profile.util.FormErrors
import com.selravik.shared.analytics.Pages
import com.selravik.shared.analytics.TealiumAnalytics
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.cart.CartRequests
import com.selravik.shared.cart.model.MultiWishListResponse
import com.selravik.shared.cart.model.RequestWishlistModel
import com.selravik.shared.user.model.AuthResponse
import com.selravik.shared.user.model.User
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseViewModel
import java.io.IOException
import java.net.URLDecoder
import java.util.HashSet
import logging.Logger

class LoginVM (profileRepository: UserRepository, wishlistRepository: WishlistRepository, private val preferencesHelper: PreferenceStore):

    BaseViewModel() {
    var fromCheckout: Boolean = false
    private val authResponseLiveData = MutableLiveData<Event<AuthResponse>>()
    /**
     * Cleared and refilled on each isLoginInformationValid call. The same instance is returned by
     * getFormErrors, so observers see updates in place.
     */
    private val formErrors = ObservableArrayList<FormErrors>()

    var loginEmail = mutableStateOf("")
    var loginPassword = mutableStateOf("")


    val currentPasswordVisible = mutableStateOf(false)
    val updatePasswordButtonEnabled = mutableStateOf(false)
    val isFailedEarlier = mutableStateOf(false)
    val isButtonClicked = mutableStateOf(false)
    private var passwordVisibleFlag: ObservableBoolean? =ObservableBoolean(false)

    private val wishlistLiveData = MutableLiveData<Event<MultiWishListResponse>>()


    init {
        loginEmail.value=""
        loginPassword.value=""
    }
    val sendUserLoginRequestHandler = profileRepository.sendUserLoginRequest(loginEmail,loginPassword)
    /**
     * Each success emission calls handleLoginResponse, which always returns the same
     * authResponseLiveData, so observers keep one source across emissions.
     */
    internal val sendUserLoginRequestSuccess = sendUserLoginRequestHandler.isSuccessful().switchMap { handleLoginResponse(it) }


    /**
     * Built with an empty request model. It is only fired from handleLoginResponse after an
     * authenticated login.
     */
    private val wishlistRequestHandler = wishlistRepository.getWishlistItems(MutableLiveData<RequestWishlistModel>(RequestWishlistModel("", emptyList())))
    val multipleWishlistsSuccess = wishlistRequestHandler!!.isSuccessful().switchMap { postWishlistResponse(it) }

    /**
     * A null response posts nothing and returns the existing LiveData unchanged. postValue
     * delivers on the main thread later, so it can be called from a background thread.
     */
    private fun postWishlistResponse(baseResponse: MultiWishListResponse?): LiveData<Event<MultiWishListResponse>> {
        baseResponse?.let {
            wishlistLiveData.postValue(Event(it))
        }
        return wishlistLiveData
    }


    /**
     * A null response leaves authResponseLiveData untouched. A failed auth clears the password
     * field but still emits the event, so the screen can show the error. setValue is used here, so
     * this must run on the main thread.
     */
    private fun handleLoginResponse(response: AuthResponse?): LiveData<Event<AuthResponse>> {

        response?.let {
            if (it.isAuthSuccessful) {
                val user = User()
                if (it.profile != null && it.profile.sessionContext != null) {
                    user.setSessionContext(it.profile.sessionContext)
                    user.emailID = it.profile.sessionContext.emailAddress
                }

                if (it.profile != null && it.profile.customer != null) {
                    user.customer = it.profile.customer
                }
                // The same cookie string is stored as the user's session key and as the only entry
                // in the saved server headers.
                user.sessionKey = (it.responseHeaders.cookies)
                val cookies = HashSet<String>()
                cookies.add(it.responseHeaders.cookies)
                preferencesHelper!!.serverHeaders = cookies
                if (it.profile != null && it.profile.customer != null) {
                    user.subscribeForEmail = it.profile.customer.subscribeForEmail
                    user.subscribeForMobile = it.profile.customer.subscribeForMobile
                }
                // An IOException is only logged, so analytics, the wishlist call and the auth
                // event still go out even if the user was not saved.
                try {
                    UserService.getInstance().saveUser(user)
                } catch (e: IOException) {
                    Logger.e(
                        e,
                        "Saving user data during login failed"
                    )
                }

                // Set user ID for analytics
                AnalyticsHelper.setUserIdProperty(UserService.getInstance().user.userId)
                //set type of login
                AnalyticsHelper.loginType("email")
                TealiumAnalytics.trackLogin(
                    user.firstName,
                    user.lastName,
                    BaseAppUtil.convertNumberToServerFormat(user.mobileNumber),
                    user.emailID,
                    user.userId
                )

                AnalyticsTracker.trackLoginLogout(
                    user.firstName,
                    user.lastName,
                    BaseAppUtil.convertNumberToServerFormat(user.mobileNumber),
                    URLDecoder.decode(user.emailID, "UTF-8"),
                    Pages.LOGIN.value,
                    true
                )
                AnalyticsTracker.trackUser(CartRequests.getIrwId(), user)
                wishlistRequestHandler.callApi()
                app.analytics.AnalyticsTracker.trackLogin()
            } else {
                loginPassword.value=""
            }

            authResponseLiveData.value =
                Event(it)
        }

        return authResponseLiveData
    }

    fun isLoginInformationValid(): Boolean {
        // Worked example: password "" and email "  " give [MISSING_PASSWORD, MISSING_EMAIL] and
        // return false. The format check only runs when the trimmed email is non-empty, and it is
        // given the untrimmed value.
        formErrors.clear()
        //password
        if (loginPassword.value.isNullOrEmpty()) {
            formErrors.add(FormErrors.MISSING_PASSWORD)
        }
        //Email
        if (loginEmail.value.trim().isNullOrEmpty()) {
            formErrors.add(FormErrors.MISSING_EMAIL)
        } else if (EmailMobileValidator.isEmailIdInvalid(loginEmail.value)) {
            formErrors.add(FormErrors.INVALID_EMAIL)
        }
        // Keeps the button's enabled state in step with the validation result.
        updatePasswordButtonEnabled.value =(formErrors.isEmpty())
        return  formErrors.isEmpty()
    }

    fun getFormErrors(): ObservableArrayList<FormErrors> {
        return formErrors
    }

    /**
     * Fires the request already bound to the current email and password states. The result arrives
     * through sendUserLoginRequestSuccess, not as a return value.
     */
    fun sendLoginRequestToServer(){
        sendUserLoginRequestHandler.callApi()
    }
}
