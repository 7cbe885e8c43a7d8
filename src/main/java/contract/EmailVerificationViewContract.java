package contract;

import membership.views.ScreenView;

/**
 * The e-mail verification screen as its presenter drives it.
 */
public interface EmailVerificationViewContract extends ScreenView {

	void launchAppStartUp();

	void launchFamilyAppStartUp();

	void showCongratulationScreen();

	void broadcastEmailVerified(boolean isVerified);
}
