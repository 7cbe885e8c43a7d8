/*
 * Declares what a presenter can call on the redemption PIN screen: a label, a move to each of four
 * PIN fields, continue-button state with the PIN, navigation, login, logout and sign-up errors.
 */
package oc;

import app.mvp.base.PresenterView;

/**
 * The redemption PIN screen as its presenter drives it.
 */
public interface RedemptionPinView extends PresenterView {

    void setLabel(String label);

    void moveToPin1();

    void moveToPin2();

    void moveToPin3();

    void moveToPin4();

    void enableContinueButton(boolean enableState, String pinCode);

    void launchNextScreen(int nextScreen);

    void doLbmLogin(String userName, String password);

    void closeRedemptionPinScreen();

    void hasSignUpError(boolean hasError);

    void goBackToForm();

    void performLogout();

    void showIrwSignUpError();
}
