package ui.listeners

/**
 * Host callbacks for the language flow, fired on success or on dismissal.
 */
interface LanguageUpdateListener {

    /**
     *   Update UI when Language Change API Call is Success
     */
    fun onSuccessfulUpdateLanguage()

    /**
     *   Update UI when Dismiss View from Host Activity when User Clicks Language Option
     */
    fun onDismissUpdateLanguageScreen()

}
