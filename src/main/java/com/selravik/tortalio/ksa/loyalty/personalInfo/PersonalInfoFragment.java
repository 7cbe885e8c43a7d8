/*
 * Shows the loyalty personal-information form in one of three modes, chosen from the login state
 * and the edit flag: sign-up, profile edit or account linking. After initViews binds the presenter
 * and calls onStart, the addControlType view callbacks wrap each CustomerAttribute in a form view.
 * addFieldToSection then routes that view by form section into one of three vertical
 * LinearLayouts, which setUpForm places into their containers. The continue and save buttons
 * validate the fields before handing off to the presenter, and results return as host intents,
 * dialogs or field errors. The instance is retained across configuration changes, so state such as
 * the open picker id outlives the views.
 */
package com.selravik.tortalio.ksa.loyalty.personalInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.selravik.checkout.BaseLocation;
import com.selravik.checkout.LocationDataResponse;
import com.selravik.checkout.loyalty.CustomerAttribute;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.ksa.loyalty.livingsituation.LivingSituationView;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.garvatro.ui.MComErrorDialogFragment;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.loyalty.services.ServiceFailure;
import com.mivenix.sqc.model.CrmProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.loyalty.form.AttributeView;
import app.loyalty.form.ChildCountField;
import app.loyalty.form.GenderSelectionView;
import app.loyalty.form.LabelValueFormField;
import app.loyalty.form.NewsletterToggleView;
import app.loyalty.form.PickerFormField;
import app.loyalty.form.TextInputAttributeView;
import logging.Logger;
import app.loyalty.LoyaltyProfilePresenter;
import app.loyalty.LoyaltyProfileView;
import app.network2.ContextHolder;

public class PersonalInfoFragment extends LoyaltyBaseFragment implements LoyaltyProfileView, PickerFormField.FormChangeListener, LoyaltySignUpActivity.SignUpActivityListener {


    /**
     * Argument keys. HAS_CRM_PROFILE is written only when a profile was given, and onCreate reads
     * CRM_PROFILE only when that flag is true.
     */
    private static final String IS_EDIT_PROFILE = "IS_EDIT_PROFILE";
    private static final String HAS_CRM_PROFILE = "HAS_CRM_PROFILE";
    private static final String CRM_PROFILE = "crmProfile";

    // Form modes passed to the presenter
    private static final int MODE_SIGN_UP = 1;
    private static final int MODE_EDIT_PROFILE = 2;
    private static final int MODE_LINK_ACCOUNT = 3;

    /**
     * Gets additionalFormLayout only in edit mode, both here in setUpForm and in initViews, which
     * creates that layout only then.
     */
    @BindView(R.id.fl_additonal_form_container) FrameLayout mAdditonalFormContainer;
    @BindView(R.id.fl_profile_form_container) FrameLayout mProfileFormContainer;
    @BindView(R.id.fl_personal_form_container) FrameLayout mPersonalFormContainer;
    @BindView(R.id.ll_living_situation_container) LinearLayout mLivingSituationContainer;
    @BindView(R.id.tv_loyalty_title) TextView mTextPersonalInfoHeader;
    @BindView(R.id.btn_loyalty_continue) Button mContinueBtn;
    @BindView(R.id.sv_personalinfo_scroller) ScrollView mScrollView;

    private LivingSituationView livingSituationView;
    private Unbinder unbinder;

    /**
     * Read from the arguments in initPresenter. Besides choosing the mode, it hides the living
     * situation block and an email field, and shows the additional section and the save button.
     */
    private boolean editProfile;
    /**
     * One of the MODE_ constants, set in initPresenter and passed to the presenter both at
     * construction and in onStart.
     */
    private int signUpMode;
    /**
     * Holds the most recently built date picker. The continue button validates only this picker,
     * so a later date field replaces an earlier one here.
     */
    private PickerFormField dateChooser;
    private TextInputAttributeView confirmPasswordField;
    private TextInputAttributeView passwordField;
    private LinearLayout profileFormLayout, personalFormLayout, additionalFormLayout;
    /**
     * Maps an attribute id to its child index inside profileFormLayout. handleSignUpErrors uses it
     * to find the field that should show a server error.
     */
    private HashMap<String, Integer> attributeIndexMap;
    private LoyaltyProfilePresenter presenter;
    /**
     * Living situation selections reported through handleButtonState. They start at -1 and are
     * replayed into the living situation view once the area list arrives in initAreaList.
     */
    private int areaSelectPos = -1, citySelectPos = -1, districtSelectPos = -1, houseTypeSelectPos = -1, ownershipSelectPos = -1;
    /**
     * True after onCreate, so the first date picker built for this instance starts empty outside
     * edit mode. Rebuilt pickers after that keep their value.
     */
    private boolean pendingDateReset;
    /**
     * Id of the picker whose popup is open, or null. When the form is rebuilt, a field with this
     * id reopens its popup.
     */
    private String lastSelectedPopId;
    /**
     * Shared by showDialog and showIrwSignUpError, so at most one of their dialogs is referenced
     * at a time.
     */
    private MessageDialog alertDialog;
    private boolean popUpShowing;
    /**
     * Prefill profile from the arguments. It is passed to presenter.onStart and cleared in
     * setUpForm, so only the first form build receives it.
     */
    private CrmProfile crmProfile;


    /**
     * Creates the fragment with only the edit flag, leaving crmProfile null.
     */
    public static PersonalInfoFragment newInstance(boolean isUpdateProfile) {
        Bundle args = new Bundle();
        args.putBoolean(IS_EDIT_PROFILE, isUpdateProfile);
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null crmProfile stores neither the parcel nor the HAS_CRM_PROFILE flag, so the result
     * matches the one-argument factory.
     */
    public static PersonalInfoFragment newInstance(boolean isUpdateProfile , CrmProfile crmProfile) {
        Bundle args = new Bundle();
        args.putBoolean(IS_EDIT_PROFILE, isUpdateProfile);
        if (crmProfile != null){
            args.putParcelable(CRM_PROFILE,crmProfile);
            args.putBoolean(HAS_CRM_PROFILE,true);
        }
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unknown section names are dropped without being added. For the "IRW" section, the index is
     * recorded before addView, so it equals the position the new child takes; for example, with
     * three children already present, the field is stored at index 3.
     */
    private void addFieldToSection(AttributeView attribute, String formSection) {
        switch (formSection) {
            case "PersonalInformation":
                personalFormLayout.addView(attribute);
                break;
            case "IRW":
                attributeIndexMap.put(attribute.getAttributeId(), profileFormLayout.getChildCount());
                /* This will hide email field in edit mode of integrate with IRW*/
                if (editProfile && attribute.getAttributeId().equalsIgnoreCase("MLPA000005")) {
                    attribute.setVisibility(View.GONE);
                }
                profileFormLayout.addView(attribute);
                break;
            case "AdditionalInformation":
                additionalFormLayout.addView(attribute);
                break;
            default:
                break;
        }
    }


    /**
     * Shows the dialog which alerts the user about some error during Signup using the
     * message argument passed.
     *
     * @param message {@link String}
     */
    private void showSignUpAlert(String message) {
        int titleString = R.string.signup_error_title;
        int buttonText = R.string.ok;
        CustomDialogFragment pgfAlert = CustomDialogFragment.newInstance(getString(buttonText), "", getString(titleString), message);
        pgfAlert.showAlert(getFragmentManager(), getString(titleString));
    }

    /**
     * A null failure does nothing. A missing activity or error list shows the generic failure
     * dialog. Otherwise each non-null error is mapped by code, and for code 10010 also by message
     * pattern, to a dialog or to an inline error on the matching field.
     */
    private void handleSignUpErrors(ServiceFailure serviceFailure) {
        if (serviceFailure != null) {

            //Handle Signup api errors
            ArrayList<com.selravik.base.browse.model.Error> errorList = serviceFailure.getResponseErrorList();
            if (getActivity() != null && errorList != null) {
                for (com.selravik.base.browse.model.Error error : errorList) {
                    if (error == null) {
                        continue;
                    }
                    // Any exception while handling one error, such as a failed cast or a missing
                    // index for an id, is logged so that the remaining errors are still handled.
                    try {
                        TextInputAttributeView attribute;
                        if ("10020".equals(error.getErrorCode())) {

                            //Show a dialog with a message of User already logged in
                            showSignUpAlert(getString(R.string.signup_useralreadyloggedin_error));
                        } else if ("10090".equals(error.getErrorCode())) {

                            //Show a dialog with a message of Missing all mandatory fields
                            showSignUpAlert(getString(R.string.signup_all_mandatory_fields_error));
                        } else if ("10030".equals(error.getErrorCode())) {

                            //Set the error message near the email field
                            attribute = ((TextInputAttributeView) profileFormLayout.getChildAt(attributeIndexMap.get("MLPA000005")));
                            attribute.setError(getString(R.string.signup_email_exist_error));
                            attribute.requestFocus();
                        } else if ("10010".equals(error.getErrorCode())) {

                            if (error.getErrorMessage().matches("ws_createNormalUser\\.firstName\\.error\\..*$")) { //Error in firstname
                                attribute = ((TextInputAttributeView) profileFormLayout.getChildAt(attributeIndexMap.get("MLPA000001")));
                                attribute.setError(getString(R.string.signup_firstname_error));
                                attribute.requestFocus();
                            } else if (error.getErrorMessage().matches("ws_createNormalUser\\.lastName\\.error\\..*$")) { //Error in lastname
                                attribute = ((TextInputAttributeView) profileFormLayout.getChildAt(attributeIndexMap.get("MLPA000002")));
                                attribute.setError(getString(R.string.signup_lastname_error));
                                attribute.requestFocus();
                            } else if (error.getErrorMessage().matches("ws_createNormalUser\\.email1\\.error\\..*$")) { //Error in email
                                attribute = ((TextInputAttributeView) profileFormLayout.getChildAt(attributeIndexMap.get("MLPA000005")));
                                attribute.setError(getString(R.string.signup_email_error));
                                attribute.requestFocus();
                            } else if (error.getErrorMessage().matches("ws_createNormalUser\\.logonPassword\\.error\\..*$")) { //Error in password
                                // The password field is not in attributeIndexMap because its
                                // attribute id is rewritten to "passwordId", so the error goes
                                // through the passwordField reference instead.
                                passwordField.setError(getString(R.string.new_password_error));
                                passwordField.requestFocus();
                            } else if (error.getErrorMessage().matches("ws_createNormalUser\\.captcha\\.error\\..*$")) { //Error in captcha
                                showSignUpAlert(getString(R.string.signup_captcha_error));
                            } else if (error.getErrorMessage().matches("ws_createNormalUser\\.phone2\\.error\\..*$")) { //Error in phone
                                attribute = ((TextInputAttributeView) profileFormLayout.getChildAt(attributeIndexMap.get("MLPA000006")));
                                attribute.setError(getString(R.string.signup_phone_error));
                                attribute.requestFocus();
                            }

                        } else if (error.getErrorCode().matches("100.*$")) {

                            showIrwSignUpError();
                        } else {
                            showIrwSignUpError();
                        }
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                }
            } else {
                showIrwSignUpError();
            }

        }
    }

    /**
     * Logs the user out through KSAUtils before showing the dialog. The dialog can't be cancelled,
     * so the user must pick retry, which just dismisses it, or cancel, which leaves the screen.
     */
    private void showIrwSignUpError() {
        KSAUtils.logoutUser(getContext());
        alertDialog = new MessageDialog.MessageDialogBuilder(getActivity(), getString(R.string.try_again), getString(R.string.error_title_registration_failed))
                .setSubTitle(getString(R.string.error_registration_not_completed))
                .setCancelable(false)
                .setSecondaryButtonText(getString(R.string.cancel))
                .setListener(new MessageDialog.DialogActionAdapter() {
                    @Override
                    public void onPrimaryBtnClick() {
                        super.onPrimaryBtnClick();
                        popUpShowing = false;
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onSecondaryBtnClick() {
                        super.onSecondaryBtnClick();
                        popUpShowing = false;
                        goBackToPreviousScreen();
                    }
                })
                .build();
        // Set to true while the dialog is up and cleared by either button, and onSaveInstanceState
        // saves it.
        popUpShowing = true;
        alertDialog.show();
    }


    @Override
    public void addChildSelectionView(CustomerAttribute customerAttribute, String familyId) {
        View lastChildView = additionalFormLayout.getChildAt(additionalFormLayout.getChildCount() - 1);
        if (!(lastChildView instanceof ChildCountField)) {
            ChildCountField childCountField = new ChildCountField(getContext(), familyId, customerAttribute, this);
            addFieldToSection(childCountField, customerAttribute.getFormSection());
            String value = customerAttribute.getValue();
            // A stored value is applied as a selection, and a value that isn't a whole number
            // makes Integer.parseInt throw NumberFormatException.
            if (value != null) {
                childCountField.onSelection(Integer.parseInt(value));
            }
        }
    }

    /**
     * Changes the passed attribute in place, giving it the id "confirmPassword" and a localized
     * name, before building the field that onClick compares with the password.
     */
    @Override public void addControlTypeConfirmPassword(CustomerAttribute customerAttribute, String familyId) {
        customerAttribute.setAttributeId("confirmPassword");
        customerAttribute.setAttributeName(getString(R.string.confirm_password));
        customerAttribute.setAttributeLocalizedName(getString(R.string.confirm_password));
        confirmPasswordField = new TextInputAttributeView(getContext(), familyId, customerAttribute);
        addFieldToSection(confirmPasswordField, customerAttribute.getFormSection());
    }

    @Override
    public void addControlTypeDateChooser(int INPUT_TYPE, CustomerAttribute customerAttribute, String familyId) {
        if (pendingDateReset && !editProfile) {
            customerAttribute.setValue("");
        }
        dateChooser = new PickerFormField(getContext(), familyId, INPUT_TYPE, customerAttribute, this);
        pendingDateReset = false;
        if ("MLPAI00027".equalsIgnoreCase(customerAttribute.getAttributeId())) {
            if (customerAttribute.getFormSection().equalsIgnoreCase("AdditionalInformation")) {
                View slotView = additionalFormLayout.getChildAt((customerAttribute.getmSubSectionIndex()));
                if (!(slotView instanceof PickerFormField) || !((PickerFormField) slotView).getAttributeId().equals("MLPAI00027")) {
                    additionalFormLayout.addView(dateChooser, customerAttribute.getmSubSectionIndex());
                }
            } else {
                addFieldToSection(dateChooser, customerAttribute.getFormSection());
            }
        } else {
            addFieldToSection(dateChooser, customerAttribute.getFormSection());
        }
        // Reopens the popup that was open before the form was rebuilt, using the id kept by
        // onViewShowingStateChanged.
        if (lastSelectedPopId != null && lastSelectedPopId.equals(customerAttribute.getId())) {
            dateChooser.onClick(dateChooser);
        }
    }

    @Override
    public void addControlTypeDropDown(int INPUT_TYPE, CustomerAttribute customerAttribute, String familyId) {
        PickerFormField dropDown = new PickerFormField(getContext(), familyId, INPUT_TYPE, customerAttribute, this);
        addFieldToSection(dropDown, customerAttribute.getFormSection());
        // A prefilled value for MLPAI00026 goes to the presenter just as a user change through
        // onMaritalStatusChange would.
        if ("MLPAI00026".equals(customerAttribute.getAttributeId()) && customerAttribute.getValue() != null) {
            presenter.onMaritalStatusChange(customerAttribute.getValue());
        }
        if (lastSelectedPopId != null && lastSelectedPopId.equals(customerAttribute.getId())) {
            dropDown.onClick(dropDown);
        }
    }

    @Override
    public void addControlTypeInput(CustomerAttribute customerAttribute, String familyId) {
        addFieldToSection(new TextInputAttributeView(getContext(), familyId, customerAttribute), customerAttribute.getFormSection());
    }

    @Override
    public void addControlTypeLabel(CustomerAttribute customerAttribute, String familyId) {
        LabelValueFormField labelValueFormField = new LabelValueFormField(getContext(), familyId, customerAttribute);
        labelValueFormField.setBackgroundColor(getResources().getColor(R.color.very_light_black, null));
        addFieldToSection(labelValueFormField, customerAttribute.getFormSection());
    }

    @Override
    public void addControlTypePassword(CustomerAttribute customerAttribute, String familyId) {
        customerAttribute.setAttributeId("passwordId");
        customerAttribute.setAttributeName(getString(R.string.password));
        customerAttribute.setAttributeLocalizedName(getString(R.string.password));
        passwordField = new TextInputAttributeView(getContext(), familyId, customerAttribute);
        addFieldToSection(passwordField, customerAttribute.getFormSection());

        CustomerAttribute instructionAttribute = new CustomerAttribute(customerAttribute);
        instructionAttribute.setAttributeId("passwordId");
        instructionAttribute.setAttributeName(getString(R.string.password_instruction));
        LabelValueFormField labelValueFormField = new LabelValueFormField(getContext(), familyId, instructionAttribute);
        labelValueFormField.setTopMargin(5);
        labelValueFormField.hideValuePart(R.string.password_instruction);

        addFieldToSection(labelValueFormField, customerAttribute.getFormSection());
    }

    @Override
    public void addControlTypeRadioButton(CustomerAttribute customerAttribute, String familyId) {
        addFieldToSection(new GenderSelectionView(getContext(), familyId, customerAttribute), customerAttribute.getFormSection());
    }

    @Override
    public void addControlTypeToggle(CustomerAttribute customerAttribute, String familyId) {
        NewsletterToggleView newsletterToggleView = new NewsletterToggleView(getContext(), familyId, customerAttribute);
        addFieldToSection(newsletterToggleView, customerAttribute.getFormSection());
    }


    @Override
    protected void attachServiceCallbacks() {
        super.attachServiceCallbacks();
        presenter.applyAttachCallbacks(isApiInProgress(), getApiKeyInProgress());

    }


    @Override
    public void closeEditLivingSituationScreen() {
        UiUtil.showCustomToast(getString(R.string.update_personal_info), getContext());
        Intent intent = new Intent();
        intent.setAction("CLOSE_FRAGMENT_EVENT");
        fragmentHost.onFragmentInteraction(intent);

    }

    @Override
    public void handleButtonState(int areaSelPos, int citySelPos, int districtSelPos, int houseTypeSelPos, int ownershipSelPos) {
        areaSelectPos = areaSelPos;
        citySelectPos = citySelPos;
        districtSelectPos = districtSelPos;
        houseTypeSelectPos = houseTypeSelPos;
        ownershipSelectPos = ownershipSelPos;

        Logger.d(("here mAreaSelectPos : " + areaSelectPos + " mCitySelectPos : " + citySelectPos + " mDistrictSelectPos : " + districtSelectPos + " mHouseTypeSelectPos : " + houseTypeSelectPos));
    }

    @Override
    public void hasSignUpError(boolean hasError) {
        //call api wrapper here and pass to method
        ServiceFailure sf = LoyaltyService.getInstance().getApiErrorExceptionWrapper();
        handleSignUpErrors(sf);
    }

    @Override
    public void hideRootView() {
        if (mScrollView != null) {
            mScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initAreaList(LocationDataResponse locationDataResponse) {
        livingSituationView.initAreaList(locationDataResponse, getString(R.string.sp_prompt_area));
        livingSituationView.initLivingSituationFields(areaSelectPos, citySelectPos, districtSelectPos, houseTypeSelectPos, ownershipSelectPos);
    }

    @Override
    public void initLivingSituationFields(int areaSelPos, int citySelPos, int districtSelPos, int houseTypeSelPos, int ownershipSelPos) {
        livingSituationView.initLivingSituationFields(areaSelPos, citySelPos, districtSelPos, houseTypeSelPos, ownershipSelPos);
    }

    @Override
    protected void initPresenter() {
        if (getArguments() != null) {
            editProfile = getArguments().getBoolean(IS_EDIT_PROFILE);
        }
        if (UserService.getInstance().getUser().isLoggedIn()) {
            if (editProfile) {
                signUpMode = MODE_EDIT_PROFILE;
            } else {
                signUpMode = MODE_LINK_ACCOUNT;
            }
        } else {
            signUpMode = MODE_SIGN_UP;
        }
        PersonalInfoPresenter personalInfoPresenter = new PersonalInfoPresenter(signUpMode);
        presenter = personalInfoPresenter;
        personalInfoPresenter.attachNetworkHelper(new ContextHolder(Objects.requireNonNull(getActivity()).getApplicationContext()));
        attributeIndexMap = new HashMap<>();
    }

    @Override
    protected void initViews(View view) {
        Logger.d(("here mAreaSelectPos: " + areaSelectPos + " mCitySelectPos: " + citySelectPos + " mDistrictSelectPos: " + districtSelectPos + " mHouseTypeSelectPos: " + houseTypeSelectPos + " mOwnerShipSelectPos: " + ownershipSelectPos));
        host.hideTitleView(false);
        setShowCrossBtn(!editProfile);

        fragmentHost.setIsInLoyaltySignUpFlow(true);
        presenter.bind(this);
        unbinder = ButterKnife.bind(this, view);
        profileFormLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        profileFormLayout.setLayoutParams(linearLayoutParams);
        profileFormLayout.setOrientation(LinearLayout.VERTICAL);
        personalFormLayout = new LinearLayout(getContext());
        personalFormLayout.setLayoutParams(linearLayoutParams);
        personalFormLayout.setOrientation(LinearLayout.VERTICAL);
        if (editProfile) {
            mTextPersonalInfoHeader.setText(getString(R.string.edit_personal_info_message));
            mLivingSituationContainer.setVisibility(View.GONE);
            view.findViewById(R.id.lyt_container_additional_information).setVisibility(View.VISIBLE);
            additionalFormLayout = new LinearLayout(getContext());
            additionalFormLayout.setLayoutParams(linearLayoutParams);
            additionalFormLayout.setOrientation(LinearLayout.VERTICAL);
            view.findViewById(R.id.btn_save_profile).setVisibility(View.VISIBLE);
        } else {
            mTextPersonalInfoHeader.setText(getString(R.string.loyalty_signup_message));
            mLivingSituationContainer.setVisibility(View.VISIBLE);
            mContinueBtn.setVisibility(View.VISIBLE);
        }
        livingSituationView = mLivingSituationContainer.findViewById(R.id.livingSituationView_signup);
        livingSituationView.setPresenter(presenter);
        // Runs last, after the layouts and the living situation view exist, because the add and
        // setUpForm callbacks write into them.
        presenter.onStart(signUpMode, crmProfile);
    }

    @Override
    public void onAttributeDownloadComplete() {
        if (mScrollView != null) {
            mScrollView.setVisibility(View.VISIBLE);
        }
    }

    // Each valid field adds one to the total; the form is valid when the total equals the field count.
    @OnClick
    @Optional
    public void onClick(View view) {
        int totalChild = 0;
        int items;

        switch (view.getId()) {

            case R.id.btn_loyalty_continue:
                int totalValidated = 0;
                // The last profile child is left out of the loop. A child that isn't an
                // AttributeView fails its cast and lowers the expected count instead of being
                // validated.
                items = profileFormLayout.getChildCount() - 1;
                for (int i = 0; i < items; i++) {
                    try {
                        totalValidated += ((AttributeView) profileFormLayout.getChildAt(i)).validateValue(true, getString(R.string.blank_field_error));
                    } catch (ClassCastException e) {
                        items--;
                    }
                }
                // Example in sign-up mode with four profile children, all valid: 3 from the loop,
                // plus the date, two password fields and the living situation block, gives 7
                // validated out of 7, so the presenter is called.
                totalChild = items;
                totalValidated += dateChooser.validateValue(true, getString(R.string.invalid_selection));
                totalChild++;
                String password = null;
                if (MODE_SIGN_UP == signUpMode) {
                    totalValidated += passwordField.validateValue(true, getString(R.string.blank_field_error));
                    totalChild++;
                    password = passwordField.getValue();
                    totalValidated += confirmPasswordField.validateValue(true, getString(R.string.blank_field_error));
                    totalChild++;
                    String confirmPass = confirmPasswordField.getValue();
                    if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPass) && !password.equals(confirmPass)) {
                        confirmPasswordField.setError(getString(R.string.confirm_password_mismatch));
                        // A -1 expected total can't equal a sum of validation results, so a
                        // password mismatch stops the submit even when every field passed.
                        totalChild = -1;
                    }
                }
                if (MODE_EDIT_PROFILE != signUpMode) {
                    totalValidated += livingSituationView.validateValue(true, getString(R.string.invalid_selection));
                    totalChild++;
                }
                if (totalValidated == totalChild) {
                    presenter.validateLoyatlyProfileData(password);
                }

                break;


            // Checks every profile child. For example, four valid AttributeViews give 4 of 4 and
            // start the save. Any shortfall scrolls to the top so the first error can be seen.
            case R.id.btn_save_profile:
                items = profileFormLayout.getChildCount();
                totalValidated = 0;
                for (int i = 0; i < items; i++) {
                    try {
                        totalValidated += ((AttributeView) profileFormLayout.getChildAt(i)).validateValue(true, getString(R.string.blank_field_error));
                    } catch (ClassCastException e) {
                        items--;
                    }
                }
                if (totalValidated == items) {
                    presenter.onProfileSaveButtonClick();
                } else {
                    scrollToTop();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance through configuration changes, so fields such as the picker id, the
        // selections and the presenter survive while the views are rebuilt.
        setRetainInstance(true);
        pendingDateReset = true;
        final Bundle bundle = getArguments();
        if (bundle != null) {
            if(bundle.getBoolean(HAS_CRM_PROFILE,false)) {
                crmProfile = bundle.getParcelable(CRM_PROFILE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initViews, since those views belong to the
        // destroyed layout.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        presenter.bind(this);
        presenter.onResume();
        super.onResume();
        toolbarHost.changeToolBarBGColor(R.color.white);
        if (getActivity() instanceof LoyaltySignUpActivity) {
            if (((LoyaltySignUpActivity) getActivity()).isShowSignupError()) {
                ServiceFailure sf = LoyaltyService.getInstance().getApiErrorExceptionWrapper();
                handleSignUpErrors(sf);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isPopUpShowing", popUpShowing);
    }

    @Override
    public void onSignUpDataCreated(LoyaltyAccountRequest loyaltyAccountRequest, CustomerAttribute field) {
        ((LoyaltySignUpActivity) getActivity()).setShowSignupError(false);
        Intent intent = new Intent("ACTION_TYPE_REDEMPTION_PIN_LAUNCH");
        intent.putExtra("EXTRA_SIGN_UP_REQUEST_DATA", loyaltyAccountRequest);
        intent.putExtra("EXTRA_REDEMPTION_ATTRIBUTE_PARCEL", field);
        fragmentHost.onFragmentInteraction(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unbind();
    }

    @Override
    public void onViewShowingStateChanged(String id, boolean showingState) {
        if (showingState) {
            lastSelectedPopId = id;
        } else {
            lastSelectedPopId = null;
        }
    }

    @Override
    public void prefLangMismatchProfile(String preferedLang, String emailId) {
        // Only "ar", matched without regard to case, picks the Arabic message. Any other value,
        // including null, picks the English one. The email is filled into the message.
        String mismatchMessage = "ar".equalsIgnoreCase(preferedLang) ? getString(R.string.preffered_arabic_mismatch_profile_message, emailId) : getString(R.string.preffered_english_mismatch_profile_message, emailId);

        MComErrorDialogFragment mComErrorDialogFragment =
                MComErrorDialogFragment.newInstance(
                        (getString(R.string.information)),
                        mismatchMessage);
        mComErrorDialogFragment.show(getActivity().getSupportFragmentManager(), "preff_lang_popup");
    }

    @Override
    public void profileDataValidated() {
        LoyaltyAccountRequest loyaltyAccountRequest = new LoyaltyAccountRequest();
        loyaltyAccountRequest = livingSituationView.addPairLoyaltyRequest(loyaltyAccountRequest);
        presenter.onSignUpFormFieldValidated(loyaltyAccountRequest);
    }

    @Override
    public void removeAnniversarySelectionView() {
        // Looks at the second-to-last child, and getChildAt returns null when fewer than two
        // children exist. It is removed only if it carries the MLPAI00027 id.
        PickerFormField pickerFormField = ((PickerFormField) additionalFormLayout.getChildAt((additionalFormLayout.getChildCount() - 2)));
        if (pickerFormField != null && pickerFormField.getAttributeId().equals("MLPAI00027")) {
            additionalFormLayout.removeView(pickerFormField);
        }
    }

    @Override
    public void removeChildFormFieldError(int textViewResId, int destructSubLabelResId) {
        View lastChildView = additionalFormLayout.getChildAt(additionalFormLayout.getChildCount() - 1);
        if (lastChildView instanceof ChildCountField) {
            ((ChildCountField) lastChildView).removeErrorDivider(textViewResId, destructSubLabelResId);
        }
    }

    @Override
    public void removeChildNameErrorLabel(int clickedResId, int destructSubLabelResId) {
        View lastChildView = additionalFormLayout.getChildAt(additionalFormLayout.getChildCount() - 1);
        if (lastChildView instanceof ChildCountField) {
            ((ChildCountField) lastChildView).removeErrorLabel(clickedResId, destructSubLabelResId);
        }
    }

    @Override
    public void removeChildSelectionView() {
        View lastChildView = additionalFormLayout.getChildAt(additionalFormLayout.getChildCount() - 1);
        if (lastChildView instanceof ChildCountField) {
            additionalFormLayout.removeView(lastChildView);
        }
    }

    @Override
    public void scrollToErrorField(int errorValueYPostion) {
        View lastChildView = additionalFormLayout.getChildAt(additionalFormLayout.getChildCount() - 1);
        if (lastChildView instanceof ChildCountField) {
            int fieldErrorYPosition = ((ChildCountField) lastChildView).getFormControlYPosition(errorValueYPostion);

            int parentLayoutYPosition = (int) ((LinearLayout) mAdditonalFormContainer.getParent()).getY();

            int mScrollYPosition = fieldErrorYPosition + (int) lastChildView.getY() + parentLayoutYPosition;
            mScrollView.smoothScrollTo(0, mScrollYPosition);
        }
    }

    @Override
    public void setChildFormFieldError(int textViewResId, int destructSubLabelResId) {
        View lastChildView = additionalFormLayout.getChildAt(additionalFormLayout.getChildCount() - 1);
        if (lastChildView instanceof ChildCountField) {
            ((ChildCountField) lastChildView).setErrorDivider(textViewResId, destructSubLabelResId);
        }
    }

    @Override
    public void setChildNameErrorLabel(int clickedResId, int destructSubLabelResId) {
        View lastChildView = additionalFormLayout.getChildAt(additionalFormLayout.getChildCount() - 1);
        if (lastChildView instanceof ChildCountField) {
            ((ChildCountField) lastChildView).setErrorLabel(clickedResId, destructSubLabelResId);
        }
    }

    @Override
    public void setUpForm() {
        crmProfile = null;
        if (mProfileFormContainer.getChildCount() > 0) {
            mProfileFormContainer.removeAllViews();
        }
        if (mPersonalFormContainer.getChildCount() > 0) {
            mPersonalFormContainer.removeAllViews();
        }
        mProfileFormContainer.addView(profileFormLayout);
        mPersonalFormContainer.addView(personalFormLayout);
        if (editProfile) {
            if (mAdditonalFormContainer.getChildCount() > 0) {
                mAdditonalFormContainer.removeAllViews();
            }
            mAdditonalFormContainer.addView(additionalFormLayout);
        }
    }

    @Override
    public void showEmailTokenScreen() {
        Intent intent = new Intent("ACTION_TYPE_FTE_LAUNCH");
        intent.putExtra("EXTRA_VIA_UPDATE_FLOW", true);
        fragmentHost.onFragmentInteraction(intent);
    }

    @Override
    public void showOtpScreen(final boolean isUpdateFlow) {
        Intent intent = new Intent("ACTION_TYPE_MOBILE_CONFIRMATION_LAUNCH");
        intent.putExtra("EXTRA_VIA_UPDATE_FLOW", isUpdateFlow);
        fragmentHost.onFragmentInteraction(intent);

    }

    @Override
    public String getTitle() {
        return getString(editProfile ? R.string.edit_profile_info : R.string.ikea_friends);
    }

    /**
     * Assumes the activity is a LoyaltySignUpActivity and asks it to go back, passing false.
     */
    private void goBackToPreviousScreen() {
        ((LoyaltySignUpActivity) getActivity()).goBack(false);
    }

    /**
     * Every listener from here clears popUpShowing and dismisses alertDialog, and goes back only
     * when finishActivity is true.
     */
    private MessageDialog.DialogActionAdapter createDialogListener(final boolean finishActivity) {
        return new MessageDialog.DialogActionAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                super.onPrimaryBtnClick();
                popUpShowing = false;
                alertDialog.dismiss();
                if (finishActivity) {
                    goBackToPreviousScreen();
                }
            }
        };
    }


    private void showDialog(int title, int message, boolean finishActivity) {
        // Any earlier dialog is dismissed and a new one is built with the requested title, message
        // and listener. showIrwSignUpError also assigns this field.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new MessageDialog.MessageDialogBuilder(getActivity(), getString(R.string.ok), getString(title))
                .setSubTitle(getString(message))
                .setListener(createDialogListener(finishActivity))
                .build();
        alertDialog.show();
    }


    private void scrollToTop() {
        // The scroll runs on a later layout pass, after error states have changed the layout. The
        // listener removes itself, so it runs only once.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mScrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    @Override
    public void closeScreen() {
        getActivity().finish();
    }

    @Override
    public String getLastSelectedPopId() {
        return lastSelectedPopId;
    }

    @Override
    public Context getViewContext() {
        // Returns the application context rather than the activity.
        return getActivity().getApplicationContext();
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_personal_info, container, false);
    }

    @Override
    protected void initDialog() {
        showDialog(R.string.error_title, R.string.ksa_internal_server_error, true);
    }

    @Override
    public void notifyAreaAdapter(List<BaseLocation> locationResponse) {
        livingSituationView.notifyAreaAdapter(locationResponse);
    }

    @Override
    public void notifyCityAdapter(List<BaseLocation> locationResponse) {
        livingSituationView.notifyCityAdapter(locationResponse);
    }

    @Override
    public void notifyDistrictAdapter(List<BaseLocation> locationResponse) {
        livingSituationView.notifyDistrictAdapter(locationResponse);
    }

    @Override
    public void notifyHomeTypeAdapter(List<BaseLocation> locationResponse) {
        livingSituationView.notifyHomeTypeAdapter(locationResponse);
    }

    @Override
    public void notifyOwnershipAdapter(List<BaseLocation> locationResponse) {
        livingSituationView.notifyOwnershipAdapter(locationResponse);
    }

    @Override
    public boolean onBackPressed() {
        return backPressState;
    }

    @Override
    public void onDateSet() {

    }

    @Override
    public void onLanguageChange(String langKey, String emailId) {
        presenter.validateUserForSelectedPrefferedLang(langKey, emailId);
    }

    @Override
    public void onMaritalStatusChange(String status) {
        presenter.onMaritalStatusChange(status);
    }

    @Override
    public void showErrorMessage(int title, int message) {
        showDialog(title, message, true);
    }

    @Override
    public void showProgress(boolean showProgress) {
        super.showProgress(showProgress);
    }

    @Override
    public void showToast(int message) {
        UiUtil.showCustomToast(getString(message), getContext());
    }


}
