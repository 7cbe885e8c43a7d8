/*
 * Runs the loyalty personal-info form, both for signing up and for editing an existing profile.
 * onStart fetches attribute definitions (request 2001) through LoyaltyRepository, or reuses ones
 * already cached. Each 1012 result whose address list is non-null then builds the form through
 * createSignUpform, which fills each attribute's value and asks the view for one control per
 * attribute. On save, values edited in place in attributesResponse are turned into UserDetails and
 * a LoyaltyAccountRequest. In edit mode the request goes to updateProfile (2028); on success the
 * local user is updated and the profile is re-synced (2004). Outside edit mode the request is
 * handed back to the view.
 */
package com.selravik.tortalio.ksa.loyalty.personalInfo;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selravik.base.AppConfigManager;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.checkout.LocationDataResponse;
import com.selravik.checkout.UserProfileResponse;
import com.selravik.checkout.loyalty.AttributesResponse;
import com.selravik.checkout.loyalty.CustomerAttribute;
import com.selravik.checkout.loyalty.LoyaltyCodeResponse;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpAttributes;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.store.model.StoreList;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.model.UserDetails;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.loyalty.services.ServiceFailure;
import com.mivenix.mcommerce.service.MCommerceService;
import com.mivenix.sqc.model.CrmProfile;

import loyalty.profile.LivingSituationPresenterImpl;
import logging.Logger;
import cache.LoyaltyCache;
import app.loyalty.LoyaltyDataSource;
import app.loyalty.LoyaltyProfilePresenter;
import app.loyalty.LoyaltyProfileView;
import app.loyalty.LoyaltyRepository;
import app.mvp.base.PresenterView;
import app.loyalty.signup.ProfileUpdateManager;
import app.loyalty.signup.ProfileUpdateResponse;
import app.store2.StoreCache;
import app.store2.StoreRepository;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.net.HttpURLConnection;

/**
 * Presenter for the Personal Info screen
 */
public class PersonalInfoPresenter extends LivingSituationPresenterImpl implements LoyaltyProfilePresenter {

    /**
     * Fixed at construction. 1 makes resolveAttributeValue read the CRM profile and adds the
     * password fields; 3 shows email as a read-only label; other values read the stored user.
     */
    private int flowType;
    private final UserService userService;
    private final AppConfigManager appConfig;
    private final LoyaltyDataSource api;
    private LocationDataResponse locationData;
    private AttributesResponse attributesResponse;
    /**
     * Created lazily by onStart and reused for every attributes request.
     */
    private ServiceCallback<AttributesResponse> attributesCallback;
    /**
     * Loyalty code saved from a successful update response and checked when the following profile
     * sync (2004) succeeds, so it must be set before that sync completes.
     */
    private String signUpErrorCode;
    /**
     * Built from the form by onProfileSaveButtonClick or validateLoyatlyProfileData; read by
     * signUpCallback, saveLoyaltyProfile and the sign-up request.
     */
    private UserDetails userDetails;
    private final LoyaltyCustomerProfile loyaltyProfile;
    /**
     * Set by onStart and cleared at the end of createSignUpform, so later form builds without a
     * new onStart fall back to the attribute values.
     */
    private CrmProfile crmProfile;

    /**
     * True when onStart gets category 2; it selects which form sections are shown and whether
     * saving updates the profile or builds a sign-up request.
     */
    protected boolean profileEditMode;
    private LoyaltyProfileView profileView;
    /**
     * Reset on each save; becomes true when a logged-in user's first name, last name, mobile or
     * email differs from the form, and is sent as the edit-required flag.
     */
    private boolean dataChanged;

    /**
     * Receives the profile update result (request 2028); busy state is cleared first so every path
     * below leaves the view usable.
     */
    private final ServiceCallback<ProfileUpdateResponse> signUpCallback = new ServiceCallback<ProfileUpdateResponse>() {
        @Override
        public void done(ProfileUpdateResponse result, AppError error, Exception exception) {
            profileView.setBackPressState(false);
            profileView.showProgress(false);
            profileView.notifyApiHit(false, -1);
            Logger.d(new Gson().toJson(result));
            // Any transport error or exception falls to the generic error message at the end.
            if (error == null && exception == null) {
                // A missing or unsuccessful sign-up part stops here; the failure is recorded and
                // the view flagged only when a first error entry exists, otherwise it returns
                // silently.
                if (result == null || result.getSignUpResponse() == null || !result.getSignUpResponse().isSuccessful()) {
                    if (result != null && result.getSignUpResponse() != null && result.getSignUpResponse().getError() != null && !result.getSignUpResponse().getError().isEmpty() && result.getSignUpResponse().getError().get(0) != null) {
                        LoyaltyService.getInstance().setApiErrorExceptionWrapper(new ServiceFailure(result.getSignUpResponse().getError(), error, exception));
                        profileView.hasSignUpError(true);
                    }
                    return;
                }

                Logger.d("here User Edit Personal Details Successfully  " + result);
                Logger.d("here new values saved in User object : firstName : " + userDetails.getFirstName()
                        + "  lastName : " + userDetails.getLastName() + "  mobile number :: "
                        + userDetails.getMobileNumber() + " email id :  " + Uri.decode(userDetails.getEmailid()));
                // Works on a copy of the current user, then saves it; e.g. first "Sam" and last
                // "Lee" give the user name "Sam Lee". Date of birth and gender fall back to ""
                // when no attribute holds a value.
                User user = new User(UserService.getInstance().getUser());
                user.setFirstName(userDetails.getFirstName());
                user.setLastName(userDetails.getLastName());
                user.setMobileNumber(userDetails.getMobileNumber());
                user.setEmailID(Uri.decode(userDetails.getEmailid()));
                user.setUserName(userDetails.getFirstName() + " " + userDetails.getLastName());

                user.setDob(getValueById("2100000004"));
                user.setGender(getValueById("MLPAI00012"));

                // A failed save is only logged; the loyalty part below is still handled.
                try {
                    UserService.getInstance().saveUser(user);
                } catch (IOException e) {
                    Logger.e(e);
                }

                LoyaltyCodeResponse loyaltyResponse = result.getLoyaltySignUpResponse();
                // On HTTP 200 the favourite store is updated, the profile is re-synced and the
                // loyalty code is kept for the 2004 handler; otherwise a recognised code opens a
                // token or OTP screen, and any other code shows the partial-update alert.
                if (loyaltyResponse != null && loyaltyResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    String updatedFavoriteStore = getValueById("MLPAI00016");
                    if (!TextUtils.isEmpty(updatedFavoriteStore))
                        updateStoreChange(updatedFavoriteStore);
                    refreshUserProfile();//To refresh user profile
                    signUpErrorCode = loyaltyResponse.getLoyaltyResponseCode();
                } else if (!handleLoyaltyErrorCode(loyaltyResponse != null ? loyaltyResponse.getLoyaltyResponseCode() : null)) {
                    profileView.showErrorMessage(R.string.error_title, R.string.partial_update_alert_message);
                }
            } else {
                profileView.showErrorMessage(R.string.error_title, R.string.common_error);
            }
        }
    };

    /**
     * Receives the profile sync (2004); the same id is passed to handleResultForApi so a success
     * lands in the 2004 case of handleApiSuccess.
     */
    private final ServiceCallback<UserProfileResponse> profileCallback = new ServiceCallback<UserProfileResponse>() {
        @Override
        public void done(UserProfileResponse result, AppError mError, Exception mException) {
            profileView.showProgress(false);
            profileView.notifyApiHit(false, -1);
            handleResultForApi(2004, profileView, result);
        }
    };

    /**
     * loyaltyProfile may be null; getDefaultValue checks for that before use.
     */
    PersonalInfoPresenter(int flowType) {
        this.flowType = flowType;
        userService = UserService.getInstance();
        appConfig = AppConfigManager.getInstance();
        api = new LoyaltyRepository();
        loyaltyProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
    }

    /**
     * Picks the value shown for an attribute. In flow 1 the password id returns the built password
     * when userDetails exists. With a CRM profile, four ids map to CRM fields and other ids keep
     * the passed value. Without one, null becomes "". Other flows read the four ids from the
     * stored user and return "" for anything else.
     */
    private String resolveAttributeValue(final String attributeId, String attributeValue) {
        if (flowType == 1) {
            Logger.d("here attributeValue : " + attributeValue);
            if (userDetails != null && "passwordId".equals(attributeId)) {
                return userDetails.getPassword();
            } else {
                if (crmProfile != null) {
                    switch (attributeId) {
                        case "MLPA000002":
                            return crmProfile.getLastName();
                        case "MLPA000001":
                            return crmProfile.getFirstName();
                        case "MLPA000005":
                            String email = "";
                            try {
                                email = URLDecoder.decode(crmProfile.getEmail(), "UTF-8");
                            } catch (UnsupportedEncodingException exception) {
                                Logger.e(exception);
                            }
                            return email;
                        case "MLPA000006":
                            String mobNo = KSAUtils.formattedMobileNumber(crmProfile.getMobile());
                            // If formatting yields an empty string, the stored user's unformatted
                            // mobile is shown instead.
                            return mobNo.isEmpty() ? userService.getUser().getMobileNumber() : mobNo;
                    }
                } else if (attributeValue == null) {
                    attributeValue = "";
                }
                // Reached for ids the switch does not handle, or when there is no CRM profile;
                // only the mobile id is reformatted.
                return "MLPA000006".equals(attributeId) ? KSAUtils.formattedMobileNumber(attributeValue) : attributeValue;
            }
        } else {
            switch (attributeId) {
                case "MLPA000002":
                    return userService.getUser().getLastName();

                case "MLPA000001":
                    return userService.getUser().getFirstName();

                case "MLPA000005":
                    String email = "";
                    try {
                        email = URLDecoder.decode(userService.getUser().getEmailID(), "UTF-8");
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                    return email;

                case "MLPA000006":
                    String mobNo = KSAUtils.formattedMobileNumber(userService.getUser().getMobileNumber());
                    return mobNo.isEmpty() ? userService.getUser().getMobileNumber() : mobNo;

                default:
            }
        }
        return "";
    }

    /**
     * Builds the ordered field list: IRW, then PersonalInformation, then AdditionalInformation in
     * edit mode or LivingSituation for sign-up. attributesResponse must already be loaded.
     */
    private List<CustomerAttribute> getSignUpAttributes() {
        List<CustomerAttribute> customerAttributes = attributesResponse.getCustomerAttributes();
        List<CustomerAttribute> attributes = new ArrayList<>();//Return List
        attributes.addAll(filterBySection("IRW", customerAttributes));
        attributes.addAll(filterBySection("PersonalInformation", customerAttributes));
        if (profileEditMode) {
            attributes.addAll(filterBySection("AdditionalInformation", customerAttributes));
        } else {
            // Living information details
            attributes.addAll(filterBySection("LivingSituation", customerAttributes));
        }
        return attributes;
    }

    private List<CustomerAttribute> filterBySection(String formSection, List<CustomerAttribute> customerAttributes) {
        List<CustomerAttribute> sectionAttributes = new ArrayList<>();
        for (CustomerAttribute customerAttr : customerAttributes) {
            // Section names match case-insensitively; attributes with equal sub-section index keep
            // their original order because Collections.sort is stable.
            if (customerAttr.getFormSection().equalsIgnoreCase(formSection)) {
                sectionAttributes.add(customerAttr);
            }
        }
        // Order by sub section index
        Collections.sort(sectionAttributes, new Comparator<CustomerAttribute>() {
            @Override
            public int compare(CustomerAttribute first, CustomerAttribute second) {
                // Ascending by sub-section index, e.g. 2 and 5 give -3, so index 2 comes first.
                return first.getmSubSectionIndex() - second.getmSubSectionIndex();
            }
        });
        return sectionAttributes;
    }

    /**
     *
     * @param customerAttr attr
     * @param checkIRWData checkIRWData
     * @return default value
     */
    private String getDefaultValue(CustomerAttribute customerAttr, boolean checkIRWData) {

        // The favourite-store and language ids prefer the loyalty profile value and fall back to
        // app config when it is empty or there is no profile. Other ids return the loyalty value,
        // or null without a profile; checkIRWData is used only for these.
        switch (customerAttr.getAttributeId()) {
            case "MLPAI00016":
                if (loyaltyProfile != null) {
                    String favStore = loyaltyProfile.getLoyaltyAttributeValue(customerAttr.getAttributeId(), false);
                    //if store is not set as fav in loyalty then fetch from app config
                    return TextUtils.isEmpty(favStore) ? appConfig.getFavStoreId() : favStore;
                } else {
                    return appConfig.getFavStoreId();
                }

            case "MLPAI00015":
                if (loyaltyProfile != null) {
                    String commLang = loyaltyProfile.getLoyaltyAttributeValue(customerAttr.getAttributeId(), false);
                    return TextUtils.isEmpty(commLang) ?
                            appConfig.getLanguageCode() : commLang;
                } else {
                    return appConfig.getLanguageCode();
                }

            default:

                return loyaltyProfile != null ?
                        loyaltyProfile.getLoyaltyAttributeValue(customerAttr.getAttributeId(), checkIRWData) :
                        null;
        }
    }

    @Override
    public void bind(PresenterView screen) {
        super.bind(screen);
        // The screen must implement LoyaltyProfileView; profileView stays null after unbind, and
        // only the attributes callback checks for that.
        profileView = (LoyaltyProfileView) screen;
    }

    @Override
    public void unbind() {
        super.unbind();
        profileView = null;
    }

    /**
     * Visits each attribute in list order, fills its value and adds one control.
     * AdditionalInformation attributes and the favourite-store and language ids are skipped unless
     * in edit mode.
     */
    protected void createSignUpform(List<CustomerAttribute> list) {

        String languageCode = appConfig.getLanguageCode();
        boolean fillArea = false;

        for (CustomerAttribute customerAttr : list) {
            if ((!"AdditionalInformation".equals(customerAttr.getFormSection()) &&
                    !"MLPAI00016".equals(customerAttr.getAttributeId()) &&
                    !"MLPAI00015".equals(customerAttr.getAttributeId())) || profileEditMode) {

                // The first LivingSituation attribute only triggers the area list setup; later
                // LivingSituation attributes go through the type branches below.
                if (!fillArea && "LivingSituation".equalsIgnoreCase(customerAttr.getFormSection())) {
                    profileView.initAreaList(locationData);
                    fillArea = true;
                } else if (customerAttr.getAttributeType() == 0) {
                    customerAttr.setValue(resolveAttributeValue(customerAttr.getAttributeId(), customerAttr.getValue()));
                    if (3 == flowType &&
                            ("MLPA000005".equals(customerAttr.getAttributeId()))) {
                        profileView.addControlTypeLabel(customerAttr, languageCode);
                    } else
                        profileView.addControlTypeInput(customerAttr, languageCode);
                } else if (1 == customerAttr.getAttributeType()) {
                    customerAttr.setValue(resolveAttributeValue(customerAttr.getAttributeId(), customerAttr.getValue()));
                    profileView.addControlTypeInput(customerAttr, languageCode);

                } else if (2 == customerAttr.getAttributeType()) {
                    // A date keeps any existing value and otherwise gets the default; MLPAI00027
                    // gets its value here but no chooser.
                    if (TextUtils.isEmpty(customerAttr.getValue())) {
                        customerAttr.setValue(getDefaultValue(customerAttr, false));
                    }
                    if (!"MLPAI00027".equalsIgnoreCase(customerAttr.getAttributeId())) {
                        profileView.addControlTypeDateChooser(6, customerAttr, languageCode);
                    }
                } else if (3 == customerAttr.getAttributeType()) {
                    // A dropdown keeps an existing value, a radio button always takes the default,
                    // a toggle is shown only in edit mode, and other control types add nothing.
                    if ("dropDownList".equalsIgnoreCase(customerAttr.getControlType())) {
                        customerAttr.setValue(TextUtils.isEmpty(customerAttr.getValue()) ?
                                getDefaultValue(customerAttr, false) : customerAttr.getValue());
                        profileView.addControlTypeDropDown(5, customerAttr, languageCode);
                    } else if ("radioButton".equalsIgnoreCase(customerAttr.getControlType())) {
                        customerAttr.setValue(getDefaultValue(customerAttr, false));
                        profileView.addControlTypeRadioButton(customerAttr, languageCode);
                    } else if ("toggleButton".equalsIgnoreCase(customerAttr.getControlType()) && profileEditMode) {
                        customerAttr.setValue(getDefaultValue(customerAttr, false));
                        profileView.addControlTypeToggle(customerAttr, languageCode);
                    }
                }
                // Two copies of the email attribute become the password and confirm fields; both
                // take the value resolved for the password id, and they are shown only in flow 1.
                if ("MLPA000005".equals(customerAttr.getAttributeId())) {

                    //To add password field if club member
                    CustomerAttribute newAttrPassword = new CustomerAttribute(customerAttr);
                    newAttrPassword.setAttributeId("passwordId");
                    newAttrPassword.setValue(resolveAttributeValue(newAttrPassword.getAttributeId(), ""));

                    //To view confirm password field if club member
                    CustomerAttribute newAttributeConfirmPassword = new CustomerAttribute(customerAttr);
                    newAttributeConfirmPassword.setAttributeId("confirmPassword");
                    newAttributeConfirmPassword.setValue(resolveAttributeValue(newAttrPassword.getAttributeId(), ""));

                    if (1 == flowType) {
                        profileView.addControlTypePassword(newAttrPassword, languageCode);
                        profileView.addControlTypeConfirmPassword(newAttributeConfirmPassword, languageCode);
                    }
                }
            }
        }
        crmProfile = null;
        // Called once, after every control has been added.
        profileView.setUpForm();

    }

    /**
     * Null or non-numeric codes return false and leave the email-validation flag untouched. A
     * numeric code first resets the flag. 3103 and 3104 set it and open the token or OTP screen;
     * 3143 opens OTP without it. For example, "3104" sets the flag, shows OTP and returns true,
     * while "500" clears the flag and returns false.
     */
    private boolean handleLoyaltyErrorCode(String errorCode) {
        if (errorCode != null && TextUtils.isDigitsOnly(errorCode)) {
            int codeValue = Integer.parseInt(errorCode);
            LoyaltyService.getInstance().setEmailValidateForUpdate(false);
            if (codeValue == 3103) {
                LoyaltyService.getInstance().setEmailValidateForUpdate(true);
                profileView.showEmailTokenScreen();
                return true;
            } else if (codeValue == 3104) {
                LoyaltyService.getInstance().setEmailValidateForUpdate(true);
                profileView.showOtpScreen(true);
                return true;
            } else if (codeValue == 3143) {
                profileView.showOtpScreen(true);
                return true;
            }
        }
        return false;
    }

    private void refreshUserProfile() {
        profileView.setBackPressState(true);
        profileView.showProgress(true);
        // Reporting 2004 as in flight lets applyAttachCallbacks reattach profileCallback later.
        profileView.notifyApiHit(true, 2004);
        api.syncUserProfile(userService.getUser().getSessionKey(), profileCallback);
    }

    /**
     * Only 2001 starts a request; any other id is ignored.
     */
    private void startApi(int method) {
        switch (method) {
            case 2001:
                api.getAttributes(attributesCallback);
                break;
            default:
        }
    }

    @Override
    public void onStart(int categoryId, CrmProfile crmProfile) {
        // Category 2 means editing. Cached attributes rebuild the form at once; otherwise the root
        // is hidden and the attributes are fetched.
        profileEditMode = 2 == categoryId;
        this.crmProfile = crmProfile;
        //start attributes api
        if (attributesCallback == null) {
            createAttributesCallback();
        }

        if (attributesResponse == null) {
            if (profileView != null) {
                profileView.hideRootView();
                profileView.showProgress(true);
            }
            startApi(2001);
        } else {
            this.createSignUpform(getSignUpAttributes());
        }
    }

    private void createAttributesCallback() {
        attributesCallback = new ServiceCallback<AttributesResponse>() {
            @Override
            public void done(AttributesResponse result, AppError mError, Exception mException) {
                // With no view bound, the result is dropped without touching progress.
                if (profileView != null) {
                    profileView.showProgress(false);
                    handleResultForApi(2001, profileView, result);
                }
            }
        };
    }

    @Override
    public void onPause() {
        // Paired with onResume; the attributes callback is not toggled here.
        super.onPause();
        signUpCallback.markInvalid();
        profileCallback.markInvalid();
    }

    @Override
    public void onResume() {
        super.onResume();
        signUpCallback.markValid();
        profileCallback.markValid();
    }

    @Override
    public void onDestroy() {
        // Dropping the attributes forces the next onStart to fetch them again.
        attributesResponse = null; // Nullify data on destroy
        LoyaltyCache.getInstance().clearLoyaltyCache();
    }

    @Override
    protected void handleApiSuccess(int method, BaseResponse result) {

        // 1012 stores the location data and builds the form only when its address list is
        // non-null. 2001 stores the attributes, then sets up address dropdowns. 2004 shows the
        // confirmation toast and closes the screen unless the saved loyalty code opened a token or
        // OTP screen.
        switch (method) {
            case 1012:
                locationData = (LocationDataResponse) result;
                if (null != locationData.getAddressList()) {
                    profileView.onAttributeDownloadComplete();
                    createSignUpform(getSignUpAttributes());
                }
                break;
            case 2001:
                attributesResponse = (AttributesResponse) result;

                this.initAddressDropDowns(profileEditMode);
                break;
            case 2004:
                profileView.setBackPressState(false);
                profileView.showToast(R.string.update_personal_info);
                if (!handleLoyaltyErrorCode(signUpErrorCode))
                    profileView.closeScreen();
                break;
            default:
                super.handleApiSuccess(method, result);
        }

    }

    @Override
    public void handleApiFailure(int method, int failureType, PresenterView screen) {
        screen.showProgress(false);
        screen.setBackPressState(false);
        // Failure type 404 is handled as an expired session; progress and back state are reset on
        // the given screen, while messages go to profileView.
        if (failureType == 404) {
            profileView.handleSessionExpire();
        } else {
            profileView.showErrorMessage(R.string.error_title, R.string.common_error);
        }
    }

    @Override
    public void onMaritalStatusChange(String maritalStatus) {
        // Any non-empty status other than "01" shows the anniversary date and the children
        // selector. Empty or "01" clears the date, removes both views, sets the children count to
        // "0" and blanks every child field.
        if (!TextUtils.isEmpty(maritalStatus) &&
                !maritalStatus.equals("01")) {

            CustomerAttribute anniversary = getDateAttribute();
            anniversary.setValue(getDefaultValue(anniversary, false));
            profileView.addControlTypeDateChooser(6, anniversary, appConfig.getLanguageCode());

            CustomerAttribute childrenCount = getChildrenAttribute();
            if (childrenCount != null) {
                String defaultValue = childrenCount.getValue();
                if (TextUtils.isEmpty(defaultValue)) {
                    // With no count on the form, it is taken from the loyalty profile.
                    defaultValue = String.valueOf(countChildren());
                    childrenCount.setValue(defaultValue);
                } else {
                    childrenCount.setValue(defaultValue);
                }
                profileView.addChildSelectionView(childrenCount, appConfig.getLanguageCode());
            }

        } else {

            getDateAttribute().setValue("");
            profileView.removeAnniversarySelectionView();
            profileView.removeChildSelectionView();

            CustomerAttribute childrenAttribute = getChildrenAttribute();
            childrenAttribute.setValue("0");

            for (CustomerAttribute customerAttribute : childrenAttribute.getChildren()) {
                for (CustomerAttribute childAttribute : customerAttribute.getChildAttributes()) {
                    childAttribute.setValue("");
                }
            }
            // The reset children attribute is stored at the same index the lookup finds in the
            // attribute list.
            int indexOfChildAttribute = attributesResponse.getCustomerAttributes().indexOf(getChildrenAttribute());
            attributesResponse.getCustomerAttributes().set(indexOfChildAttribute, childrenAttribute);
        }
    }

    /**
     * Matches on getId rather than the attribute id; null when nothing matches.
     */
    private CustomerAttribute getDateAttribute() {
        for (CustomerAttribute customerAttr : attributesResponse.getCustomerAttributes()) {
            if ("MLPAI00027".equals(customerAttr.getId())) {
                return customerAttr;
            }
        }
        return null;
    }

    /**
     * Returns the first attribute with this id and a non-empty value, or "" when there is none.
     */
    private String getValueById(String attributeId) {
        for (CustomerAttribute customerAttr : attributesResponse.getCustomerAttributes()) {
            if (!TextUtils.isEmpty(customerAttr.getValue()) && attributeId.equals(customerAttr.getAttributeId())) {
                return customerAttr.getValue();
            }
        }
        return "";
    }

    // Attribute of type 14 holds the number of children
    private CustomerAttribute getChildrenAttribute() {
        for (CustomerAttribute customerAttr : attributesResponse.getCustomerAttributes()) {
            if (14 == customerAttr.getAttributeType()) {
                return customerAttr;
            }
        }
        return null;
    }

    /**
     * Size of the first non-empty children list in the loyalty profile, or 0 if there is none;
     * e.g. list sizes 0, 3 and 2 give 3.
     */
    private int countChildren() {
        int childCount = 0;
        for (CustomerAttribute customerAttribute : loyaltyProfile.getCustomerAttributes()) {
            List<CustomerAttribute> children = customerAttribute.getChildren();
            if (children != null && !children.isEmpty()) {
                childCount = children.size();
                break;
            }
        }
        return childCount;
    }

    @Override
    public void applyAttachCallbacks(boolean opt, int identifier) {
        Logger.d(" attach callback : useful if api still in execution and hasn't delivered result");
        // Reattaches only when a request is still running; -1 means none, matching
        // notifyApiHit(false, -1). 2028 attaches to ProfileUpdateManager, 2004 to
        // MCommerceService, and other ids go to the parent.
        if (opt && identifier != -1) {
            switch (identifier) {
                case 2028:
                    Logger.d("here callback attached");
                    profileView.showProgress(true);
                    ProfileUpdateManager.getInstance().attachRequest(2028,
                            signUpCallback);
                    break;

                case 2004:
                    profileView.showProgress(true);
                    MCommerceService.getInstance().attachRequest(2004, profileCallback);
                    break;
                default:
                    super.applyAttachCallbacks(opt, identifier);
            }
        }
    }

    /**
     * Validates the first N child forms, where N is the parsed children count. Every child is
     * checked so all error labels update, but the scroll goes to the first invalid one. For
     * example, with count "2", child 0 valid and child 1 invalid, the view scrolls to child 1 and
     * nothing is submitted.
     */
    @Override
    public void onProfileSaveButtonClick() {
        dataChanged = false;
        userDetails = buildUserDetails(attributesResponse, null);
        Logger.d("here values sent to server in User object : firstName : " + userDetails.getFirstName()
                + "  lastName : " + userDetails.getLastName() + "  mobile number :: "
                + userDetails.getMobileNumber() + " email id :  " + Uri.decode(userDetails.getEmailid()));
        CustomerAttribute childrenCountAttribute = getChildrenAttribute();
        String childrenCountStr = childrenCountAttribute.getValue();
        if (childrenCountStr != null && !childrenCountStr.trim().isEmpty()) {
            int childrenCount = Integer.parseInt(childrenCountStr);
            int visibleChildNumber = -1;
            for (int x = 0; x < childrenCount; x++) {
                CustomerAttribute childAttribute = childrenCountAttribute.getChildren().get(x);
                boolean childValid = validateChildren(childAttribute, x);
                if (!childValid && visibleChildNumber < 0) {
                    visibleChildNumber = x; // Save Position of first Invalid child form
                }
            }
            if (visibleChildNumber >= 0) {
                profileView.scrollToErrorField(visibleChildNumber);
            } else {
                this.onSignUpFormFieldValidated(new LoyaltyAccountRequest());
            }
        } else {
            this.onSignUpFormFieldValidated(new LoyaltyAccountRequest());
        }
    }


    /**
     * An empty field gets an error (a name label for type 0, a field error otherwise), and a
     * filled one has it removed. Indices are the field within the child and the child's position;
     * the result is false if any field is empty.
     */
    private boolean validateChildren(CustomerAttribute childCountAttr, int position) {
        boolean childValid = true;
        for (CustomerAttribute childItem : childCountAttr.getChildAttributes()) {
            String valueStr = childItem.getValue();

            if (valueStr == null || valueStr.isEmpty()) {
                if (childItem.getAttributeType() == 0) {
                    profileView.setChildNameErrorLabel(childCountAttr.getChildAttributes().indexOf(childItem), position);
                } else {
                    profileView.setChildFormFieldError(childCountAttr.getChildAttributes().indexOf(childItem), position);
                }
                childValid = false;
            } else {
                if (childItem.getAttributeType() == 0) {
                    profileView.removeChildNameErrorLabel(childCountAttr.getChildAttributes().indexOf(childItem), position);
                } else {
                    profileView.removeChildFormFieldError(childCountAttr.getChildAttributes().indexOf(childItem), position);
                }
            }
        }
        return childValid;
    }

    @Override
    public void onSignUpFormFieldValidated(LoyaltyAccountRequest request) {

        // Walks all attributes, skipping null values and, outside edit mode, the
        // AdditionalInformation section. The children count attribute expands into per-child
        // pairs, and every remaining attribute is added as a pair in list order.
        dataChanged = false;
        User user = UserService.getInstance().getUser();

        for (CustomerAttribute customerAttr : attributesResponse.getCustomerAttributes()) {
            if (customerAttr.getValue() == null) {
                continue;
            }
            if ("AdditionalInformation".equals(customerAttr.getFormSection())
                    && !profileEditMode) {
                continue;
            }
            if ("MLPAI00028".equalsIgnoreCase(customerAttr.getAttributeId())) {
                String childrenCount = customerAttr.getValue();
                if (!TextUtils.isEmpty(childrenCount)) {
                    addChildAttributePairs(request, customerAttr, Integer.valueOf(childrenCount));
                }
            }

            // to check wheather user logged in or not  and to check wheather edit required or not,
            // if any change done in user profile
            if (user.isLoggedIn()) {
                if ("MLPA000001".equals(customerAttr.getAttributeId())) {
                    dataChanged = dataChanged || !user.getFirstName().equals(customerAttr.getValue());
                } else if ("MLPA000002".equals(customerAttr.getAttributeId())) {
                    dataChanged = dataChanged || !user.getLastName().equals(customerAttr.getValue());
                } else if ("MLPA000006".equals(customerAttr.getAttributeId())) {
                    // The comparison uses the form value as typed, and it is converted to server
                    // format in place only afterwards, so the request carries the converted
                    // number.
                    dataChanged = dataChanged || !KSAUtils.formattedMobileNumber(user.getMobileNumber()).equals(customerAttr.getValue());
                    customerAttr.setValue(BaseAppUtil.convertNumberToServerFormat(customerAttr.getValue()));
                } else if ("MLPA000005".equals(customerAttr.getAttributeId())) {
                    String email = "";
                    try {
                        email = URLDecoder.decode(userService.getUser().getEmailID(), "UTF-8");
                        dataChanged = dataChanged || !email.equals(customerAttr.getValue());
                    } catch (UnsupportedEncodingException e) {
                        Logger.e(e);
                    }
                }
            }
            request.addAttributePair(new LoyaltySignUpAttributes(customerAttr.getAttributeId(), customerAttr.getValue()));

            // The favourite-store attribute is also set as the request's store ID.
            if ("MLPAI00016".equals(customerAttr.getAttributeId())) {
                request.setStoreID(customerAttr.getValue());
            }
        }

        Logger.d(" REQUEST JSON : " + request.toString());
        if (attributesResponse != null) {
            // Edit mode sends the update. Sign-up appends the favourite store and language from
            // app config after any form pairs, attaches the user details, user id and dataChanged,
            // and hands the request to the view.
            if (profileEditMode) {
                saveLoyaltyProfile(request);
            } else {
                //For signUp
                request.addAttributePair(new LoyaltySignUpAttributes("MLPAI00016", appConfig.getFavStoreId()));
                request.addAttributePair(new LoyaltySignUpAttributes("MLPAI00015", appConfig.getLanguageCode()));
                request.setIrwSignUpData(userDetails);
                request.setIrwId(userService.getUser().getUserId());
                request.setIrwEditRequired(dataChanged);
                profileView.onSignUpDataCreated(request,attributesResponse.getAttributeById("MLPAI00002"));
            }
        }
    }

    /**
     * Returns null when the attribute map cannot be built (the exception is logged). The mobile is
     * converted to server format. The password is null from the save button and the entered value
     * from validateLoyatlyProfileData.
     */
    private UserDetails buildUserDetails(AttributesResponse attributesResponse, String password) {
        HashMap<String, CustomerAttribute> attributeMap = null;
        try {
            attributeMap = attributesResponse.getCustomerAttributeMap();
        } catch (Exception e) {
            Logger.e(e);
        }

        UserDetails userDetails = null;
        if (attributeMap != null) {
            userDetails = new UserDetails();
            userDetails.setLastName(getAttributeValue(attributeMap.get("MLPA000002")));
            userDetails.setFirstName(getAttributeValue(attributeMap.get("MLPA000001")));

            userDetails.setMobileNumber((BaseAppUtil.convertNumberToServerFormat
                    (getAttributeValue(attributeMap.get("MLPA000006")))));
            userDetails.setEmailid(getAttributeValue(attributeMap.get("MLPA000005")));
            userDetails.setPassword(password);
        }
        return userDetails;
    }

    private void saveLoyaltyProfile(LoyaltyAccountRequest request) {
        // With no connectivity, nothing is sent and the view is told. Otherwise 2028 is marked in
        // flight, the user id and session key are set on userDetails, and a copy is sent.
        if (this.checkConnectivity()) {
            profileView.setBackPressState(true);
            profileView.notifyApiHit(true, 2028);
            profileView.showProgress(true);
            User user = userService.getUser();
            userDetails.setUserId(user.getUserId());
            userDetails.setIrwCookie(user.getSessionKey());
            UserDetails newUserDetails = new UserDetails(userDetails);
            api.updateProfile(request, newUserDetails, String.valueOf(false), signUpCallback);
        } else {
            profileView.noInternetConnectivity();
        }
    }

    private void addChildAttributePairs(LoyaltyAccountRequest request, CustomerAttribute customerAttr,
                                        int numberOfChildren) {

        // Emits a pair for every field of every child form, not only the counted ones; forms at or
        // beyond the count get "". For example, three forms with a count of 1 send forms 1 and 2
        // empty.
        int childCount = customerAttr.getChildren().size();
        for (int index = 0; index < childCount; index++) {
            for (CustomerAttribute childAttr : customerAttr.getChildren().get(index).getChildAttributes()) {
                String value = TextUtils.isEmpty(childAttr.getValue()) ? "" : childAttr.getValue();
                value = index < numberOfChildren ? value : "";
                request.addAttributePair(new LoyaltySignUpAttributes(childAttr.getAttributeId(), value));
            }
        }
    }

    private String getAttributeValue(CustomerAttribute customerAttribute) {
        return customerAttribute.getValue();
    }

    /**
     * Acts only when the id differs, ignoring case, from the configured store. It then looks for
     * an exact store-number match in the cached list and stops at the first hit; with no cache or
     * no match it does nothing.
     */
    public void updateStoreChange(String favStoreId) {
        if (!TextUtils.isEmpty(favStoreId) &&
                !appConfig.getFavStoreId().equalsIgnoreCase(favStoreId)) {
            StoreList list = StoreCache.getInstance().getCachedStoreList();
            if (list != null && !list.getStoreRefList().getStoreRef().isEmpty()) {
                for (StoreRef sf : list.getStoreRefList().getStoreRef()) {
                    if (sf.getStoreNo().equals(favStoreId)) {
                        StoreRepository.getInstance().updateFavouriteStore(sf);
                        return;
                    }
                }
            }
        }

    }

    @Override
    public void validateLoyatlyProfileData(String password) {
        // With no attributes loaded, nothing happens. Otherwise type 0 mobile values are converted
        // to server format in place before userDetails is rebuilt with the password and the view
        // is notified.
        if (attributesResponse != null) {
            for (CustomerAttribute customerAttr : attributesResponse.getCustomerAttributes()) {
                if (customerAttr.getAttributeType() == 0) {
                    if (customerAttr.getAttributeId().equalsIgnoreCase("MLPA000006")) {
                        String mobileNumber = getAttributeValue(customerAttr);
                        customerAttr.setValue(BaseAppUtil.convertNumberToServerFormat(mobileNumber));
                    }
                }
            }
            userDetails = buildUserDetails(attributesResponse, password);
            profileView.profileDataValidated();
        }
    }

    @Override
    public void validateUserForSelectedPrefferedLang(String selectedlang, String country) {
        String firstName = UserService.getInstance().getUser().getFirstName();

        // Only "ar" and "en" are checked; the view is prompted when the first name isn't written
        // in that script, and other languages never prompt.
        if ((selectedlang.equalsIgnoreCase("ar") && !LoyaltyUtils.isTextInArabicChars(firstName)) ||
                ((selectedlang.equalsIgnoreCase("en")) && !LoyaltyUtils.isTextInEngChars(firstName))) {
            profileView.prefLangMismatchProfile(selectedlang, country);
        }
    }
}
