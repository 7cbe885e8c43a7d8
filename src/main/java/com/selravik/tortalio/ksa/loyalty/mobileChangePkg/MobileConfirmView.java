package com.selravik.tortalio.ksa.loyalty.mobileChangePkg;

import com.selravik.shared.user.model.User;

import app.mvp.base.PresenterView;

/**
 * The mobile confirmation screen: SMS code entry (OTP mode) or new number entry (change mode).
 */
interface MobileConfirmView extends PresenterView {

    void configureViewVisibility(boolean fromHome, User user);

    void enableContinueButton(boolean enabled);

    void enableResendSms(boolean enabled);

    void onOtpRequestDone();

    void smsCodeSubmit(boolean viaUpdateFlow);

    void showCongratulationScreen();

    void launchSmsConfirm();

    void navigateMobileNumberChange();

    void closeScreen();
}
