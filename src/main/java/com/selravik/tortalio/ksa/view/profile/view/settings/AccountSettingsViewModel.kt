/*
 * Empty view model that supplies AccountSettingsFragment's required type argument.
 */
package com.selravik.tortalio.ksa.view.profile.view.settings

import com.tortalio.api.base.BaseViewModel

class AccountSettingsViewModel :
    BaseViewModel() {

}
