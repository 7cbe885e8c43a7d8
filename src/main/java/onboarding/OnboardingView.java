package onboarding;

import app.loyalty.email.ResendEmailView;

/**
 * The e-mail confirmation / congratulation step of the loyalty sign-up.
 */
public interface OnboardingView extends ResendEmailView {

    void navigateForStart();

    void setResultAndClose();

    void showCongratulationView();

    void showEmailConfirmationView(String emailID);
}
