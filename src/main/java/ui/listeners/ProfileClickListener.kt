/*
 * Declares the callbacks a profile page host implements for each menu option. It also nests
 * listener interfaces for feedback dialogs, logs and legal screens, option and reaction taps, and
 * back and sign-up flows. The nested ones are separate types, so implementing ProfileClickListener
 * does not require them.
 */
package ui.listeners

import com.selravik.shared.user.model.Option

interface ProfileClickListener {

    /**
     * Click listeners for different options in Profile Page...
     */
    fun onLoginClick()
    fun onSignUpClick()
    fun onMyOrdersClick()
    fun onFindYourOrderClick()
    fun onAccountSettingsClick()
    fun onPreferredStoreClick()
    fun onAddressBookClick()
    fun onSavedPaymentCardsClick()
    fun onPoliciesAndTermsClick()
    fun onAboutTheAppClick()
    fun onLanguageClick()
    fun onFeedbackClick()
    fun onLogoutClick()
    fun onEditProfileClick()
    fun onDeleteAccountClick()
    fun onChangePasswordClick()


    /**
     * Interface for FeedBack world with DIALOGS
     */
    interface FeedbackFlowListener {
        fun onFeedbackBackBtnClick()
        fun onFeedbackContactUsBtnClick()
        fun onFeedbackContinueBtnClick()
        fun onFeedbackExitBtnClick()
    }

    /**
     *  Interface for handling Logs and Legal Screen Button Clicks
     */
    interface LogsAndLegalListener {
        fun onShareExistingLogsClick()
        fun onStartAndShareCapturedLogsClick()
        fun onProductRecallsClick()
        fun onPrivacyPolicyClick()
    }

    interface OptionClickListener {
        /**
         * option may be null here, while ReactionClickListener always receives one.
         */
        fun onOptionClick(option: Option?, position: Int)
    }

    interface ReactionClickListener {
        fun onReactionClick(option: Option, productPosition: Int)
    }


    interface BackClickListener {
        fun onBackClick()
    }

    interface SignUpFlowListener {
        /**
         * A class implementing both this and BackClickListener satisfies both onBackClick
         * declarations with one method.
         */
        fun onCreateAnAccountClick()
        fun onBackClick()
    }
}
