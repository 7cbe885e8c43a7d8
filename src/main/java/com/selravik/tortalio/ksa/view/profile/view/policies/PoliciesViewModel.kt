/*
 * Builds screen state as private fields that are set once when the view model is constructed: a
 * user label from UserService's login state, URIs from AppConfigManager and SharedAppContext, a
 * snapshot of DeviceLogSharer's running flag, and the current year. Changes to login state or
 * configuration after construction are not reflected.
 */
package com.selravik.tortalio.ksa.view.profile.view.policies

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableBoolean
import com.selravik.base.AppConfigManager
import com.selravik.tortalio.ksa.utils.DeviceLogSharer
import com.selravik.shared.SharedAppContext
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseViewModel
import java.util.Calendar

class PoliciesViewModel : BaseViewModel() {

    private var screenName: String = "002_home_screen"

    private var appVersion: String = "3.9.9 (137)"
    private var inputState: MutableState<String> = mutableStateOf("")

    /**
     * For a logged-in user with userId 42 this gives "Logged In User - IRW ID :42", with no space
     * after the colon.
     */
    private var userLabel = if (UserService.getInstance().user.isLoggedIn)
        "Logged In User - IRW ID :" + UserService.getInstance().user.userId else "Guest User"

    private var checkoutPhase2Uri: String = AppConfigManager.getInstance().checkoutPhase2Uri

    private var serverUri: String = AppConfigManager.getInstance().serverUri

    private var configBaseUri: String = SharedAppContext.getInstance().configBaseUri

    /**
     * Copies the boolean once at construction and does not follow later changes to
     * isProcessRunning.
     */
    private var processRunning: ObservableBoolean =
        ObservableBoolean(DeviceLogSharer.getInstance().isProcessRunning)

    private var loading4: ObservableBoolean = ObservableBoolean(false)

    private var versionName: String = "3.9.9"

    /**
     * Uses the default time zone and is fixed at construction, so it does not change across a year
     * boundary while the view model lives.
     */
    private var currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)

}
