/*
 * View contract for a loyalty profile screen, extending LivingSituationPresenterView. Its methods
 * let a presenter build a form from CustomerAttribute entries, with one add method per control
 * type, and add or remove child and anniversary sections. They also mark and clear field errors,
 * scroll to an error, show messages, and move to the OTP screen or the email-token screen, or
 * close.
 */
package app.loyalty;

import com.selravik.checkout.loyalty.CustomerAttribute;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;

import loyalty.profile.LivingSituationPresenterView;

public interface LoyaltyProfileView extends LivingSituationPresenterView {
    void onSignUpDataCreated(LoyaltyAccountRequest updateRequest, CustomerAttribute labelAttribute);



    void showEmailTokenScreen();

    void hideRootView();

    void setUpForm();

    void removeChildSelectionView();

    void removeAnniversarySelectionView();

    void addChildSelectionView(CustomerAttribute attribute, String dependantValue);

    void addControlTypeToggle(CustomerAttribute attribute, String dependantValue);

    void addControlTypeDateChooser(int minAge, CustomerAttribute attribute, String dependantValue);

    void addControlTypeDropDown(int position, CustomerAttribute attribute, String dependantValue);

    void addControlTypeLabel(CustomerAttribute attribute, String preFillValue);

    void addControlTypeInput(CustomerAttribute attribute, String preFillValue);

    void addControlTypePassword(CustomerAttribute attribute, String preFillValue);

    void addControlTypeConfirmPassword(CustomerAttribute attribute, String preFillValue);

    void addControlTypeRadioButton(CustomerAttribute attribute, String tag);





    void showOtpScreen(boolean isSocialLogin);

    void showToast(int messageId);

    /**
     * Errors inside a child section are addressed by the child's index and the field's index in
     * the form, and each set call has a matching remove call.
     */
    void setChildFormFieldError(int childIndex, int viewInFormIndex);

    void removeChildFormFieldError(int childIndex, int viewInFormIndex);

    void setChildNameErrorLabel(int childIndex, int viewInFormIndex);

    void removeChildNameErrorLabel(int childIndex, int viewInFormIndex);

    void hasSignUpError(boolean isMobileErrorVisible);

    void profileDataValidated();

    void scrollToErrorField(int viewIndex);

    void closeScreen();

    void onAttributeDownloadComplete();

    void prefLangMismatchProfile(String sSelectedLanguage, String sCountryPrefLang);

}
