/*
 * Holds what an About screen displays: fixed build and version strings, URIs and login status read
 * from app-wide singletons, log-capture and debug flags, and Compose state for an installation ID,
 * a trace ID and a TealiumTrace stage. Values taken from singletons are read once, when the view
 * model is built.
 */
package com.selravik.tortalio.ksa.view.profile.view.about

import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableBoolean
import com.selravik.base.AppConfigManager
import com.selravik.tortalio.ksa.utils.DeviceLogSharer
import com.selravik.shared.SharedAppContext
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseViewModel
import java.util.Calendar

class AboutAppVM : BaseViewModel() {
    val buildNumber = "002_home_screen"
    val versionNumber = "3.9.9 (137)"
    val firebaseInstallationID = mutableStateOf("")
    val traceId = mutableStateOf("")
    val tealiumTraceState = mutableStateOf(TealiumTrace.DEFAULT)

    enum class TealiumTrace {
        DEFAULT,
        VISIBLE,
        ENTERED
    }

    /**
     * This is evaluated once, so a login or logout after construction does not change it.
     */
    val userDetails = if (UserService.getInstance().user.isLoggedIn) {
        "Logged In User - IRW ID :" + UserService.getInstance().user.userId
    } else {
        "Guest User"
    }

    val checkoutURL: String = AppConfigManager.getInstance().checkoutPhase2Uri
    val awsURL: String = AppConfigManager.getInstance().serverUri
    val configURL: String = SharedAppContext.getInstance().configBaseUri
    /**
     * This copies the running flag at construction and does not follow DeviceLogSharer afterwards.
     */
    val isLogCaptureProcessRunning = ObservableBoolean(DeviceLogSharer.getInstance().isProcessRunning)
    val isDebugBuild = ObservableBoolean(false)
    val prodVersionNumber = "3.9.9"
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
}
