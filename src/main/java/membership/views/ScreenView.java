package membership.views;

import app.mvp.base.PresenterView;

/**
 * Base contract for presenter-driven screens: closing, success feedback and validation errors.
 * Screen-specific interfaces such as MembershipView build on it.
 */
public interface ScreenView extends PresenterView {

	/**
	 * Close the screen
	 */
	public void closeScreen();

	/**
	 * 
	 * @param messageFor
	 *            the message ID
	 * @param replacedId
	 *            the values put into the message
	 */
	public void setSuccessToastMsgId(int messageFor, final String... replacedId);

	/**
	 * Set successful action
	 * 
	 * @param isSuccessful
	 *            the action that succeeded
	 */
	public void setSuccessfulAction(String isSuccessful);

	/**
	 * Shows Toast with a formatted message
	 */
	public void showFormattedToast();

	/**
	 * Show validation toast based on the validationStatus.
	 * 
	 * @param validationStatus
	 */
	public void showValidationError(boolean validationStatus);

}
