/*
 * Holds the Compose state for the delete-account screen and sends one delete request through an
 * ApiCall built once at construction around a single UserDetails object. callDeleteUserProfileAPI
 * fills that object with the stored user's email and the typed password, turns on the button
 * spinner and fires the call. Success values reach deleteUserProfileSuccess through
 * handleDeleteResponse, which turns the spinner off and wraps each response in an Event.
 */
package com.selravik.tortalio.ksa.view.profile.view.delete

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import app.checkout.util.Event
import app.user.repository.UserRepository
import com.selravik.network.util.BaseResponse
import com.selravik.shared.user.model.UserDetails
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseViewModel

class DeleteAccountVM(profileRepository: UserRepository) : BaseViewModel() {

    private val deleteResultLiveData = MutableLiveData<Event<BaseResponse>>()
    val password: MutableState<String> = mutableStateOf("")
    /**
     * This same instance is passed to deleteUserProfileRequest below and is later filled in place,
     * never replaced, so the handler never has to be rebuilt.
     */
    private val userDetails = UserDetails()
    val currentPasswordVisible = mutableStateOf(false)
    val isButtonLoading = mutableStateOf(false)
    val passwordFieldError = mutableStateOf("")
    val showDialog = mutableStateOf(false)

    val deleteUserProfileHandler: ApiCall<BaseResponse> =
        profileRepository.deleteUserProfileRequest(userDetails)

    /**
     * switchMap only runs handleDeleteResponse while something observes this LiveData, so the
     * spinner is reset only for an observed screen.
     */
    internal val deleteUserProfileSuccess: LiveData<Event<BaseResponse>> =
        Transformations.switchMap(
            deleteUserProfileHandler.isSuccessful(),
            this::handleDeleteResponse
        )

    /**
     * A null response leaves the spinner and the last result unchanged, but the same
     * deleteResultLiveData is still returned, so switchMap keeps a single source.
     */
    private fun handleDeleteResponse(response: BaseResponse?): LiveData<Event<BaseResponse>> {
        if (response != null) {
            isButtonLoading.value = false
            deleteResultLiveData.value = Event(response)
        }
        return deleteResultLiveData
    }

    /**
     * Both fields must be set before callApi; any earlier password error is cleared first.
     */
    fun callDeleteUserProfileAPI() {
        userDetails.emailid = UserService.getInstance().user.emailID
        userDetails.password = password.value
        isButtonLoading.value = true
        passwordFieldError.value = ""
        deleteUserProfileHandler.callApi()
    }

}
