package ui.listeners

/**
 * Single callback, fired once the change password call succeeds.
 */
interface PasswordUpdateListener {

    /**
     *   Update UI when Change Password API Call is Success
     */
    fun onSuccessfulUpdatePassword(
    )

}
