package onboarding;

import app.loyalty.email.ResendEmailPresenter;

/**
 * Presenter of the e-mail confirmation / congratulation step of the loyalty sign-up.
 */
public interface OnboardingPresenter extends ResendEmailPresenter {

    void onGetStartedClicked();

    void onEmailConfirmationDoneClicked();

    void onViewInitialised(int type);
}
