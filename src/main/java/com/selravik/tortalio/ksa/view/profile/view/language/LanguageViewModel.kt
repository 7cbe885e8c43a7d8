/*
 * Loads the configured language list and preselects the entry whose value matches the app's
 * current language code, flagging whether any match was found so the screen can mark the active
 * choice.
 */
package com.selravik.tortalio.ksa.view.profile.view.language

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.selravik.base.AppConfigManager
import com.selravik.base.config.model.Language
import com.tortalio.api.base.BaseViewModel

class LanguageViewModel : BaseViewModel() {
    val languageList : List<Language>? = AppConfigManager.getInstance().languages

    var selectedLanguage : Language by mutableStateOf(Language())
    val isLanguageSelected = mutableStateOf(false)

    /**
     * The match ignores case. If several entries match, the last one wins. If none match, or the
     * list is null, selectedLanguage stays a blank Language() and isLanguageSelected stays false.
     */
    init {
        languageList?.let {
            for(lang in languageList) {
                if (AppConfigManager.getInstance().languageCode.equals(lang.value,true)) {
                    selectedLanguage = lang
                    isLanguageSelected.value = true
                }
            }
        }
    }
}
