/*
 * Presenter contract for the OTP screen: view setup, pin text changes, and the resend, continue
 * and change-number actions.
 */
package otp;

import app.mvp.base.Presenter;

public interface OtpPresenter extends Presenter {

    void onViewInitialized(String mobileNumberE164, boolean openKeyboardOnPinel, boolean isUserNew);

    void handleTextChange(String pinCode, CharSequence s);

    void onResendClick();

    void onContinueClick();
    
    void onMobileChangeClick();
}
