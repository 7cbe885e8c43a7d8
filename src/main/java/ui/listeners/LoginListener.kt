package ui.listeners

/**
 * Callbacks for the two ways out of login: signed in, or continuing as a guest.
 */
interface LoginListener {

    /**
     * Called when login succeeds
     */
    fun onSuccessfulLogin()

    /**
     * When guest is selected YES....
     */
    fun onContinueAsGuestClick()

}
