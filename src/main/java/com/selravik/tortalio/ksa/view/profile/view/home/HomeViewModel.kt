/*
 * Exposes home-screen state read from shared singletons: a login check that queries UserService on
 * each call, plus a user and store name captured once when the view model is built.
 */
package com.selravik.tortalio.ksa.view.profile.view.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.selravik.base.AppConfigManager
import com.selravik.shared.user.model.User
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseViewModel

class HomeViewModel  : BaseViewModel() {
    public fun isUserLoggedIn() : Boolean = UserService.getInstance().user.isLoggedIn
    /**
     * Read once at construction, so a later login or logout in UserService is not reflected here,
     * unlike isUserLoggedIn().
     */
    var user: User? = UserService.getInstance().user
    val mStoreName: MutableState<String> = mutableStateOf(AppConfigManager.getInstance().favStoreName)

}
