/*
 * Presenter contract for a loyalty profile screen, extending LivingSituationPresenter with
 * lifecycle calls, marital status handling, validation results, the save action and a
 * preferred-language check.
 */
package app.loyalty;

import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.mivenix.sqc.model.CrmProfile;

import loyalty.profile.LivingSituationPresenter;

public interface LoyaltyProfilePresenter extends LivingSituationPresenter {
    void onStart(int tag, CrmProfile crmProfile);

    void onDestroy();

    void onSignUpFormFieldValidated(LoyaltyAccountRequest updateRequest);

    void onMaritalStatusChange(String maritalStatus);

    void validateLoyatlyProfileData(String maritalStatus);

    void onProfileSaveButtonClick();

    void validateUserForSelectedPrefferedLang(String sSelectedLanguage, String pref_language);
}
